/*
 * Holds a named node with an int index and an int length, filled through setters or one of two
 * constructors.
 */
package com.telvedex.mindlib.entity.local;

public class SimpleGameNode {
    private String nodeName;
    private int index;
    private int nodeLength;

    public SimpleGameNode() {
    }

    public int getIndex() {
        return index;
    }

    public int getNodeLength() {
        return nodeLength;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNodeLength(int nodeLength) {
        this.nodeLength = nodeLength;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    /**
     * Leaves nodeLength at 0; the three-argument constructor or setNodeLength is needed when the
     * length matters.
     */
    public SimpleGameNode(String nodeName, int index) {
        this.nodeName = nodeName;
        this.index = index;
    }

    public SimpleGameNode(String nodeName, int index, int nodeLength) {
        this.nodeName = nodeName;
        this.index = index;
        this.nodeLength = nodeLength;
    }
}
