/*
 * Holds the body of an IM settings post request: a chat kind code plus, for one-to-one chat, the
 * target user's id and name, all read and written through plain getters and setters.
 */
package com.telvedex.mindlib.entity.bmob.post.user;

import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.google.gson.annotations.Expose;

/**
 * IM相关设置Post请求参数类型封装
 *
 */

public class IMConfigType extends BasePostType {
    /**
     * imType is meant to take one of these two codes, but nothing here checks it, so setImType
     * sends any int unchanged.
     */
    public static final int TYPE_SINGLE_CHAT = 100; //单聊
    public static final int TYPE_TRPG_GROUP_CHAT = 200; //团聊
    @Expose
    private int imType; //IM设置类型，100为单聊，200为团聊
    @Expose
    private String targetUserId; //目标用户Id，仅支持imType为100的单聊，需要提供此参数
    @Expose
    private String targetUsername; //目标用户名，仅支持imType为100的单聊，需要提供此参数

    public int getImType() {
        return imType;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getTargetUsername() {
        return targetUsername;
    }

    public void setImType(int imType) {
        this.imType = imType;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setTargetUsername(String targetUsername) {
        this.targetUsername = targetUsername;
    }
}
