package com.telvedex.mindlib.trpgcore.dice.output;

/**
 * 对消息输出的封装
 */
public class DiceOutput {
    /**
     * Built by TrpgDiceEngineModule.triggerOutput from the JS "data" and "type" options.
     */
    public DiceOutput(String templateId, int type) {
    }
}
