/*
 * Gson request body for article comments. It carries the article and its author, the commenter,
 * the comment text and its reply links. It also holds the paging values page, skip and limit.
 * Every field is a String or a boxed Integer, so fields a request does not set stay null.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

public class ArticleCommentType extends BasePostType {

    @Expose
    private String articleAuthorId;

    @Expose
    private String articleId;

    @Expose
    private String authorId;

    @Expose
    private String commentId;

    @Expose
    private String content;

    /**
     * Limit, page and skip are boxed, so each is null when unset instead of 0. A zero limit and an
     * unset limit are therefore different values.
     */
    @Expose
    private Integer limit;

    @Expose
    private Integer page;

    /**
     * For a reply, parentCommentId, replyCommentId and replyUserId are set separately, and this
     * class does not check that they agree.
     */
    @Expose
    private String parentCommentId;

    @Expose
    private String replyCommentId;

    @Expose
    private String replyUserId;

    @Expose
    private Integer skip;

    public String getArticleAuthorId() {
        return articleAuthorId;
    }

    public String getArticleId() {
        return articleId;
    }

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

    public void setArticleAuthorId(String articleAuthorId) {
        this.articleAuthorId = articleAuthorId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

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
}
