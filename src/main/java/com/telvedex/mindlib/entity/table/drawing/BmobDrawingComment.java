/*
 * Represents a comment on a drawing as @Expose fields for Gson mapping. It links to its drawing
 * and its author, and optionally to a parent comment, the comment it answers and the user it
 * answers. Through these links comments can form threads of references to the same class. The
 * accessors store and return values unchanged. Equality depends on objectId only.
 */
package com.telvedex.mindlib.entity.table.drawing;

import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.BmobUser;
import com.google.gson.annotations.Expose;

public class BmobDrawingComment extends BmobObject {

    public static final int STATUS_COLLAPSE = 1;
    public static final int STATUS_NORMAL = 0;

    @Expose private BmobUser author;
    @Expose private String content;
    @Expose private String description;
    @Expose private BmobDrawing drawing;
    /**
     * parentComment and replyComment refer back to this class. Gson maps nested objects
     * recursively, so these links must not form a cycle, such as a comment that is its own parent;
     * otherwise serialization would recurse without end.
     */
    @Expose private BmobDrawingComment parentComment;
    @Expose private Integer priority;
    @Expose private BmobDrawingComment replyComment;
    /**
     * replyTo is set apart from replyComment, so each of them can be present while the other is
     * null.
     */
    @Expose private BmobUser replyTo;
    @Expose private Boolean show;
    @Expose private boolean showManageMenu;
    @Expose private Integer status;
    @Expose private String statusInfo;
    @Expose private String title;

    /**
     * Equal when the objectId values match. A null or non-BmobDrawingComment argument gives false,
     * and the argument's objectId must be set because it is dereferenced first.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BmobDrawingComment)) return false;
        BmobDrawingComment target = (BmobDrawingComment) o;
        return target.objectId.equals(this.objectId);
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

    public BmobDrawing getDrawing() {
        return drawing;
    }

    public BmobDrawingComment getParentComment() {
        return parentComment;
    }

    public Integer getPriority() {
        return priority;
    }

    public BmobDrawingComment getReplyComment() {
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

    public String getTitle() {
        return title;
    }

    /**
     * The is- prefix follows JavaBeans naming for a primitive boolean, while the boxed show uses
     * getShow.
     */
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

    public void setDrawing(BmobDrawing drawing) {
        this.drawing = drawing;
    }

    public void setParentComment(BmobDrawingComment parentComment) {
        this.parentComment = parentComment;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setReplyComment(BmobDrawingComment replyComment) {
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

    public void setTitle(String title) {
        this.title = title;
    }
}
