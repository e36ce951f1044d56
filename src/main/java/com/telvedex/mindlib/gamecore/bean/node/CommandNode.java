/*
 * A child node tagged TYPE_COMMAND that carries an ordered list of BaseCommand objects.
 */
package com.telvedex.mindlib.gamecore.bean.node;

import com.telvedex.mindlib.gamecore.bean.command.BaseCommand;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a node with a command list
 */
public class CommandNode extends GameChildNode {

    @Expose
    private List<BaseCommand> commandList;

    public CommandNode() {
        type = TYPE_COMMAND;
    }

    /**
     * Wraps one command in a new ArrayList, giving a node whose list has size one. A null command
     * is stored as a single null element, and firstCommand would then return null.
     */
    public static CommandNode singleCommandNode(BaseCommand command) {
        CommandNode node = new CommandNode();
        List<BaseCommand> list = new ArrayList<>();
        list.add(command);
        node.setCommandList(list);
        return node;
    }

    /**
     * Returns null both when the list was never set and when it is empty, so callers must check
     * for null before using the result.
     */
    public BaseCommand firstCommand() {
        if (commandList != null && !commandList.isEmpty()) {
            return commandList.get(0);
        }
        return null;
    }

    public List<BaseCommand> getCommandList() {
        return commandList;
    }

    public void setCommandList(List<BaseCommand> commandList) {
        this.commandList = commandList;
    }
}
