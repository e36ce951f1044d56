/*
 * Gson model of a backend file value. type is written under the JSON key __type and starts as
 * "File", so every new instance carries that marker until setType changes it.
 */
package com.telvedex.mindlib.entity.bmob;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A stored file as the backend describes it: {"__type":"File","group":...,"filename":...,"url":...}.
 */
public class FileType {
    @Expose
    @SerializedName("__type")
    private String type = "File";
    @Expose
    private String group;
    @Expose
    private String url;
    @Expose
    private String filename;

    public FileType() {
    }

    /**
     * group stays null and type keeps its "File" default. With Gson's default null handling, a
     * null group is omitted from the JSON.
     */
    public FileType(String url, String filename) {
        this.url = url;
        this.filename = filename;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getType() {
        return type;
    }

    /**
     * Can replace the "File" marker with any string; nothing here checks the value.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}
