/*
 * Stores nine int attributes and reaches them three ways: field getters and setters, a name where
 * each English key has one or more Chinese aliases, and an index from 0 to 8 in a fixed order.
 * getValue, setValue and hasValue share one name set, the index methods share one order bounded by
 * getAttrCount, and the two totals feed toString.
 */
package com.telvedex.mindlib.entity.help.trpg;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

import java.util.Arrays;
import java.util.List;

public class TrpgBaseAttribute {
    /**
     * Matches the nine indices 0 through 8 used by the index methods.
     */
    private static final int ATTR_COUNT = 9;
    @Expose
    private int str;
    @Expose
    private int con;
    @Expose
    private int siz;
    @Expose
    private int dex;
    @Expose
    private int app;
    @Expose
    private int inte;
    @Expose
    private int pow;
    @Expose
    private int edu;
    @Expose
    private int luck;

    public TrpgBaseAttribute() {
    }

    public int getApp() {
        return app;
    }

    /**
     * Excludes luck; for example eight attributes of 50 give 400.
     */
    public int getBaseTotal() {
        return str + con + siz + dex + app + inte + pow + edu;
    }

    public int getCon() {
        return con;
    }

    public int getDex() {
        return dex;
    }

    public int getEdu() {
        return edu;
    }

    public int getInte() {
        return inte;
    }

    public int getLuck() {
        return luck;
    }

    public int getPow() {
        return pow;
    }

    public int getSiz() {
        return siz;
    }

    public int getStr() {
        return str;
    }

    /**
     * With eight attributes of 50 and luck 60, this returns 400 + 60 = 460.
     */
    public int getTotalWithLuck() {
        return getBaseTotal() + luck;
    }

    /**
     * Unknown names yield 0, which cannot be told apart from a stored 0, so call hasValue first
     * when that matters; a null name throws NullPointerException from the String switch.
     */
    public int getValue(String name) {
        int value = 0;
        switch (name) {
            case "str":
            case "力量":
                value = str;
                break;
            case "con":
            case "体质":
                value = con;
                break;
            case "siz":
            case "体型":
                value = siz;
                break;
            case "dex":
            case "敏捷":
                value = dex;
                break;
            case "app":
            case "外貌":
                value = app;
                break;
            // All three names on this branch map to the same inte field, so setting through one
            // changes what the others read.
            case "inte":
            case "智力":
            case "灵感":
                value = inte;
                break;
            case "pow":
            case "意志":
                value = pow;
                break;
            case "edu":
            case "教育":
                value = edu;
                break;
            case "luck":
            case "幸运":
                value = luck;
                break;
        }
        return value;
    }

    /**
     * Index order is str, con, siz, dex, app, inte, pow, edu, luck; any index outside 0 to 8,
     * including negatives, falls back to str.
     */
    public int getValueByIndex(int index) {
        switch (index) {
            case 0:
                return str;
            case 1:
                return con;
            case 2:
                return siz;
            case 3:
                return dex;
            case 4:
                return app;
            case 5:
                return inte;
            case 6:
                return pow;
            case 7:
                return edu;
            case 8:
                return luck;
            default:
                return str;
        }
    }

    /**
     * Checks membership in the same 19 names getValue and setValue accept; unlike those, a null
     * name returns false instead of throwing.
     */
    public boolean hasValue(String name) {
        // The list is rebuilt on each call; keep it in step with the switch cases in getValue and
        // setValue.
        List<String> allowList = Arrays.asList("str", "力量", "con", "体质", "siz", "体型",
                "dex", "敏捷", "app", "外貌", "inte", "智力", "灵感", "pow", "意志",
                "edu", "教育", "luck", "幸运");
        return allowList.contains(name);
    }

    public void setApp(int app) {
        this.app = app;
    }

    public void setCon(int con) {
        this.con = con;
    }

    public void setDex(int dex) {
        this.dex = dex;
    }

    public void setEdu(int edu) {
        this.edu = edu;
    }

    public void setInte(int inte) {
        this.inte = inte;
    }

    public void setLuck(int luck) {
        this.luck = luck;
    }

    public void setPow(int pow) {
        this.pow = pow;
    }

    public void setSiz(int siz) {
        this.siz = siz;
    }

    public void setStr(int str) {
        this.str = str;
    }

    /**
     * Returns true after storing the value for a recognised name and false, with no field changed,
     * for any other name; a null name throws NullPointerException.
     */
    public boolean setValue(String name, int value) {
        boolean result = false;
        switch (name) {
            case "str":
            case "力量":
                str = value;
                break;
            case "con":
            case "体质":
                con = value;
                break;
            case "siz":
            case "体型":
                siz = value;
                break;
            case "dex":
            case "敏捷":
                dex = value;
                break;
            case "app":
            case "外貌":
                app = value;
                break;
            case "inte":
            case "智力":
            case "灵感":
                inte = value;
                break;
            case "pow":
            case "意志":
                pow = value;
                break;
            case "edu":
            case "教育":
                edu = value;
                break;
            case "luck":
            case "幸运":
                luck = value;
                break;
            default:
                return result;
        }
        return true;
    }

    /**
     * Prints the Chinese label for each attribute, then the base total and the total with luck
     * separated by a slash, ending in 400/460 for the numbers above.
     */
    @Override
    @NonNull
    public String toString() {
        return "力量:" + str +
                " 体质:" + con +
                " 体型:" + siz +
                " 敏捷:" + dex +
                " 外貌:" + app +
                " 智力:" + inte +
                " 意志:" + pow +
                " 教育:" + edu +
                " 幸运:" + luck +
                " 总计:" + getBaseTotal() + "/" + getTotalWithLuck();
    }

    /**
     * Follows the same index order as getValueByIndex; the default label sits with case 0, so
     * out-of-range indices return "str".
     */
    public String getEnNameByIndex(int index) {
        switch (index) {
            default:
            case 0:
                return "str";
            case 1:
                return "con";
            case 2:
                return "siz";
            case 3:
                return "dex";
            case 4:
                return "app";
            case 5:
                return "int";
            case 6:
                return "pow";
            case 7:
                return "edu";
            case 8:
                return "luck";
        }
    }

    public int getAttrCount() {
        return ATTR_COUNT;
    }

    /**
     * Same index order with the Chinese labels that toString uses; out-of-range indices fall back
     * to the index 0 label.
     */
    public String getNameByIndex(int index) {
        switch (index) {
            default:
            case 0:
                return "力量";
            case 1:
                return "体质";
            case 2:
                return "体型";
            case 3:
                return "敏捷";
            case 4:
                return "外貌";
            case 5:
                return "智力";
            case 6:
                return "意志";
            case 7:
                return "教育";
            case 8:
                return "幸运";
        }
    }
}
