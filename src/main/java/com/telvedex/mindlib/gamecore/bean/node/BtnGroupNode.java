/*
 * Groups ButtonNode entries under a single child node tagged TYPE_BTN_GROUP, with its own index.
 */
package com.telvedex.mindlib.gamecore.bean.node;

import com.telvedex.mindlib.gamecore.bean.button.ButtonNode;
import com.google.gson.annotations.Expose;

import java.util.List;

public class BtnGroupNode extends GameChildNode {

    /**
     * Null until setBtnNodeList is called. The list passed in is stored by reference, not copied.
     */
    @Expose
    private List<ButtonNode> btnNodeList;
    @Expose
    private int index;

    public BtnGroupNode() {
        type = TYPE_BTN_GROUP;
    }

    public List<ButtonNode> getBtnNodeList() {
        return btnNodeList;
    }

    public int getIndex() {
        return index;
    }

    public void setBtnNodeList(List<ButtonNode> btnNodeList) {
        this.btnNodeList = btnNodeList;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
