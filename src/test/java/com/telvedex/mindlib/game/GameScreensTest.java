/*
 * Covers three game screens under Robolectric. The draft and editor entries show only an offline
 * notice with a back button. The node list parses a script passed in its intent and posts a
 * PageRange on EventBus for the tapped node. The comment adapter's long-press menu is checked for
 * a game author. Every activity is opened through open, which records its controller so tearDown
 * can destroy it, and only the node list test registers this instance on EventBus, which collects
 * the events in posted.
 */
package com.telvedex.mindlib.game;

import static com.telvedex.mindlib.account.AccountTestSupport.topWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.editor.GameDraftActivity;
import com.telvedex.mindlib.activity.game.GameEditorActivity;
import com.telvedex.mindlib.activity.game.GameNodeListActivity;
import com.telvedex.mindlib.adapter.game.GameCommentAdapter;
import com.telvedex.mindlib.data.misc.PageRange;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.table.BmobGameComment;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.navigation.DeepLinkRouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The switched-off game entries, the story node list and the game comment menu.
 */
@RunWith(MindTestRunner.class)
public class GameScreensTest {
    /**
     * Controllers of every activity a test opened, torn down in order after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Ranges received from EventBus, in arrival order.
     */
    private final List<PageRange> posted = new ArrayList<>();

    /**
     * Runs on the posting thread under the default thread mode, so a click's range is already in
     * posted when the next line checks it.
     */
    @Subscribe
    public void onPageRange(PageRange range) {
        posted.add(range);
    }

    @After
    public void tearDown() {
        // Only the node list test registers, so unregistering is guarded.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        // Moves each opened activity through pause, stop and destroy so none outlives its test.
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
    }

    /**
     * setup drives the activity through create, start and resume and makes it visible before it is
     * returned.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void assertOffline(Activity activity) {
        // The notice page is the first child of the content frame; its first child is the message
        // and its second is the back button.
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("互动小说暂时下线", ((TextView) page.getChildAt(0)).getText().toString());
        Button back = (Button) page.getChildAt(1);
        assertEquals("返回", back.getText().toString());
        // Pressing back must finish the activity.
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void draftAndEditorEntriesShowTheOfflineNotice() {
        // A bare Activity serves as the starting point; getNextStartedActivity captures the intent
        // it fires without launching anything.
        Activity host = open(Activity.class, new Intent());
        GameDraftActivity.start(host);
        Intent drafts = shadowOf(host).getNextStartedActivity();
        assertEquals(GameDraftActivity.class.getName(), drafts.getComponent().getClassName());
        assertOffline(open(GameDraftActivity.class, drafts));

        BmobSubject subject = new BmobSubject<>();
        subject.setObjectId("s1");
        subject.setName("幻想");
        DeepLinkRouter.openGameEditor(host, subject);
        Intent editor = shadowOf(host).getNextStartedActivity();
        assertEquals(GameEditorActivity.class.getName(), editor.getComponent().getClassName());
        // The router opens the editor in mode 1 and carries the subject's id and name as extras.
        assertEquals(1, editor.getIntExtra(GameEditorActivity.extraModeKey, 0));
        assertEquals("s1", editor.getStringExtra(GameEditorActivity.extraSubjectIdKey));
        assertEquals("幻想", editor.getStringExtra(GameEditorActivity.extraSubjectNameKey));
        assertOffline(open(GameEditorActivity.class, editor));
    }

    /**
     * Each pass idles the main looper for 50 simulated ms and sleeps 10 real ms, so work on other
     * threads has about a second of real time while its results posted to the main looper are
     * delivered.
     */
    private GameNodeListActivity nodeList(String script) throws InterruptedException {
        Intent intent = new Intent().putExtra(GameNodeListActivity.KEY_EXTRA_SCRIPT, script);
        GameNodeListActivity activity = open(GameNodeListActivity.class, intent);
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return activity;
    }

    @Test
    public void nodeListShowsNamesAndPostsTheTappedRange() throws InterruptedException {
        // Three nodes; the second has no name attribute, and the third spans to the very end of
        // the script.
        String script = "<node name=\"开端\">\n<text>你好</text>\n</node>\n<node>无名</node>\n"
                + "<node name=\"结局\"><btngroup><btn name=\"走\">goto(\"开端\")</btn></btngroup></node>";
        EventBus.getDefault().register(this);
        GameNodeListActivity activity = nodeList(script);
        RecyclerView list = activity.findViewById(R.id.fragment_game_node_recyclerview);
        // The unnamed node is still listed, giving 3 items.
        assertEquals(3, list.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        // Reads the name text of each row view the list has laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.textView_name)).getText().toString());
        }
        assertEquals(3, names.size());
        assertTrue(names.get(0).contains("开端"));
        // A node without a name is shown under a placeholder name.
        assertTrue(names.get(1).contains("未命名节点"));
        assertTrue(names.get(2).contains("结局"));

        // Tapping the third row posts its range and finishes the activity.
        list.getChildAt(2).performClick();
        assertEquals(1, posted.size());
        // The range starts at the node's opening tag; its end field equals script.length() -
        // start, which is the node's length, because the node runs to the end of the script.
        int start = script.indexOf("<node name=\"结局\">");
        assertEquals("结局", posted.get(0).getName());
        assertEquals(start, posted.get(0).getStart());
        assertEquals(script.length() - start, posted.get(0).getEnd());
        assertTrue(activity.isFinishing());

        // Rows still respond after the activity starts finishing, and the unnamed node posts a
        // range of 0 to 0.
        list.getChildAt(1).performClick();
        assertEquals("未命名节点", posted.get(1).getName());
        assertEquals(0, posted.get(1).getStart());
        assertEquals(0, posted.get(1).getEnd());
        list.getChildAt(0).performClick();
        // The first node starts at 0, so its end is the offset just past its closing tag; 7 is the
        // length of that tag.
        assertEquals(script.indexOf("</node>") + 7, posted.get(2).getEnd());
    }

    @Test
    public void emptyScriptShowsTheEmptyPage() throws InterruptedException {
        // An empty script yields no nodes.
        GameNodeListActivity activity = nodeList("");
        View empty = activity.findViewById(R.id.tv_loadsir_empty_text);
        assertNotNull(empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The list's parent is hidden, and the screen stays open instead of finishing.
        assertEquals(View.INVISIBLE, ((View) activity.findViewById(R.id.fragment_game_node_recyclerview).getParent()).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void gameAuthorLongPressingAnotherUsersCommentIsOfferedDelete() throws Exception {
        // Starts the test backend before any view is created.
        TestBackend.start();
        Activity host = open(Activity.class, new Intent());
        // The signed-in user is author1 with user type 1.
        UserPrefs.setObjectId(host, "author1");
        UserPrefs.setType(host, 1);
        BmobUser other = new BmobUser();
        other.setObjectId("reader1");
        BmobGameComment comment = new BmobGameComment();
        comment.setAuthor(other);
        comment.setContent("好玩");
        GameCommentAdapter adapter = new GameCommentAdapter(Collections.singletonList(comment));
        // The adapter is told the game's author is the signed-in user, while the comment is
        // written by reader1.
        adapter.setAuthorId("author1");
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        // Idling lets the RecyclerView lay out its single row.
        shadowOf(Looper.getMainLooper()).idle();

        // A long press on the comment opens a popup, and topWindow returns the topmost window's
        // view.
        list.getChildAt(0).findViewById(R.id.contentView).performLongClick();
        View menu = topWindow(host);
        // The author is offered delete for another user's comment, while the edit option stays
        // gone.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.deleteView).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.editView).getVisibility());
    }
}
