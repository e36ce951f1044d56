/*
 * Command holding a variable name and a text value; GameSaveJson reads command code 6 back as this
 * class, and both constructors set the type.
 */
package com.telvedex.mindlib.gamecore.bean.command;

import com.google.gson.annotations.Expose;

/**
 * The command assigns a text value to the named variable
 */
public class SetTextCommand extends BaseCommand {

    @Expose
    private String name;
    @Expose
    private String text;

    /**
     * The no-argument form leaves name and text null until they are set or deserialized.
     */
    public SetTextCommand() {
        type = TYPE_SET_TEXT;
    }

    public SetTextCommand(String name, String text) {
        type = TYPE_SET_TEXT;
        this.name = name;
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setText(String text) {
        this.text = text;
    }
}
