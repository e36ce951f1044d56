/*
 * Carries one DiceOutput through EventBus; the reference is set once at construction and returned
 * as is.
 */
package com.telvedex.mindlib.trpgcore.dice.event;

import com.telvedex.mindlib.trpgcore.dice.output.DiceOutput;

public class OutputEvent {
    private final DiceOutput diceOutput;

    public OutputEvent(DiceOutput diceOutput) {
        this.diceOutput = diceOutput;
    }

    public DiceOutput getDiceOutput() {
        return diceOutput;
    }
}
