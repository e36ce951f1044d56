/*
 * Describes a client device as a kind of BmobUser. It adds a device id, device type, brand, and
 * separate system and app version names and codes, all exposed to Gson.
 */
package com.telvedex.mindlib.entity;

import com.google.gson.annotations.Expose;

public class BmobDevice extends BmobUser {
    @Expose
    private String devideId;
    @Expose
    private String deviceType;
    @Expose
    private String brand;
    /**
     * Each version name and its code are kept separately, and nothing here checks that they agree.
     */
    @Expose
    private String sysVersionName;
    @Expose
    private Integer sysVersionCode;
    @Expose
    private String appVersionName;
    @Expose
    private Integer appVersionCode;

    /**
     * The parameters run app version, brand, device type, id, then system version, which differs
     * from the order of the field declarations. Five of them are Strings and two are Integers, so
     * swapping two Strings still compiles and silently stores values in the wrong fields.
     */
    public BmobDevice(Integer appVersionCode, String appVersionName, String brand, String deviceType,
                      String devideId, Integer sysVersionCode, String sysVersionName) {
        this.appVersionCode = appVersionCode;
        this.appVersionName = appVersionName;
        this.brand = brand;
        this.deviceType = deviceType;
        this.devideId = devideId;
        this.sysVersionCode = sysVersionCode;
        this.sysVersionName = sysVersionName;
    }

    public Integer getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(Integer appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDevideId() {
        return devideId;
    }

    public void setDevideId(String devideId) {
        this.devideId = devideId;
    }

    public Integer getSysVersionCode() {
        return sysVersionCode;
    }

    public void setSysVersionCode(Integer sysVersionCode) {
        this.sysVersionCode = sysVersionCode;
    }

    public String getSysVersionName() {
        return sysVersionName;
    }

    public void setSysVersionName(String sysVersionName) {
        this.sysVersionName = sysVersionName;
    }

    /**
     * The no-argument constructor leaves every field null, and Gson can use it when it reads a
     * device from JSON.
     */
    public BmobDevice() {
    }
}
