/*
 * Gson request body for a comment on a drawing. It names the drawing and its author, the comment
 * and its text, and a page number. For replies it also holds the parent comment, the comment
 * replied to and that comment's user. All fields are Strings or a boxed Integer, so any left unset
 * stays null.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

public class DrawingCommentType extends BasePostType {

    @Expose
    private String commentId;

    @Expose
    private String content;

    @Expose
    private String drawingAuthorId;

    @Expose
    private String drawingId;

    /**
     * Boxed, so an unset page is null rather than 0.
     */
    @Expose
    private Integer page;

    /**
     * The three reply fields are set one by one. Nothing here requires them together or checks
     * them against drawingId.
     */
    @Expose
    private String parentCommentId;

    @Expose
    private String replyCommentId;

    @Expose
    private String replyUserId;

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getDrawingAuthorId() {
        return drawingAuthorId;
    }

    public String getDrawingId() {
        return drawingId;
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

    public void setDrawingAuthorId(String drawingAuthorId) {
        this.drawingAuthorId = drawingAuthorId;
    }

    public void setDrawingId(String drawingId) {
        this.drawingId = drawingId;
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
