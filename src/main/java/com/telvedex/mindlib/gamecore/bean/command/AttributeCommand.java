/*
 * Stores an attribute name, an integer operand and an action code from ACTION_SET (1) to
 * ACTION_DIVIDE (5). It is tagged TYPE_ATTRIBUTE. Applying the action to the attribute happens
 * outside this class.
 */
package com.telvedex.mindlib.gamecore.bean.command;

import com.google.gson.annotations.Expose;

/**
 * Calculate the specified attribute
 */
public class AttributeCommand extends BaseCommand {

    public static final int ACTION_SET = 1;
    public static final int ACTION_PLUS = 2;
    public static final int ACTION_MINUS = 3;
    public static final int ACTION_MULTIPLY = 4;
    public static final int ACTION_DIVIDE = 5;

    @Expose
    protected String attribute;
    @Expose
    protected int value;
    @Expose
    protected int action;

    /**
     * Defaults the action to ACTION_SET, so an instance built without an explicit action replaces
     * the attribute with value.
     */
    public AttributeCommand() {
        type = TYPE_ATTRIBUTE;
        action = ACTION_SET;
    }

    public int getAction() {
        return action;
    }

    public String getAttribute() {
        return attribute;
    }

    public int getValue() {
        return value;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * The action is stored as given, with no check that it lies in the range 1 to 5.
     */
    public AttributeCommand(String attribute, int value, int action) {
        type = TYPE_ATTRIBUTE;
        this.attribute = attribute;
        this.value = value;
        this.action = action;
    }
}
