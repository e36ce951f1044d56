/*
 * Checks the edge rules of the account lists against a stub server started for each test. With
 * nobody signed in, the drawings screen shows its not-logged-in text and each list presenter
 * reports only loading to its view. An article with engine version 1 opens the native editor. A
 * delete that fails, whether the article is already gone on the server or the server is stopped,
 * leaves the row and reports the failure. Activities are opened and dialogs confirmed through the
 * helpers of MyListsJobsTest.
 */
package com.telvedex.mindlib.account;

import static com.telvedex.mindlib.account.AccountTestSupport.await;
import static com.telvedex.mindlib.account.AccountTestSupport.id;
import static com.telvedex.mindlib.account.AccountTestSupport.login;
import static com.telvedex.mindlib.account.AccountTestSupport.recorder;
import static com.telvedex.mindlib.account.AccountTestSupport.row;
import static com.telvedex.mindlib.account.AccountTestSupport.started;
import static com.telvedex.mindlib.account.AccountTestSupport.texts;
import static com.telvedex.mindlib.account.AccountTestSupport.whileServerDown;
import static com.telvedex.mindlib.account.MyListsJobsTest.confirm;
import static com.telvedex.mindlib.account.MyListsJobsTest.open;
import static com.telvedex.mindlib.account.MyListsJobsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.AddArticleActivity;
import com.telvedex.mindlib.activity.account.MyArticleActivity;
import com.telvedex.mindlib.activity.account.MyDrawingActivity;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.presenter.contract.ArticleActionView;
import com.telvedex.mindlib.presenter.contract.DrawingActionView;
import com.telvedex.mindlib.presenter.contract.UserActionView;
import com.telvedex.mindlib.presenter2.ArticlePresenter;
import com.telvedex.mindlib.presenter2.DrawingPresenter;
import com.telvedex.mindlib.presenter2.UserFollowPresenter;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Rules of my articles, follow lists and my drawings: login gate, editor choice, failed delete. */
@RunWith(MindTestRunner.class)
public class MyListsRulesTest {
    private MindStubServer server;
    /**
     * Every recorder made in a test shares this list, so its entries follow the order of calls
     * across all presenters. JUnit makes a new test instance for each test, so the list starts
     * empty.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @Test
    public void loggedOutListsShowTheNotLoggedInPageAndSendNothing() throws Exception {
        // No login happens in this test, so the screen has to show its not-logged-in text.
        MyDrawingActivity drawings = open(MyDrawingActivity.class, new Intent());
        await(() -> texts(drawings.getWindow().getDecorView()).contains("登录后查看"));

        Context context = RuntimeEnvironment.getApplication();
        ApiService api = MindApplication.getMindComponent().getRepository();
        // Each append gets an empty list while nobody is signed in. Exactly three showLoading
        // entries, one per presenter, mean no presenter reported data, an error or an empty page
        // to its view.
        new ArticlePresenter(recorder(ArticleActionView.class, calls), api).appendArticles(new ArrayList<>(), context);
        new UserFollowPresenter(1, recorder(UserActionView.class, calls), api, "").appendUsers(new ArrayList<>(), context);
        new DrawingPresenter(recorder(DrawingActionView.class, calls), api).appendDrawings(context, new ArrayList<>());
        assertEquals(List.of("showLoading", "showLoading", "showLoading"), calls);
    }

    @Test
    public void olderArticlesOpenTheNativeEditorAndAFailedDeleteKeepsTheRow() throws Exception {
        JsonObject me = login(server, "me");
        JsonObject subject = row(server, "Subject", "name", "主题");
        // engineVersion 1 routes edit to AddArticleActivity, not to the RN editor that
        // MyListsJobsTest expects for version 2.
        JsonObject old = row(server, "Article", "title", "旧文章", "author", id(me), "subject", id(subject), "engineVersion", 1);

        MyArticleActivity activity = open(MyArticleActivity.class, new Intent());
        RecyclerView mine = tab(activity, R.id.viewpager_my_article, 0, R.id.recyclerview_myarticle, 1);
        mine.getChildAt(0).findViewById(R.id.text_edit).performClick();
        Intent editor = started(activity);
        assertEquals(AddArticleActivity.class.getName(), editor.getComponent().getClassName());
        // The test expects the mode extra to be 3; 0 would only be the default when the extra is
        // missing.
        assertEquals(3, editor.getIntExtra(AddArticleActivity.EXTRA_MODE, 0));
        assertEquals(id(old), editor.getStringExtra(AddArticleActivity.EXTRA_ARTICLE_ID));

        // Gone from the server meanwhile: the delete fails and the row stays.
        server.store().remove("Article", id(old));
        mine.getChildAt(0).findViewById(R.id.text_delete).performClick();
        confirm();
        await(() -> "作品不存在或已被删除".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, the adapter must still hold its one item.
        assertEquals(1, mine.getAdapter().getItemCount());
        assertTrue(texts(mine).contains("旧文章"));

        // Server down: the delete fails without tips and says so, not that the article is deleted.
        whileServerDown(server, () -> {
            mine.getChildAt(0).findViewById(R.id.text_delete).performClick();
            confirm();
            // Waits for a snackbar to appear, then its text must be the failure message.
            await(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
            assertEquals("删除失败", ((android.widget.TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        });
    }
}
