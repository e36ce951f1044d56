/*
 * A button entry in the child-node tree that carries a display label, a string value, an index and
 * a nested list of child nodes. The constructor tags it with TYPE_BUTTON, so code that reads the
 * type field can tell it apart from other GameChildNode subclasses.
 */
package com.telvedex.mindlib.gamecore.bean.button;

import com.telvedex.mindlib.gamecore.bean.node.GameChildNode;
import com.google.gson.annotations.Expose;

import java.util.List;

public class ButtonNode extends GameChildNode {

    @Expose
    private String showText;
    @Expose
    private String value;
    @Expose
    private int index;
    /**
     * Starts null, and no empty list is created. It holds whatever list setChildNodeList receives,
     * and later changes to that list show through here.
     */
    @Expose
    private List<GameChildNode> childNodeList;

    public ButtonNode() {
        type = TYPE_BUTTON;
    }

    public List<GameChildNode> getChildNodeList() {
        return childNodeList;
    }

    public int getIndex() {
        return index;
    }

    public String getShowText() {
        return showText;
    }

    public String getValue() {
        return value;
    }

    public void setChildNodeList(List<GameChildNode> childNodeList) {
        this.childNodeList = childNodeList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
