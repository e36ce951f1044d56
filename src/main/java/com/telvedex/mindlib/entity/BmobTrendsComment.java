/*
 * Holds a comment on a trends post: its text, author, the post it belongs to, optional parent and
 * reply-target comments with the user replied to, a collapse status and a show flag. Nesting comes
 * from fields of this same type, and equality depends only on objectId.
 */
package com.telvedex.mindlib.entity;

import com.google.gson.annotations.Expose;

public class BmobTrendsComment extends BmobObject {
    /**
     * Same status codes as BmobTrends. STATUS_COLLAPSE marks a collapsed comment, and statusInfo
     * holds the accompanying text.
     */
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_COLLAPSE = 1;
    /**
     * 按该字段排序
     */
    @Expose
    private Integer priority;
    @Expose
    private String description;
    @Expose
    private String content;
    @Expose
    private BmobUser author;
    /**
     * parentComment and replyComment point to other comments of this same type. A serialized
     * comment can therefore carry nested comments as deep as the data goes.
     */
    @Expose
    private BmobTrendsComment parentComment;
    @Expose
    private BmobTrendsComment replyComment;
    @Expose
    private BmobUser replyTo;
    @Expose
    private BmobTrends trends;
    @Expose
    private Integer status;
    @Expose
    private String statusInfo;
    /**
     * 是否显示，0：不显示；1：显示
     */
    @Expose
    private Boolean show;

    /**
     * Primitive boolean, so it is false unless set and is never null, unlike the Boolean show
     * above. It is exposed, so Gson includes it like the other exposed fields.
     */
    @Expose
    private boolean showManageMenu;

    /**
     * Equal when the objectId strings match. The argument's objectId must be non-null, or a
     * NullPointerException is thrown.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BmobTrendsComment))
            return false;

        return ((BmobTrendsComment) o).objectId.equals(this.objectId);
    }

    public BmobUser getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public BmobTrendsComment getParentComment() {
        return parentComment;
    }

    public Integer getPriority() {
        return priority;
    }

    public BmobTrendsComment getReplyComment() {
        return replyComment;
    }

    public BmobUser getReplyTo() {
        return replyTo;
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

    public BmobTrends getTrends() {
        return trends;
    }

    public boolean isShowManageMenu() {
        return showManageMenu;
    }

    public void setAuthor(BmobUser author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setParentComment(BmobTrendsComment parentComment) {
        this.parentComment = parentComment;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setReplyComment(BmobTrendsComment replyComment) {
        this.replyComment = replyComment;
    }

    public void setReplyTo(BmobUser replyTo) {
        this.replyTo = replyTo;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public void setShowManageMenu(boolean showManageMenu) {
        this.showManageMenu = showManageMenu;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatusInfo(String statusInfo) {
        this.statusInfo = statusInfo;
    }

    public void setTrends(BmobTrends trends) {
        this.trends = trends;
    }
}
