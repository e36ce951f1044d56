/*
 * Gson request body that adds an action code, a mainId and a reason to the shared client fields
 * from BasePostType.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

public class ApplyArticleSeriesType extends BasePostType {

    /**
     * Codes for action, where 1 agrees and 0 disagrees. The field is a boxed Integer, so it stays
     * null until set.
     */
    public static final int ACTION_AGREE = 1;

    public static final int ACTION_DISAGREE = 0;

    @Expose
    private Integer action;

    @Expose
    private String mainId;

    @Expose
    private String reason;

    public Integer getAction() {
        return action;
    }

    public String getMainId() {
        return mainId;
    }

    public String getReason() {
        return reason;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
