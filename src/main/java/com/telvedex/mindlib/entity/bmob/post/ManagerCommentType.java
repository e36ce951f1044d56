/*
 * Gson body of a comment moderation request on top of BasePostType, with a getter and setter for
 * each field. actionType is a boxed Integer, so when it is unset it stays null. Under Gson's
 * default null handling it is then omitted rather than sent as 0.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

/**
 * 管理评论
 */
public class ManagerCommentType extends BasePostType {
    @Expose private String managerId; // 管理员Id
    /**
     * Nothing in this class checks that the value is one of the listed codes.
     */
    @Expose private Integer actionType; // 操作类型: 401 通过, 402 隐藏, 403 删除, 405 置顶, 406 取消置顶
    @Expose private String commentId; // 评论Id
    @Expose private String extra; // 额外 (删除时为评论内容)

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public Integer getActionType() {
        return actionType;
    }

    public void setActionType(Integer actionType) {
        this.actionType = actionType;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
