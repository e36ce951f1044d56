/*
 * Gson request body for a comment on a collect. It names the collect and its author, the comment
 * and its text, and a page number. For replies it also holds the parent comment, the comment
 * replied to and that comment's user. All fields are Strings or a boxed Integer, so any left unset
 * stays null.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

public class ArticleCollectCommentType extends BasePostType {

    @Expose
    private String collectAuthorId;

    @Expose
    private String collectId;

    @Expose
    private String commentId;

    @Expose
    private String content;

    /**
     * Boxed, so a page left unset is null rather than page 0.
     */
    @Expose
    private Integer page;

    /**
     * The parent-comment, reply-comment and reply-user ids have independent setters. Nothing here
     * ties them together or requires them for a top-level comment.
     */
    @Expose
    private String parentCommentId;

    @Expose
    private String replyCommentId;

    @Expose
    private String replyUserId;

    public String getCollectAuthorId() {
        return collectAuthorId;
    }

    public String getCollectId() {
        return collectId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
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

    public void setCollectAuthorId(String collectAuthorId) {
        this.collectAuthorId = collectAuthorId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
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
