package com.telvedex.mindlib.gamecore.bean.command;

/**
 * The command represents the end of the flow
 */
public class EndCommand extends BaseCommand {
    /**
     * Has no fields of its own; only cmdType marks the end.
     */
    public EndCommand() {
        type = BaseCommand.TYPE_END;
    }
}
