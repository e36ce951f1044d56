/*
 * Holds a trends post: text, image URLs, an optional linked article or article collection,
 * counters, author, praise relation, last-modified date, and a collapse status with its reason.
 * Posts are ordered by priority, and equality depends only on objectId. BmobTrendsComment and
 * BmobMessage both hold references to this type.
 */
package com.telvedex.mindlib.entity;

import com.telvedex.mindlib.entity.bmob.DateType;
import com.telvedex.mindlib.entity.bmob.RelationType;
import com.telvedex.mindlib.entity.table.BmobArticleCollect;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class BmobTrends extends BmobObject {
    /**
     * Values for status. STATUS_COLLAPSE marks a collapsed post, and statusInfo then carries the
     * reason text. No check here keeps the two fields in step.
     */
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_COLLAPSE = 1;

    /**
     * 动态图片列表
     */
    @Expose
    private ArrayList<String> imageList;

    /**
     * 动态内容，文字
     */
    @Expose
    private String content;

    /**
     * 动态文章
     */
    @Expose
    private BmobArticle article;

    /**
     * 动态关联文章收藏夹
     */
    @Expose
    private BmobArticleCollect articleCollect;

    /**
     * 按该字段排序
     */
    @Expose
    private Integer priority;

    /**
     * 浏览统计
     */
    @Expose
    private Integer readCount;

    /**
     * 标题
     */
    @Expose
    private String title;

    /**
     * 描述
     */
    @Expose
    private String description;

    /**
     * 作者
     */
    @Expose
    private BmobUser author;

    /**
     * 评论数
     */
    @Expose
    private Integer commentCount;

    /**
     * 点赞数
     */
    @Expose
    private Integer thumbUpCount;

    /**
     * 用户点赞关联
     */
    @Expose
    private RelationType praises;

    /**
     * 最后修改日期
     */
    @Expose
    private DateType modifyedAt;

    /**
     * 状态，1为折叠
     */
    @Expose
    private Integer status;

    /**
     * 折叠原因
     */
    @Expose
    private String statusInfo;

    /**
     * Visibility flag. Like the other wrapper fields, it is null when missing from the data.
     */
    @Expose
    private Boolean show;

    /**
     * Two posts with the same objectId are equal, whatever their content or counters. The
     * argument's objectId must be non-null, or a NullPointerException is thrown.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BmobTrends))
            return false;

        return ((BmobTrends) o).objectId.equals(this.objectId);
    }

    public BmobArticle getArticle() {
        return article;
    }

    public BmobArticleCollect getArticleCollect() {
        return articleCollect;
    }

    public BmobUser getAuthor() {
        return author;
    }

    /**
     * commentCount, thumbUpCount and readCount are plain stored numbers. Nothing here recomputes
     * them from comments or praises.
     */
    public Integer getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list alter this post.
     */
    public ArrayList<String> getImageList() {
        return imageList;
    }

    public DateType getModifyedAt() {
        return modifyedAt;
    }

    public RelationType getPraises() {
        return praises;
    }

    /**
     * The sort key is a wrapper Integer, so a comparator that unboxes it throws on a post whose
     * priority is null.
     */
    public Integer getPriority() {
        return priority;
    }

    public Integer getReadCount() {
        return readCount;
    }

    public Boolean getShow() {
        return show;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public Integer getThumbUpCount() {
        return thumbUpCount;
    }

    public String getTitle() {
        return title;
    }

    public void setArticle(BmobArticle article) {
        this.article = article;
    }

    public void setArticleCollect(BmobArticleCollect articleCollect) {
        this.articleCollect = articleCollect;
    }

    public void setAuthor(BmobUser author) {
        this.author = author;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to that list show up here.
     */
    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public void setModifyedAt(DateType modifyedAt) {
        this.modifyedAt = modifyedAt;
    }

    public void setPraises(RelationType praises) {
        this.praises = praises;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    /**
     * Stores any Integer. Values other than STATUS_NORMAL and STATUS_COLLAPSE are not rejected.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatusInfo(String statusInfo) {
        this.statusInfo = statusInfo;
    }

    public void setThumbUpCount(Integer thumbUpCount) {
        this.thumbUpCount = thumbUpCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
