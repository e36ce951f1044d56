/*
 * Holds one tag record as Gson-mapped fields on top of the objectId inherited from BmobObject,
 * with plain getters and setters and an equality rule based on objectId alone. Each field carries
 * @Expose, so a Gson instance built with excludeFieldsWithoutExposeAnnotation reads and writes
 * these fields and skips any that lack the annotation.
 */
package com.telvedex.mindlib.entity.table;

import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.BmobUser;
import com.google.gson.annotations.Expose;

public class BmobSubjectTag extends BmobObject {

    @Expose private BmobUser author;
    @Expose private String description;
    /**
     * num, priority and type are boxed, so a value missing from the data stays null rather than 0.
     */
    @Expose private Integer num;
    @Expose private Integer priority;
    @Expose private Boolean show;
    @Expose private String title;
    @Expose private Integer type;

    /**
     * Two tags are equal when their objectId strings match, whatever their other fields hold. A
     * null or non-BmobSubjectTag argument gives false through instanceof. The argument's objectId
     * must be set, because it is dereferenced first.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BmobSubjectTag)) return false;
        BmobSubjectTag target = (BmobSubjectTag) o;
        return target.objectId.equals(this.objectId);
    }

    public BmobUser getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public Integer getNum() {
        return num;
    }

    public Integer getPriority() {
        return priority;
    }

    public Boolean getShow() {
        return show;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
