/*
 * Runs a branching script of named nodes whose children are commands and condition blocks, keeping
 * integer attributes, named texts and pressed buttons in JSON maps. A button press enters through
 * processButtonNode, which records the press, runs the button's children in order through
 * executeCommand and processIfNode, and then posts an update message to the main thread. Commands
 * change the shared attribute and text maps, move the current node on a jump, set the status on an
 * end, or serialize the whole state through the save manager, and restore reads such a state back.
 * Until the update callback and save manager are set, update messages and saves are silently
 * dropped.
 */
package com.telvedex.mindlib.engine;

import android.os.Handler;
import android.os.Looper;

import com.telvedex.mindlib.callback.CountCallback;
import com.telvedex.mindlib.callback.ResponseCallback;
import com.telvedex.mindlib.gamecore.bean.button.ButtonNode;
import com.telvedex.mindlib.gamecore.bean.command.AttributeCommand;
import com.telvedex.mindlib.gamecore.bean.command.BaseCommand;
import com.telvedex.mindlib.gamecore.bean.command.DynamicAttributeCommand;
import com.telvedex.mindlib.gamecore.bean.command.EndCommand;
import com.telvedex.mindlib.gamecore.bean.command.GotoCommand;
import com.telvedex.mindlib.gamecore.bean.command.RandomCommand;
import com.telvedex.mindlib.gamecore.bean.command.SaveCommand;
import com.telvedex.mindlib.gamecore.bean.command.SetTextCommand;
import com.telvedex.mindlib.gamecore.bean.help.GameSaveBean;
import com.telvedex.mindlib.gamecore.bean.help.GameSaveJson;
import com.telvedex.mindlib.gamecore.bean.judge.JudgeBean;
import com.telvedex.mindlib.gamecore.bean.node.CommandNode;
import com.telvedex.mindlib.gamecore.bean.node.GameChildNode;
import com.telvedex.mindlib.gamecore.bean.node.GameNode;
import com.telvedex.mindlib.gamecore.bean.node.IfNode;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.RandomUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameEngine {
    private EngineHandler handler;
    /**
     * Written into every save and overwritten by restore, so after a restore it holds the save's
     * value rather than the constructor's.
     */
    private int version;
    /**
     * Starts at 0; the end command sets it to 2, and saves and restores carry it.
     */
    private int status; //游戏状态
    private GameNode currentNode; //下一个执行的节点
    private int nodeIndex;  //node中的下标索引
    private GameChildNode currentChildNode; //当前执行的节点
    private int childNodeIndex; //子节点中的下标索引
    /**
     * Integer attributes read with optInt, so a missing key counts as 0 in arithmetic and
     * comparisons.
     */
    private JSONObject attributeMap;
    private JSONObject textMap;
    private List<GameChildNode> showNodeList; //listView显示的内容
    private List<GameNode> nodes;
    private List<OnProcessListener> listeners;
    private Map<String, Integer> nodeIndexMap; //结点跳转
    private Gson gson;
    private ResponseCallback saveManager;
    private JSONObject buttonClickMap; //按钮是否已点击，key为在listView中的索引，value为索引值
    private CountCallback saveFileListener; //保存文件监听器

    /**
     * Starts on the first node, before its first child, with empty maps.
     */
    public GameEngine(List<GameNode> nodes, int version) {
        this.nodes = nodes;
        this.version = version;
        this.gson = GameSaveJson.create();
        this.attributeMap = new JSONObject();
        this.textMap = new JSONObject();
        this.buttonClickMap = new JSONObject();
        this.showNodeList = new ArrayList<>();
        this.nodeIndexMap = new HashMap<>();
        for (int i = 0; i < nodes.size(); i++) {
            // With duplicate node names the later node wins, because put overwrites the earlier
            // index.
            nodeIndexMap.put(nodes.get(i).getName(), i);
        }
        this.nodeIndex = 0;
        // An empty node list leaves currentNode null instead of failing.
        this.currentNode = nodes.isEmpty() ? null : nodes.get(0);
        // -1 means no child of the current node has run yet; a successful jump resets to the same
        // value.
        this.childNodeIndex = -1;
    }

    /**
     * Puts back every field of a save made by this engine's save command.
     */
    public void restore(GameSaveBean saveBean) {
        version = saveBean.getVersion();
        status = saveBean.getStatus();
        // The node objects come from the save itself, while nodes and the name-to-index map stay
        // as the constructor built them, so the saved nodeIndex must refer to the same node list
        // the save was made with.
        currentNode = saveBean.getCurrentNode();
        nodeIndex = saveBean.getCurrentNodeIndex();
        currentChildNode = saveBean.getCurrentChildNode();
        childNodeIndex = saveBean.getCurrentChildNodeIndex();
        // Null collections in the save are replaced with empty ones, so later put and optInt calls
        // always have a map to work on.
        showNodeList = saveBean.getShowNodeList() != null ? saveBean.getShowNodeList() : new ArrayList<GameChildNode>();
        attributeMap = saveBean.getAttributeMap() != null ? saveBean.getAttributeMap() : new JSONObject();
        textMap = saveBean.getTextMap() != null ? saveBean.getTextMap() : new JSONObject();
        buttonClickMap = saveBean.getButtonClickMap() != null ? saveBean.getButtonClickMap() : new JSONObject();
    }

    public void setSaveManager(ResponseCallback saveManager) {
        this.saveManager = saveManager;
    }

    /**
     * The update message (2019) is delivered to the callback on the main thread.
     */
    public void setUpdateCallback(Handler.Callback callback) {
        this.handler = new EngineHandler(callback);
    }

    public List<GameChildNode> getShowNodeList() {
        return showNodeList;
    }

    public int getStatus() {
        return status;
    }

    /**
     * 执行一条指令
     *
     * @return 指令是否执行成功
     */
    private boolean executeCommand(BaseCommand command) {
        if (command == null) return false;

        // Each branch needs both the class and the type code to match; a command whose type
        // disagrees with its class falls through to the final else and returns false.
        if (command instanceof EndCommand && command.getType() == 5) { //结束
            status = 2;
        } else if (command instanceof DynamicAttributeCommand && command.getType() == 7) {
            DynamicAttributeCommand attributeCommand = (DynamicAttributeCommand) command;
            try {
                // The operand is another attribute's current value; for example, with gold 10,
                // price 4 and action 3, gold becomes 6, and either name missing reads as 0.
                int value1 = attributeMap.optInt(attributeCommand.getAttribute(), 0);
                int value2 = attributeMap.optInt(attributeCommand.getValueName(), 0);
                applyAttribute(attributeCommand.getAttribute(), attributeCommand.getAction(), value1, value2);
            } catch (JSONException | ArithmeticException e) {
                e.printStackTrace();
                AppLog.warn("GameEngine", e.toString());
                return false;
            }
        } else if (command instanceof AttributeCommand && command.getType() == 1) { //属性操作指令
            AttributeCommand attributeCommand = (AttributeCommand) command;
            try {
                int originValue = attributeMap.optInt(attributeCommand.getAttribute(), 0);
                int commandValue = attributeCommand.getValue();
                applyAttribute(attributeCommand.getAttribute(), attributeCommand.getAction(), originValue, commandValue);
            } catch (JSONException | ArithmeticException e) {
                e.printStackTrace();
                AppLog.warn("GameEngine", e.toString());
                return false;
            }
        } else if (command instanceof RandomCommand && command.getType() == 3) { //随机指令
            RandomCommand randomCommand = (RandomCommand) command;
            try {
                // The drawn value replaces the attribute outright rather than being combined with
                // its old value.
                int value = RandomUtils.randomInt(randomCommand.getMinValue(), randomCommand.getMaxValue());
                attributeMap.put(randomCommand.getAttribute(), value);
            } catch (JSONException e) {
                e.printStackTrace();
                AppLog.warn("GameEngine", e.toString());
                return false;
            }
        } else if (command instanceof SaveCommand && command.getType() == 4) { //存档指令
            // Reports success even when the save name is empty and nothing is written; save
            // problems reach only saveFileListener.
            saveGame((SaveCommand) command);
        } else if (command instanceof SetTextCommand && command.getType() == 6) {
            SetTextCommand textCommand = (SetTextCommand) command;
            try {
                textMap.put(textCommand.getName(), textCommand.getText());
            } catch (JSONException e) {
                e.printStackTrace();
                AppLog.warn("GameEngine", e.toString());
                return false;
            }
        } else if (command instanceof GotoCommand && command.getType() == 2) {
            GotoCommand gotoCommand = (GotoCommand) command;

            String idString = gotoCommand.getNode();
            int index = ParseUtils.intOrDefault(nodeIndexMap.get(idString), -1);
            // A lookup that gives no usable index returns before any field changes, so a failed
            // jump leaves currentNode, nodeIndex and childNodeIndex untouched.
            if (index < 0 || index >= nodes.size()) return false;

            currentNode = nodes.get(index); //跳转到指定结点
            nodeIndex = index;
            // Clearing the child index makes the jumped-to node start before its first child, as
            // the constructor does for the first node.
            childNodeIndex = -1;
        } else return false;
        return true;
    }

    /**
     * @param ifNode if结点
     * @return 跳转成功或遇到结束指令时为false，否则为true
     */
    private boolean processIfNode(IfNode ifNode) {
        // No node means nothing ran, so the caller keeps going.
        if (ifNode == null) return true;

        // Judges run in list order and each judge that is not skipped runs one of its two
        // commands, so several judges can change attributes before a jump or end stops the loop.
        for (JudgeBean judgeBean : ifNode.getJudgeList()) {
            // isNull is true for an absent or JSON-null key, so a judge on an attribute never set
            // is skipped and neither of its commands runs, unlike optInt, which would read it as
            // 0.
            if (attributeMap.isNull(judgeBean.getName())) continue;

            if (judgeCondition(judgeBean)) {
                boolean success = executeCommand(judgeBean.getMainCommad());
                // An end command stops the loop even if it failed, while a jump stops it only on
                // success; a failed jump falls through to the next judge.
                if ((judgeBean.getMainCommad() instanceof GotoCommand && success)
                        || judgeBean.getMainCommad() instanceof EndCommand) {
                    return false;
                }
            } else {
                boolean success = executeCommand(judgeBean.getSecondCommand());
                if ((judgeBean.getSecondCommand() instanceof GotoCommand && success)
                        || judgeBean.getSecondCommand() instanceof EndCommand) {
                    return false;
                }
            }
        }
        return true;
    }

    private void saveGame(SaveCommand command) {
        String name = command.getName();
        // An empty name aborts before anything is serialized and reports code 101 to the listener,
        // if one is set.
        if (HtmlTextUtils.isEmptyString(name)) {
            AppLog.info("GameEngine", "存档名不可为空");
            if (saveFileListener != null)
                saveFileListener.accept(101);
            return;
        }

        // The bean takes the engine's current fields, including the child position, so restore can
        // resume in the middle of a node.
        GameSaveBean saveBean = new GameSaveBean();
        saveBean.setShowNodeList(showNodeList);
        saveBean.setCurrentChildNode(currentChildNode);
        saveBean.setCurrentChildNodeIndex(childNodeIndex);
        saveBean.setCurrentNode(currentNode);
        saveBean.setCurrentNodeIndex(nodeIndex);
        saveBean.setAttributeMap(attributeMap);
        saveBean.setTextMap(textMap);
        saveBean.setButtonClickMap(buttonClickMap);

        saveBean.setVersion(version);
        saveBean.setStatus(status);

        // Serialized at this point, so the content reflects the state at the moment of the save
        // command, before later commands of the same button run.
        String content = gson.toJson(saveBean);
        // Without a save manager the serialized state is discarded and the listener hears nothing.
        if (saveManager != null) {
            saveManager.handle(name, content, saveFileListener);
        }
    }

    private boolean judgeCondition(JudgeBean judgeBean) {
        boolean isTrue = false;
        // Both sides of the comparison read missing attributes as 0.
        int attrValue = attributeMap.optInt(judgeBean.getName(), 0);
        int value = judgeBean.getValue();
        // A non-empty dynamic name replaces the fixed value with that attribute's value; for
        // example, hp 5 against maxHp 8 with "<" is true.
        if (!HtmlTextUtils.isEmptyString(judgeBean.getDynamicName())) {
            value = attributeMap.optInt(judgeBean.getDynamicName(), 0);
        }
        // A sign outside these six strings leaves isTrue false, so the caller runs the second
        // command.
        switch (judgeBean.getSign()) {
            case ">":
                isTrue = attrValue > value;
                break;
            case "<":
                isTrue = attrValue < value;
                break;
            case "==":
                isTrue = attrValue == value;
                break;
            case ">=":
                isTrue = attrValue >= value;
                break;
            case "<=":
                isTrue = attrValue <= value;
                break;
            case "!=":
                isTrue = attrValue != value;
                break;
        }
        return isTrue;
    }

    private void applyAttribute(String attribute, int action, int value1, int value2) throws JSONException {
        // Action 2 adds, 3 subtracts, 4 multiplies and 5 divides with truncation (7 / 2 gives 3, a
        // divisor of 0 throws ArithmeticException); any other code assigns value2 directly, and
        // int overflow wraps without error.
        if (action == 2) {
            attributeMap.put(attribute, value1 + value2);
        } else if (action == 3) {
            attributeMap.put(attribute, value1 - value2);
        } else if (action == 4) {
            attributeMap.put(attribute, value1 * value2);
        } else if (action == 5) {
            attributeMap.put(attribute, value1 / value2);
        } else {
            attributeMap.put(attribute, value2);
        }
    }

    public boolean isButtonClicked(int index) {
        // A list position counts as clicked once processButtonNode has stored any value under its
        // string key, and restore brings these marks back.
        return !buttonClickMap.isNull(String.valueOf(index));
    }

    public void processButtonNode(ButtonNode buttonNode, int idx) {
        List<GameChildNode> list = buttonNode.getChildNodeList();

        try {
            // The press is recorded before any child runs, so the mark stays even when a later
            // command fails or ends the game; a JSON error here is only printed and the children
            // still run.
            buttonClickMap.put(String.valueOf(idx), buttonNode.getIndex());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        for (GameChildNode childNode : list) {
            if (childNode instanceof CommandNode) {
                // Only the first command of a command node is run.
                BaseCommand command = ((CommandNode) childNode).firstCommand();
                boolean success = executeCommand(command);
                // Same stop rule as in processIfNode: a successful jump or any end command skips
                // the remaining children.
                if ((command instanceof GotoCommand && success)
                        || command instanceof EndCommand) {
                    break;
                }
            } else if (childNode instanceof IfNode) {
                // A jump or end inside the condition block also skips the remaining children.
                if (!processIfNode((IfNode) childNode)) {
                    break;
                }
            }
        }
        // Sent whether the loop finished or broke early, so the view refreshes once per press.
        sendUpdateMessage();
    }

    public void sendUpdateMessage() {
        // Does nothing until setUpdateCallback has created the handler.
        if (handler != null)
            handler.sendEmptyMessage(2019);
    }

    public void addOnProcessListener(OnProcessListener onProcessListener) {
        // The list is created on the first add; removing before any add does nothing.
        if (listeners == null)
            listeners = new ArrayList<>();
        listeners.add(onProcessListener);
    }

    public void removeOnProcessListener(OnProcessListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void setOnSaveFileEventListener(CountCallback listener) {
        saveFileListener = listener;
    }

    static class EngineHandler extends Handler {
        EngineHandler(Handler.Callback callback) {
            // Binding to the main looper makes the callback run on the main thread whichever
            // thread sent the message.
            super(Looper.getMainLooper(), callback);
        }
    }

    public interface OnProcessListener {

    }
}
