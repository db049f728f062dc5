/*
 * Task and its two nested types hold the fields of a driver-task response, with every value stored
 * as a String and no field checked, converted or derived from another. A Task carries a result
 * code and message together with any of three payloads: a list of DriverTask entries with a count,
 * a single DriverTask, and a DriverTaskDetail. No payload depends on another being set, so a
 * caller reads whichever ones its source filled and finds null in the rest. DriverTask is a static
 * nested class and can be built on its own. DriverTaskDetail is an inner class and can only be
 * created through an existing Task.
 */
package ixnorio.xiangbaba.com.bean;

import java.util.List;

/**
 * Fields start as null and change only through the setters, which store each argument as given.
 * Neither Task nor its nested types override equals or hashCode, so two instances with identical
 * field values are still unequal under equals.
 */
public class Task {

    /**
     * appId_, appName_ and mapping_ also appear on DriverTask and DriverTaskDetail as separate
     * fields, so setting them here leaves the nested objects' copies unchanged, and each level has
     * to be filled on its own.
     */
    private String appId_;
    private String appName_;
    private String mapping_;
    /**
     * retcode and retmsg are kept as raw text and nothing here reads them, so any success test,
     * such as comparing retcode to an expected value, belongs to the caller and should allow for
     * null.
     */
    private String retcode;
    private String retmsg;
    /**
     * The list reference is kept as passed, not copied, so a list changed by the caller after
     * setDriverTasks also changes what getDriverTasks returns, and the reverse holds too.
     */
    private List<DriverTask> driverTasks;
    /**
     * The number of tasks matching the query, as text; driverTasks holds one page of them.
     */
    private String count;

    public String getCount() {
        return count;
    }

    /**
     * count is stored without parsing. A caller that needs a number must convert it itself, for
     * example Integer.parseInt("25") gives 25, while a null or non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    public void setCount(String count) {
        this.count = count;
    }

    public String getAppId_() {
        return appId_;
    }

    public String getAppName_() {
        return appName_;
    }

    /**
     * Returns the single-task field, which is separate from the driverTasks list; setting one does
     * not fill or check the other.
     */
    public DriverTask getDriverTask() {
        return driverTask;
    }

    /**
     * Returns null unless setDriverTaskDetail was called, because no constructor or other method
     * creates a detail object.
     */
    public DriverTaskDetail getDriverTaskDetail() {
        return driverTaskDetail;
    }


    /**
     * Declaring this field below the getters that read it is legal in Java; member order inside a
     * class body has no effect on access or on initial values.
     */
    private DriverTask driverTask;

    /**
     * The type is the inner class below, so any value stored here was created through some Task
     * instance, which need not be this one.
     */
    private DriverTaskDetail driverTaskDetail;

    public List<DriverTask> getDriverTasks() {
        return driverTasks;
    }

    public String getMapping_() {
        return mapping_;
    }

    public String getRetcode() {
        return retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setAppId_(String appId_) {
        this.appId_ = appId_;
    }

    public void setAppName_(String appName_) {
        this.appName_ = appName_;
    }

    public void setDriverTask(DriverTask driverTask) {
        this.driverTask = driverTask;
    }

    public void setDriverTaskDetail(DriverTaskDetail driverTaskDetail) {
        this.driverTaskDetail = driverTaskDetail;
    }

    public void setDriverTasks(List<DriverTask> driverTasks) {
        this.driverTasks = driverTasks;
    }

    public void setMapping_(String mapping_) {
        this.mapping_ = mapping_;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    @Override
    public String toString() {
        // Builds a one-line dump by string concatenation, which turns null into the text null, so
        // an empty Task prints appId_='null' with the quotes kept. The list prints through
        // List.toString, for example [DriverTask{...}, DriverTask{...}], and the two nested
        // objects print through their own toString.
        return "Task{" +
                "appId_='" + appId_ + '\'' +
                ", appName_='" + appName_ + '\'' +
                ", mapping_='" + mapping_ + '\'' +
                ", retcode='" + retcode + '\'' +
                ", retmsg='" + retmsg + '\'' +
                ", driverTasks=" + driverTasks +
                ", driverTask=" + driverTask +
                ", driverTaskDetail=" + driverTaskDetail +
                '}';
    }

    /**
     * This class is not static, so each instance keeps a hidden reference to an enclosing Task and
     * must be built as task.new DriverTaskDetail(). A plain new DriverTaskDetail() compiles only
     * inside Task's own instance code, and a tool that needs a no-argument constructor cannot
     * create it alone.
     */
    public class DriverTaskDetail {

        /**
         * The three money fields are independent text values, and nothing here adds, compares or
         * checks them against one another. Arithmetic needs parsing first, for example new
         * BigDecimal("12.50") gives 12.50, and null or non-numeric text makes that constructor
         * throw.
         */
        private String advanceMoney;
        private String appId_;
        private String appName_;
        private String companyPhone;
        /**
         * Coordinate fields hold text in whatever format the source used, because nothing here
         * splits them into latitude and longitude or checks their range.
         */
        private String departureCoord;
        private String destinationCoord;
        /**
         * driveRange, driverSelfNum and isSet are plain text; isSet is a String, not a boolean,
         * and this class defines no value that means true.
         */
        private String driveRange;
        private String driverSelfNum;
        private String finalMoney;
        private String isSet;
        private String mapping_;
        private String money;
        private String orderChannel;
        /**
         * The principal fields are four separate strings with no link enforced between the name,
         * id, phone and plate number.
         */
        private String principal;
        private String principalId;
        private String principalPhone;
        private String principalPlateNum;
        private String requiredModel;
        private String routePointCoord;
        /**
         * totalKm is text like the money fields, so a caller parsing it gets a
         * NumberFormatException from Double.parseDouble on null or non-numeric input.
         */
        private String totalKm;

        public String getAdvanceMoney() {
            return advanceMoney;
        }

        public String getAppId_() {
            return appId_;
        }

        public String getAppName_() {
            return appName_;
        }

        public String getCompanyPhone() {
            return companyPhone;
        }

        public String getDepartureCoord() {
            return departureCoord;
        }

        public String getDestinationCoord() {
            return destinationCoord;
        }

        public String getDriveRange() {
            return driveRange;
        }

        public String getDriverSelfNum() {
            return driverSelfNum;
        }

        public String getFinalMoney() {
            return finalMoney;
        }

        public String getIsSet() {
            return isSet;
        }

        public String getMapping_() {
            return mapping_;
        }

        public String getMoney() {
            return money;
        }

        public String getOrderChannel() {
            return orderChannel;
        }

        public String getPrincipal() {
            return principal;
        }

        public String getPrincipalId() {
            return principalId;
        }

        public String getPrincipalPhone() {
            return principalPhone;
        }

        public String getPrincipalPlateNum() {
            return principalPlateNum;
        }

        public String getRequiredModel() {
            return requiredModel;
        }

        public String getRoutePointCoord() {
            return routePointCoord;
        }

        public String getTotalKm() {
            return totalKm;
        }

        /**
         * Each setter assigns its argument directly, so null, empty or padded text is stored
         * unchanged and returned as-is by the matching getter.
         */
        public void setAdvanceMoney(String advanceMoney) {
            this.advanceMoney = advanceMoney;
        }

        public void setAppId_(String appId_) {
            this.appId_ = appId_;
        }

        public void setAppName_(String appName_) {
            this.appName_ = appName_;
        }

        public void setCompanyPhone(String companyPhone) {
            this.companyPhone = companyPhone;
        }

        public void setDepartureCoord(String departureCoord) {
            this.departureCoord = departureCoord;
        }

        public void setDestinationCoord(String destinationCoord) {
            this.destinationCoord = destinationCoord;
        }

        public void setDriveRange(String driveRange) {
            this.driveRange = driveRange;
        }

        public void setDriverSelfNum(String driverSelfNum) {
            this.driverSelfNum = driverSelfNum;
        }

        public void setFinalMoney(String finalMoney) {
            this.finalMoney = finalMoney;
        }

        public void setIsSet(String isSet) {
            this.isSet = isSet;
        }

        public void setMapping_(String mapping_) {
            this.mapping_ = mapping_;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setOrderChannel(String orderChannel) {
            this.orderChannel = orderChannel;
        }

        public void setPrincipal(String principal) {
            this.principal = principal;
        }

        public void setPrincipalId(String principalId) {
            this.principalId = principalId;
        }

        public void setPrincipalPhone(String principalPhone) {
            this.principalPhone = principalPhone;
        }

        public void setPrincipalPlateNum(String principalPlateNum) {
            this.principalPlateNum = principalPlateNum;
        }

        public void setRequiredModel(String requiredModel) {
            this.requiredModel = requiredModel;
        }

        public void setRoutePointCoord(String routePointCoord) {
            this.routePointCoord = routePointCoord;
        }

        public void setTotalKm(String totalKm) {
            this.totalKm = totalKm;
        }

        @Override
        public String toString() {
            // Prints every field as name='value' in declaration order, with an unset field printed
            // as 'null'; for example, only money set to 80 gives
            // DriverTaskDetail{advanceMoney='null', ... money='80', ...}.
            return "DriverTaskDetail{" +
                    "advanceMoney='" + advanceMoney + '\'' +
                    ", appId_='" + appId_ + '\'' +
                    ", appName_='" + appName_ + '\'' +
                    ", companyPhone='" + companyPhone + '\'' +
                    ", departureCoord='" + departureCoord + '\'' +
                    ", destinationCoord='" + destinationCoord + '\'' +
                    ", driveRange='" + driveRange + '\'' +
                    ", driverSelfNum='" + driverSelfNum + '\'' +
                    ", finalMoney='" + finalMoney + '\'' +
                    ", isSet='" + isSet + '\'' +
                    ", mapping_='" + mapping_ + '\'' +
                    ", money='" + money + '\'' +
                    ", orderChannel='" + orderChannel + '\'' +
                    ", principal='" + principal + '\'' +
                    ", principalId='" + principalId + '\'' +
                    ", principalPhone='" + principalPhone + '\'' +
                    ", principalPlateNum='" + principalPlateNum + '\'' +
                    ", requiredModel='" + requiredModel + '\'' +
                    ", routePointCoord='" + routePointCoord + '\'' +
                    ", totalKm='" + totalKm + '\'' +
                    '}';
        }
    }

    /**
     * Being static, this class has no link to an enclosing Task and can be created with new
     * Task.DriverTask(). The same type is used both for entries of Task's driverTasks list and for
     * its single driverTask field.
     */
    public static class DriverTask {

        /**
         * adultNum, childNum and seatNum are text, so any total such as adults plus children, or a
         * check against seats, needs each value parsed first, and an unset value is null rather
         * than zero.
         */
        private String adultNum;
        private String appId_;
        private String appName_;
        private String carPark;
        private String childNum;
        private String contact;
        private String contactPhone;
        /**
         * The time fields are strings with no format enforced, so sorting or comparing them as
         * strings is lexical: "9".compareTo("10") is positive, which puts 9 after 10 unless values
         * are zero-padded or parsed first.
         */
        private String createTime;
        private String departure;
        private String destination;
        private String driverId;
        private String driverName;
        private String driverPhone;
        private String endTime;
        /**
         * id and orderId are separate values, and no method here looks up or matches tasks by
         * either one; with the default equals, a list's contains finds only the same instance, not
         * another object with the same id.
         */
        private String id;
        /**
         * isEquipment, isReport and isResponsible are Strings, not booleans, and this class
         * defines no value for yes or no, so a caller must compare the text itself.
         */
        private String isEquipment;
        private String isReport;
        private String isResponsible;
        private String mapping_;
        private String orderId;
        private String orderType;
        private String orderUnit;
        private String pickUpTime;
        private String plateNum;
        private String remark;
        private String returnLocation;
        private String returnTime;
        private String routePoint;
        private String seatNum;
        private String startTime;
        /**
         * status and switchStatus accept any text, because no set of allowed values or order of
         * changes is defined or checked here.
         */
        private String status;
        private String switchStatus;
        private String tenantId;
        private String tripType;
        private String updateTime;
        /**
         * vehicleId and plateNum are separate fields, and nothing here checks that they refer to
         * the same vehicle.
         */
        private String vehicleId;

        public String getAdultNum() {
            return adultNum;
        }

        public String getAppId_() {
            return appId_;
        }

        public String getAppName_() {
            return appName_;
        }

        public String getCarPark() {
            return carPark;
        }

        public String getChildNum() {
            return childNum;
        }

        public String getContact() {
            return contact;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDeparture() {
            return departure;
        }

        public String getDestination() {
            return destination;
        }

        public String getDriverId() {
            return driverId;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public String getIsEquipment() {
            return isEquipment;
        }

        public String getIsReport() {
            return isReport;
        }

        public String getIsResponsible() {
            return isResponsible;
        }

        public String getMapping_() {
            return mapping_;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOrderUnit() {
            return orderUnit;
        }

        public String getPickUpTime() {
            return pickUpTime;
        }

        public String getPlateNum() {
            return plateNum;
        }

        public String getRemark() {
            return remark;
        }

        public String getReturnLocation() {
            return returnLocation;
        }

        public String getReturnTime() {
            return returnTime;
        }

        public String getRoutePoint() {
            return routePoint;
        }

        public String getSeatNum() {
            return seatNum;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getSwitchStatus() {
            return switchStatus;
        }

        public String getTenantId() {
            return tenantId;
        }

        public String getTripType() {
            return tripType;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        /**
         * Like the other setters, these store the argument unchanged, with no trimming, validation
         * or null check, and leave every other field alone.
         */
        public void setAdultNum(String adultNum) {
            this.adultNum = adultNum;
        }

        public void setAppId_(String appId_) {
            this.appId_ = appId_;
        }

        public void setAppName_(String appName_) {
            this.appName_ = appName_;
        }

        public void setCarPark(String carPark) {
            this.carPark = carPark;
        }

        public void setChildNum(String childNum) {
            this.childNum = childNum;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeparture(String departure) {
            this.departure = departure;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsEquipment(String isEquipment) {
            this.isEquipment = isEquipment;
        }

        public void setIsReport(String isReport) {
            this.isReport = isReport;
        }

        public void setIsResponsible(String isResponsible) {
            this.isResponsible = isResponsible;
        }

        public void setMapping_(String mapping_) {
            this.mapping_ = mapping_;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setOrderUnit(String orderUnit) {
            this.orderUnit = orderUnit;
        }

        public void setPickUpTime(String pickUpTime) {
            this.pickUpTime = pickUpTime;
        }

        public void setPlateNum(String plateNum) {
            this.plateNum = plateNum;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setReturnLocation(String returnLocation) {
            this.returnLocation = returnLocation;
        }

        public void setReturnTime(String returnTime) {
            this.returnTime = returnTime;
        }

        public void setRoutePoint(String routePoint) {
            this.routePoint = routePoint;
        }

        public void setSeatNum(String seatNum) {
            this.seatNum = seatNum;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSwitchStatus(String switchStatus) {
            this.switchStatus = switchStatus;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void setTripType(String tripType) {
            this.tripType = tripType;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }

        @Override
        public String toString() {
            // Same layout as the other toString methods: every field in declaration order as
            // name='value', with null printed as 'null', so an empty DriverTask prints 'null' for
            // all 36 fields.
            return "DriverTask{" +
                    "adultNum='" + adultNum + '\'' +
                    ", appId_='" + appId_ + '\'' +
                    ", appName_='" + appName_ + '\'' +
                    ", carPark='" + carPark + '\'' +
                    ", childNum='" + childNum + '\'' +
                    ", contact='" + contact + '\'' +
                    ", contactPhone='" + contactPhone + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", departure='" + departure + '\'' +
                    ", destination='" + destination + '\'' +
                    ", driverId='" + driverId + '\'' +
                    ", driverName='" + driverName + '\'' +
                    ", driverPhone='" + driverPhone + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", id='" + id + '\'' +
                    ", isEquipment='" + isEquipment + '\'' +
                    ", isReport='" + isReport + '\'' +
                    ", isResponsible='" + isResponsible + '\'' +
                    ", mapping_='" + mapping_ + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", orderType='" + orderType + '\'' +
                    ", orderUnit='" + orderUnit + '\'' +
                    ", pickUpTime='" + pickUpTime + '\'' +
                    ", plateNum='" + plateNum + '\'' +
                    ", remark='" + remark + '\'' +
                    ", returnLocation='" + returnLocation + '\'' +
                    ", returnTime='" + returnTime + '\'' +
                    ", routePoint='" + routePoint + '\'' +
                    ", seatNum='" + seatNum + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", status='" + status + '\'' +
                    ", switchStatus='" + switchStatus + '\'' +
                    ", tenantId='" + tenantId + '\'' +
                    ", tripType='" + tripType + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", vehicleId='" + vehicleId + '\'' +
                    '}';
        }
    }
}
