/*
 * Holds a series that groups articles, mapped through Gson, with a title, description, type,
 * visibility flag, priority, owner and subject. The type parameters let the caller choose how the
 * owner and subject are represented, and equals compares only objectId.
 */
package com.telvedex.mindlib.entity;

import com.google.gson.annotations.Expose;

public class BmobArticleSeries<SubjectType, UserType> extends BmobObject {

    /**
     * Values expected in type. Because type is an Integer, null or a number outside 0 to 2 is
     * stored without any complaint.
     */
    public final static int TYPE_DEFAULT = 0;
    public final static int TYPE_COMMON = 1;
    public final static int TYPE_LONGTEXT = 2;

    @Expose
    private String title;
    @Expose
    private String description;
    @Expose
    private Integer type;

    @Expose
    private Boolean show;
    @Expose
    private Integer priority;

    @Expose
    private UserType owner;
    @Expose
    private SubjectType subject;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public UserType getOwner() {
        return owner;
    }

    public void setOwner(UserType owner) {
        this.owner = owner;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public SubjectType getSubject() {
        return subject;
    }

    public void setSubject(SubjectType subject) {
        this.subject = subject;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Two series are equal when their objectId values match; title, type and owner are not
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if(!(o instanceof BmobArticleSeries)) {
            return false;
        }

        return ((BmobArticleSeries) o).objectId.equals(objectId);
    }
}
