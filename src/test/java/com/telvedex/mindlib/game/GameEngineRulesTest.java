/*
 * Checks the story engine's command and condition rules by feeding it hand-built nodes as button
 * clicks and reading back its state. Each test builds children with the static helpers and runs
 * them as one button through run. snapshot then clicks a second button that holds only a save
 * command, and the save manager installed in setUp stores the serialized state in saved, which is
 * parsed as JSON. State carries over between run calls on the same engine, so later steps in a
 * test see the attributes, texts, node and status that earlier steps left behind.
 */
package com.telvedex.mindlib.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvedex.mindlib.engine.GameEngine;
import com.telvedex.mindlib.gamecore.bean.button.ButtonNode;
import com.telvedex.mindlib.gamecore.bean.command.AttributeCommand;
import com.telvedex.mindlib.gamecore.bean.command.BaseCommand;
import com.telvedex.mindlib.gamecore.bean.command.DynamicAttributeCommand;
import com.telvedex.mindlib.gamecore.bean.command.EndCommand;
import com.telvedex.mindlib.gamecore.bean.command.GotoCommand;
import com.telvedex.mindlib.gamecore.bean.command.RandomCommand;
import com.telvedex.mindlib.gamecore.bean.command.SaveCommand;
import com.telvedex.mindlib.gamecore.bean.command.SetTextCommand;
import com.telvedex.mindlib.gamecore.bean.judge.JudgeBean;
import com.telvedex.mindlib.gamecore.bean.node.CommandNode;
import com.telvedex.mindlib.gamecore.bean.node.GameChildNode;
import com.telvedex.mindlib.gamecore.bean.node.GameNode;
import com.telvedex.mindlib.gamecore.bean.node.IfNode;
import com.telvedex.mindlib.testing.MindTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rules of the interactive-fiction engine, on hand-made nodes.
 */
@RunWith(MindTestRunner.class)
public class GameEngineRulesTest {
    /**
     * A new engine is built for every test in setUp, so no state leaks between tests.
     */
    private GameEngine engine;
    /**
     * Holds the content of the most recent save; each snapshot overwrites it.
     */
    private String saved;

    /**
     * Copies the children into an ArrayList so the node gets a resizable list rather than the
     * fixed-size view Arrays.asList returns.
     */
    static GameNode node(String name, GameChildNode... children) {
        GameNode node = new GameNode(name);
        node.setNodes(new ArrayList<>(Arrays.asList(children)));
        return node;
    }

    static CommandNode cmd(BaseCommand command) {
        return CommandNode.singleCommandNode(command);
    }

    /**
     * Wraps children in a button, the unit the engine processes on one click.
     */
    static ButtonNode button(GameChildNode... children) {
        ButtonNode button = new ButtonNode();
        button.setShowText("继续");
        button.setChildNodeList(new ArrayList<>(Arrays.asList(children)));
        return button;
    }

    /**
     * Builds a condition with a single judge that compares attribute name with value using sign,
     * or with the attribute dynamicName when that is not null, as the signs test shows; main runs
     * when the comparison holds and second otherwise, and second may be null.
     */
    static IfNode ifNode(String name, String sign, int value, String dynamicName, BaseCommand main, BaseCommand second) {
        JudgeBean judge = new JudgeBean();
        judge.setName(name);
        judge.setSign(sign);
        judge.setValue(value);
        judge.setDynamicName(dynamicName);
        judge.setMainCommad(main);
        judge.setSecondCommand(second);
        IfNode ifNode = new IfNode();
        ifNode.setJudgeList(new ArrayList<>(Arrays.asList(judge)));
        return ifNode;
    }

    @Before
    public void setUp() {
        // Index 0 is the node the engine starts in, and index 1 is the goto target used below; the
        // second argument is passed as it stands.
        engine = new GameEngine(Arrays.asList(node("开始"), node("第二章")), 1);
        // Keeps only the content and ignores the name and callback, so snapshot can read the state
        // right after the save command runs.
        engine.setSaveManager((name, content, callback) -> saved = content);
    }

    /** The engine's state as its own save command snapshots it. */
    private JsonObject snapshot() {
        // Index 99 keeps the probe click apart from the indexes the tests click, which are 0 and
        // 4.
        engine.processButtonNode(button(cmd(new SaveCommand("probe"))), 99);
        return JsonParser.parseString(saved).getAsJsonObject();
    }

    private JsonObject run(GameChildNode... children) {
        // Every run clicks button index 0, and the state is read afterwards.
        engine.processButtonNode(button(children), 0);
        return snapshot();
    }

    @Test
    public void attributeActionsSetAddSubtractMultiplyDivide() {
        // The assertions show the action codes: 1 sets, 2 adds, 3 subtracts, 4 multiplies and 5
        // divides; the dynamic command applies its action using the current value of the named
        // attribute y.
        JsonObject attrs = run(
                cmd(new AttributeCommand("a", 7, 1)),
                cmd(new AttributeCommand("b", 7, 1)), cmd(new AttributeCommand("b", 2, 2)),
                cmd(new AttributeCommand("c", 7, 1)), cmd(new AttributeCommand("c", 2, 3)),
                cmd(new AttributeCommand("d", 7, 1)), cmd(new AttributeCommand("d", 2, 4)),
                cmd(new AttributeCommand("e", -7, 1)), cmd(new AttributeCommand("e", 2, 5)),
                cmd(new AttributeCommand("y", 3, 1)),
                cmd(new DynamicAttributeCommand("d", "y", 2)),
                cmd(new DynamicAttributeCommand("z", "y", 1)),
                cmd(new SetTextCommand("姓名", "阿明"))).getAsJsonObject("attributeMap");
        assertEquals(7, attrs.get("a").getAsInt());
        assertEquals(9, attrs.get("b").getAsInt());
        assertEquals(5, attrs.get("c").getAsInt());
        // d is set to 7, multiplied by 2 to give 14, and then has y (3) added with action 2,
        // giving 17.
        assertEquals(17, attrs.get("d").getAsInt());
        // -7 divided by 2 truncates toward zero and gives -3, not -4.
        assertEquals(-3, attrs.get("e").getAsInt());
        // z did not exist before; dynamic action 1 sets it to y's value, 3.
        assertEquals(3, attrs.get("z").getAsInt());
        // A second snapshot reads the text map, which SetTextCommand fills separately from the
        // attributes.
        assertEquals("阿明", snapshot().getAsJsonObject("textMap").get("姓名").getAsString());
    }

    @Test
    public void signsCompareWithConstantAndDynamicName() {
        // The expected arrays below follow this order of signs.
        String[] signs = {">", "<", "==", ">=", "<=", "!="};
        List<GameChildNode> children = new ArrayList<>();
        children.add(cmd(new AttributeCommand("x", 5, 1)));
        children.add(cmd(new AttributeCommand("w", 5, 1)));
        for (String sign : signs) {
            // Keys prefixed with c compare x with the constant 3; keys prefixed with d compare x
            // with w, and the constant 3 is ignored.
            children.add(ifNode("x", sign, 3, null, new SetTextCommand("c" + sign, "真"), new SetTextCommand("c" + sign, "假")));
            children.add(ifNode("x", sign, 3, "w", new SetTextCommand("d" + sign, "真"), new SetTextCommand("d" + sign, "假")));
        }
        // The attribute is never set, so neither branch runs and no skip text is written.
        children.add(ifNode("未设置", "==", 0, null, new SetTextCommand("skip", "真"), new SetTextCommand("skip", "假")));
        JsonObject texts = run(children.toArray(new GameChildNode[0])).getAsJsonObject("textMap");
        // x is 5 and is compared with 3, so only >, >= and != hold.
        String[] constant = {"真", "假", "假", "真", "假", "真"};
        // x and w are both 5, so only ==, >= and <= hold.
        String[] dynamic = {"假", "假", "真", "真", "真", "假"};
        for (int i = 0; i < signs.length; i++) {
            assertEquals(signs[i], constant[i], texts.get("c" + signs[i]).getAsString());
            assertEquals(signs[i], dynamic[i], texts.get("d" + signs[i]).getAsString());
        }
        assertFalse(texts.has("skip"));
    }

    @Test
    public void gotoEndMismatchAndDivideByZero() {
        // A goto to a node name that does not exist leaves the engine at index 0, and the next
        // command in the button still runs.
        JsonObject state = run(cmd(new GotoCommand("无此节点")), cmd(new SetTextCommand("a", "1")));
        assertEquals(0, state.get("currentNodeIndex").getAsInt());
        assertTrue(state.getAsJsonObject("textMap").has("a"));

        // A successful goto moves to node 1, resets the child index to -1 and skips the rest of
        // the button, so b is never written.
        state = run(cmd(new GotoCommand("第二章")), cmd(new SetTextCommand("b", "1")));
        assertEquals(1, state.get("currentNodeIndex").getAsInt());
        assertEquals("第二章", state.getAsJsonObject("currentNode").get("name").getAsString());
        assertEquals(-1, state.get("currentChildNodeIndex").getAsInt());
        assertFalse(state.getAsJsonObject("textMap").has("b"));

        // Changing the type so it no longer matches the command's class makes the engine skip it
        // without creating m, and the commands after it still run.
        AttributeCommand mismatch = new AttributeCommand("m", 1, 1);
        mismatch.setType(BaseCommand.TYPE_RANDOM);
        // Dividing by 0 with action 5 leaves k at 8 instead of failing.
        state = run(cmd(new AttributeCommand("k", 8, 1)), cmd(new AttributeCommand("k", 0, 5)), cmd(mismatch),
                cmd(new SetTextCommand("c", "1")));
        assertEquals(8, state.getAsJsonObject("attributeMap").get("k").getAsInt());
        assertFalse(state.getAsJsonObject("attributeMap").has("m"));
        assertTrue(state.getAsJsonObject("textMap").has("c"));

        // Status starts at 0; an end command sets it to 2 and stops the rest of the button.
        assertEquals(0, engine.getStatus());
        state = run(cmd(new EndCommand()), cmd(new SetTextCommand("d", "1")));
        assertEquals(2, engine.getStatus());
        assertEquals(2, state.get("status").getAsInt());
        assertFalse(state.getAsJsonObject("textMap").has("d"));
    }

    @Test
    public void jumpInsideAConditionSkipsTheRestOfTheButton() {
        // The goto is the condition's main command; once it fires, the rest of the outer button is
        // skipped as well, not just the rest of the condition.
        JsonObject state = run(cmd(new AttributeCommand("x", 1, 1)),
                ifNode("x", "==", 1, null, new GotoCommand("第二章"), null),
                cmd(new SetTextCommand("after", "1")));
        assertEquals(1, state.get("currentNodeIndex").getAsInt());
        assertFalse(state.getAsJsonObject("textMap").has("after"));
    }

    @Test
    public void clickedGroupRandomBoundsAndUpdateMessage() {
        // A one-element array lets the lambda change the count.
        int[] updates = {0};
        engine.setUpdateCallback(msg -> {
            // Counts only messages whose what is 2019 and reports each one as handled.
            if (msg.what == 2019) updates[0]++;
            return true;
        });
        assertFalse(engine.isButtonClicked(4));
        // Clicking index 4 marks that index as clicked.
        engine.processButtonNode(button(cmd(new RandomCommand("r", 2, 4))), 4);
        assertTrue(engine.isButtonClicked(4));
        // The update message reaches the callback only once the main looper is idled, and exactly
        // one arrives for this click.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, updates[0]);
        // Indexed by the drawn value, so a size of 5 covers values 0 through 4.
        boolean[] seen = new boolean[5];
        // Each draw must fall in the inclusive range 2 to 4; with 60 draws, the chance that one of
        // the three values never appears is about 3·(2/3)^60, under one in ten billion.
        for (int i = 0; i < 60; i++) {
            int r = run(cmd(new RandomCommand("r", 2, 4))).getAsJsonObject("attributeMap").get("r").getAsInt();
            assertTrue(r >= 2 && r <= 4);
            seen[r] = true;
        }
        assertTrue(seen[2] && seen[3] && seen[4]);
    }
}
