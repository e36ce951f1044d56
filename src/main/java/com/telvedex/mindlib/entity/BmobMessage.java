/*
 * Holds one message: its kind, visibility and read flags, the sending and receiving users, a title
 * and text, and optional links to the article, article comment, trends post or trends comment it
 * concerns. Fields marked @Expose are the ones Gson includes when it is built to require that
 * annotation. Equality rests only on objectId.
 */
package com.telvedex.mindlib.entity;

import com.google.gson.annotations.Expose;

public class BmobMessage extends BmobObject {
    /**
     * Values for the type field. Only these two are named, but the field itself accepts any
     * Integer or null.
     */
    public static final int TYPE_GLOBAL_MESSAGE = 1;
    public static final int TYPE_USER_MESSAGE = 2;

    /**
     * Values for bizType, from the default 0 up to 6. Nothing in this class ties a bizType value
     * to which of article, articleComment, trends or trendsComment is set.
     */
    public static final int BIZ_TYPE_DEFAULT = 0;
    public static final int BIZ_TYPE_ARTICLE_COMMENT = 1;
    public static final int BIZ_TYPE_REWARD_ARTICLE = 2;
    public static final int BIZ_TYPE_DETAIL_COMMENT = 3;
    public static final int BIZ_TYPE_DRAWING_COMMENT = 4;
    public static final int BIZ_TYPE_GAME_COMMENT = 5;
    public static final int BIZ_TYPE_ARTICLE_COLLECT_COMMENT = 6;

    /**
     * 信息类型
     */
    @Expose
    private Integer type;
    @Expose
    private Boolean show;
    @Expose
    private Boolean read;
    @Expose
    private Integer bizType;
    @Expose
    private BmobUser sender;
    @Expose
    private BmobUser receiver;
    @Expose
    private String title;
    @Expose
    private String content;
    @Expose
    private BmobArticle<BmobSubject, BmobUser, BmobArticleSeries> article;
    @Expose
    private BmobArticleComment articleComment;
    @Expose
    private BmobTrends trends;
    @Expose
    private BmobTrendsComment trendsComment;

    /**
     * Two messages with the same objectId are equal even if every other field differs. The
     * argument's objectId must be non-null, or a NullPointerException is thrown. A null id on this
     * instance just gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BmobMessage))
            return false;

        return ((BmobMessage) o).objectId.equals(this.objectId);
    }

    public BmobArticle<BmobSubject, BmobUser, BmobArticleSeries> getArticle() {
        return article;
    }

    public BmobArticleComment getArticleComment() {
        return articleComment;
    }

    public Integer getBizType() {
        return bizType;
    }

    public String getContent() {
        return content;
    }

    /**
     * Wrapper Boolean, so it is null when the flag was never set or was absent from the JSON.
     * Unboxing it directly in that case throws.
     */
    public Boolean getRead() {
        return read;
    }

    public BmobUser getReceiver() {
        return receiver;
    }

    public BmobUser getSender() {
        return sender;
    }

    public Boolean getShow() {
        return show;
    }

    public String getTitle() {
        return title;
    }

    public BmobTrends getTrends() {
        return trends;
    }

    public BmobTrendsComment getTrendsComment() {
        return trendsComment;
    }

    public Integer getType() {
        return type;
    }

    public void setArticle(BmobArticle<BmobSubject, BmobUser, BmobArticleSeries> article) {
        this.article = article;
    }

    public void setArticleComment(BmobArticleComment articleComment) {
        this.articleComment = articleComment;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public void setReceiver(BmobUser receiver) {
        this.receiver = receiver;
    }

    public void setSender(BmobUser sender) {
        this.sender = sender;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrends(BmobTrends trends) {
        this.trends = trends;
    }

    public void setTrendsComment(BmobTrendsComment trendsComment) {
        this.trendsComment = trendsComment;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
