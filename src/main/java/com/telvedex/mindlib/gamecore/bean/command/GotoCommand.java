package com.telvedex.mindlib.gamecore.bean.command;

import com.google.gson.annotations.Expose;

/**
 * The command represents a jump to another position in the flow
 */
public class GotoCommand extends BaseCommand {

    /**
     * The jump target is held as a plain string, not as a node object.
     */
    @Expose
    private String node;

    public GotoCommand() {
        type = TYPE_GOTO;
    }

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public GotoCommand(String node) {
        type = TYPE_GOTO;
        this.node = node;
    }
}
