/*
 * Holds a list reply: a return code and message, the three underscore-suffixed app fields, a
 * count, and a list of nested DriverMessagesBean records. Each nested record has the same twelve
 * string fields as NewsDetailBean.DriverMessageBean. Nothing here fills, sorts or trims the list;
 * it is stored and returned as the same reference.
 */
package ixnorio.xiangbaba.com.bean;

import java.util.List;

public class NewsListBean {

    private String retcode;
    private String retmsg;
    private String appName_;
    private String appId_;
    private String mapping_;
    /**
     * count is a string, so it must be parsed before any arithmetic, and nothing here ties it to
     * driverMessages.size(); a count of "25" can sit beside a list of 10 entries.
     */
    private String count;
    /**
     * This is null until set, so callers iterating it need a null check. The setter stores the
     * given list itself, so later changes to that list show through here.
     */
    private List<DriverMessagesBean> driverMessages;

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

    public String getCount() {
        return count;
    }

    public List<DriverMessagesBean> getDriverMessages() {
        return driverMessages;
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

    public void setCount(String count) {
        this.count = count;
    }

    public void setDriverMessages(List<DriverMessagesBean> driverMessages) {
        this.driverMessages = driverMessages;
    }

    /**
     * This class is separate from NewsDetailBean.DriverMessageBean even though the fields match,
     * so converting between the two means copying field by field.
     */
    public static class DriverMessagesBean {

        private String appName_;
        /**
         * Both timestamps are raw strings with no parsing here.
         */
        private String createTime;
        private String appId_;
        private String title;
        private String creator;
        private String updateTime;
        private String mapping_;
        /**
         * id is text, so sorting by it is lexical, not numeric: "10" sorts before "9".
         */
        private String id;
        private String remark;
        /**
         * readSign is kept as text; deciding whether it means read or unread is left to callers.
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
