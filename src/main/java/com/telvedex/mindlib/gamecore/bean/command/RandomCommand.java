/*
 * Holds the parameters of a random-value command: the attribute to assign and the bounds minValue
 * and maxValue. It is tagged TYPE_RANDOM. This class draws no number itself.
 */
package com.telvedex.mindlib.gamecore.bean.command;

import com.google.gson.annotations.Expose;

/**
 * The command represents the specified attribute assigned to a random number
 */
public class RandomCommand extends BaseCommand  {

    @Expose
    private int minValue;
    @Expose
    private int maxValue;
    @Expose
    private String attribute;

    public RandomCommand() {
        type = TYPE_RANDOM;
    }

    public String getAttribute() {
        return attribute;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }


    /**
     * The arguments run attribute first, then minimum, then maximum, while the fields are assigned
     * in a different order. The bean does not enforce minValue <= maxValue, so a call such as
     * ("hp", 10, 5) is stored exactly as given.
     */
    public RandomCommand(String attribute, int minValue, int maxValue) {
        type = TYPE_RANDOM;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.attribute = attribute;
    }
}
