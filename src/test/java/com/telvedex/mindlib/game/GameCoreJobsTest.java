/*
 * Tests GameEngine saves and loads through the GameSave table, and the rendering of GameAdapter
 * rows in a RecyclerView. The first test saves with a GameSaveManager, parses the stored JSON, and
 * loads the row into a new engine. It then gives both engines the same button commands and
 * compares the content each one saves. The second test binds a text, an image and a button group
 * to the adapter and checks how they render and what a click changes in the engine. Nodes are
 * built with GameEngineRulesTest's static helpers.
 */
package com.telvedex.mindlib.game;

import static com.telvedex.mindlib.game.GameEngineRulesTest.button;
import static com.telvedex.mindlib.game.GameEngineRulesTest.cmd;
import static com.telvedex.mindlib.game.GameEngineRulesTest.ifNode;
import static com.telvedex.mindlib.game.GameEngineRulesTest.node;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.PictureActivity;
import com.telvedex.mindlib.db.ArticleDraftDao;
import com.telvedex.mindlib.db.GameSaveDao;
import com.telvedex.mindlib.engine.GameEngine;
import com.telvedex.mindlib.engine.GameSaveManager;
import com.telvedex.mindlib.entity.local.LocalGameSave;
import com.telvedex.mindlib.gamecore.adapter.GameAdapter;
import com.telvedex.mindlib.gamecore.bean.button.ButtonNode;
import com.telvedex.mindlib.gamecore.bean.command.AttributeCommand;
import com.telvedex.mindlib.gamecore.bean.command.EndCommand;
import com.telvedex.mindlib.gamecore.bean.command.SaveCommand;
import com.telvedex.mindlib.gamecore.bean.command.SetTextCommand;
import com.telvedex.mindlib.gamecore.bean.help.GameSaveBean;
import com.telvedex.mindlib.gamecore.bean.help.GameSaveJson;
import com.telvedex.mindlib.gamecore.bean.node.BtnGroupNode;
import com.telvedex.mindlib.gamecore.bean.node.CommandNode;
import com.telvedex.mindlib.gamecore.bean.node.GameChildNode;
import com.telvedex.mindlib.gamecore.bean.node.GameNode;
import com.telvedex.mindlib.gamecore.bean.node.IfNode;
import com.telvedex.mindlib.gamecore.bean.node.ImageNode;
import com.telvedex.mindlib.gamecore.bean.node.TextNode;
import com.telvedex.mindlib.gamecore.view.GameButton;
import com.telvedex.mindlib.testing.MindTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Save and load through the GameSave table, and GameAdapter in a RecyclerView.
 */
@RunWith(MindTestRunner.class)
public class GameCoreJobsTest {

    /**
     * Two nodes, "开始" and "结局"; the first holds a text, a group with one button carrying an hp
     * command, and an if node on hp > 1 that ends the game. A new list is built on each call, so
     * each engine gets its own tree.
     */
    private static List<GameNode> story() {
        TextNode text = new TextNode("序章");
        BtnGroupNode group = new BtnGroupNode();
        group.setBtnNodeList(new ArrayList<>(Arrays.asList(button(cmd(new AttributeCommand("hp", 1, 2))))));
        return Arrays.asList(node("开始", text, group, ifNode("hp", ">", 1, null, new EndCommand(), null)), node("结局"));
    }


    @Test
    public void saveWritesOneRowAndLoadRestoresTheEngine() {
        Context context = RuntimeEnvironment.getApplication();
        List<Integer> reports = new ArrayList<>();
        // Engine and save manager both use version 3, and the saved row is expected to report
        // version 3.
        GameEngine engine = new GameEngine(story(), 3);
        engine.setSaveManager(new GameSaveManager(context, "game1", "draft1", 3));
        engine.setOnSaveFileEventListener(reports::add);
        engine.getShowNodeList().add(new TextNode("序章"));
        engine.getShowNodeList().add(new ImageNode("http://localhost/a.png"));
        // The empty-named save is processed at index 2 and the "存档一" save at index 1; the listener
        // ends with 101 then 1, and the table with one row, id 1, named "存档一".
        engine.processButtonNode(button(cmd(new SaveCommand(""))), 2);
        engine.processButtonNode(button(cmd(new AttributeCommand("hp", 10, 1)), cmd(new SetTextCommand("姓名", "阿明")),
                cmd(new SaveCommand("存档一"))), 1);
        assertEquals(Arrays.asList(101, 1), reports);

        // The GameSave table is read through the draft database's connection, which is closed once
        // the row is queried.
        SQLiteDatabase db = ArticleDraftDao.open(context);
        assertEquals(1, ArticleDraftDao.countRows(db, "GameSave"));
        LocalGameSave save = GameSaveDao.querySaveById(db, 1);
        db.close();
        assertEquals("存档一", save.getName());
        assertEquals("game1", save.getGameId());
        assertEquals(3, (int) save.getVersion());
        // Parsed with GameSaveJson's own Gson, and the node checks expect subclasses back: an
        // ImageNode, an IfNode, and a CommandNode whose first command is an AttributeCommand.
        GameSaveBean bean = GameSaveJson.create().fromJson(save.getContent(), GameSaveBean.class);
        assertEquals(10, bean.getAttributeMap().optInt("hp"));
        assertTrue(bean.getShowNodeList().get(1) instanceof ImageNode);
        GameNode current = bean.getCurrentNode();
        assertTrue(current.getNodes().get(2) instanceof IfNode);
        ButtonNode saved = ((BtnGroupNode) current.getNodes().get(1)).getBtnNodeList().get(0);
        assertTrue(((CommandNode) saved.getChildNodeList().get(0)).firstCommand() instanceof AttributeCommand);

        GameEngine loaded = new GameEngine(story(), 3);
        // Loading row 1 returns true and restores clicks and shown nodes; an id with no row
        // returns false.
        assertTrue(GameSaveManager.load(context, 1, loaded));
        assertFalse(GameSaveManager.load(context, 7, loaded));
        assertTrue(loaded.isButtonClicked(1));
        assertEquals("http://localhost/a.png", ((ImageNode) loaded.getShowNodeList().get(1)).getUrl());

        // The same commands give the same state on both engines.
        String[] contents = new String[2];
        GameEngine[] engines = {engine, loaded};
        for (int i = 0; i < 2; i++) {
            // slot is a final copy of i so that each lambda writes its own element of contents.
            final int slot = i;
            engines[i].setSaveManager((name, content, callback) -> contents[slot] = content);
            // From hp 10 the hp command gives 30, so hp >= 30 holds and "结果" is set to "强" on both
            // engines.
            engines[i].processButtonNode(button(cmd(new AttributeCommand("hp", 3, 4)),
                    ifNode("hp", ">=", 30, null, new SetTextCommand("结果", "强"), new SetTextCommand("结果", "弱")),
                    cmd(new SaveCommand("probe"))), 5);
        }
        // Equal JSON from both engines shows that loading restored everything the save writes,
        // including the "姓名" text set before the save.
        assertEquals(contents[0], contents[1]);
        assertTrue(contents[1].contains("\"姓名\":\"阿明\""));
        assertTrue(contents[1].contains("\"hp\":30"));
        assertTrue(contents[1].contains("\"结果\":\"强\""));
    }

    @Test
    public void adapterShowsTextImageAndButtonsAndRunsClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the list inflates its rows.
        activity.setTheme(R.style.AppTheme);
        TextNode text = new TextNode("你好");
        text.setShowText("你好");
        text.setBold(true);
        text.setFontSize(20);
        text.setFontColor(Color.RED);
        ImageNode image = new ImageNode("http://localhost/a.png");
        BtnGroupNode group = new BtnGroupNode();
        ButtonNode end = button(cmd(new EndCommand()));
        group.setBtnNodeList(new ArrayList<>(Arrays.asList(end, button())));
        // A one-node engine whose shown list is filled directly; the adapter is given that same
        // list.
        GameEngine engine = new GameEngine(Arrays.asList(node("开始")), 1);
        List<GameChildNode> shown = engine.getShowNodeList();
        shown.addAll(Arrays.asList(text, image, group));

        GameAdapter adapter = new GameAdapter();
        adapter.setGameEngine(engine);
        adapter.setChildNodes(shown);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // A fixed 1080x1920 size lets the list lay out all three rows, and idle runs that layout.
        activity.setContentView(list, new ViewGroup.LayoutParams(1080, 1920));
        shadowOf(Looper.getMainLooper()).idle();

        TextView textView = list.getChildAt(0).findViewById(R.id.textview);
        assertEquals("你好", textView.getText().toString());
        assertEquals(Color.RED, textView.getCurrentTextColor());
        // Bold text shows as one StyleSpan over the two characters.
        assertEquals(1, ((Spanned) textView.getText()).getSpans(0, 2, StyleSpan.class).length);
        View imageRow = list.getChildAt(1);
        assertEquals(View.GONE, imageRow.findViewById(R.id.textview).getVisibility());
        // The image row hides its text view, and tapping the image starts PictureActivity.
        imageRow.findViewById(R.id.imageview).performClick();
        assertEquals(PictureActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        LinearLayout buttons = list.getChildAt(2).findViewById(R.id.button_layout);
        // One view per button: the end button first, then an empty one.
        assertEquals(2, buttons.getChildCount());
        GameButton first = (GameButton) ((ViewGroup) buttons.getChildAt(0)).getChildAt(0);
        assertTrue(first.isEnabled());
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The group sits at list position 2, the same number asked of isButtonClicked; the end
        // command sets the engine status to 2.
        assertEquals(2, engine.getStatus());
        assertTrue(engine.isButtonClicked(2));
        // Looked up again because the click rebinds the row; after it the other button is
        // disabled.
        buttons = list.getChildAt(2).findViewById(R.id.button_layout);
        assertFalse(((ViewGroup) buttons.getChildAt(1)).getChildAt(0).isEnabled());
    }
}
