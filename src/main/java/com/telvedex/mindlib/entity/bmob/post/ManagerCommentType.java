package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

/**
 * 管理评论
 */
public class ManagerCommentType extends ManagerBodyType {
    @Expose private String commentId; // 评论Id

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
