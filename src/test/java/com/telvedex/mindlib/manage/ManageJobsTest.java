/*
 * Exercises the management screens as signed-in users of type 2 or 3 against the test backend:
 * subject, series and module applications, the user lists, the two article tabs and a comment
 * moderation call. Each test seeds rows into the server, signs in through ManageFixture.signIn,
 * opens a screen and drives its list. Outcomes are checked on toasts and on the seeded JsonObject
 * rows, which the server updates in place. tearDown closes every screen opened through
 * ManageFixture, so none carries over into the next test.
 */
package com.telvedex.mindlib.manage;

import static com.telvedex.mindlib.account.AccountTestSupport.await;
import static com.telvedex.mindlib.account.AccountTestSupport.id;
import static com.telvedex.mindlib.account.AccountTestSupport.row;
import static com.telvedex.mindlib.account.AccountTestSupport.texts;
import static com.telvedex.mindlib.manage.ManageFixture.click;
import static com.telvedex.mindlib.manage.ManageFixture.fragment;
import static com.telvedex.mindlib.manage.ManageFixture.get;
import static com.telvedex.mindlib.manage.ManageFixture.list;
import static com.telvedex.mindlib.manage.ManageFixture.open;
import static com.telvedex.mindlib.manage.ManageFixture.pull;
import static com.telvedex.mindlib.manage.ManageFixture.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.manager.ManageArticleActivity;
import com.telvedex.mindlib.activity.manager.ManageSubjectActivity;
import com.telvedex.mindlib.activity.manager.ManageUserActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.entity.bmob.post.ManagerCommentType;
import com.telvedex.mindlib.fragment.manager.ManageArticleFragment;
import com.telvedex.mindlib.fragment.manager.ManageSeriesApplyFragment;
import com.telvedex.mindlib.fragment.manager.ManageSubjectApplyFragment;
import com.telvedex.mindlib.fragment.manager.ManageTrpgModuleFragment;
import com.telvedex.mindlib.fragment.manager.ManageUserFragment;
import com.telvedex.mindlib.manage.apply.ArticleVisibilityPresenter;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.utils.PostInfoFiller;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Management screens: subject, series and module applications, users, articles, comment moderation. */
@RunWith(MindTestRunner.class)
public class ManageJobsTest {
    private MindStubServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh backend for each test.
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        ManageFixture.closeAll();
    }

    @Test
    public void subjectApplicationAgreeRaisesTheAgreeCount() throws Exception {
        JsonObject applicant = server.addUser("applicant", "申请人", 1);
        JsonObject apply = row(server, "SubjectApply", "title", "新主题", "description", "简介", "author", id(applicant),
                "agreeCount", 2, "disagreeCount", 0);
        // The signed-in manager is a separate user of type 2, not the applicant.
        signIn(server, "admin", 2);
        ManageSubjectActivity activity = open(ManageSubjectActivity.class);
        // The subject tab's apply list waits for exactly the one seeded application.
        RecyclerView list = list(fragment(activity, ManageSubjectApplyFragment.class), R.id.recyclerview_apply, 1);
        assertTrue(texts(list).contains("新主题"));

        click(list, 0, R.id.tv_agree);
        // The row redraws its counters, and the stored row reads 2 + 1 = 3 agrees.
        await(() -> texts(list).contains("赞成 3 · 反对 0"));
        assertEquals(3, apply.get("agreeCount").getAsInt());
        assertEquals("已同意该主题申请", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seriesApplicationAgreeRemovesTheRow() throws Exception {
        JsonObject writer = server.addUser("writer", "写手", 1);
        // A type-1 application naming the writer as targetUser.
        JsonObject apply = row(server, "Apply", "name", "第一卷", "content", "开篇", "targetUser", id(writer), "type", 1);
        signIn(server, "admin", 2);
        ManageSubjectActivity activity = open(ManageSubjectActivity.class);
        RecyclerView list = list(fragment(activity, ManageSeriesApplyFragment.class), R.id.recyclerview_apply, 1);

        click(list, 0, R.id.tv_agree);
        // Agreeing removes the row, marks the application complete and creates exactly one
        // ArticleSeries titled 第一卷.
        await(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(apply.get("complete").getAsBoolean());
        assertTrue(server.store().find("ArticleSeries", s -> "第一卷".equals(s.get("title").getAsString())).size() == 1);
    }

    @Test
    public void trpgModuleRefusalIsRecordedWithItsReason() throws Exception {
        JsonObject author = server.addUser("author", "作者", 1);
        JsonObject module = row(server, "TrpgModule", "title", "古堡", "description", "一座古堡", "author", id(author), "status", 0);
        signIn(server, "admin", 2);
        ManageSubjectActivity activity = open(ManageSubjectActivity.class);
        ((ViewPager) activity.findViewById(R.id.viewpager_manager_apply)).setCurrentItem(2);
        RecyclerView list = list(fragment(activity, ManageTrpgModuleFragment.class), R.id.recyclerview_common, 1);
        assertTrue(texts(list).contains("古堡"));

        click(list, 0, R.id.disagreeView);
        // Refusing opens a dialog; the reason typed into et_content is what the server stores as
        // statusInfo.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("内容不完整");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Status goes from 0 to 2 once the refusal is recorded.
        await(() -> module.get("status").getAsInt() == 2);
        assertEquals("内容不完整", module.get("statusInfo").getAsString());
        await(() -> "已拒绝该模组".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void userManagementListsGroupOneThenTheMenuSwitchesToGroupTwo() throws Exception {
        server.addUser("reader", "读者甲", 1);
        server.addUser("helper", "管理乙", 2);
        server.store().get("_User", id(server.addUser("quiet", "禁言丙", 1))).addProperty("silent", true);
        server.store().get("_User", id(server.addUser("banned", "封禁丁", 1))).addProperty("abandon", true);
        // The user lists are viewed as a type-3 user.
        signIn(server, "owner", 3);
        ManageUserActivity activity = open(ManageUserActivity.class);
        ManageUserFragment fragment = fragment(activity, ManageUserFragment.class);
        // Exactly one row: of the seeded users, only the one with silent set appears in the first
        // list.
        RecyclerView list = list(fragment, R.id.recyclerview_manage_user, 1);
        assertTrue(texts(list).contains("禁言丙"));

        shadowOf(activity).clickMenuItem(R.id.menu_show_abandon_user);
        await(() -> texts(list).contains("封禁丁"));
        // After the menu switch there is still one row, now the user with abandon set.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void articleManagementShowsTwoTabsEachWithItsOwnPresenter() throws Exception {
        signIn(server, "admin", 2);
        ManageArticleActivity activity = open(ManageArticleActivity.class);
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.tablayout_manager_article)).getTabCount());
        ViewPager pager = activity.findViewById(R.id.viewpager_manager_article);
        // The fragments are looked up by the android:switcher:<pager id>:<position> tag that
        // FragmentPagerAdapter gives its pages.
        ManageArticleFragment first = (ManageArticleFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_manager_article + ":0");
        ManageArticleFragment second = (ManageArticleFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_manager_article + ":1");
        Object one = get(first, "presenter");
        Object two = get(second, "presenter");
        assertNotSame(one, two);
        // Each tab's presenter keeps its own statusCode: 100 for the first tab and 200 for the
        // second.
        assertEquals(100, get((ArticleVisibilityPresenter) one, "statusCode"));
        assertEquals(200, get((ArticleVisibilityPresenter) two, "statusCode"));
        pull(first, true);
        // The refresh result is posted to the main looper, so it is drained before checking; with
        // no articles seeded, the list stays empty.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) first.getView().findViewById(R.id.recycler_view_article)).getAdapter().getItemCount());
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void commentHideThroughManagerCommentSetsStatusZero() throws Exception {
        JsonObject admin = signIn(server, "admin", 2);
        JsonObject article = row(server, "Article", "title", "文章");
        JsonObject comment = row(server, "ArticleComment", "article", id(article), "content", "评论", "status", 1, "show", true);
        ManagerCommentType type = new ManagerCommentType();
        // The request carries the common post fields, then the manager id, action 402 and the
        // target comment id.
        PostInfoFiller.fillPostInfo(RuntimeEnvironment.getApplication(), type);
        type.setManagerId(id(admin));
        type.setActionType(402);
        type.setCommentId(id(comment));
        // Calls the repository directly and blocks on the observable's first emission.
        String answer = MindApplication.getMindComponent().getRepository().managerComment(type).toBlocking().first().getResult();
        assertEquals("succeed", JsonParser.parseString(answer).getAsJsonObject().get("msg").getAsString());
        // Action 402 moves the stored comment's status from 1 to 0.
        assertEquals(0, comment.get("status").getAsInt());
    }
}
