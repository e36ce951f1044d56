/*
 * Exercises TRPG module browsing under Robolectric against a backend started in setUp for each
 * test: the centre's tabs, search in pick mode, the module detail list, the chapter swipe menu,
 * the chapter reader and the comment entry. The static helpers open, module and chapter are shared
 * with TrpgEditorJobsTest. Some tests skip the activities and drive presenters directly, passing a
 * recorder view that collects called method names in a list and then waiting for those names. Rows
 * are seeded with row() into server.store(), and several assertions re-read those same objects
 * after the app has changed them.
 */
package com.telvedex.mindlib.trpg;

import static com.telvedex.mindlib.account.AccountTestSupport.await;
import static com.telvedex.mindlib.account.AccountTestSupport.id;
import static com.telvedex.mindlib.account.AccountTestSupport.login;
import static com.telvedex.mindlib.account.AccountTestSupport.recorder;
import static com.telvedex.mindlib.account.AccountTestSupport.rnPage;
import static com.telvedex.mindlib.account.AccountTestSupport.rnParam;
import static com.telvedex.mindlib.account.AccountTestSupport.row;
import static com.telvedex.mindlib.account.AccountTestSupport.started;
import static com.telvedex.mindlib.account.AccountTestSupport.swipeMenuItem;
import static com.telvedex.mindlib.account.AccountTestSupport.texts;
import static com.telvedex.mindlib.account.AccountTestSupport.topWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.trpg.TrpgChapterActivity;
import com.telvedex.mindlib.activity.trpg.TrpgModuleActivity;
import com.telvedex.mindlib.activity.trpg.TrpgModuleCenterActivity;
import com.telvedex.mindlib.activity.trpg.TrpgModuleCommentActivity;
import com.telvedex.mindlib.activity.trpg.TrpgModuleSearchActivity;
import com.telvedex.mindlib.activity.trpg.UpdateTrpgChapterActivity;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.telvedex.mindlib.inject.builder.RetrofitProvider;
import com.telvedex.mindlib.presenter.trpg.NamedBindingImpl;
import com.telvedex.mindlib.presenter.trpg.TrpgAllModulePresenter;
import com.telvedex.mindlib.presenter.trpg.TrpgModulePresenter;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.utils.RouterUtils;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.view.trpg.TrpgBasePresenter;
import com.telvedex.mindlib.view.trpg.TrpgModuleManagePresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Module centre, search, detail, chapter reader and the comment entry. */
@RunWith(MindTestRunner.class)
public class TrpgModuleJobsTest {
    /**
     * Reassigned per test. Its store() holds the seeded rows and is where deletions and counter
     * changes are checked.
     */
    private MindStubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    /**
     * Sets the target class on the given intent and runs Robolectric's setup (create, start and
     * resume), so the activity is visible when it is returned.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** An approved, shown module as the review leaves it. */
    static JsonObject module(MindStubServer server, String title, String author) {
        // Seeds status 1, show true and zero like, collect, read and chapter counts. The
        // description is always the title plus 的简介.
        return row(server, "TrpgModule", "title", title, "description", title + "的简介", "author", author,
                "status", 1, "show", true, "likeCount", 0, "collectCount", 0, "readCount", 0, "chapterCount", 0);
    }

    static JsonObject chapter(MindStubServer server, JsonObject module, String title, int num) {
        // The content is always <p> + title + 正文 + </p>. The author is copied from the module, and
        // show is true with status 0.
        return row(server, "TrpgModuleChapter", "title", title, "content", "<p>" + title + "正文</p>",
                "module", id(module), "author", module.get("author").getAsString(), "num", num, "show", true, "status", 0);
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void centreFromTheLinkOpensOnMineListsEachTabAndDeletesAnOwnModule() throws Exception {
        JsonObject me = login(server, "kp");
        JsonObject other = server.addUser("other", "other", 1);
        JsonObject mine = module(server, "我的模组", id(me));
        JsonObject theirs = module(server, "别人的模组", id(other));
        // A collectModule relation from the user to the other author's module puts that module in
        // the third tab.
        row(server, "Relation", "kind", "collectModule", "from", id(me), "to", id(theirs));

        // RouterUtils needs an activity to start from, so a bare Activity hosts the link, and the
        // intent it starts is replayed into the centre.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouterUtils.openOnline(host, "mindlib://mytrpgmodule");
        TrpgModuleCenterActivity centre = open(TrpgModuleCenterActivity.class, started(host));
        ViewPager pager = centre.findViewById(R.id.viewpager_module);
        // The mytrpgmodule link opens the pager on tab 1, the user's own modules.
        assertEquals(1, pager.getCurrentItem());

        RecyclerView my = list(centre, R.id.recycler_view);
        await(() -> my.getChildCount() == 1);
        assertTrue(texts(my).contains("我的模组"));
        pager.setCurrentItem(0);
        // Tab 0 lists both modules. It is checked by adapter count, since not every row has to be
        // laid out.
        await(() -> list(centre, R.id.rv_trpg).getAdapter().getItemCount() == 2);
        pager.setCurrentItem(2);
        await(() -> list(centre, R.id.list_recycler).getChildCount() == 1);
        assertTrue(texts(list(centre, R.id.list_recycler)).contains("别人的模组"));

        // Back on tab 1, the only row's delete view is clicked and the dialog confirmed.
        pager.setCurrentItem(1);
        my.getChildAt(0).findViewById(R.id.deleteView).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> my.getAdapter().getItemCount() == 0);
        // The module row has been removed from the store.
        assertNull(server.store().get("TrpgModule", id(mine)));
    }

    @Test
    public void searchListsMatchesAndInPickModePostsTheModuleWhichClosesTheCentre() throws Exception {
        login(server, "kp");
        module(server, "克苏鲁的呼唤", "a");
        module(server, "龙与地下城", "a");
        // mode=2 with source=room opens the centre in pick mode.
        TrpgModuleCenterActivity centre = open(TrpgModuleCenterActivity.class,
                new Intent().setData(Uri.parse("mindlib://trpgmodulecenter?mode=2&source=room")));
        shadowOf(centre).clickMenuItem(R.id.menu_search);
        Intent next = started(centre);
        assertEquals(TrpgModuleSearchActivity.class.getName(), next.getComponent().getClassName());
        TrpgModuleSearchActivity search = open(TrpgModuleSearchActivity.class, next);

        // The screen first lists every module; the search must start after that load, or its
        // one-row page could be taken for the search result.
        RecyclerView results = list(search, R.id.recycler_view);
        await(() -> results.getAdapter().getItemCount() == 2);
        EditText box = search.findViewById(R.id.edit_search);
        box.setText("克苏鲁");
        // The search runs on the IME search action, not on each text change.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both counts are awaited so that child 0 is laid out before it is clicked.
        await(() -> results.getAdapter().getItemCount() == 1 && results.getChildCount() == 1);
        assertTrue(texts(results).contains("克苏鲁的呼唤"));
        results.getChildAt(0).performClick();
        await(centre::isFinishing);
    }

    @Test
    public void detailShowsHeaderAndChaptersCountsLikesAndCollectsAndReadsOncePerInterval() throws Exception {
        JsonObject me = login(server, "reader");
        JsonObject module = module(server, "古堡疑云", "author");
        chapter(server, module, "第一章 到达", 1);
        chapter(server, module, "第二章 夜宴", 2);

        TrpgModuleActivity detail = open(TrpgModuleActivity.class,
                new Intent().setData(Uri.parse("mindlib://trpgmodule?mainid=" + id(module))));
        RecyclerView rows = list(detail, R.id.rv_content_list);
        // Three items are the module header plus the two seeded chapters.
        await(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() > 0);
        assertTrue(texts(rows.getChildAt(0)).contains("古堡疑云"));
        rows.getChildAt(0).findViewById(R.id.view_thumb_up).performClick();
        rows.getChildAt(0).findViewById(R.id.view_collect).performClick();
        // The counters are read from the seeded row objects, which the server updates in place.
        await(() -> module.get("likeCount").getAsInt() == 1 && module.get("collectCount").getAsInt() == 1);
        await(() -> module.get("readCount").getAsInt() == 1);
        // the comment action opens the running RN comment page
        rows.getChildAt(0).findViewById(R.id.view_comment).performClick();
        Intent comments = started(detail);
        assertEquals("BaseCommentListVC", rnPage(comments));
        assertEquals(id(module), rnParam(comments, "mainid"));
        // The comment page gets the module id as mainid and biztype 6.
        assertEquals("6", rnParam(comments, "biztype"));
        // Scrolling to position 2 binds the second chapter's row so its title can be read.
        rows.scrollToPosition(2);
        await(() -> texts(rows).contains("第二章 夜宴"));

        TrpgModuleActivity again = open(TrpgModuleActivity.class,
                new Intent().setData(Uri.parse("mindlib://trpgmodule?mainid=" + id(module))));
        await(() -> list(again, R.id.rv_content_list) != null && list(again, R.id.rv_content_list).getAdapter().getItemCount() == 3);
        // Opening the same module again within this test leaves readCount at 1.
        assertEquals(1, module.get("readCount").getAsInt());
    }

    @Test
    public void ownerSwipesAChapterToEditItOrToDeleteItAfterConfirming() throws Exception {
        JsonObject me = login(server, "kp");
        JsonObject module = module(server, "古堡疑云", id(me));
        chapter(server, module, "第一章 到达", 1);
        TrpgModuleActivity detail = open(TrpgModuleActivity.class,
                new Intent().setData(Uri.parse("mindlib://trpgmodule?mainid=" + id(module))));
        RecyclerView rows = list(detail, R.id.rv_content_list);
        // Two items: the header and the single chapter.
        await(() -> rows.getAdapter().getItemCount() == 2);
        rows.scrollToPosition(1);
        await(() -> rows.findViewHolderForAdapterPosition(1) != null);

        // the chapter row's menu behind it: 编辑, then 删除
        ViewGroup menu = (ViewGroup) swipeMenuItem(rows.findViewHolderForAdapterPosition(1).itemView).getParent();
        // The first menu child is the edit entry. Clicking it starts UpdateTrpgChapterActivity.
        assertEquals("编辑|", texts(menu.getChildAt(0)));
        menu.getChildAt(0).performClick();
        assertEquals(UpdateTrpgChapterActivity.class.getName(), started(detail).getComponent().getClassName());

        // The second child deletes after the confirmation dialog, leaving only the header in the
        // list and no chapter in the store.
        menu.getChildAt(1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(server.store().find("TrpgModuleChapter", c -> true).isEmpty());
    }

    @Test
    public void readerShowsTheChapterAndStoresTheLastChapterOnStop() throws Exception {
        login(server, "reader");
        JsonObject module = module(server, "古堡疑云", "author");
        JsonObject first = chapter(server, module, "第一章 到达", 1);
        // The controller is kept so that pause and stop can be driven after the chapter loads.
        ActivityController<TrpgChapterActivity> controller = Robolectric.buildActivity(TrpgChapterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrpgChapterActivity.class)
                        .setData(Uri.parse("mindlib://trpgchapter?mainid=" + id(first) + "&moduleid=" + id(module))))
                .setup();
        TrpgChapterActivity reader = controller.get();
        TextView title = reader.findViewById(R.id.trpg_fakeTitle);
        await(() -> "第一章 到达".contentEquals(title.getText()));
        assertTrue(((com.telvedex.mindlib.widget.MindRichEditor) reader.findViewById(R.id.trpg_content_main))
                .getHtml().contains("第一章 到达正文"));

        reader.findViewById(R.id.contentScrollView).scrollTo(0, 480);
        // The last-read chapter id is checked right after stop, so it is written during pause or
        // stop.
        controller.pause().stop();
        assertEquals(id(first), UserPrefs.getString2(reader, "KEY_LAST_READ_CHAPTER_ID", ""));
    }

    /**
     * Seeds a chapter and then sets show to false on the stored row.
     */
    @Test
    public void hiddenChapterStaysUnavailableAfterTheCatalogLoads() throws Exception {
        JsonObject module = module(server, "古堡疑云", "author");
        JsonObject hidden = chapter(server, module, "第一章 到达", 1);
        hidden.addProperty("show", false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // Drives the chapter presenter directly with a recorder view and the app's repository,
        // loading the hidden chapter of the module into an empty list.
        new NamedBindingImpl(recorder(TrpgBasePresenter.class, calls), MindApplication.getMindComponent().getRepository(),
                id(hidden), id(module)).appendChapterList(host, new ArrayList<>());
        // clearCache is awaited first, then the view must have been told the chapter is
        // unavailable and never shown its content.
        await(() -> calls.contains("clearCache"));
        assertTrue(calls.contains("showUnavailable"));
        assertFalse(calls.contains("showContent"));
    }

    @Test
    public void nativeCommentEntryFinishesAndOpensTheRnCommentPage() throws Exception {
        TrpgModuleCommentActivity activity = open(TrpgModuleCommentActivity.class,
                new Intent().setData(Uri.parse("mindlib://trpgmodulecomment?moduleid=M1&authorid=A1&source=1&commentcount=3")));
        Intent next = started(activity);
        assertEquals("BaseCommentListVC", rnPage(next));
        // moduleid from the link is passed to the page as mainid, with biztype 6.
        assertEquals("M1", rnParam(next, "mainid"));
        assertEquals("6", rnParam(next, "biztype"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nativeCommentFragmentListsAddsAndDeletesComments() throws Exception {
        JsonObject me = login(server, "kp");
        JsonObject author = server.addUser("author", "作者", 1);
        JsonObject module = module(server, "古堡疑云", id(author));
        row(server, "TrpgModuleComment", "trpgModule", id(module), "author", id(author), "content", "第一条",
                "show", true, "status", 0, "priority", 0);
        // the activity finishes but still hosts the fragment and its presenter
        TrpgModuleCommentActivity host = open(TrpgModuleCommentActivity.class, new Intent().setData(
                Uri.parse("mindlib://trpgmodulecomment?moduleid=" + id(module) + "&authorid=" + id(author) + "&commentcount=1")));
        RecyclerView list = list(host, R.id.recycler_view);
        await(() -> list.getChildCount() == 1);

        ((EditText) host.findViewById(R.id.comment_edit)).setText("好模组");
        // Sending appends the new comment, so the adapter count goes from 1 to 2.
        host.findViewById(R.id.send_view).performClick();
        await(() -> list.getAdapter().getItemCount() == 2);
        list.scrollToPosition(1);
        await(() -> texts(list).contains("好模组"));

        // After scrolling to position 1, the last laid-out child is the user's new comment.
        View own = list.getChildAt(list.getChildCount() - 1);
        own.findViewById(R.id.comment_content).performLongClick();
        // The long press opens a popup in the topmost window, where the delete entry is found and
        // then confirmed.
        topWindow(host).findViewById(R.id.more_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        // Only the seeded comment is left in the store and in the list.
        assertEquals(1, server.store().find("TrpgModuleComment", c -> true).size());
        assertTrue(texts(list).contains("第一条"));
    }

    @Test
    public void detailRulesParseTheModuleShowEmptyAndErrorStatesAndSendLoggedOutLikesToLogin() throws Exception {
        JsonObject module = module(server, "古堡疑云", "author");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ApiService api = MindApplication.getMindComponent().getRepository();

        List<String> calls = new ArrayList<>();
        List<Object> items = new ArrayList<>();
        // The manage presenter fills the items list. Once loadManage reaches the recorder, items
        // holds a TrpgModuleInfo parsed from the module.
        new TrpgModulePresenter(recorder(TrpgModuleManagePresenter.class, calls), api, null, id(module))
                .appendManageList(host, items);
        await(() -> calls.contains("loadManage"));
        assertEquals("古堡疑云", ((TrpgModuleInfo) items.get(0)).getTitle());

        List<String> empty = new ArrayList<>();
        // With the only module removed, the all-modules presenter reports showSuccess2 for the
        // empty result.
        server.store().remove("TrpgModule", id(module));
        new TrpgAllModulePresenter(recorder(com.telvedex.mindlib.view.trpg.TrpgModulePresenter.class, empty), api, 1, "default")
                .appendModuleList(host, new ArrayList<>());
        await(() -> empty.contains("loadModules"));
        assertTrue(empty.contains("showSuccess2"));

        List<String> failed = new ArrayList<>();
        // A copy of the Retrofit client pointed at port 1 on localhost, where the connection
        // fails. The presenter still reaches hideLoading.
        ApiService down = RetrofitProvider.getRetrofit().newBuilder().baseUrl("http://127.0.0.1:1/").build().create(ApiService.class);
        new TrpgAllModulePresenter(recorder(com.telvedex.mindlib.view.trpg.TrpgModulePresenter.class, failed), down, 1, "default")
                .appendModuleList(host, new ArrayList<>());
        await(() -> failed.contains("hideLoading"));

        module(server, "别的模组", "author");
        // The first module was removed earlier, so get(0) is the module just added.
        JsonObject shown = server.store().find("TrpgModule", m -> true).get(0);
        TrpgModuleActivity detail = open(TrpgModuleActivity.class,
                new Intent().setData(Uri.parse("mindlib://trpgmodule?mainid=" + id(shown))));
        RecyclerView rows = list(detail, R.id.rv_content_list);
        // One item: the header only, since this module has no chapters.
        await(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.view_thumb_up).performClick();
        // A logged-out like opens the LoginVC page and leaves likeCount at 0.
        assertEquals("LoginVC", rnPage(started(detail)));
        assertEquals(0, shown.get("likeCount").getAsInt());
    }
}
