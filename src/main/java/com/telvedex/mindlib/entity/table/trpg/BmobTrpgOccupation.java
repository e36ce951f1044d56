/*
 * Describes one occupation: its name, a credit range, two flags, three skill text fields and a
 * visibility flag. The bean only stores and returns values and compares by objectId, so any use of
 * the credit bounds or skill text happens outside it.
 */
package com.telvedex.mindlib.entity.table.trpg;

import com.telvedex.mindlib.entity.BmobObject;
import com.google.gson.annotations.Expose;

public class BmobTrpgOccupation extends BmobObject {
    @Expose private String name;
    /**
     * maxCredit and minCredit are stored independently; nothing here keeps minCredit at or below
     * maxCredit, and either may be null.
     */
    @Expose private Integer maxCredit;
    @Expose private Integer minCredit;
    /**
     * Boxed Booleans, so modern and original have three states: true, false and unset null.
     */
    @Expose private Boolean modern;
    @Expose private Boolean original;
    /**
     * classSkillPoint is a String, not a number, so any arithmetic on it needs parsing by the
     * caller.
     */
    @Expose private String classSkillPoint;
    @Expose private String classSkillPointDesc;
    @Expose private String classSkillDesc;
    @Expose private Boolean show;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BmobTrpgOccupation)) return false;
        return ((BmobTrpgOccupation) o).objectId.equals(objectId);
    }

    public String getClassSkillDesc() {
        return classSkillDesc;
    }

    public String getClassSkillPoint() {
        return classSkillPoint;
    }

    public String getClassSkillPointDesc() {
        return classSkillPointDesc;
    }

    public Integer getMaxCredit() {
        return maxCredit;
    }

    public Integer getMinCredit() {
        return minCredit;
    }

    public Boolean getModern() {
        return modern;
    }

    public String getName() {
        return name;
    }

    public Boolean getOriginal() {
        return original;
    }

    public Boolean getShow() {
        return show;
    }

    public void setClassSkillDesc(String classSkillDesc) {
        this.classSkillDesc = classSkillDesc;
    }

    public void setClassSkillPoint(String classSkillPoint) {
        this.classSkillPoint = classSkillPoint;
    }

    public void setClassSkillPointDesc(String classSkillPointDesc) {
        this.classSkillPointDesc = classSkillPointDesc;
    }

    public void setMaxCredit(Integer maxCredit) {
        this.maxCredit = maxCredit;
    }

    public void setMinCredit(Integer minCredit) {
        this.minCredit = minCredit;
    }

    public void setModern(Boolean modern) {
        this.modern = modern;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginal(Boolean original) {
        this.original = original;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

}
