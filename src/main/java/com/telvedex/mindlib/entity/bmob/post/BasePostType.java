/*
 * Base of the Gson request bodies in this package. It holds the client and session details each
 * subclass sends beside its own fields: app and system versions, device brand, id and type, the
 * logged-in user, the session token, and the request time and source. Fields are protected so
 * subclasses can reach them. All are boxed or Strings, so unset ones stay null.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

public class BasePostType {

    /**
     * Platform codes: 1 for Android and 2 for iOS.
     */
    public static final int TYPE_ANDROID = 1;

    public static final int TYPE_IOS = 2;

    /**
     * appVersion holds a number and appVersionName a string. systemVersion and sysVersionName pair
     * the same way, and each of the four is set on its own.
     */
    @Expose
    protected Integer appVersion;

    @Expose
    protected String appVersionName;

    @Expose
    protected String brand;

    @Expose
    protected String deviceId;

    @Expose
    protected Integer deviceType;

    @Expose
    protected String loginUserId;

    /**
     * A boxed Long that stays null until set. This class stores whatever value the caller gives
     * and never fills it itself.
     */
    @Expose
    protected Long requestDate;

    @Expose
    protected String requestSource;

    /**
     * Held as a plain string and written into the body with the other exposed fields.
     */
    @Expose
    protected String sessionToken;

    @Expose
    protected String sysVersionName;

    @Expose
    protected Integer systemVersion;

    @Expose
    protected String username;

    public Integer getAppVersion() {
        return appVersion;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getBrand() {
        return brand;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public Long getRequestDate() {
        return requestDate;
    }

    public String getRequestSource() {
        return requestSource;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getSysVersionName() {
        return sysVersionName;
    }

    public Integer getSystemVersion() {
        return systemVersion;
    }

    public String getUsername() {
        return username;
    }

    public void setAppVersion(Integer appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public void setRequestDate(Long requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestSource(String requestSource) {
        this.requestSource = requestSource;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setSysVersionName(String sysVersionName) {
        this.sysVersionName = sysVersionName;
    }

    public void setSystemVersion(Integer systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
