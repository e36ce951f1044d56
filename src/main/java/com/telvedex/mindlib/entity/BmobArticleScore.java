/*
 * Holds one score a user gives to an article, mapped through Gson, with a numeric score, a reason,
 * flags for validity and visibility, and a status note. The caller chooses the article and author
 * types, and equality rests only on objectId.
 */
package com.telvedex.mindlib.entity;

import com.google.gson.annotations.Expose;

public class BmobArticleScore<ArticleType, UserType> extends BmobObject {

    @Expose
    private Boolean valid;
    @Expose
    private String statusInfo;

    @Expose
    private ArticleType article;
    @Expose
    private UserType author;

    @Expose
    private String reason;
    /**
     * No bounds are checked here, so any integer value or null passes through exactly as received.
     */
    @Expose
    private Integer score;

    @Expose
    private Boolean show;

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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public Boolean getValid() {
        return valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(String statusInfo) {
        this.statusInfo = statusInfo;
    }

    /**
     * The check uses a raw instanceof, so scores with different type arguments still match when
     * their objectId values are equal.
     */
    @Override
    public boolean equals(Object o) {
        if(!(o instanceof BmobArticleScore)) {
            return false;
        }

        return ((BmobArticleScore) o).objectId.equals(objectId);
    }
}
