/*
 * Holds a module comment request body: the module and its author id, the comment text and id, a
 * page number, and three ids naming a parent comment, a replied comment and a replied user. All
 * fields are Gson-exposed and stored unchanged by their setters. No field depends on another, so
 * any combination may be set.
 */
package com.telvedex.mindlib.entity.bmob.post.trpg;

import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.google.gson.annotations.Expose;

public class TrpgModuleCommentType extends BasePostType {

    @Expose
    private String commentId;

    @Expose
    private String content;

    @Expose
    private String moduleAuthorId;

    @Expose
    private String moduleId;

    /**
     * An Integer page; if it is left unset it stays null, and Gson omits it by default.
     */
    @Expose
    private Integer page;

    /**
     * parentCommentId, replyCommentId and replyUserId are independent strings. Nothing here
     * requires them to be set together or checks that they agree.
     */
    @Expose
    private String parentCommentId;

    @Expose
    private String replyCommentId;

    @Expose
    private String replyUserId;

    /**
     * Getters return the stored values directly, with no defaults applied.
     */
    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getModuleAuthorId() {
        return moduleAuthorId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public Integer getPage() {
        return page;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public String getReplyCommentId() {
        return replyCommentId;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setModuleAuthorId(String moduleAuthorId) {
        this.moduleAuthorId = moduleAuthorId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setParentCommentId(String parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public void setReplyCommentId(String replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }
}
