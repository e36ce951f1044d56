package com.telvedex.mindlib.trpgcore.dice.event;

import com.telvedex.mindlib.trpgcore.dice.output.DiceOutput;

/**
 * Posted by TrpgDiceEngineModule.triggerOutput once per JS output call.
 */
public class OutputEvent {
    public OutputEvent(DiceOutput diceOutput) {
    }
}
