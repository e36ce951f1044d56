/*
 * Immutable pair of a template id and an integer type; TrpgDiceEngineModule.triggerOutput fills
 * them from the JS "data" and "type" options.
 */
package com.telvedex.mindlib.trpgcore.dice.output;

/**
 * 对消息输出的封装
 */
public class DiceOutput {
    private final String templateId;
    private final int type;

    public DiceOutput(String templateId, int type) {
        this.templateId = templateId;
        this.type = type;
    }

    public String getTemplateId() {
        return templateId;
    }

    public int getType() {
        return type;
    }
}
