/*
 * Gson data holder for a tag id, a tag mode and an action type, with ACTION_WEAR and ACTION_UNLOAD
 * as the action values.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

public class UserTagInfoType extends BasePostType {

    public static final int ACTION_WEAR = 1;// 配戴
    public static final int ACTION_UNLOAD = 2;// 卸下

    @Expose private String tagId;
    @Expose private Integer tagMode;
    /**
     * This field is boxed, so it is null until set, and nothing here restricts it to 1 or 2.
     */
    @Expose private Integer actionType;

    // GETTERS ------------------------------------

    public Integer getActionType() {
        return actionType;
    }

    public String getTagId() {
        return tagId;
    }

    public Integer getTagMode() {
        return tagMode;
    }

    // SETTERS ------------------------------------

    public void setActionType(Integer actionType) {
        this.actionType = actionType;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagMode(Integer tagMode) {
        this.tagMode = tagMode;
    }
}
