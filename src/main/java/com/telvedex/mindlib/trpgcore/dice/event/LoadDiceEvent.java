package com.telvedex.mindlib.trpgcore.dice.event;

/**
 * Event asking JS to load a dice into the engine.
 */
public class LoadDiceEvent {
    /** Identifier of the target engine. */
    public String engineId;
    /** Identifier of the dice that should be loaded. */
    public String diceId;
    /** Identifier of the room. */
    public String roomId;
}
