/*
 * Base of the child-node beans. It stores an int type code that the subclass constructors set; for
 * example, CommandNode sets TYPE_COMMAND (1) and TextNode sets TYPE_TEXT (2).
 */
package com.telvedex.mindlib.gamecore.bean.node;

import com.google.gson.annotations.Expose;

/**
 * A child node within a game node, identified by its type
 */
public class GameChildNode {

    public static final int TYPE_COMMAND = 1;
    public static final int TYPE_TEXT = 2;
    public static final int TYPE_IMAGE = 3;
    public static final int TYPE_IF = 4;
    public static final int TYPE_BTN_GROUP = 5;
    public static final int TYPE_BUTTON = 6;

    /**
     * A plain GameChildNode keeps the default 0, which matches no TYPE_ constant.
     */
    @Expose
    protected int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
