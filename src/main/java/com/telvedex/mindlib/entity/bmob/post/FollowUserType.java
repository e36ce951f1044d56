/*
 * Builds a follow or unfollow request from one user to another. It has the same shape as
 * FollowSubjectType, with the subject id replaced by a source and target user pair.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

/**
 * 关注用户
 */
public class FollowUserType extends BasePostType {
    public static final int TYPE_DO_FOLLOW = 1; // 关注
    public static final int TYPE_CANCEL_FOLLOW = 2; // 取消关注

    // 关注
    @Expose private String userId;
    @Expose private String targetUserId;
    @Expose private Integer actionType;

    public FollowUserType() {
    }

    /**
     * Argument order matters because both ids are Strings. Passing (targetUserId, userId) by
     * mistake compiles cleanly and reverses the direction of the follow.
     */
    public FollowUserType(String userId, String targetUserId, Integer actionType) {
        this.userId = userId;
        this.targetUserId = targetUserId;
        this.actionType = actionType;
    }

    public Integer getActionType() {
        return actionType;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setActionType(Integer actionType) {
        this.actionType = actionType;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
