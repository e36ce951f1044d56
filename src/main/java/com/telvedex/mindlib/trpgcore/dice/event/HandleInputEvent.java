package com.telvedex.mindlib.trpgcore.dice.event;

/**
 * Event asking JS to handle an input string with the engine of the given id.
 */
public class HandleInputEvent {
    /** Identifier of the engine instance that should process the input. */
    public String engineId;
    /** Input passed on to JS. */
    public String input;
}
