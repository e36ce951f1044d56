/*
 * One selectable filter option: a title, a type, the groupType it belongs to and a select flag,
 * all boxed and exposed.
 */
package com.telvedex.mindlib.entity.help.trpg;

import com.google.gson.annotations.Expose;

public class TrpgFilterType {
    @Expose
    private Integer groupType;
    @Expose
    private Boolean select;
    @Expose
    private String title;
    @Expose
    private Integer type;

    public TrpgFilterType() {
    }

    public Integer getGroupType() {
        return groupType;
    }

    /**
     * select is a Boolean that may be null, so unboxing it in a condition without a check throws
     * NullPointerException.
     */
    public Boolean getSelect() {
        return select;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    public void setSelect(Boolean select) {
        this.select = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
