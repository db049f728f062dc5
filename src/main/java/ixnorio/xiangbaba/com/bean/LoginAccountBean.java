/*
 * Holds the result of a login call: a return code and message, three underscore-suffixed app
 * fields, an access token and a nested AccountBean describing the account. Every field is a string
 * or the nested bean, and each is set and read only through plain accessors with no validation.
 * Both classes implement Serializable, so a whole result, including its account, can be written
 * out through Java serialization.
 */
package ixnorio.xiangbaba.com.bean;

import java.io.Serializable;

public class LoginAccountBean implements Serializable{

    /**
     * retcode and retmsg are kept as the strings they arrive as; nothing here turns them into
     * numbers or checks them for success.
     */
    private String retcode;
    private String retmsg;
    private String appName_;
    private String appId_;
    private String mapping_;
    /**
     * The access token is a plain string field, and because the class is Serializable it is
     * included whenever the object is serialized.
     */
    private String accessToken;
    /**
     * This is null until setAccount is called, so a caller chaining getAccount().getX() needs a
     * null check first.
     */
    private AccountBean account;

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

    public String getAccessToken() {
        return accessToken;
    }

    public AccountBean getAccount() {
        return account;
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

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    /**
     * The class is static nested, so it can be created and serialized without an outer
     * LoginAccountBean instance. Its appName_, appId_ and mapping_ are separate fields from the
     * outer class's fields of the same names.
     */
    public static class AccountBean implements Serializable{

        /**
         * Every account field starts null and stays null unless its setter is called or a
         * deserializer fills it.
         */
        private String tenantId;
        private String realName;
        private String userId;
        private String label;
        /**
         * lockStatus and userType are strings, so callers compare them as text rather than as
         * numbers or enums.
         */
        private String lockStatus;
        private String appName_;
        private String phoneNum;
        private String avatarUrl;
        private String mapping_;
        private String appId_;
        private String nickName;
        /**
         * enterpriseCert is likewise a string, not a boolean.
         */
        private String enterpriseCert;
        private String userType;

        public String getTenantId() {
            return tenantId;
        }

        public String getRealName() {
            return realName;
        }

        public String getUserId() {
            return userId;
        }

        public String getLabel() {
            return label;
        }

        public String getLockStatus() {
            return lockStatus;
        }

        public String getAppName_() {
            return appName_;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getMapping_() {
            return mapping_;
        }

        public String getAppId_() {
            return appId_;
        }

        public String getNickName() {
            return nickName;
        }

        public String getEnterpriseCert() {
            return enterpriseCert;
        }

        public String getUserType() {
            return userType;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLockStatus(String lockStatus) {
            this.lockStatus = lockStatus;
        }

        public void setAppName_(String appName_) {
            this.appName_ = appName_;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setMapping_(String mapping_) {
            this.mapping_ = mapping_;
        }

        public void setAppId_(String appId_) {
            this.appId_ = appId_;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setEnterpriseCert(String enterpriseCert) {
            this.enterpriseCert = enterpriseCert;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
}
