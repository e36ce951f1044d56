/*
 * Holds a request body with an Integer action, a module id and a reason text, each Gson-exposed.
 * The values are stored exactly as the setters receive them.
 */
package com.telvedex.mindlib.entity.bmob.post.trpg;

import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.google.gson.annotations.Expose;

public class ApplyTrpgModuleType extends BasePostType {

    /**
     * ACTION_DISAGREE is 0 and ACTION_AGREE is 1. Because action is a nullable Integer, leaving it
     * unset omits it from the JSON, which differs from sending 0.
     */
    public static final int ACTION_DISAGREE = 0;
    public static final int ACTION_AGREE = 1;


    @Expose
    private Integer action;

    @Expose
    private String moduleId;

    @Expose
    private String reason;

    public Integer getAction() {
        return action;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getReason() {
        return reason;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
