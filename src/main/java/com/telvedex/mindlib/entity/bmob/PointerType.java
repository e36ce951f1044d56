/*
 * Read-only Gson model of a backend pointer. Without setters, className and objectId get values
 * only from deserialization. type reads "Pointer" until incoming JSON supplies its own __type.
 */
package com.telvedex.mindlib.entity.bmob;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A pointer to another record: {"__type":"Pointer","className":...,"objectId":...}.
 */
public class PointerType {
    @Expose
    @SerializedName("__type")
    private String type = "Pointer";
    @Expose
    private String className;
    @Expose
    private String objectId;

    public String getType() {
        return type;
    }

    public String getClassName() {
        return className;
    }

    public String getObjectId() {
        return objectId;
    }
}
