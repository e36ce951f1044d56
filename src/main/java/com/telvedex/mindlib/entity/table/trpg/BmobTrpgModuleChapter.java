/*
 * Holds one chapter of a module: the owning module reference, author, title, description, body
 * content, endnote, a number, visibility, a status pair and a type. The status and type values
 * match the module's constants but are defined again here rather than shared. Accessors only store
 * and return fields, and equals is by objectId alone.
 */
package com.telvedex.mindlib.entity.table.trpg;

import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.DateType;
import com.google.gson.annotations.Expose;

public class BmobTrpgModuleChapter extends BmobObject {
    public static final int TYPE_DEFAULT = 1;

    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_COLLAPSE = 1;

    @Expose private BmobUser author;
    @Expose private DateType modifyDate;
    /**
     * Back-reference to the parent module; nothing here updates that module's chapterCount when a
     * chapter is added or removed.
     */
    @Expose private BmobTrpgModule module;
    @Expose private String description;
    @Expose private String content;
    @Expose private String endnote;
    @Expose private String title;
    /**
     * Boxed and unchecked, so two chapters may share a num or have none; sorting on it needs a
     * rule for null.
     */
    @Expose private Integer num;
    @Expose private Boolean show;

    @Expose private Integer status;
    @Expose private String statusInfo;

    @Expose private Integer type;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BmobTrpgModuleChapter)) return false;
        return ((BmobTrpgModuleChapter) o).objectId.equals(objectId);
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

    public String getEndnote() {
        return endnote;
    }

    public DateType getModifyDate() {
        return modifyDate;
    }

    public BmobTrpgModule getModule() {
        return module;
    }

    public Integer getNum() {
        return num;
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

    public Integer getType() {
        return type;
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

    public void setEndnote(String endnote) {
        this.endnote = endnote;
    }

    public void setModifyDate(DateType modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setModule(BmobTrpgModule module) {
        this.module = module;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setShow(Boolean show) {
        this.show = show;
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

    public void setType(Integer type) {
        this.type = type;
    }
}
