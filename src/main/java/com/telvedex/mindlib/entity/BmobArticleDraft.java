package com.telvedex.mindlib.entity;

import com.telvedex.mindlib.entity.bmob.DateType;
import com.google.gson.annotations.Expose;

public class BmobArticleDraft extends BmobObject {

    @Expose
    private String content;

    /**
     * The raw types leave the type parameters of the nested article and series unspecified, so
     * their subject, author and series fields are given no concrete type here.
     */
    @Expose
    private BmobArticle article;
    @Expose
    private BmobArticleSeries series;
    @Expose
    private BmobSubject subject;
    @Expose
    private BmobUser author;

    @Expose
    private String title;
    @Expose
    private Integer worksType;
    @Expose
    private String copyrightId;
    @Expose
    private String copyrightTitle;
    /**
     * This is an Integer with no constants defined in this class, so its meaning and any null case
     * are set by callers.
     */
    @Expose
    private Integer syncStatus;

    @Expose
    private DateType modifyDate;

    @Expose
    private Boolean show;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public BmobArticle getArticle() {
        return article;
    }

    public void setArticle(BmobArticle article) {
        this.article = article;
    }

    public BmobArticleSeries getSeries() {
        return series;
    }

    public void setSeries(BmobArticleSeries series) {
        this.series = series;
    }

    public BmobSubject getSubject() {
        return subject;
    }

    public void setSubject(BmobSubject subject) {
        this.subject = subject;
    }

    public BmobUser getAuthor() {
        return author;
    }

    public void setAuthor(BmobUser author) {
        this.author = author;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getWorksType() {
        return worksType;
    }

    public void setWorksType(Integer worksType) {
        this.worksType = worksType;
    }

    public String getCopyrightId() {
        return copyrightId;
    }

    public void setCopyrightId(String copyrightId) {
        this.copyrightId = copyrightId;
    }

    public String getCopyrightTitle() {
        return copyrightTitle;
    }

    public void setCopyrightTitle(String copyrightTitle) {
        this.copyrightTitle = copyrightTitle;
    }

    public Integer getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(Integer syncStatus) {
        this.syncStatus = syncStatus;
    }

    public DateType getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(DateType modifyDate) {
        this.modifyDate = modifyDate;
    }

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }
}
