/*
 * A variant of AttributeCommand whose operand is named by valueName instead of the fixed int
 * value. It tags itself TYPE_DYNAMIC_ATTRIBUTE, and its no-arg constructor defaults the action to
 * ACTION_SET.
 */
package com.telvedex.mindlib.gamecore.bean.command;

import com.google.gson.annotations.Expose;

/**
 * 根据取值名称来计算
 * valueName 被设置此命令时的value值
 */
public class DynamicAttributeCommand extends AttributeCommand {

    @Expose
    private String valueName;

    public DynamicAttributeCommand() {
        type = TYPE_DYNAMIC_ATTRIBUTE;
        action = ACTION_SET;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    /**
     * The inherited int value is never assigned here, so it keeps its default of 0.
     */
    public DynamicAttributeCommand(String attribute, String valueName, int action) {
        type = TYPE_DYNAMIC_ATTRIBUTE;
        this.attribute = attribute;
        this.valueName = valueName;
        this.action = action;
    }
}
