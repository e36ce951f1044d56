/*
 * Base of the command beans. It holds only an integer type code, one of TYPE_ATTRIBUTE through
 * TYPE_DYNAMIC_ATTRIBUTE (1 to 7), which the subclass constructors set.
 */
package com.telvedex.mindlib.gamecore.bean.command;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Basic command, contains command type
 */
public class BaseCommand {

    public static final int TYPE_ATTRIBUTE = 1;
    public static final int TYPE_GOTO = 2;
    public static final int TYPE_RANDOM = 3;
    public static final int TYPE_SAVE = 4;
    public static final int TYPE_END = 5;
    public static final int TYPE_SET_TEXT = 6;
    public static final int TYPE_DYNAMIC_ATTRIBUTE = 7;

    /**
     * Gson's SerializedName writes and reads this field under the JSON key "cmdType" instead of
     * "type".
     */
    @Expose
    @SerializedName("cmdType")
    protected int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
