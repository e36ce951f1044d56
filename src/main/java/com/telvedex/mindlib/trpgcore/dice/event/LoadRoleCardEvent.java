package com.telvedex.mindlib.trpgcore.dice.event;

/**
 * Event asking JS to load a role card into the engine.
 */
public class LoadRoleCardEvent {
    /** Identifier of the target engine. */
    public String engineId;
    /** Identifier of the role card that should be loaded. */
    public String roleCardId;
}
