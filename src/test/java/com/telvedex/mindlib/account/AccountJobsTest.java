/*
 * Exercises the user centre, the recently browsed list and several forwarding activities through
 * real lifecycles, against a stub server started fresh before each test. Rows and users are seeded
 * into the server's store through AccountTestSupport helpers, and activities are opened with open.
 * Because loading and writes happen off the main thread, the tests wait on rendered text or store
 * state with await and shown. The forwarder test only checks which React Native page and
 * parameters each forwarding activity starts.
 */
package com.telvedex.mindlib.account;

import static com.telvedex.mindlib.account.AccountTestSupport.await;
import static com.telvedex.mindlib.account.AccountTestSupport.id;
import static com.telvedex.mindlib.account.AccountTestSupport.login;
import static com.telvedex.mindlib.account.AccountTestSupport.rnPage;
import static com.telvedex.mindlib.account.AccountTestSupport.rnParam;
import static com.telvedex.mindlib.account.AccountTestSupport.row;
import static com.telvedex.mindlib.account.AccountTestSupport.shown;
import static com.telvedex.mindlib.account.AccountTestSupport.started;
import static com.telvedex.mindlib.account.AccountTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.JsonObject;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.ArticleActivity;
import com.telvedex.mindlib.activity.UserInfoActivity;
import com.telvedex.mindlib.activity.account.RecentBrowseActivity;
import com.telvedex.mindlib.activity.account.UserCenterActivity;
import com.telvedex.mindlib.activity.account.UserProfileActivity;
import com.telvedex.mindlib.activity.draw.DrawingDetailActivity;
import com.telvedex.mindlib.activity.trends.AddTrendsActivity;
import com.telvedex.mindlib.activity.trends.TrendsDetailActivity;
import com.telvedex.mindlib.db.ArticleDraftDao;
import com.telvedex.mindlib.rn.bridge.business.BrowseHistoryModule;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** User centre, recently browsed and the user-side forwarders. */
@RunWith(MindTestRunner.class)
public class AccountJobsTest {
    /**
     * Started per test in setUp; tests seed data into its store and read the app's writes back
     * from it.
     */
    private MindStubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    /**
     * Sets the component on the given intent so callers supply only extras, then runs the
     * lifecycle through resume.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void userCentreShowsTheStandInsNumbersAndATaskTapCompletesIt() throws Exception {
        // login returns the server's stored user object, so changes the app makes later show up in
        // it, as the coin and inviter checks rely on.
        JsonObject me = login(server, "me");
        me.addProperty("level", 3);
        me.addProperty("experience", 250);
        me.addProperty("coin", 120);
        me.addProperty("devotion", 7);
        // The task carries a reward of 10 coins in _coin, and its row's action text becomes the
        // completeAction text once it is done.
        JsonObject task = row(server, "Task", "title", "每日签到", "reward", "+10", "action", "去完成",
                "completeAction", "已完成", "showAction", true, "_coin", 10);
        row(server, "RankModuleItem", "title", "作品榜", "index", 1);

        UserCenterActivity activity = open(UserCenterActivity.class, new Intent());
        // Waits until the task list has laid out its single row before the screen's texts are
        // collected.
        RecyclerView tasks = shown(activity, R.id.task_recycler_view, (RecyclerView v) -> v.getChildCount() == 1);
        String shown = texts(activity.getWindow().getDecorView());
        // Each expected string derives from the seeded user: level 3, experience 250 against 300,
        // 120 coins, contribution 7, plus the rank item and the task title.
        for (String text : new String[] {"Lv.3", "经验 250 / 300", "金币 120", "贡献 7", "作品榜", "每日签到"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        // Tapping the first row's action view completes the task on the server.
        tasks.getChildAt(0).findViewById(R.id.taskActionView).performClick();
        await(() -> texts(tasks).contains("已完成"));
        // 120 starting coins plus the reward of 10 gives 130.
        assertEquals(130, me.get("coin").getAsInt());
        // Completion must also store a Relation of kind task whose to field is the task's id.
        assertTrue(server.store().first("Relation", r -> "task".equals(r.get("kind").getAsString())
                && id(task).equals(r.get("to").getAsString())) != null);

        // An inviter chosen elsewhere comes back as the result of request 101.
        JsonObject inviter = server.addUser("inviter", "邀请人", 1);
        // The result goes straight to the fragment in the container, without any picker activity;
        // request 101 with KEY_INVITER_ID is the input under test.
        activity.getSupportFragmentManager().findFragmentById(R.id.container)
                .onActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("KEY_INVITER_ID", id(inviter)));
        // The inviter is saved asynchronously, so the test waits until the server's user gains the
        // field.
        await(() -> me.has("inviter"));
        assertEquals(id(inviter), me.get("inviter").getAsString());
    }

    @Test
    public void recentBrowseListsWhatJsAddedNewestFirstAndClearEmptiesTheTable() throws Exception {
        // A bare Activity hosts the React context, so BrowseHistoryModule runs without a full
        // React page.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext react = new ReactApplicationContext(host.getApplication());
        react.onHostResume(host);
        // Opens the database the module writes to so rows can be counted directly.
        SQLiteDatabase db = ArticleDraftDao.open(host);
        String[] titles = {"第一篇", "第二篇"};
        for (int i = 0; i < titles.length; i++) {
            WritableMap article = Arguments.createMap();
            article.putString("objectId", "A" + i);
            article.putString("title", titles[i]);
            article.putString("description", "简介");
            new BrowseHistoryModule(react).addArticleHistory(article);
            int count = i + 1;
            // count is an effectively final copy of the index, so the lambda can capture it.
            await(() -> ArticleDraftDao.countRows(db, "RecentBrowse") == count);
            // The pause separates the two additions in time before the newest-first order is
            // checked.
            Thread.sleep(5);
        }

        RecentBrowseActivity activity = open(RecentBrowseActivity.class, new Intent());
        RecyclerView list = shown(activity, R.id.rv_recent_browse, (RecyclerView v) -> v.getChildCount() == 2);
        String shown = texts(list);
        // The second title, added last, must appear before the first.
        assertTrue(shown, shown.indexOf("第二篇") < shown.indexOf("第一篇"));

        // The top row is the newest article, A1, so its click must open ArticleActivity with that
        // id.
        list.getChildAt(0).performClick();
        Intent article = started(activity);
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("A1", article.getStringExtra("KEY_EXTRA_OBJECT_ID"));

        // Clear asks for confirmation; the positive button must empty both the shown list and the
        // table.
        shadowOf(activity).clickMenuItem(R.id.action_clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, ArticleDraftDao.countRows(db, "RecentBrowse"));
        db.close();
    }

    @Test
    public void forwardersStartTheRnHostWithTheirPageAndId() throws Exception {
        // Each forwarder maps its own extra to a parameter of the RN host: the target user id to
        // targetUserId, drawing and trends ids to mainid.
        Intent profile = started(open(UserProfileActivity.class, new Intent().putExtra("KEY_EXTRA_TARGET_USERID", "U1")));
        assertEquals("UserProfileVC", rnPage(profile));
        assertEquals("U1", rnParam(profile, "targetUserId"));

        // Forwarders that take no id only select the page name.
        assertEquals("UserInfoVC", rnPage(started(open(UserInfoActivity.class, new Intent()))));

        Intent drawing = started(open(DrawingDetailActivity.class, new Intent().putExtra("KEY_EXTRA_DRAWING_ID", "D1")));
        assertEquals("DrawingDetailVC", rnPage(drawing));
        assertEquals("D1", rnParam(drawing, "mainid"));

        Intent trends = started(open(TrendsDetailActivity.class, new Intent().putExtra("KEY_EXTRA_TRENDS_ID", "T1")));
        assertEquals("TrendsDetailVC", rnPage(trends));
        assertEquals("T1", rnParam(trends, "mainid"));

        assertEquals("TrendsEditorVC", rnPage(started(open(AddTrendsActivity.class, new Intent()))));
    }
}
