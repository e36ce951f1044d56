/*
 * Wraps a time in the shape the server reads as a date, which Gson writes as
 * {"__type":"Date","iso":...}. The no-argument constructor stamps the current time with the
 * pattern yyyy-MM-dd HH:mm:ss. The other two constructors store the text as given, unchecked.
 */
package com.telvedex.mindlib.entity.bmob;

import com.telvedex.mindlib.utils.DateUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * 服务器能识别的日期格式
 */
public class DateType {
    @Expose
    @SerializedName("__type")
    private String type = "Date";

    @Expose
    private String iso;

    public DateType() {
        this.iso = DateUtils.format2(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    public DateType(String iso) {
        this.iso = iso;
    }

    public DateType(String type, String iso) {
        this.type = type;
        this.iso = iso;
    }

    public String getIso() {
        return iso;
    }

    public String getType() {
        return type;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    public void setType(String type) {
        this.type = type;
    }
}
