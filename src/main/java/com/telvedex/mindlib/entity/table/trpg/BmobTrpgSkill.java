/*
 * Models a skill with a name, aliases, description, type code, optional parent skill, modern,
 * special and show flags, and a default point value kept both as an Integer and as a String. Most
 * columns are protected, so subclasses and the package reach them directly, but alias, show and
 * defaultPointStr are private and reachable only through accessors. equals compares records by id.
 */
package com.telvedex.mindlib.entity.table.trpg;

import com.telvedex.mindlib.entity.BmobObject;
import com.google.gson.annotations.Expose;

import java.util.List;

public class BmobTrpgSkill extends BmobObject {

    /**
     * Codes for the type column. Nothing in this class checks that type holds one of them.
     */
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_CREDIT = 4;

    /**************ColumnName**************/
    @Expose
    protected String name;
    @Expose
    private List<String> alias;
    @Expose
    protected String description;
    @Expose
    protected Integer type;
    /**
     * A skill may point to another skill of the same class, so skills can nest. setParentSkill
     * accepts any instance without checking it.
     */
    @Expose
    protected BmobTrpgSkill parentSkill;
    @Expose
    protected Boolean modern;
    @Expose
    protected Boolean special;
    @Expose
    private Boolean show;
    /**
     * defaultPoint and defaultPointStr are independent columns, and setting one does not update
     * the other.
     */
    @Expose
    protected Integer defaultPoint;
    @Expose
    private String defaultPointStr;

    /**
     * Returns the stored list itself, and setAlias keeps the caller's list, so both sides see
     * later changes.
     */
    public List<String> getAlias() {
        return alias;
    }

    public Integer getDefaultPoint() {
        return defaultPoint;
    }

    public String getDefaultPointStr() {
        return defaultPointStr;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getModern() {
        return modern;
    }

    public String getName() {
        return name;
    }

    public BmobTrpgSkill getParentSkill() {
        return parentSkill;
    }

    public Boolean getShow() {
        return show;
    }

    public Boolean getSpecial() {
        return special;
    }

    public Integer getType() {
        return type;
    }

    public void setAlias(List<String> alias) {
        this.alias = alias;
    }

    public void setDefaultPoint(Integer defaultPoint) {
        this.defaultPoint = defaultPoint;
    }

    public void setDefaultPointStr(String defaultPointStr) {
        this.defaultPointStr = defaultPointStr;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setModern(Boolean modern) {
        this.modern = modern;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentSkill(BmobTrpgSkill parentSkill) {
        this.parentSkill = parentSkill;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public void setSpecial(Boolean special) {
        this.special = special;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        // Returns false for null or a non-skill argument. Otherwise only the inherited objectId
        // decides the result.
        if (!(obj instanceof BmobTrpgSkill)) return false;
        return ((BmobTrpgSkill) obj).objectId.equals(objectId);
    }

}
