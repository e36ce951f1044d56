/*
 * Robolectric tests for the management screens. Each test seeds rows into the test backend with
 * row and addUser, signs in with a user type through signIn, and opens a screen with
 * ManageFixture.open. It then reads fragment fields and presenters by name through get and asserts
 * on lists, toasts and load pages. The tests cover paging on four lists, a second approval made
 * while one is still in flight, an empty refusal reason, the guest and low-type status pages, and
 * the type needed to switch the user group. tearDown closes what the fixture opened, so no screen
 * carries over into the next test.
 */
package com.telvedex.mindlib.manage;

import static com.telvedex.mindlib.account.AccountTestSupport.await;
import static com.telvedex.mindlib.account.AccountTestSupport.id;
import static com.telvedex.mindlib.account.AccountTestSupport.row;
import static com.telvedex.mindlib.manage.ManageFixture.fragment;
import static com.telvedex.mindlib.manage.ManageFixture.get;
import static com.telvedex.mindlib.manage.ManageFixture.list;
import static com.telvedex.mindlib.manage.ManageFixture.open;
import static com.telvedex.mindlib.manage.ManageFixture.pull;
import static com.telvedex.mindlib.manage.ManageFixture.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.kingja.loadsir.core.LoadService;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.manager.ManageSubjectActivity;
import com.telvedex.mindlib.activity.manager.ManageUserActivity;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.telvedex.mindlib.entity.table.BmobSubjectApply;
import com.telvedex.mindlib.fragment.manager.ManageSeriesApplyFragment;
import com.telvedex.mindlib.fragment.manager.ManageSubjectApplyFragment;
import com.telvedex.mindlib.fragment.manager.ManageTrpgModuleFragment;
import com.telvedex.mindlib.fragment.manager.ManageUserFragment;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.view.user.SubjectApplyView;
import com.telvedex.mindlib.view.user.TrpgModuleView;
import com.telvedex.mindlib.widget.status.NoPermissionCallback;
import com.telvedex.mindlib.widget.status.NotLoginCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Rules the management jobs rest on. */
@RunWith(MindTestRunner.class)
public class ManageRulesTest {
    private MindStubServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test seeds its rows into the server this call returns.
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        // Without this, activities opened by one test would stay alive while the next test runs.
        ManageFixture.closeAll();
    }

    /**
     * Assumes 25 seeded rows and a page size of 20. The first load shows 20, pull(false) appends
     * the other 5 for 25, and pull(true) reloads page one back to 20.
     */
    private static void checkPaging(Fragment fragment, int listId) throws Exception {
        list(fragment, listId, 20);
        pull(fragment, false);
        list(fragment, listId, 25);
        pull(fragment, true);
        list(fragment, listId, 20);
    }

    @Test
    public void pullDownReloadsPageOneAndPullUpAppendsOnEveryTab() throws Exception {
        // The applicant has type 2, so it stays out of the type-1 reader list counted on the user
        // tab.
        JsonObject user = server.addUser("applicant", "申请人", 2); // not in user group 1
        for (int i = 0; i < 25; i++) {
            row(server, "SubjectApply", "title", "主题" + i, "author", id(user));
            row(server, "Apply", "name", "系列" + i, "targetUser", id(user));
            row(server, "TrpgModule", "title", "模组" + i, "author", id(user), "status", 0);
            // Each reader is a type-1 user marked silent; the 25 of them drive the 20-then-25
            // paging on the user list.
            server.store().get("_User", id(server.addUser("reader" + i, "读者" + i, 1))).addProperty("silent", true);
        }
        // Type 3 is used so that every tab, including the module tab and the user list, accepts
        // this user.
        signIn(server, "owner", 3);
        ManageSubjectActivity activity = open(ManageSubjectActivity.class);
        checkPaging(fragment(activity, ManageSubjectApplyFragment.class), R.id.recyclerview_apply);
        checkPaging(fragment(activity, ManageSeriesApplyFragment.class), R.id.recyclerview_apply);
        ((ViewPager) activity.findViewById(R.id.viewpager_manager_apply)).setCurrentItem(2);
        // The module tab sits at pager index 2 and is made current just above, before its list is
        // checked.
        checkPaging(fragment(activity, ManageTrpgModuleFragment.class), R.id.recyclerview_common);
        // The user list lives in its own activity, so it is opened separately and checked with the
        // same paging rule.
        checkPaging(fragment(open(ManageUserActivity.class), ManageUserFragment.class), R.id.recyclerview_manage_user);
    }

    @Test
    public void aSecondReviewWhileOneIsPendingOnlyToasts() throws Exception {
        // agreeCount starts at 0, so one accepted approval reads 1 and a second accepted approval
        // would read 2.
        JsonObject apply = row(server, "SubjectApply", "title", "新主题", "agreeCount", 0);
        signIn(server, "admin", 2);
        ManageSubjectActivity activity = open(ManageSubjectActivity.class);
        List<BmobSubjectApply> items = (List<BmobSubjectApply>) get(fragment(activity, ManageSubjectApplyFragment.class), "applyList");
        // Waits until the single row is listed, so applyList is filled before items.get(0) is
        // read.
        list(fragment(activity, ManageSubjectApplyFragment.class), R.id.recyclerview_apply, 1);
        SubjectApplyView presenter = (SubjectApplyView) get(activity, "applyListener");
        // Clears earlier toasts so that the counts below start at zero.
        ShadowToast.reset();
        // Two approvals are made back to back on the same item. The second finds the first still
        // pending and only shows the doing-action toast, which is why that toast is the latest one
        // right away.
        presenter.approve(activity, items.get(0), 0);
        presenter.approve(activity, items.get(0), 0);
        assertEquals(activity.getString(R.string.subject_apply_doing_action_tips), ShadowToast.getTextOfLatestToast());
        // Two toasts are expected: the busy tip from the second call and the result of the first.
        await(() -> ShadowToast.shownToastCount() == 2);
        // Sleeping and then idling the main looper gives any late extra toast time to land before
        // the count is asserted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("已同意该主题申请", ShadowToast.getTextOfLatestToast());
        // The seeded row object is read back after the server updated it; 1 shows that only one
        // approval reached the server.
        assertEquals(1, apply.get("agreeCount").getAsInt());
    }

    @Test
    public void anEmptyRefusalReasonSendsNothing() throws Exception {
        JsonObject module = row(server, "TrpgModule", "title", "古堡", "status", 0);
        signIn(server, "admin", 2);
        ManageSubjectActivity activity = open(ManageSubjectActivity.class);
        TrpgModuleView presenter = (TrpgModuleView) get(activity, "moduleListener");
        // Builds the presenter's model from the same JSON the server holds, so any status change
        // would show on module.
        TrpgModuleInfo info = GsonUtils.getGson().fromJson(module, TrpgModuleInfo.class);
        ShadowToast.reset();
        // The refusal reason is empty, so the presenter must stop before sending anything.
        presenter.applyToModule(activity, info, "");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one toast, the non-null tip, and an unchanged status 0 show that no request was
        // sent.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.common_content_nonnull_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(0, module.get("status").getAsInt());
    }

    @Test
    public void moduleTabRefusesUsersBelowTypeTwoAndApplyTabsShowNotLoggedIn() throws Exception {
        // No signIn has run yet, so this screen is opened as a guest.
        ManageSubjectActivity guest = open(ManageSubjectActivity.class);
        // Idles the looper so both apply tabs settle on their load pages before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NotLoginCallback.class, ((LoadService<?>) get(fragment(guest, ManageSubjectApplyFragment.class), "loadService")).getCurrentCallback());
        assertEquals(NotLoginCallback.class, ((LoadService<?>) get(fragment(guest, ManageSeriesApplyFragment.class), "loadService")).getCurrentCallback());

        // A type-1 user is allowed onto the screen, but the module tab must refuse it.
        signIn(server, "reader", 1);
        ManageSubjectActivity activity = open(ManageSubjectActivity.class);
        ((ViewPager) activity.findViewById(R.id.viewpager_manager_apply)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The module tab shows NoPermissionCallback once it is made the current page for this
        // type-1 user.
        assertEquals(NoPermissionCallback.class, ((LoadService<?>) get(fragment(activity, ManageTrpgModuleFragment.class), "loadService")).getCurrentCallback());
    }

    @Test
    public void userGroupSwitchNeedsTypeThree() throws Exception {
        server.addUser("reader", "读者甲", 1);
        // Type 2 is one below the type the group switch needs.
        signIn(server, "helper", 2);
        ManageUserActivity activity = open(ManageUserActivity.class);
        ManageUserFragment fragment = fragment(activity, ManageUserFragment.class);
        // Lets the first load finish, so any state checked after the click comes from the click
        // alone.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        // Clicking the group-switch menu item as a type-2 user only shows the no-permission toast.
        shadowOf(activity).clickMenuItem(R.id.menu_show_abandon_user);
        assertEquals(activity.getString(R.string.manage_user_no_permission), ShadowToast.getTextOfLatestToast());
        // The refused click leaves the presenter's commonType at 1 and puts no rows into the list.
        assertEquals(1, get(get(activity, "userListener"), "commonType"));
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) fragment.getView().findViewById(R.id.recyclerview_manage_user)).getAdapter().getItemCount());
    }
}
