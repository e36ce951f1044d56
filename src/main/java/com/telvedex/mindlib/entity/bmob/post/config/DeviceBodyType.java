/*
 * Holds a client device request body made of an id and a device type string, both Gson-exposed.
 * The fields are protected, so subclasses can read and write them directly.
 */
package com.telvedex.mindlib.entity.bmob.post.config;

import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.google.gson.annotations.Expose;

/**
 * 客户端设备实体
 */
public class DeviceBodyType extends BasePostType {

    @Expose
    protected String mainId;

    /**
     * Starts as "Android", so a body sent without calling setDeviceTypeStr still carries that
     * value; passing null to the setter clears it.
     */
    @Expose
    protected String deviceTypeStr = "Android";

    public String getDeviceTypeStr() {
        return deviceTypeStr;
    }

    public String getMainId() {
        return mainId;
    }


    public void setDeviceTypeStr(String deviceTypeStr) {
        this.deviceTypeStr = deviceTypeStr;
    }
    public void setMainId(String mainId) {
        this.mainId = mainId;
    }
}
