/*
 * Exercises the page-level bridge modules against a harness-opened React Native page: toolbar and
 * navigation, status layers, lifecycle and visibility, load-time logging, and dialogs. Every call
 * carries the page's rootTag, read once in setUp, and several tests check that a wrong tag is
 * ignored or reported as not visible. Most module calls post UI work, so the tests run the looper
 * with idle() before looking at views, menus or fragments. Events sent to JavaScript are read back
 * through the harness's events list.
 */
package com.telvedex.mindlib.rnmodules;

import static com.telvedex.mindlib.rnmodules.RnHarness.array;
import static com.telvedex.mindlib.rnmodules.RnHarness.events;
import static com.telvedex.mindlib.rnmodules.RnHarness.idle;
import static com.telvedex.mindlib.rnmodules.RnHarness.map;
import static com.telvedex.mindlib.rnmodules.RnHarness.module;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReadableMap;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.rn.bridge.DialogModule;
import com.telvedex.mindlib.rn.bridge.LifecycleModule;
import com.telvedex.mindlib.rn.bridge.LoadingMetricsModule;
import com.telvedex.mindlib.rn.bridge.NavigatorModule;
import com.telvedex.mindlib.rn.bridge.PageMaskModule;
import com.telvedex.mindlib.rnmodules.RnHarness.Calls;
import com.telvedex.mindlib.rnmodules.RnHarness.Result;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.widget.MaxHeightScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

/** Navigation, page state layers, lifecycle, load metrics and dialogs of an RN page. */
@RunWith(MindTestRunner.class)
public class PageModulesTest {
    private RnHarness rn;
    /**
     * The rootTag that identifies this page to every module call; read once per test.
     */
    private int tag;

    @Before
    public void setUp() throws Exception {
        rn = new RnHarness().open();
        tag = rn.rootTag();
    }

    @Test
    public void navigatorSetsToolbarReportsMenuTapsAndOpensPages() {
        NavigatorModule nav = module(NavigatorModule.class);
        // Item 7 is placed among the right-hand menus and item 8 among the overflow menus; the
        // test expects both to end up in the prepared menu.
        nav.refreshToolbar(map("rootTag", tag, "title", "我的页面",
                "rightMenus", array(map("title", "保存", "itemId", 7, "iconName", "")),
                "moreMenus", array(map("title", "举报", "itemId", 8))));
        idle();
        assertEquals("我的页面", rn.page.getSupportActionBar().getTitle().toString());
        Menu menu = new RoboMenu(rn.page);
        rn.page.onPrepareOptionsMenu(menu);
        assertEquals("举报", menu.findItem(8).getTitle().toString());

        rn.page.onOptionsItemSelected(menu.findItem(7));
        // The home item stands for the toolbar's back arrow, which is expected to emit
        // onBackMenuClick rather than onMenuItemClick.
        rn.page.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        ReadableMap click = (ReadableMap) events("onMenuItemClick").get(0);
        assertEquals(7, click.getInt("itemId"));
        assertEquals(tag, click.getInt("rootTag"));
        assertEquals(tag, ((ReadableMap) events("onBackMenuClick").get(0)).getInt("rootTag"));

        nav.setScreenshotPrevent(map("rootTag", tag, "prevent", true));
        idle();
        assertTrue((rn.page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        nav.open("mindlib://reactbox?pagename=OtherVC");
        idle();
        assertEquals("OtherVC", shadowOf(rn.page).getNextStartedActivity().getData().getQueryParameter("pagename"));
        // A rootTag that belongs to no page must leave this page open; only its own tag finishes
        // it.
        nav.finish(map("rootTag", tag + 1));
        idle();
        assertFalse(rn.page.isFinishing());
        nav.finish(map("rootTag", tag));
        idle();
        assertTrue(rn.page.isFinishing());
    }

    @Test
    public void pageMaskShowsLayersAndReportsTaps() {
        PageMaskModule mask = module(PageMaskModule.class);
        // The success layout is shown first so that rootView is attached and its parent, the layer
        // container, can be found.
        mask.showSuccessLayout(map("rootTag", tag));
        idle();
        ViewGroup layer = (ViewGroup) rn.page.findViewById(R.id.rootView).getParent();
        mask.initPageMask(map("rootTag", tag));
        mask.showEmptyLayout(map("rootTag", tag));
        idle();
        // The empty layer is placed at index 0 in front of the React root.
        assertFalse(layer.getChildAt(0) instanceof ReactRootView);

        layer.getChildAt(0).performClick();
        ReadableMap tap = (ReadableMap) events("onStatusLayoutClick").get(0);
        // 2 is the pageStatus the test expects the empty layout to report.
        assertEquals(2, tap.getInt("pageStatus"));
        assertEquals(tag, tap.getInt("rootTag"));
        mask.showSuccessLayout(map("rootTag", tag));
        idle();
        assertTrue(layer.getChildAt(0) instanceof ReactRootView);
    }

    @Test
    public void lifecycleCallbacksFireOnceAndSnapshotChecksTags() {
        LifecycleModule life = module(LifecycleModule.class);
        // Robolectric adds windows without the window manager's app-visible flag; give it as the system would.
        ((ViewRootImpl) rn.page.getWindow().getDecorView().getParent()).dispatchAppVisibility(true);
        Result loading = new Result(), shown = new Result(), zero = new Result(), fraction = new Result();
        // Before any success layout is shown, the page counts as not visible.
        life.getPageVisibilitySnapshot(tag, loading);
        assertFalse(loading.map().getBoolean("visible"));
        module(PageMaskModule.class).showSuccessLayout(map("rootTag", tag));
        idle();
        life.getPageVisibilitySnapshot(tag, shown);
        life.getPageVisibilitySnapshot(0, zero);
        // A zero tag and a non-integer tag such as 3.5 are both expected to report not visible
        // rather than match the page.
        life.getPageVisibilitySnapshot(3.5, fraction);
        assertTrue(shown.map().getBoolean("visible"));
        assertEquals(tag, shown.map().getInt("rootTag"));
        assertFalse(zero.map().getBoolean("visible"));
        assertFalse(fraction.map().getBoolean("visible"));

        Calls appear = new Calls(), disappear = new Calls();
        life.listenOnAppear("ListVC", appear);
        life.listenOnDisappear("ListVC", disappear);
        life.registerCallback("ListVC");
        idle();
        // The test expects exactly one disappear and one appear across these three transitions, so
        // the final pause and resume must not fire either listener again.
        rn.controller.pause().stop();
        rn.controller.restart().resume();
        rn.controller.pause().resume();
        assertEquals(1, disappear.calls.size());
        assertEquals(1, appear.calls.size());
    }

    @Test
    public void loadingMetricsLogValidStagesOnly() {
        ShadowLog.clear();
        // The elapsed time of 12.6 ms is logged rounded to 13; the second call names a scene the
        // module does not log, so only one line appears.
        module(LoadingMetricsModule.class).record("reader", "content_ready", 42, 12.6);
        module(LoadingMetricsModule.class).record("unknown", "content_ready", 42, 12.6);
        assertEquals(1, ShadowLog.getLogsForTag("IlluLoadPerf").size());
        assertEquals("scene=reader trace=42 stage=content_ready elapsed_ms=13",
                ShadowLog.getLogsForTag("IlluLoadPerf").get(0).msg);
    }

    /**
     * Runs the looper first, since show calls add the fragment asynchronously, then finds it by
     * the tag prefix plus the dialog id.
     */
    private DialogFragment shownDialog(String dialogId) {
        idle();
        Fragment fragment = rn.page.getSupportFragmentManager().findFragmentByTag("MindReactDialogFragment-" + dialogId);
        return (DialogFragment) fragment;
    }

    /** The id of the dialog fragment the last show call added. */
    private String lastDialogId() {
        // Keeps the last matching tag in the fragment manager's order and returns null when no
        // dialog fragment is present.
        idle();
        String id = null;
        for (Fragment fragment : rn.page.getSupportFragmentManager().getFragments()) {
            if (fragment.getTag() != null && fragment.getTag().startsWith("MindReactDialogFragment-")) {
                id = fragment.getTag().substring("MindReactDialogFragment-".length());
            }
        }
        return id;
    }

    @Test
    public void dialogsRunDialogHostAndAnswerOnce() {
        DialogModule dialogs = module(DialogModule.class);
        Calls confirm = new Calls();
        dialogs.showConfirmDialog(map("title", "删除", "message", "确定删除吗？"), new Calls(), confirm);
        String id = lastDialogId();
        ReactRootView root = shownDialog(id).getView().findViewById(R.id.reactRootView);
        assertEquals("DialogHostVC", root.getJSModuleName());
        assertEquals(id, root.getAppProperties().getString("dialogId"));

        Calls handled = new Calls();
        // Button 1 answers the confirm callback; the later button 0 and the dismissal must not
        // answer it a second time.
        dialogs.handleActionEvent(map("dialogId", id, "buttonType", 1), new Calls(), handled);
        dialogs.handleActionEvent(map("dialogId", id, "buttonType", 0), new Calls(), new Calls());
        shownDialog(id).dismiss();
        idle();
        assertEquals(1, confirm.calls.size());
        assertEquals(1, ((ReadableMap) confirm.first()).getInt("clickButtonType"));

        Calls plain = new Calls(), outside = new Calls();
        dialogs.showMessageDialog(map("title", "提示", "message", "内容"), new Calls(), plain);
        shownDialog(lastDialogId()).dismiss();
        dialogs.showConfirmDialog(map("title", "提示", "buttonOption", map("distinguishCancelOutside", true)), new Calls(), outside);
        shownDialog(lastDialogId()).dismiss();
        idle();
        // A message dialog dismissed without a tap reports 2, and a confirm dialog with
        // distinguishCancelOutside reports 3 for the same dismissal.
        assertEquals(2, ((ReadableMap) plain.first()).getInt("clickButtonType"));
        assertEquals(3, ((ReadableMap) outside.first()).getInt("clickButtonType"));

        Calls input = new Calls();
        dialogs.showTextInputDialog(map("title", "改名", "inputOptions", array(map("title", "名称"))), new Calls(), input);
        // The text results go in dataMap and are passed back in the callback's textResults.
        dialogs.handleActionEvent(map("dialogId", lastDialogId(), "buttonType", 1,
                "dataMap", map("textResults", array("新名字"))), new Calls(), new Calls());
        assertEquals("新名字", ((ReadableMap) input.first()).getArray("textResults").getString(0));

        Calls unknown = new Calls();
        // An id that matches no open dialog is reported through the failure callback with
        // errorMsg.
        dialogs.handleActionEvent(map("dialogId", "no-such-dialog", "buttonType", 1), unknown, new Calls());
        assertTrue(((ReadableMap) unknown.first()).hasKey("errorMsg"));

        // A 300px body capped at 400px inside a parent that offers 150px keeps to the 150px.
        MaxHeightScrollView body = (MaxHeightScrollView) View.inflate(rn.page, R.layout.dialog_splash_save_config, null);
        body.setMaxHeight(400);
        ((TextView) body.getChildAt(0)).setMinHeight(300);
        body.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.AT_MOST));
        // Under AT_MOST 150 the parent's limit is the tighter one, so the 300 px content and the
        // 400 px cap both give way to 150.
        assertEquals(150, body.getMeasuredHeight());
    }
}
