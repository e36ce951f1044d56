package com.telvedex.mindlib.entity.bmob;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A relation field: {"__type":"Relation","className":...}, naming the class of its members.
 */
public class RelationType {
    @Expose
    @SerializedName("__type")
    private String type = "Relation";
    @Expose
    private String className;

    public String getType() {
        return type;
    }

    public String getClassName() {
        return className;
    }
}
