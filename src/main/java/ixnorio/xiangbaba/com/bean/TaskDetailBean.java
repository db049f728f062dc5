/*
 * A plain data holder for a top-level record carrying exactly one nested task record,
 * DriverTaskBean, rather than a list, with every value kept as a String and nothing checked.
 * Callers fill it through setters and read it through getters, and the nested record is reached
 * through getDriverTask and has its own get/set pairs. DriverTaskBean shares many field names with
 * TaskBean.DriverTasksBean, but it is a separate type with a different field set. The two cannot
 * be assigned to each other, and moving data between them means copying field by field. Printing
 * the outer object prints the nested record inline.
 */
package ixnorio.xiangbaba.com.bean;

/**
 * No constructor is declared, so the default one leaves every field null, driverTask included.
 * Unlike TaskBean there is no count field, since only one record is held.
 */
public class TaskDetailBean {

    private String appId_;
    private String appName_;
    private String mapping_;
    /**
     * retcode and retmsg are stored as given and never interpreted here. Deciding whether the
     * nested record is usable from these values is left to the caller.
     */
    private String retcode;
    private String retmsg;
    /**
     * driverTask is null until setDriverTask is called. Callers must check it before reading any
     * of its fields, because getDriverTask makes no substitution.
     */
    private DriverTaskBean driverTask;

    public String getAppId_() {
        return appId_;
    }

    /**
     * Setters in this class store the argument unchanged, with no null, trim or format check.
     * Passing null resets the field.
     */
    public void setAppId_(String appId_) {
        this.appId_ = appId_;
    }

    public String getAppName_() {
        return appName_;
    }

    public void setAppName_(String appName_) {
        this.appName_ = appName_;
    }

    public String getMapping_() {
        return mapping_;
    }

    public void setMapping_(String mapping_) {
        this.mapping_ = mapping_;
    }

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    /**
     * Returns the held DriverTaskBean instance itself, so setting fields on the result changes
     * this bean's nested record.
     */
    public DriverTaskBean getDriverTask() {
        return driverTask;
    }

    /**
     * Keeps the caller's reference, not a copy. The same DriverTaskBean can then be shared by
     * several TaskDetailBean objects, and a change through any of them is seen by all.
     */
    public void setDriverTask(DriverTaskBean driverTask) {
        this.driverTask = driverTask;
    }

    /**
     * Prints the outer fields in single quotes and then driverTask through
     * DriverTaskBean.toString, so the whole record appears nested inside the braces. With only
     * retcode set to "0", the output is TaskDetailBean{appId_='null', appName_='null',
     * mapping_='null', retcode='0', retmsg='null', driverTask=null}.
     */
    @Override
    public String toString() {
        // A null field prints as the text null, the same as a field holding the word "null", and
        // quotes inside values are not escaped, so the result is not meant to be parsed back.
        return "TaskDetailBean{" +
                "appId_='" + appId_ + '\'' +
                ", appName_='" + appName_ + '\'' +
                ", mapping_='" + mapping_ + '\'' +
                ", retcode='" + retcode + '\'' +
                ", retmsg='" + retmsg + '\'' +
                ", driverTask=" + driverTask +
                '}';
    }

    /**
     * Static nested, so it can be created without an outer TaskDetailBean and holds no link back
     * to one. Compared with TaskBean.DriverTasksBean it adds companyPhone, driverSelfNum, isSet,
     * driveRange and requiredModel. It has no carPark, driverName, driverPhone, isEquipment,
     * orderType, passengerNum, returnLocation, returnTime or seatNum, so copying between the two
     * must skip or fill those fields.
     */
    public static class DriverTaskBean {

        /**
         * adultNum and childNum are text, so summing them needs parsing and handling of null or
         * non-numeric values by the caller.
         */
        private String adultNum;
        private String advanceMoney;
        /**
         * This appId_ belongs to the nested record and is separate from TaskDetailBean's own
         * appId_; setting one does not change the other.
         */
        private String appId_;
        private String appName_;
        private String childNum;
        /**
         * companyPhone is declared sixth, but toString prints it last, after requiredModel.
         */
        private String companyPhone;
        private String contact;
        private String contactPhone;
        private String createTime;
        private String creator;
        private String departure;
        /**
         * The *Coord fields are stored apart from departure, destination and routePoint, and
         * setting one of a pair leaves the other unchanged.
         */
        private String departureCoord;
        private String destination;
        private String destinationCoord;
        private String driverId;
        private String endTime;
        /**
         * finalMoney, money and advanceMoney are independent text fields; no value is derived from
         * another.
         */
        private String finalMoney;
        private String id;
        /**
         * isReport, isResponsible, status and switchStatus accept any text or null, so their
         * meaning has to be read by string comparison.
         */
        private String isReport;
        private String isResponsible;
        private String mapping_;
        private String merchantPhone;
        private String money;
        private String orderChannel;
        private String orderId;
        private String orderUnit;
        private String pickUpTime;
        private String plateNum;
        private String principal;
        private String principalId;
        private String principalPhone;
        private String principalPlateNum;
        private String remark;
        private String routePoint;
        private String routePointCoord;
        /**
         * startTime and endTime are unparsed text, and no order between them is checked.
         */
        private String startTime;
        private String status;
        private String switchStatus;
        private String tenantId;
        private String totalKm;
        private String tripType;
        private String updateTime;
        private String vehicleId;
        /**
         * driverSelfNum, isSet, driveRange and requiredModel are plain text like the rest. isSet
         * is a String, not a boolean, so any flag meaning depends on comparing its text.
         */
        private String driverSelfNum;
        private String isSet;
        private String driveRange;
        private String requiredModel;


        /**
         * Under JavaBeans naming each get/set pair forms a property named after its suffix, and
         * those names match the field names declared above, including the trailing underscores.
         */
        public String getAdultNum() {
            return adultNum;
        }

        public void setAdultNum(String adultNum) {
            this.adultNum = adultNum;
        }

        public String getAdvanceMoney() {
            return advanceMoney;
        }

        public void setAdvanceMoney(String advanceMoney) {
            this.advanceMoney = advanceMoney;
        }

        public String getAppId_() {
            return appId_;
        }

        public void setAppId_(String appId_) {
            this.appId_ = appId_;
        }

        public String getAppName_() {
            return appName_;
        }

        public void setAppName_(String appName_) {
            this.appName_ = appName_;
        }

        public String getChildNum() {
            return childNum;
        }

        public void setChildNum(String childNum) {
            this.childNum = childNum;
        }

        public String getCompanyPhone() {
            return companyPhone;
        }

        public void setCompanyPhone(String companyPhone) {
            this.companyPhone = companyPhone;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getDeparture() {
            return departure;
        }

        public void setDeparture(String departure) {
            this.departure = departure;
        }

        public String getDepartureCoord() {
            return departureCoord;
        }

        public void setDepartureCoord(String departureCoord) {
            this.departureCoord = departureCoord;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public String getDestinationCoord() {
            return destinationCoord;
        }

        public void setDestinationCoord(String destinationCoord) {
            this.destinationCoord = destinationCoord;
        }

        public String getDriverId() {
            return driverId;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getFinalMoney() {
            return finalMoney;
        }

        public void setFinalMoney(String finalMoney) {
            this.finalMoney = finalMoney;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsReport() {
            return isReport;
        }

        public void setIsReport(String isReport) {
            this.isReport = isReport;
        }

        public String getIsResponsible() {
            return isResponsible;
        }

        public void setIsResponsible(String isResponsible) {
            this.isResponsible = isResponsible;
        }

        public String getMapping_() {
            return mapping_;
        }

        public void setMapping_(String mapping_) {
            this.mapping_ = mapping_;
        }

        public String getMerchantPhone() {
            return merchantPhone;
        }

        public void setMerchantPhone(String merchantPhone) {
            this.merchantPhone = merchantPhone;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getOrderChannel() {
            return orderChannel;
        }

        public void setOrderChannel(String orderChannel) {
            this.orderChannel = orderChannel;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderUnit() {
            return orderUnit;
        }

        public void setOrderUnit(String orderUnit) {
            this.orderUnit = orderUnit;
        }

        public String getPickUpTime() {
            return pickUpTime;
        }

        public void setPickUpTime(String pickUpTime) {
            this.pickUpTime = pickUpTime;
        }

        public String getPlateNum() {
            return plateNum;
        }

        public void setPlateNum(String plateNum) {
            this.plateNum = plateNum;
        }

        public String getPrincipal() {
            return principal;
        }

        public void setPrincipal(String principal) {
            this.principal = principal;
        }

        public String getPrincipalId() {
            return principalId;
        }

        public void setPrincipalId(String principalId) {
            this.principalId = principalId;
        }

        public String getPrincipalPhone() {
            return principalPhone;
        }

        public void setPrincipalPhone(String principalPhone) {
            this.principalPhone = principalPhone;
        }

        public String getPrincipalPlateNum() {
            return principalPlateNum;
        }

        public void setPrincipalPlateNum(String principalPlateNum) {
            this.principalPlateNum = principalPlateNum;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRoutePoint() {
            return routePoint;
        }

        public void setRoutePoint(String routePoint) {
            this.routePoint = routePoint;
        }

        public String getRoutePointCoord() {
            return routePointCoord;
        }

        public void setRoutePointCoord(String routePointCoord) {
            this.routePointCoord = routePointCoord;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSwitchStatus() {
            return switchStatus;
        }

        public void setSwitchStatus(String switchStatus) {
            this.switchStatus = switchStatus;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getTotalKm() {
            return totalKm;
        }

        public void setTotalKm(String totalKm) {
            this.totalKm = totalKm;
        }

        public String getTripType() {
            return tripType;
        }

        public void setTripType(String tripType) {
            this.tripType = tripType;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }

        /**
         * The accessors for the last four fields follow the same store-and-return pattern; none
         * reads or derives a value from another field.
         */
        public String getDriverSelfNum() {
            return driverSelfNum;
        }

        public void setDriverSelfNum(String driverSelfNum) {
            this.driverSelfNum = driverSelfNum;
        }

        public String getIsSet() {
            return isSet;
        }

        public void setIsSet(String isSet) {
            this.isSet = isSet;
        }

        public String getDriveRange() {
            return driveRange;
        }

        public void setDriveRange(String driveRange) {
            this.driveRange = driveRange;
        }

        public String getRequiredModel() {
            return requiredModel;
        }

        /**
         * Stores requiredModel as given. No check relates it to vehicleId or plateNum.
         */
        public void setRequiredModel(String requiredModel) {
            this.requiredModel = requiredModel;
        }

        /**
         * Follows declaration order except for companyPhone, which is printed last, just before
         * the closing brace, so the printed order does not show where a field is declared. For
         * example, with only id set to "7", the output reads DriverTaskBean{adultNum='null', ...,
         * id='7', ..., requiredModel='null', companyPhone='null'}.
         */
        @Override
        public String toString() {
            // Each field appears only because it has its own line here. A field added to the class
            // must be added to this chain by hand, or it will not show when the record is logged.
            return "DriverTaskBean{" +
                    "adultNum='" + adultNum + '\'' +
                    ", advanceMoney='" + advanceMoney + '\'' +
                    ", appId_='" + appId_ + '\'' +
                    ", appName_='" + appName_ + '\'' +
                    ", childNum='" + childNum + '\'' +
                    ", contact='" + contact + '\'' +
                    ", contactPhone='" + contactPhone + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", creator='" + creator + '\'' +
                    ", departure='" + departure + '\'' +
                    ", departureCoord='" + departureCoord + '\'' +
                    ", destination='" + destination + '\'' +
                    ", destinationCoord='" + destinationCoord + '\'' +
                    ", driverId='" + driverId + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", finalMoney='" + finalMoney + '\'' +
                    ", id='" + id + '\'' +
                    ", isReport='" + isReport + '\'' +
                    ", isResponsible='" + isResponsible + '\'' +
                    ", mapping_='" + mapping_ + '\'' +
                    ", merchantPhone='" + merchantPhone + '\'' +
                    ", money='" + money + '\'' +
                    ", orderChannel='" + orderChannel + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", orderUnit='" + orderUnit + '\'' +
                    ", pickUpTime='" + pickUpTime + '\'' +
                    ", plateNum='" + plateNum + '\'' +
                    ", principal='" + principal + '\'' +
                    ", principalId='" + principalId + '\'' +
                    ", principalPhone='" + principalPhone + '\'' +
                    ", principalPlateNum='" + principalPlateNum + '\'' +
                    ", remark='" + remark + '\'' +
                    ", routePoint='" + routePoint + '\'' +
                    ", routePointCoord='" + routePointCoord + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", status='" + status + '\'' +
                    ", switchStatus='" + switchStatus + '\'' +
                    ", tenantId='" + tenantId + '\'' +
                    ", totalKm='" + totalKm + '\'' +
                    ", tripType='" + tripType + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", vehicleId='" + vehicleId + '\'' +
                    ", driverSelfNum='" + driverSelfNum + '\'' +
                    ", isSet='" + isSet + '\'' +
                    ", driveRange='" + driveRange + '\'' +
                    ", requiredModel='" + requiredModel + '\'' +
                    ", companyPhone='" + companyPhone + '\'' +
                    '}';
        }
    }
}
