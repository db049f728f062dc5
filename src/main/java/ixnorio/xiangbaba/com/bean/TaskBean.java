/*
 * A plain data holder for a top-level record plus a list of nested task records, where every
 * scalar value is a String and nothing stored is checked or converted. Callers fill a TaskBean
 * through its setters, read it back through the getters, and reach each entry of driverTasks as a
 * DriverTasksBean that follows the same get/set pattern. The outer object and each nested record
 * keep their own appId_, appName_ and mapping_ fields, so a value set on one is not seen by the
 * other. The toString methods chain, so printing a TaskBean prints every record in its list
 * inline.
 */
package ixnorio.xiangbaba.com.bean;

import java.util.List;

/**
 * No constructor is declared, so Java supplies the default no-argument one and every field starts
 * as null. Nothing is final, so any code holding a reference can change any field at any time.
 */
public class TaskBean {

    /**
     * Each field stays null until its setter is called, and the matching getter then returns null,
     * not an empty string. Callers that build text or compare values from these getters must allow
     * for that.
     */
    private String appId_;
    private String appName_;
    /**
     * count is text and is not tied to driverTasks. For example, setCount("5") with a two-element
     * list is accepted, and nothing recomputes count when the list grows or shrinks, so the two
     * can disagree.
     */
    private String count;
    private String mapping_;
    /**
     * retcode and retmsg are stored exactly as given. This class never compares them to any value,
     * so any success or failure decision based on them is made by the caller.
     */
    private String retcode;
    private String retmsg;
    /**
     * driverTasks may be null (never set) or empty (set to an empty list), and getDriverTasks
     * returns either as is. Code that loops over it has to handle both cases.
     */
    private List<DriverTasksBean> driverTasks;

    public String getAppId_() {
        return appId_;
    }

    /**
     * Every setter in this class stores its argument unchanged, with no trimming, null check or
     * format check. Passing null clears the field back to its starting state.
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

    /**
     * Under JavaBeans naming, each get/set pair forms a property named after the method suffix
     * with the first letter lowered. For example, getCount/setCount gives count and getAppId_
     * gives appId_, which matches the field names here.
     */
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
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
     * Returns the stored list reference itself, not a copy. Adding to or removing from the
     * returned list changes this bean's contents directly.
     */
    public List<DriverTasksBean> getDriverTasks() {
        return driverTasks;
    }

    /**
     * Keeps the caller's list reference rather than copying it. Later changes made through the
     * caller's list show up in this bean, and the other way round.
     */
    public void setDriverTasks(List<DriverTasksBean> driverTasks) {
        this.driverTasks = driverTasks;
    }

    /**
     * Builds a one-line text with each String field wrapped in single quotes, while driverTasks is
     * printed through the list's own toString, which calls DriverTasksBean.toString on each
     * element. For example, with only appId_ set to "a1" and an empty list, the result starts
     * TaskBean{appId_='a1', appName_='null' and ends driverTasks=[]}. A null list ends
     * driverTasks=null}.
     */
    @Override
    public String toString() {
        // Java string concatenation turns a null field into the text null, so an unset field and
        // one holding the word "null" print the same way. Quotes inside a value are not escaped
        // either, so this output is for reading, not for parsing back.
        return "TaskBean{" +
                "appId_='" + appId_ + '\'' +
                ", appName_='" + appName_ + '\'' +
                ", count='" + count + '\'' +
                ", mapping_='" + mapping_ + '\'' +
                ", retcode='" + retcode + '\'' +
                ", retmsg='" + retmsg + '\'' +
                ", driverTasks=" + driverTasks +
                '}';
    }

    /**
     * Being a static nested class, it can be created as new TaskBean.DriverTasksBean() without an
     * outer instance. It holds no link back to the TaskBean whose list contains it, so one record
     * object can sit in several lists at once.
     */
    public static class DriverTasksBean {

        /**
         * Counts such as adultNum and childNum are Strings, and the class does no number
         * conversion. A caller that adds them must parse each one and handle null or non-numeric
         * text itself.
         */
        private String adultNum;
        /**
         * advanceMoney, finalMoney and money are independent text fields. Nothing here relates
         * them, so for instance finalMoney is never computed from money and advanceMoney.
         */
        private String advanceMoney;
        /**
         * This appId_ belongs to the single record and is separate from TaskBean's appId_. Setting
         * the outer one leaves every record's value untouched.
         */
        private String appId_;
        private String appName_;
        private String carPark;
        private String childNum;
        private String contact;
        private String contactPhone;
        private String createTime;
        private String creator;
        private String departure;
        /**
         * departureCoord, destinationCoord and routePointCoord are kept apart from departure,
         * destination and routePoint. Updating one of a pair does not touch the other, so they can
         * drift apart if only one is set.
         */
        private String departureCoord;
        private String destination;
        private String destinationCoord;
        private String driverId;
        private String driverName;
        private String driverPhone;
        /**
         * endTime, startTime, createTime, updateTime, pickUpTime and returnTime are plain text
         * with no parsing. No ordering between them is enforced; an endTime earlier than startTime
         * is stored as given.
         */
        private String endTime;
        private String finalMoney;
        /**
         * id and orderId are separate fields. Neither setter checks one against the other or for
         * uniqueness across the list.
         */
        private String id;
        /**
         * The is* fields, status and switchStatus are text rather than boolean or enum. Any value,
         * null included, is accepted, so callers must compare strings to read them.
         */
        private String isEquipment;
        private String isReport;
        private String isResponsible;
        private String mapping_;
        private String merchantPhone;
        private String money;
        private String orderChannel;
        private String orderId;
        private String orderType;
        private String orderUnit;
        private String passengerNum;
        private String pickUpTime;
        private String plateNum;
        private String principal;
        private String principalId;
        private String principalPhone;
        private String principalPlateNum;
        private String remark;
        private String returnLocation;
        private String returnTime;
        private String routePoint;
        private String routePointCoord;
        private String seatNum;
        private String startTime;
        private String status;
        private String switchStatus;
        private String tenantId;
        /**
         * totalKm is text as well; arithmetic on it needs parsing by the caller.
         */
        private String totalKm;
        private String tripType;
        private String updateTime;
        private String vehicleId;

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

        /**
         * As in the outer class, the getter returns this record's own appId_, which is null if
         * only the outer TaskBean's appId_ was set.
         */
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

        public String getCarPark() {
            return carPark;
        }

        public void setCarPark(String carPark) {
            this.carPark = carPark;
        }

        public String getChildNum() {
            return childNum;
        }

        public void setChildNum(String childNum) {
            this.childNum = childNum;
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

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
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

        public String getIsEquipment() {
            return isEquipment;
        }

        public void setIsEquipment(String isEquipment) {
            this.isEquipment = isEquipment;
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

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getOrderUnit() {
            return orderUnit;
        }

        public void setOrderUnit(String orderUnit) {
            this.orderUnit = orderUnit;
        }

        public String getPassengerNum() {
            return passengerNum;
        }

        public void setPassengerNum(String passengerNum) {
            this.passengerNum = passengerNum;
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

        public String getReturnLocation() {
            return returnLocation;
        }

        public void setReturnLocation(String returnLocation) {
            this.returnLocation = returnLocation;
        }

        public String getReturnTime() {
            return returnTime;
        }

        public void setReturnTime(String returnTime) {
            this.returnTime = returnTime;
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

        public String getSeatNum() {
            return seatNum;
        }

        public void setSeatNum(String seatNum) {
            this.seatNum = seatNum;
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

        /**
         * Like every setter in this nested class, it stores the value as given and returns
         * nothing, so calls cannot be chained.
         */
        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }

        /**
         * Lists every field in declaration order, each as name='value', so a record with nothing
         * set prints every field as 'null'. A field added to this class appears in the output only
         * if a matching line is added here.
         */
        @Override
        public String toString() {
            // Phone numbers, names and other values are written out in full as stored, so anything
            // that logs this string records them verbatim.
            return "DriverTasksBean{" +
                    "adultNum='" + adultNum + '\'' +
                    ", advanceMoney='" + advanceMoney + '\'' +
                    ", appId_='" + appId_ + '\'' +
                    ", appName_='" + appName_ + '\'' +
                    ", carPark='" + carPark + '\'' +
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
                    ", driverName='" + driverName + '\'' +
                    ", driverPhone='" + driverPhone + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", finalMoney='" + finalMoney + '\'' +
                    ", id='" + id + '\'' +
                    ", isEquipment='" + isEquipment + '\'' +
                    ", isReport='" + isReport + '\'' +
                    ", isResponsible='" + isResponsible + '\'' +
                    ", mapping_='" + mapping_ + '\'' +
                    ", merchantPhone='" + merchantPhone + '\'' +
                    ", money='" + money + '\'' +
                    ", orderChannel='" + orderChannel + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", orderType='" + orderType + '\'' +
                    ", orderUnit='" + orderUnit + '\'' +
                    ", passengerNum='" + passengerNum + '\'' +
                    ", pickUpTime='" + pickUpTime + '\'' +
                    ", plateNum='" + plateNum + '\'' +
                    ", principal='" + principal + '\'' +
                    ", principalId='" + principalId + '\'' +
                    ", principalPhone='" + principalPhone + '\'' +
                    ", principalPlateNum='" + principalPlateNum + '\'' +
                    ", remark='" + remark + '\'' +
                    ", returnLocation='" + returnLocation + '\'' +
                    ", returnTime='" + returnTime + '\'' +
                    ", routePoint='" + routePoint + '\'' +
                    ", routePointCoord='" + routePointCoord + '\'' +
                    ", seatNum='" + seatNum + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", status='" + status + '\'' +
                    ", switchStatus='" + switchStatus + '\'' +
                    ", tenantId='" + tenantId + '\'' +
                    ", totalKm='" + totalKm + '\'' +
                    ", tripType='" + tripType + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", vehicleId='" + vehicleId + '\'' +
                    '}';
        }
    }
}
