/*
 * Holds a reply carrying one message record: a return code and message, the three
 * underscore-suffixed app fields, and one nested DriverMessageBean. The nested bean stores a
 * message's id, title, content, remark, creator, driver id, read sign and creation and update
 * times, all as strings. Neither class implements Serializable, and neither has any logic beyond
 * getters and setters.
 */
package ixnorio.xiangbaba.com.bean;

public class NewsDetailBean {

    private String retcode;
    private String retmsg;
    private String appName_;
    private String appId_;
    private String mapping_;
    /**
     * This is a single nested record rather than a list, and it is null until set, so callers must
     * check it before reading its fields.
     */
    private DriverMessageBean driverMessage;

    public String getRetcode() {
        return retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public String getAppName_() {
        return appName_;
    }

    public String getAppId_() {
        return appId_;
    }

    public String getMapping_() {
        return mapping_;
    }

    public DriverMessageBean getDriverMessage() {
        return driverMessage;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public void setAppName_(String appName_) {
        this.appName_ = appName_;
    }

    public void setAppId_(String appId_) {
        this.appId_ = appId_;
    }

    public void setMapping_(String mapping_) {
        this.mapping_ = mapping_;
    }

    public void setDriverMessage(DriverMessageBean driverMessage) {
        this.driverMessage = driverMessage;
    }

    /**
     * The class is static nested, so it can be created without an outer NewsDetailBean instance.
     * Its fields match NewsListBean.DriverMessagesBean one for one, but the two are distinct types
     * and cannot be assigned to each other.
     */
    public static class DriverMessageBean {

        private String appName_;
        /**
         * createTime and updateTime are kept as raw strings; no date parsing is done here.
         */
        private String createTime;
        private String appId_;
        private String title;
        private String creator;
        private String updateTime;
        private String mapping_;
        /**
         * id is a string, so it is passed and compared as text rather than as a number.
         */
        private String id;
        private String remark;
        /**
         * readSign is a string, not a boolean, so read state is checked as text.
         */
        private String readSign;
        private String driverId;
        private String content;


        public String getAppName_() {
            return appName_;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAppId_() {
            return appId_;
        }

        public String getTitle() {
            return title;
        }

        public String getCreator() {
            return creator;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getMapping_() {
            return mapping_;
        }

        public String getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

        public String getReadSign() {
            return readSign;
        }

        public String getDriverId() {
            return driverId;
        }

        public String getContent() {
            return content;
        }


        public void setAppName_(String appName_) {
            this.appName_ = appName_;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setAppId_(String appId_) {
            this.appId_ = appId_;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setMapping_(String mapping_) {
            this.mapping_ = mapping_;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setReadSign(String readSign) {
            this.readSign = readSign;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }
}
