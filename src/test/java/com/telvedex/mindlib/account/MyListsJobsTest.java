/*
 * Drives the account list screens against a stub backend started for each test. A test signs in
 * through the shared login helper, seeds rows in the server store, opens the real activity, waits
 * for pager tabs or grids to fill, then clicks rows and buttons and checks the started intents and
 * the store. The static helpers open, tab and confirm are reused by MyListsRulesTest. One test
 * calls ArticlePresenter directly with a recording view to check how a delete answer is applied to
 * a list that changed in the meantime.
 */
package com.telvedex.mindlib.account;

import static com.telvedex.mindlib.account.AccountTestSupport.await;
import static com.telvedex.mindlib.account.AccountTestSupport.id;
import static com.telvedex.mindlib.account.AccountTestSupport.login;
import static com.telvedex.mindlib.account.AccountTestSupport.recorder;
import static com.telvedex.mindlib.account.AccountTestSupport.rnPage;
import static com.telvedex.mindlib.account.AccountTestSupport.rnParam;
import static com.telvedex.mindlib.account.AccountTestSupport.row;
import static com.telvedex.mindlib.account.AccountTestSupport.shown;
import static com.telvedex.mindlib.account.AccountTestSupport.started;
import static com.telvedex.mindlib.account.AccountTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.ArticleActivity;
import com.telvedex.mindlib.activity.account.FollowActivity;
import com.telvedex.mindlib.activity.account.MyArticleActivity;
import com.telvedex.mindlib.activity.account.MyDrawingActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.entity.BmobArticle;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PointerType;
import com.telvedex.mindlib.presenter.contract.ArticleActionView;
import com.telvedex.mindlib.presenter2.ArticlePresenter;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** My articles, follow lists and my drawings. */
@RunWith(MindTestRunner.class)
public class MyListsJobsTest {
    /**
     * Set by setUp before each test; every user and row a test seeds goes into this server's
     * store.
     */
    private MindStubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    /**
     * setClass changes the caller's intent in place, so extras the caller put on it are kept.
     * Running setup leaves the activity created, started and resumed before it is returned.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The list of one pager tab, once it shows the given number of rows. */
    static RecyclerView tab(Activity activity, int pagerId, int position, int listId, int rows) throws InterruptedException {
        // shown calls the root supplier again on every poll, so a tab whose fragment has no view
        // yet only prolongs the wait. The condition counts laid-out child views, not adapter
        // items: rows=2 waits until two row views exist.
        return shown(() -> ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(pagerId)).getAdapter()).getItem(position).getView(),
                listId, (RecyclerView v) -> v.getChildCount() == rows);
    }

    /**
     * Presses the positive button of the most recent dialog, so it must come after the click that
     * opens the confirmation.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void myArticlesListOwnAndCoWrittenTabsDeleteEditAndOpen() throws Exception {
        JsonObject me = login(server, "me");
        JsonObject other = server.addUser("other", "other", 1);
        JsonObject subject = row(server, "Subject", "name", "主题");
        // engineVersion 2 goes with the RN editor checked below; MyListsRulesTest opens an
        // engineVersion 1 article and expects the native editor instead.
        JsonObject own = row(server, "Article", "title", "自己写的", "author", id(me), "subject", id(subject), "engineVersion", 2);
        JsonObject doomed = row(server, "Article", "title", "要删的", "author", id(me), "subject", id(subject));
        JsonObject shared = row(server, "Article", "title", "合写的", "author", id(other), "subject", id(subject));
        // This partner relation from the other user's article to me is the only link between me
        // and shared, and it puts shared on the second tab and not the first.
        row(server, "Relation", "kind", "partner", "from", id(shared), "to", id(me));

        MyArticleActivity activity = open(MyArticleActivity.class, new Intent());
        // The first tab waits for two rows, own and doomed, the two articles with me as author.
        RecyclerView mine = tab(activity, R.id.viewpager_my_article, 0, R.id.recyclerview_myarticle, 2);
        RecyclerView assisted = tab(activity, R.id.viewpager_my_article, 1, R.id.recyclerview_myarticle, 1);
        assertTrue(texts(mine).contains("自己写的") && !texts(mine).contains("合写的"));
        assertTrue(texts(assisted).contains("合写的"));

        // Rows are newest first: "要删的" is row 0.
        mine.getChildAt(0).findViewById(R.id.text_delete).performClick();
        confirm();
        // The delete is answered asynchronously, so the test waits for the adapter to go from 2
        // items to 1 before checking the store.
        await(() -> mine.getAdapter().getItemCount() == 1);
        assertNull(server.store().get("Article", id(doomed)));

        // With doomed gone, row 0 is now own, so the editor must receive id(own).
        mine.getChildAt(0).findViewById(R.id.text_edit).performClick();
        Intent editor = started(activity);
        assertEquals("ArticleEditorVC", rnPage(editor));
        assertEquals(id(own), rnParam(editor, "articleId"));

        // A co-written row opens its article as the first tab's rows do; My articles stays.
        assisted.getChildAt(0).performClick();
        Intent article = started(activity);
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(id(shared), article.getStringExtra("KEY_EXTRA_OBJECT_ID"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deleteAnsweredAfterARefreshRemovesTheDeletedArticle() throws Exception {
        JsonObject me = login(server, "me");
        JsonObject subject = row(server, "Subject", "name", "主题");
        JsonObject doomed = row(server, "Article", "title", "要删的", "author", id(me), "subject", id(subject));
        // The presenter's list holds only the article to delete when the call is made.
        List<BmobArticle<BmobSubject, BmobUser, PointerType>> list = new ArrayList<>();
        list.add(new BmobArticle<>());
        list.get(0).setObjectId(id(doomed));
        List<String> calls = new ArrayList<>();
        // The answer arrives asynchronously, so the list can change between the call and its
        // answer, as the next lines make happen.
        new ArticlePresenter(recorder(ArticleActionView.class, calls), MindApplication.getMindComponent().getRepository())
                .shareArticles(RuntimeEnvironment.getApplication(), id(doomed), id(subject), 0, list);
        list.add(0, new BmobArticle<>());   // a refresh puts a newer article on top before the answer
        list.get(0).setObjectId("newer");
        // showCount2 on the recording view marks that the answer has been applied. At call time
        // the list is [doomed] and the position passed is 0; when the answer arrives it is [newer,
        // doomed]. Removing index 0 would drop newer, so the expected [newer] shows the removal
        // goes by the deleted article's id.
        await(() -> calls.contains("showCount2"));
        assertEquals(1, list.size());
        assertEquals("newer", list.get(0).getObjectId());
    }

    @Test
    public void followListsOfAnotherUserShowItsRelations() throws Exception {
        login(server, "me");
        JsonObject target = server.addUser("target", "目标", 1);
        JsonObject followed = server.addUser("followed", "被关注者", 1);
        JsonObject fan = server.addUser("fan", "粉丝甲", 1);
        JsonObject subject = row(server, "Subject", "name", "关注的主题");
        row(server, "Relation", "kind", "followUser", "from", id(target), "to", id(followed));
        row(server, "Relation", "kind", "followUser", "from", id(fan), "to", id(target));
        row(server, "Relation", "kind", "followSubject", "from", id(target), "to", id(subject));
        // Four articles in the followed subject, one with show false, so the subject row must read
        // 3 articles, not 4.
        for (boolean shown : new boolean[] {true, true, true, false}) {
            row(server, "Article", "title", "主题文章", "author", id(followed), "subject", id(subject), "show", shown);
        }

        // The target is a user other than the signed-in one, which goes with the guest title
        // asserted below.
        FollowActivity activity = open(FollowActivity.class, new Intent().putExtra("KEY_EXTRA_TARGET_USERID", id(target)));
        RecyclerView following = tab(activity, R.id.viewpager_follow, 0, R.id.follow_users_list, 1);
        RecyclerView followers = tab(activity, R.id.viewpager_follow, 1, R.id.follow_users_list, 1);
        RecyclerView subjects = tab(activity, R.id.viewpager_follow, 2, R.id.rv_subject_follow, 1);
        assertTrue(texts(following).contains("被关注者"));
        assertTrue(texts(followers).contains("粉丝甲"));
        assertTrue(texts(subjects).contains("关注的主题") && texts(subjects).contains("共有3文章"));
        assertEquals(activity.getString(R.string.activity_follow_guest), activity.getSupportActionBar().getTitle());

        // A following row opens the RN profile with the followed user's id. A subject row opens
        // the RN subject detail with the subject id as mainId.
        following.getChildAt(0).performClick();
        Intent profile = started(activity);
        assertEquals("UserProfileVC", rnPage(profile));
        assertEquals(id(followed), rnParam(profile, "targetUserId"));
        subjects.getChildAt(0).performClick();
        Intent detail = started(activity);
        assertEquals("SubjectDetailVC", rnPage(detail));
        assertEquals(id(subject), rnParam(detail, "mainId"));
    }

    @Test
    public void myDrawingsShowTheGridOpenADrawingAndDeleteOne() throws Exception {
        JsonObject me = login(server, "me");
        // Created before second. The grid lists newest first, so second sits at position 0 for the
        // clicks below.
        JsonObject first = row(server, "Drawing", "title", "早画", "author", id(me));
        JsonObject second = row(server, "Drawing", "title", "新画", "author", id(me));

        MyDrawingActivity activity = open(MyDrawingActivity.class, new Intent());
        RecyclerView grid = shown(activity, R.id.recyclerview_drawing, (RecyclerView v) -> v.getChildCount() == 2);
        assertTrue(texts(grid).contains("早画") && texts(grid).contains("新画"));

        grid.getChildAt(0).performClick();
        Intent detail = started(activity);
        assertEquals("DrawingDetailVC", rnPage(detail));
        assertEquals(id(second), rnParam(detail, "mainid"));

        // Deleting row 0 must remove second from the store and leave first.
        grid.getChildAt(0).findViewById(R.id.tvDelete).performClick();
        confirm();
        await(() -> grid.getAdapter().getItemCount() == 1);
        assertNull(server.store().get("Drawing", id(second)));
        assertTrue(server.store().get("Drawing", id(first)) != null);
    }
}
