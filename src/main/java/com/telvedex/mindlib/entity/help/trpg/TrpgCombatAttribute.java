/*
 * Exposed holder for combat values: current and full hp, mp and san, plus mov, phy and a dbDesc
 * string, each with a plain getter and setter.
 */
package com.telvedex.mindlib.entity.help.trpg;

import com.google.gson.annotations.Expose;

public class TrpgCombatAttribute {
    /**
     * Setters store values as given; nothing here clamps currentHp, currentMp or currentSan to hp,
     * mp or san, or keeps them non-negative.
     */
    @Expose
    private int currentHp;
    @Expose
    private int currentMp;
    @Expose
    private int currentSan;
    /**
     * dbDesc is the only String field and stays null until set, while the int fields read 0.
     */
    @Expose
    private String dbDesc;
    @Expose
    private int hp;
    @Expose
    private int mov;
    @Expose
    private int mp;
    @Expose
    private int phy;// 体格
    @Expose
    private int san;

    /**
     * The empty constructor leaves all values at their defaults for Gson or setters to fill.
     */
    public TrpgCombatAttribute() {
    }

    public int getCurrentHp() {
        return currentHp;
    }

    public int getCurrentMp() {
        return currentMp;
    }

    public int getCurrentSan() {
        return currentSan;
    }

    public String getDbDesc() {
        return dbDesc;
    }

    public int getHp() {
        return hp;
    }

    public int getMov() {
        return mov;
    }

    public int getMp() {
        return mp;
    }

    public int getPhy() {
        return phy;
    }

    public int getSan() {
        return san;
    }

    public void setCurrentHp(int currentHp) {
        this.currentHp = currentHp;
    }

    public void setCurrentMp(int currentMp) {
        this.currentMp = currentMp;
    }

    public void setCurrentSan(int currentSan) {
        this.currentSan = currentSan;
    }

    public void setDbDesc(String dbDesc) {
        this.dbDesc = dbDesc;
    }

    public void setHp(int hp) {
        this.hp = hp;
    }

    public void setMov(int mov) {
        this.mov = mov;
    }

    public void setMp(int mp) {
        this.mp = mp;
    }

    public void setPhy(int phy) {
        this.phy = phy;
    }

    public void setSan(int san) {
        this.san = san;
    }
}
