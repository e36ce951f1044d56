/*
 * Gson data holder for comments on a trends item, covering the item and its author, the commenting
 * user, reply targets and paging values. Every field is a nullable String or Integer and only the
 * default constructor exists, so a caller sets just the fields its request needs. The rest stay
 * null, and Gson skips null fields by default when serializing.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

public class TrendsCommentType extends BasePostType {

    @Expose private String trendsId;
    @Expose private String trendsAuthorId;// 动态的作者的用户id
    @Expose private String authorId;// 用户id（作者）
    @Expose private String replyUserId;// 回复评论的用户id（来自于回复弹框）
    @Expose private String parentCommentId;// 回复的主评论的id
    @Expose private String replyCommentId;// 回复的子评论的id
    @Expose private String commentId;
    /**
     * content is stored exactly as given, with no trimming or length check.
     */
    @Expose private String content;
    /**
     * limit, page and skip are stored independently; no code here computes one from the others, so
     * whichever values the caller sets are sent as they are.
     */
    @Expose private Integer limit;
    @Expose private Integer page;
    @Expose private Integer skip;

    // GETTERS ------------------------------------

    public String getAuthorId() {
        return authorId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public Integer getLimit() {
        return limit;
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

    public Integer getSkip() {
        return skip;
    }

    public String getTrendsAuthorId() {
        return trendsAuthorId;
    }

    public String getTrendsId() {
        return trendsId;
    }

    // SETTERS ------------------------------------

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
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

    public void setSkip(Integer skip) {
        this.skip = skip;
    }

    public void setTrendsAuthorId(String trendsAuthorId) {
        this.trendsAuthorId = trendsAuthorId;
    }

    public void setTrendsId(String trendsId) {
        this.trendsId = trendsId;
    }
}
