/*
 * A snapshot of a game in progress, used for saving and restoring. It holds a version and status,
 * the current GameNode with its index, the list of child nodes already shown, the current child
 * node with its index, and three JSONObject maps for attributes, button clicks and texts. It only
 * stores and returns these values: each setter keeps the reference it is given, so the lists and
 * maps here are the caller's own objects. Any change made to them after saving also changes this
 * snapshot.
 */
package com.telvedex.mindlib.gamecore.bean.help;

import com.telvedex.mindlib.gamecore.bean.node.GameChildNode;
import com.telvedex.mindlib.gamecore.bean.node.GameNode;
import com.google.gson.annotations.Expose;

import java.util.List;

import org.json.JSONObject;

/**
 * Record the data status of the game
 */
public class GameSaveBean {

    /**
     * Stored as given. This class does no version comparison or migration.
     */
    @Expose
    private int version;
    @Expose
    private int status;
    /**
     * The node and its index are kept as separate fields, and nothing here checks that they agree.
     */
    @Expose
    private GameNode currentNode;
    @Expose
    private int currentNodeIndex;
    /**
     * Declared as the base GameChildNode type, so it can hold any child-node subclass. The type
     * field of each entry tells them apart.
     */
    @Expose
    private List<GameChildNode> showNodeList;
    /**
     * As with currentNode, the object and currentChildNodeIndex are set independently.
     */
    @Expose
    private GameChildNode currentChildNode;
    @Expose
    private int currentChildNodeIndex;
    /**
     * These are org.json objects rather than Java maps. Their keys and values come from whatever
     * code fills them.
     */
    @Expose
    private JSONObject attributeMap;
    @Expose
    private JSONObject buttonClickMap;
    @Expose
    private JSONObject textMap;

    public JSONObject getAttributeMap() {
        return attributeMap;
    }

    public JSONObject getButtonClickMap() {
        return buttonClickMap;
    }

    public GameChildNode getCurrentChildNode() {
        return currentChildNode;
    }

    public int getCurrentChildNodeIndex() {
        return currentChildNodeIndex;
    }

    public GameNode getCurrentNode() {
        return currentNode;
    }

    public int getCurrentNodeIndex() {
        return currentNodeIndex;
    }

    public List<GameChildNode> getShowNodeList() {
        return showNodeList;
    }

    public int getStatus() {
        return status;
    }

    public JSONObject getTextMap() {
        return textMap;
    }

    public int getVersion() {
        return version;
    }

    public void setAttributeMap(JSONObject attributeMap) {
        this.attributeMap = attributeMap;
    }

    public void setButtonClickMap(JSONObject buttonClickMap) {
        this.buttonClickMap = buttonClickMap;
    }

    public void setCurrentChildNode(GameChildNode currentChildNode) {
        this.currentChildNode = currentChildNode;
    }

    public void setCurrentChildNodeIndex(int currentChildNodeIndex) {
        this.currentChildNodeIndex = currentChildNodeIndex;
    }

    public void setCurrentNode(GameNode currentNode) {
        this.currentNode = currentNode;
    }

    public void setCurrentNodeIndex(int currentNodeIndex) {
        this.currentNodeIndex = currentNodeIndex;
    }

    public void setShowNodeList(List<GameChildNode> showNodeList) {
        this.showNodeList = showNodeList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTextMap(JSONObject textMap) {
        this.textMap = textMap;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
