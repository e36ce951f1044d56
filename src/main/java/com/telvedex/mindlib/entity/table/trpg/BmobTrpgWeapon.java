/*
 * Describes a weapon: aliases, a name, damage as a harm string plus a harmStr text, a breakthrough
 * flag, an integer hitch, free-text range, attack count, capacity, price and era descriptions, a
 * show flag and a linked skill. Every column is an @Expose field with a plain getter and setter.
 * equals compares records by id.
 */
package com.telvedex.mindlib.entity.table.trpg;

import com.telvedex.mindlib.entity.BmobObject;
import com.google.gson.annotations.Expose;

import java.util.List;

public class BmobTrpgWeapon extends BmobObject {

    /**
     * A value defined for comparison with harm. This class never compares harm against it itself.
     */
    public static final String HARM_MANUAL = "manual";

    /**************ColumnName**************/
    @Expose
    private List<String> alias;
    @Expose
    private String name;
    /**
     * harm and harmStr are set separately, and nothing here derives one from the other.
     */
    @Expose
    private String harm;
    @Expose
    private String harmStr;
    @Expose
    private Boolean breakthrough;
    @Expose
    private Integer hitch;
    /**
     * The Desc columns are plain text, so no range, count, capacity or price is parsed or checked
     * here.
     */
    @Expose
    private String baseRangeDesc;
    @Expose
    private String attackCountDesc;
    @Expose
    private String capacityDesc;
    @Expose
    private String priceDesc;
    @Expose
    private String eraDesc;
    @Expose
    private Boolean show;

    /**************关联属性**************/
    @Expose
    private BmobTrpgSkill skill;

    /**
     * Hands out the stored list reference, and setAlias keeps the caller's list, so the weapon and
     * its caller share one list.
     */
    public List<String> getAlias() {
        return alias;
    }

    public String getAttackCountDesc() {
        return attackCountDesc;
    }

    public String getBaseRangeDesc() {
        return baseRangeDesc;
    }

    public Boolean getBreakthrough() {
        return breakthrough;
    }

    public String getCapacityDesc() {
        return capacityDesc;
    }

    public String getEraDesc() {
        return eraDesc;
    }

    public String getHarm() {
        return harm;
    }

    public String getHarmStr() {
        return harmStr;
    }

    public Integer getHitch() {
        return hitch;
    }

    public String getName() {
        return name;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public Boolean getShow() {
        return show;
    }

    public BmobTrpgSkill getSkill() {
        return skill;
    }

    public void setAlias(List<String> alias) {
        this.alias = alias;
    }

    public void setAttackCountDesc(String attackCountDesc) {
        this.attackCountDesc = attackCountDesc;
    }

    public void setBaseRangeDesc(String baseRangeDesc) {
        this.baseRangeDesc = baseRangeDesc;
    }

    public void setBreakthrough(Boolean breakthrough) {
        this.breakthrough = breakthrough;
    }

    public void setCapacityDesc(String capacityDesc) {
        this.capacityDesc = capacityDesc;
    }

    public void setEraDesc(String eraDesc) {
        this.eraDesc = eraDesc;
    }

    public void setHarm(String harm) {
        this.harm = harm;
    }

    public void setHarmStr(String harmStr) {
        this.harmStr = harmStr;
    }

    public void setHitch(Integer hitch) {
        this.hitch = hitch;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public void setSkill(BmobTrpgSkill skill) {
        this.skill = skill;
    }

    @Override
    public boolean equals(Object obj) {
        // Null or a non-weapon argument yields false, while subclass instances can still compare
        // equal.
        if (!(obj instanceof BmobTrpgWeapon)) return false;
        // Only objectId is compared, so two weapons with the same id but different columns are
        // equal.
        return ((BmobTrpgWeapon) obj).objectId.equals(objectId);
    }

}
