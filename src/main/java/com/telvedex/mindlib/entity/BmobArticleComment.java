/*
 * Holds one comment on an article: its text, visibility and moderation state, priority, author,
 * the article it belongs to, and optional links to the user and the comment it answers. The public
 * constructors chain down to the six-argument one, which is the only place that sets several
 * fields at once. The no-argument constructor leaves every field unset so that Gson can fill them.
 * Equality rests only on objectId.
 */
package com.telvedex.mindlib.entity;

import com.telvedex.mindlib.entity.bmob.PointerType;
import com.google.gson.annotations.Expose;

public class BmobArticleComment<ArticleType, UserType> extends BmobObject {

    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_COLLAPSE = 1;

    /**
     * This flag is a primitive, so it is false unless it is set or present in the JSON, and unlike
     * the other fields it can never be null.
     */
    @Expose
    private boolean showManageMenu;

    @Expose
    private String content;
    @Expose
    private String description;

    @Expose
    private Boolean show;
    @Expose
    private Integer status;
    @Expose
    private String statusInfo;
    @Expose
    private Integer priority;

    @Expose
    private UserType replyTo;
    @Expose
    private UserType author;
    @Expose
    private ArticleType article;

    /**
     * parentComment uses the raw type, while replyComment fixes its type arguments to PointerType
     * and BmobUser, so the two nested comments are typed differently.
     */
    @Expose
    private BmobArticleComment parentComment;
    @Expose
    private BmobArticleComment<PointerType, BmobUser> replyComment;

    public BmobArticleComment() {
    }

    /**
     * Top-level comment: delegates with priority 0 and show true, and replyTo becomes null through
     * the five-argument constructor.
     */
    public BmobArticleComment(String content, ArticleType article, UserType author) {
        this(content, article, author, 0, true);
    }

    /**
     * Reply: uses the same defaults, priority 0 and show true, but sets replyTo.
     */
    public BmobArticleComment(String content, ArticleType article, UserType author, UserType replyTo) {
        this(content, article, author, replyTo, 0, true);
    }

    public BmobArticleComment(String content, ArticleType article, UserType author, Integer priority, boolean show) {
        this(content, article, author, null, priority, show);
    }

    /**
     * status, statusInfo, description, parentComment and replyComment stay null here. For example,
     * new BmobArticleComment(text, article, user) ends with priority 0, show true, replyTo null
     * and status null.
     */
    public BmobArticleComment(String content, ArticleType article, UserType author, UserType replyTo, Integer priority, boolean show) {
        this.content = content;
        this.article = article;
        this.author = author;
        this.replyTo = replyTo;
        this.priority = priority;
        this.show = show;
    }

    public ArticleType getArticle() {
        return article;
    }

    public void setArticle(ArticleType article) {
        this.article = article;
    }

    public UserType getAuthor() {
        return author;
    }

    public void setAuthor(UserType author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public BmobArticleComment getParentComment() {
        return parentComment;
    }

    public void setParentComment(BmobArticleComment parentComment) {
        this.parentComment = parentComment;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public BmobArticleComment<PointerType, BmobUser> getReplyComment() {
        return replyComment;
    }

    public void setReplyComment(BmobArticleComment<PointerType, BmobUser> replyComment) {
        this.replyComment = replyComment;
    }

    public UserType getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(UserType replyTo) {
        this.replyTo = replyTo;
    }

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(String statusInfo) {
        this.statusInfo = statusInfo;
    }

    public boolean isShowManageMenu() {
        return showManageMenu;
    }

    public void setShowManageMenu(boolean showManageMenu) {
        this.showManageMenu = showManageMenu;
    }

    /**
     * Two comments are equal when their objectId values match, regardless of type arguments,
     * content or author.
     */
    @Override
    public boolean equals(Object o) {
        if(!(o instanceof BmobArticleComment)) {
            return false;
        }

        return ((BmobArticleComment) o).objectId.equals(objectId);
    }
}
