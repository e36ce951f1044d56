/*
 * Holds one entry of an IfNode's judge list. It has a name, a sign string, an int value and a
 * dynamicName, plus two BaseCommand references called mainCommad and secondCommand. Comparing the
 * values and picking a command are done by the code that reads this bean.
 */
package com.telvedex.mindlib.gamecore.bean.judge;

import com.telvedex.mindlib.gamecore.bean.command.BaseCommand;
import com.google.gson.annotations.Expose;

public class JudgeBean {

    @Expose
    private String name;
    @Expose
    private String sign;
    @Expose
    private int value;
    @Expose
    private String dynamicName;
    /**
     * The field and its accessors are spelled mainCommad. There is no SerializedName, so Gson uses
     * the field name as the JSON key, and renaming the field would break saved or authored JSON
     * that uses this key.
     */
    @Expose
    private BaseCommand mainCommad;
    @Expose
    private BaseCommand secondCommand;

    public String getDynamicName() {
        return dynamicName;
    }

    public BaseCommand getMainCommad() {
        return mainCommad;
    }

    public String getName() {
        return name;
    }

    public BaseCommand getSecondCommand() {
        return secondCommand;
    }

    public String getSign() {
        return sign;
    }

    public int getValue() {
        return value;
    }

    public void setDynamicName(String dynamicName) {
        this.dynamicName = dynamicName;
    }

    public void setMainCommad(BaseCommand mainCommad) {
        this.mainCommad = mainCommad;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecondCommand(BaseCommand secondCommand) {
        this.secondCommand = secondCommand;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
