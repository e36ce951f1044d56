/*
 * Checks rules of the user-centre and recently-browsed presenters by driving them directly with
 * recorder views, which log each called view method's name into calls. Each test starts a fresh
 * stub server and builds presenters over the application's repository. The assertions read the
 * recorded calls, the server's stored user and the local RecentBrowse table. The paging test fills
 * the table through ArticleDraftDao, then steps the presenter through replace and append requests.
 */
package com.telvedex.mindlib.account;

import static com.telvedex.mindlib.account.AccountTestSupport.await;
import static com.telvedex.mindlib.account.AccountTestSupport.id;
import static com.telvedex.mindlib.account.AccountTestSupport.login;
import static com.telvedex.mindlib.account.AccountTestSupport.recorder;
import static com.telvedex.mindlib.account.AccountTestSupport.row;
import static com.telvedex.mindlib.account.AccountTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonObject;
import com.telvedex.mindlib.activity.account.UserCenterActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.db.ArticleDraftDao;
import com.telvedex.mindlib.entity.BmobArticle;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PointerType;
import com.telvedex.mindlib.entity.local.TaskItemBean;
import com.telvedex.mindlib.presenter.contract.ArticleEntryActionView;
import com.telvedex.mindlib.presenter.contract.UserCenterView;
import com.telvedex.mindlib.presenter2.RecentBrowsePresenter;
import com.telvedex.mindlib.presenter2.UserCenterPresenter;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Rules of the user centre and the recently-browsed list. */
@RunWith(MindTestRunner.class)
public class AccountRulesTest {
    private MindStubServer server;
    private Context context;
    /**
     * View method names in call order, filled by the recorder proxies passed to presenters.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void userCentreLoggedOutShowsTheNotLoggedInPage() throws Exception {
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // Logged out, the activity's page must end up showing the not-logged-in text.
        await(() -> texts(activity.getWindow().getDecorView()).contains("登录后查看"));
        new UserCenterPresenter(recorder(UserCenterView.class, calls), MindApplication.getMindComponent().getRepository())
                .showTaskList(context, false, new ArrayList<>(), new ArrayList<>());
        // By the time showTaskList returns while logged out, the only view call recorded is
        // showLoading.
        assertEquals(List.of("showLoading"), calls);
    }

    @Test
    public void userCentreRefusedByTheServerKeepsTheErrorPage() throws Exception {
        JsonObject me = login(server, "me");
        // Removing the user from the store makes the server refuse this session's requests.
        server.store().remove("_User", id(me));
        new UserCenterPresenter(recorder(UserCenterView.class, calls), MindApplication.getMindComponent().getRepository())
                .showTaskList(context, false, new ArrayList<>(), new ArrayList<>());
        // showName marks the end of the refused load: loading must be hidden while the empty page
        // is never shown, leaving the error page in place.
        await(() -> calls.contains("showName"));
        assertTrue(calls.contains("hideLoading"));
        assertFalse(calls.contains("showEmpty"));
    }

    @Test
    public void secondTaskTapWhilePendingOnlySaysInProgress() throws Exception {
        JsonObject me = login(server, "me");
        JsonObject task = row(server, "Task", "title", "签到", "_coin", 10);
        UserCenterPresenter presenter = new UserCenterPresenter(recorder(UserCenterView.class, calls),
                MindApplication.getMindComponent().getRepository());
        TaskItemBean item = new TaskItemBean();
        item.setTaskId(id(task));
        presenter.updateTask(context, item, 0);
        // The second call for the same item arrives while the first is still pending.
        presenter.updateTask(context, item, 0);
        // Right after both calls, a single setProgress is the only view call recorded.
        assertEquals(List.of("setProgress"), calls);
        await(() -> calls.contains("showBadge"));
        // The coin total of 10 equals one payment of the task's _coin reward.
        assertEquals(10, me.get("coin").getAsInt());
    }

    @Test
    public void recentBrowsePagesByTwentyAndKeepsAtMostAHundredRows() throws Exception {
        SQLiteDatabase db = ArticleDraftDao.open(context);
        // 101 rows are added with a cap of 100, so the first one, A0, must be dropped.
        for (int i = 0; i < 101; i++) {
            BmobArticle<BmobSubject, BmobUser, PointerType> article = new BmobArticle<>();
            article.setObjectId("A" + i);
            article.setTitle("标题" + i);
            ArticleDraftDao.addRecentBrowse(db, article, 100);
        }
        assertEquals(100, ArticleDraftDao.countRows(db, "RecentBrowse"));
        // Reads every kept row (limit 100, offset 0) to confirm A0 is gone.
        for (BmobArticle<BmobSubject, BmobUser, PointerType> kept : ArticleDraftDao.queryRecentBrowse(db, 100, 0)) {
            assertFalse("A0".equals(kept.getObjectId()));
        }

        RecentBrowsePresenter presenter = new RecentBrowsePresenter(recorder(ArticleEntryActionView.class, calls));
        presenter.init(context);
        List<BmobArticle<BmobSubject, BmobUser, PointerType>> list = new ArrayList<>();
        // replaceItems fills the given list with the first page of 20.
        presenter.replaceItems(list);
        await(() -> list.size() == 20);
        // Each appendItems adds one page of 20: 40, 60, 80, then 100.
        for (int expected = 40; expected <= 100; expected += 20) {
            int size = expected;
            presenter.appendItems(list);
            await(() -> list.size() == size);
        }
        // With all 100 rows loaded, one more append must report onLoadFinished and leave the list
        // at 100; updateRange must have been called along the way.
        presenter.appendItems(list);
        await(() -> calls.contains("onLoadFinished"));
        assertEquals(100, list.size());
        assertTrue(calls.contains("updateRange"));
        // The presenter is destroyed before the test closes its own database handle.
        presenter.destroy();
        db.close();
    }
}
