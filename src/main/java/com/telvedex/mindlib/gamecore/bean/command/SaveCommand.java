/*
 * Save command carrying one name; GameSaveJson reads command code 4 back as this class, and both
 * constructors set the type.
 */
package com.telvedex.mindlib.gamecore.bean.command;

import com.google.gson.annotations.Expose;

/**
 * The command saves the game state under a name
 */
public class SaveCommand extends BaseCommand {

    @Expose
    private String name;

    /**
     * Sets the type even without a name, so an instance Gson builds through this constructor still
     * carries its command type.
     */
    public SaveCommand() {
        type = TYPE_SAVE;
    }

    public SaveCommand(String name) {
        type = TYPE_SAVE;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
