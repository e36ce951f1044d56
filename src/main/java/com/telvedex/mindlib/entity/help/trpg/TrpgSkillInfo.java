/*
 * Extends the stored skill record with the points a character puts into a skill from three
 * sources, kept as boxed values that stay null until set. getTotalPoint combines them with the
 * inherited defaultPoint, and equality compares only objectId.
 */
package com.telvedex.mindlib.entity.help.trpg;

import com.telvedex.mindlib.entity.table.trpg.BmobTrpgSkill;
import com.telvedex.mindlib.utils.ParseUtils;
import com.google.gson.annotations.Expose;

public class TrpgSkillInfo extends BmobTrpgSkill {
    @Expose
    private String extra = null;
    @Expose
    private Integer growupPoint = null;
    @Expose
    private Integer classPoint = null;
    @Expose
    private Integer interestPoint = null;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Integer getGrowupPoint() {
        return growupPoint;
    }

    public void setGrowupPoint(Integer growupPoint) {
        this.growupPoint = growupPoint;
    }

    public Integer getClassPoint() {
        return classPoint;
    }

    public void setClassPoint(Integer classPoint) {
        this.classPoint = classPoint;
    }

    public Integer getInterestPoint() {
        return interestPoint;
    }

    public void setInterestPoint(Integer interestPoint) {
        this.interestPoint = interestPoint;
    }

    /**
     * Adds the three allocated point values and the inherited defaultPoint, passing each through
     * ParseUtils.intOrDefault with 0 as the fallback. For example, growup 10, class 20, interest
     * 15 and default 5 give 50.
     */
    public int getTotalPoint() {
        return ParseUtils.intOrDefault(growupPoint, 0)
                + ParseUtils.intOrDefault(classPoint, 0)
                + ParseUtils.intOrDefault(interestPoint, 0)
                + ParseUtils.intOrDefault(defaultPoint, 0);
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof TrpgSkillInfo)){
            return false;
        }
        TrpgSkillInfo skillInfo = (TrpgSkillInfo) obj;
        return skillInfo.objectId.equals(objectId);
    }
}
