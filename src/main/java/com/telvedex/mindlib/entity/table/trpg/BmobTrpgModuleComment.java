/*
 * Represents one comment on a module, with threading through two self-references: parentComment
 * for the thread it sits in, and replyComment with replyTo for the comment and user it answers. It
 * also carries content, title, description, ordering priority, visibility and a status pair.
 * Equality is by objectId alone, and the accessors only store and return fields.
 */
package com.telvedex.mindlib.entity.table.trpg;

import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.BmobUser;
import com.google.gson.annotations.Expose;

public class BmobTrpgModuleComment extends BmobObject {
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_COLLAPSE = 1;

    @Expose private BmobTrpgModule trpgModule;
    @Expose private BmobUser author;
    @Expose private String description;
    @Expose private String content;
    @Expose private String title;
    /**
     * Both fields hold this same class, so the thread is only as deep as the references set;
     * neither is checked against the other or against trpgModule.
     */
    @Expose private BmobTrpgModuleComment parentComment;
    @Expose private BmobTrpgModuleComment replyComment;
    /**
     * The user being answered is set separately from replyComment; setReplyTo does not derive it
     * from replyComment's author.
     */
    @Expose private BmobUser replyTo;
    @Expose private Boolean show;
    @Expose private Integer priority;
    @Expose private Integer status;
    @Expose private String statusInfo;

    @Expose private boolean showManageMenu;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BmobTrpgModuleComment)) return false;
        return ((BmobTrpgModuleComment) o).objectId.equals(objectId);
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

    public BmobTrpgModuleComment getParentComment() {
        return parentComment;
    }

    public Integer getPriority() {
        return priority;
    }

    public BmobTrpgModuleComment getReplyComment() {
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

    public BmobTrpgModule getTrpgModule() {
        return trpgModule;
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

    public void setParentComment(BmobTrpgModuleComment parentComment) {
        this.parentComment = parentComment;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setReplyComment(BmobTrpgModuleComment replyComment) {
        this.replyComment = replyComment;
    }

    public void setReplyTo(BmobUser source) {
        this.replyTo = source;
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

    public void setTrpgModule(BmobTrpgModule trpgModule) {
        this.trpgModule = trpgModule;
    }
}
