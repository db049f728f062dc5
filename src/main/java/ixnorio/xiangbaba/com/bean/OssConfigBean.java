/*
 * Holds an object-storage configuration reply in one flat shape: a return code and message, the
 * three underscore-suffixed app fields, and a bucket name, prefix, endpoint, bucket domain, access
 * key id and access key secret, all as strings. There is no nested type and no logic beyond the
 * accessors.
 */
package ixnorio.xiangbaba.com.bean;

public class OssConfigBean {

    private String appName_;
    private String bucketName;
    /**
     * prefix is stored exactly as given; no separator is added or stripped, so joining it with an
     * object name is up to the caller.
     */
    private String prefix;
    /**
     * The key id and the key secret are plain strings readable through public getters; nothing
     * here masks or clears them.
     */
    private String accessKeySecret;
    private String appId_;
    private String endpoint;
    private String retcode;
    private String accessKeyId;
    /**
     * bucketDomain and endpoint are separate strings, and neither is derived from the other here.
     */
    private String bucketDomain;
    private String mapping_;
    private String retmsg;

    public String getAppName_() {
        return appName_;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getAppId_() {
        return appId_;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getRetcode() {
        return retcode;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getBucketDomain() {
        return bucketDomain;
    }

    public String getMapping_() {
        return mapping_;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setAppName_(String appName_) {
        this.appName_ = appName_;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setAppId_(String appId_) {
        this.appId_ = appId_;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setBucketDomain(String bucketDomain) {
        this.bucketDomain = bucketDomain;
    }

    public void setMapping_(String mapping_) {
        this.mapping_ = mapping_;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }
}
