/*
 * A named section of the story with an index and its list of child nodes. The name constructor
 * leaves index at 0 and nodes null until the setters are called.
 */
package com.telvedex.mindlib.gamecore.bean.node;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A named section of the game story line with an index and its child nodes
 */
public class GameNode {

    @Expose
    protected int index;
    @Expose
    protected String name;
    /**
     * Declared as the base GameChildNode type, so one list can mix text, command, judge and
     * button-group nodes, told apart by their type field.
     */
    @Expose
    protected List<GameChildNode> nodes;

    public GameNode() {
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public List<GameChildNode> getNodes() {
        return nodes;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNodes(List<GameChildNode> nodes) {
        this.nodes = nodes;
    }

    public GameNode(String name) {
        this.name = name;
    }
}
