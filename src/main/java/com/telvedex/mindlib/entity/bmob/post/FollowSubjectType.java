/*
 * Builds a follow or unfollow request for a subject. The two-argument constructor sets both fields
 * in one step, while the no-argument constructor plus setters serves Gson and step-by-step
 * filling.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

/**
 * 关注专题
 */
public class FollowSubjectType extends BasePostType {
    public static final int TYPE_DO_FOLLOW = 1; // 关注
    public static final int TYPE_CANCEL_FOLLOW = 2; // 取消关注

    @Expose private String subjectId;
    @Expose private Integer actionType;

    public FollowSubjectType() {
    }

    public FollowSubjectType(String subjectId, Integer actionType) {
        this.subjectId = subjectId;
        this.actionType = actionType;
    }

    public Integer getActionType() {
        return actionType;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setActionType(Integer actionType) {
        this.actionType = actionType;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
