/*
 * Tests React Native hosting: MindReactActivity opened from links and native launches, status
 * pages switched by root tag, back handling, the home tabs in MainActivity, splash preload, event
 * delivery, the package's modules, the recovery process and HomeFloorActivity gestures. open
 * builds each activity, runs the rest of the lifecycle only when onCreate didn't finish it, and
 * records the controller so tearDown can destroy it. events reads what the current React context's
 * device event emitter recorded, and sent looks up page-state events in that list.
 */
package com.telvedex.mindlib.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ViewManager;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.AllSubjectActivity;
import com.telvedex.mindlib.activity.MainActivity;
import com.telvedex.mindlib.activity.SplashActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.fragment.home.AccountRNFragment;
import com.telvedex.mindlib.fragment.home.HomeRNFragment;
import com.telvedex.mindlib.rn.bridge.NavigatorModule;
import com.telvedex.mindlib.rn.callbacks.PageChangeListener;
import com.telvedex.mindlib.rn.packages.MindReactPackage;
import com.telvedex.mindlib.rn.page.PreloadUtils;
import com.telvedex.mindlib.rn.page.RnEventEmitter;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.utils.RouterUtils;
import com.telvedex.mindlib.utils.status.PrivacyAgreement;
import com.telvedex.mindlib.widget.status.ErrorCallback;
import com.telvedex.mindlib.rn.enums.PageStatus;
import com.kingja.loadsir.callback.SuccessCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** React pages hosted by MindReactActivity, the home tabs, the warm start, events and the floor page. */
@RunWith(MindTestRunner.class)
public class RnHostingTest {
    /**
     * Every controller built by open, so tearDown can end them all.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        // Each controller is paused, stopped and destroyed in turn; a RuntimeException from one
        // that is already gone is swallowed so the rest still close.
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        // An activity that finishes in onCreate, like a page needing a newer app version, skips
        // start, resume and visible.
        if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
        opened.add(controller);
        // Runs the posted main-thread work, so the page is laid out and started before the test
        // reads it.
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ReactInstanceManager manager() {
        return ((MindApplication) RuntimeEnvironment.getApplication()).getReactHost().getReactInstanceManager();
    }

    private static List<Map.Entry<String, Object>> events() {
        return ((DeviceEventManagerModule.RecordingEventEmitter) manager().getCurrentReactContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)).getEmittedEvents();
    }

    /** The next activity the screen started whose target or link names the given text. */
    private static Intent started(Activity from, String mark) {
        // Drains the started-activity queue until an intent's data or component contains mark.
        // String.valueOf turns a null into "null", so an intent without data doesn't throw, and
        // assertNotNull fails once the queue runs dry.
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && !String.valueOf(next.getDataString()).contains(mark)
                && !String.valueOf(next.getComponent()).contains(mark));
        assertNotNull(next);
        return next;
    }

    private MindReactActivity link(String query) {
        // An ACTION_VIEW link on the reactbox host, given an explicit class so Robolectric builds
        // MindReactActivity directly.
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("mindlib://reactbox?" + query))
                .setClass(RuntimeEnvironment.getApplication(), MindReactActivity.class);
        return open(MindReactActivity.class, intent);
    }

    @Test
    public void linkFromTheMainScreenRunsThePageWithItsQueryAndTheTheme() {
        MainActivity main = open(MainActivity.class, null);
        // The main screen routes the link; the started intent is found by "reactbox" and
        // retargeted at MindReactActivity.
        RouterUtils.openOnline(main, "mindlib://reactbox?pagename=UserBlackListVC&title=我的标签&tagId=7");
        Intent intent = started(main, "reactbox");
        MindReactActivity page = open(MindReactActivity.class, intent.setClass(main, MindReactActivity.class));

        assertEquals("UserBlackListVC", page.rootView.getJSModuleName());
        // Query values reach the page as strings, like "7"; theme is added as the int 1.
        assertEquals("7", page.rootView.getAppProperties().getString("tagId"));
        assertEquals(1, page.rootView.getAppProperties().getInt("theme"));
        assertEquals("我的标签", page.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, page.toolbar2.getVisibility());
        // A positive root tag shows the root view was started.
        assertTrue(page.rootView.getRootViewTag() > 0);
    }

    @Test
    public void linkRulesHideTheTitleRefuseNewerPagesAndShowTheErrorPageWithoutAName() {
        // hideTitleBar=1 hides the toolbar, and UserTagCenterVC hides it even without the
        // parameter.
        assertEquals(View.GONE, link("pagename=UserBlackListVC&hideTitleBar=1").toolbar2.getVisibility());
        assertEquals(View.GONE, link("pagename=UserTagCenterVC").toolbar2.getVisibility());

        // minAVC 999999 is above the app's version, so the page finishes at once and toasts the
        // low-version warning.
        MindReactActivity newer = link("pagename=UserTagCenterVC&minAVC=999999");
        assertTrue(newer.isFinishing());
        assertEquals(newer.getString(R.string.app_version_low_warn), ShadowToast.getTextOfLatestToast());

        // A link without pagename shows ErrorCallback and starts no module.
        MindReactActivity nameless = link("title=无名");
        assertEquals(ErrorCallback.class, nameless.loadService.getCurrentCallback());
        assertNull(nameless.rootView.getJSModuleName());
    }

    @Test
    public void nativeLaunchStartsThePageWithItsBundle() {
        // Type 1 makes AllSubjectActivity start MindReactActivity on SubjectCenterVC.
        AllSubjectActivity caller = open(AllSubjectActivity.class, new Intent().putExtra("KEY_EXTRA_TYPE", 1));
        Intent intent = started(caller, "MindReactActivity");
        assertEquals("SubjectCenterVC", intent.getStringExtra("pagename"));

        MindReactActivity page = open(MindReactActivity.class, intent);
        assertEquals("SubjectCenterVC", page.rootView.getJSModuleName());
        // The launch bundle becomes the page's props: pagemode 1 and editmode 0, with theme 1
        // added.
        assertEquals(1, page.rootView.getAppProperties().getInt("pagemode"));
        assertEquals(0, page.rootView.getAppProperties().getInt("editmode"));
        assertEquals(1, page.rootView.getAppProperties().getInt("theme"));
    }

    @Test
    public void statusPagesSwapByRootTagAndATapReportsTheShownStatus() {
        MindReactActivity page = link("pagename=UserBlackListVC");
        int tag = page.getRootTag();
        Object[] reported = new Object[2];
        // Registers a status listener for this page's root tag.
        page.onPageStatusChanged(tag, (t, status) -> { reported[0] = t; reported[1] = status; });
        Object before = page.loadService.getCurrentCallback();
        // A swipe to another tag, here tag + 10, leaves the status page as it was.
        page.onPageSwiped(tag + 10);
        assertEquals(before, page.loadService.getCurrentCallback());
        // A swipe to the page's own tag shows the error page.
        page.onPageSwiped(tag);
        assertEquals(ErrorCallback.class, page.loadService.getCurrentCallback());

        FrameLayout layout = page.loadService.getLoadLayout();
        // The error view is whichever of the load layout's first two children is not the root
        // view.
        View error = layout.getChildAt(0) != page.rootView ? layout.getChildAt(0) : layout.getChildAt(1);
        // Tapping it reports the page's tag and PageStatus.ERROR to the registered listener.
        error.performClick();
        assertEquals(tag, reported[0]);
        assertEquals(PageStatus.ERROR, reported[1]);
        // Closing the tag goes back to SuccessCallback with the root view visible.
        page.onPageClosed(tag);
        assertEquals(SuccessCallback.class, page.loadService.getCurrentCallback());
        assertEquals(View.VISIBLE, page.rootView.getVisibility());
    }

    @Test
    public void backGoesToThePageHandlerElseFinishes() {
        MindReactActivity page = link("pagename=UserTagCenterVC");
        int[] finished = {0};
        WritableNativeMap params = new WritableNativeMap();
        params.putInt("rootTag", page.getRootTag());
        // fetchData with this rootTag registers a page handler; back then goes to its
        // onPageFinished, which receives the tag, and the activity stays open.
        page.fetchData(params, new PageChangeListener() {
            public void onPageChanged(int page, int pages) { }
            public void onPageStarted(int pages) { }
            public void onPageFinished(int pages) { finished[0] = pages; }
        });
        page.handleBackPressed();
        assertEquals(page.getRootTag(), finished[0]);
        assertFalse(page.isFinishing());

        MindReactActivity plain = link("pagename=UserTagCenterVC");
        // The same page without a handler finishes on back.
        plain.handleBackPressed();
        assertTrue(plain.isFinishing());
    }

    @Test
    public void homeTabsStartOnceWhenFirstVisibleAndReportTheirState() {
        MainActivity main = open(MainActivity.class, null);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter();
        // Pager item 0 is the home tab and item 3 is the account tab.
        HomeRNFragment home = (HomeRNFragment) adapter.getItem(0);
        AccountRNFragment account = (AccountRNFragment) adapter.getItem(3);
        assertEquals("HomeVC", home.mReactRootView.getJSModuleName());
        int homeTag = home.getPageTag();
        // The home tab, visible at launch, has already sent viewDidAppear for its tag.
        assertTrue(sent(homeTag, "viewDidAppear"));
        // The hidden account tab has not started, so it has no view or a tag of 0.
        assertEquals(0, account.mReactRootView == null ? 0 : account.getPageTag());

        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3, false);
        idle();
        int accountTag = account.getPageTag();
        assertTrue(accountTag > 0);
        assertTrue(sent(homeTag, "viewWillDisappear"));
        // A second visible hint keeps the same tag, so the tab starts only once.
        account.setUserVisibleHint(true);
        assertEquals(accountTag, account.getPageTag()); // started once

        Object before = home.getLoadService().getCurrentCallback();
        // The same swipe rule as the activity applies: another tag leaves the status page, the
        // home tag shows the error page.
        home.onPageSwiped(accountTag);
        assertEquals(before, home.getLoadService().getCurrentCallback());
        home.onPageSwiped(homeTag);
        assertEquals(ErrorCallback.class, home.getLoadService().getCurrentCallback());
    }

    /**
     * Matches pageStateChange events by state and by rootTag, which the event carries as a string.
     */
    private static boolean sent(int tag, String state) {
        for (Map.Entry<String, Object> event : events()) {
            if (event.getKey().equals("pageStateChange") && ((ReadableMap) event.getValue()).getString("state").equals(state)
                    && ((ReadableMap) event.getValue()).getString("rootTag").equals(String.valueOf(tag))) return true;
        }
        return false;
    }

    @Test
    public void splashPreloadsTheModulesAndUnmountsItsPlaceholder() throws Exception {
        // With privacy agreed, 200 ms of main-looper time lets the splash create the React context
        // with NavigatorModule.
        PrivacyAgreement.agreePrivacy(RuntimeEnvironment.getApplication());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ReactContext context = manager().getCurrentReactContext();
        assertNotNull(context);
        assertNotNull(context.getNativeModule(NavigatorModule.class));
        // PreloadUtils keeps its placeholder view in the static field hostView, read here by
        // reflection.
        java.lang.reflect.Field field = PreloadUtils.class.getDeclaredField("hostView");
        field.setAccessible(true);
        ReactRootView placeholder = (ReactRootView) field.get(null);
        assertEquals("PreloadStubVC", placeholder.getJSModuleName());

        // Destroying the splash detaches the placeholder from the instance manager.
        splash.pause().stop().destroy();
        assertNull(placeholder.getReactInstanceManager());
    }

    @Test
    public void eventsReachJsInOrderOnlyOnceAContextExists() {
        // Emitted before any React context exists, this event is dropped and never appears later.
        RnEventEmitter.emitToJs("beforeStart", null);
        assertNull(manager().getCurrentReactContext());
        link("pagename=UserTagCenterVC");
        RnEventEmitter.emitToJs("first", null);
        RnEventEmitter.emitToJs("second", new WritableNativeMap());
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, Object> event : events()) names.add(event.getKey());
        assertFalse(names.contains("beforeStart"));
        // second must come right after first, so events keep the order they were emitted in.
        assertEquals(names.indexOf("first") + 1, names.indexOf("second"));
    }

    @Test
    public void packageGivesDistinctModulesAndTheReaderView() {
        Application app = RuntimeEnvironment.getApplication();
        ReactApplicationContext context = new ReactApplicationContext(app);
        Set<String> names = new HashSet<>();
        // Names go into a set, so 33 counts distinct module names only.
        for (NativeModule module : new MindReactPackage().createNativeModules(context)) names.add(module.getName());
        assertEquals(33, names.size());
        List<String> views = new ArrayList<>();
        for (ViewManager manager : new MindReactPackage().createViewManagers(context)) views.add(manager.getName());
        assertEquals(Arrays.asList("ILLUParagraphReaderWebView"), views);
    }

    @Test
    public void theRecoveryProcessHasNoReactHost() {
        // A ":recovery" process name makes getReactNativeHost throw. The finally block restores
        // the name so later tests get a host.
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().getPackageName() + ":recovery");
        try {
            ((MindApplication) RuntimeEnvironment.getApplication()).getReactNativeHost();
            fail("no host in the recovery process");
        } catch (IllegalStateException e) {
            assertEquals("RECOVERY_HAS_NO_REACT_HOST", e.getMessage());
        } finally {
            ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().getPackageName());
        }
    }

    /**
     * Sends a down and then an up 50 ms later, with no move events between them, and reports
     * whether the page began finishing.
     */
    private static boolean flick(Activity page, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, toY, 0));
        return page.isFinishing();
    }

    @Test
    public void floorPageClosesOnAnUpwardFlickAndHoldsItsFirstFrame() throws Exception {
        Bundle params = new Bundle();
        params.putString("from", "home");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeFloorActivity.class)
                .putExtra("pagename", "HomeFloorVC").putExtra("params", params);
        HomeFloorActivity floor = open(HomeFloorActivity.class, intent);
        assertEquals("home", floor.rootView.getAppProperties().getString("from"));
        // Density converts the dp distances below into pixels.
        float dp = floor.getResources().getDisplayMetrics().density;

        java.lang.reflect.Method preDraw = android.view.ViewTreeObserver.class.getMethod("dispatchOnPreDraw");
        android.view.ViewTreeObserver observer = floor.getWindow().getDecorView().getViewTreeObserver();
        assertTrue((Boolean) preDraw.invoke(observer)); // drawing held: dispatchOnPreDraw answers "cancel"
        View marked = new View(floor);
        // A child tagged with the native id illu-home-floor releases the held first frame.
        marked.setTag(com.facebook.react.R.id.view_tag_native_id, "illu-home-floor");
        floor.rootView.addView(marked, new FrameLayout.LayoutParams(100, 100));
        idle();
        assertFalse((Boolean) preDraw.invoke(observer));

        ScrollView list = new ScrollView(floor);
        View tall = new View(floor);
        tall.setMinimumHeight(5000);
        list.addView(tall);
        // A 100dp-high ScrollView over a 5000px child, so the list can scroll.
        floor.rootView.addView(list, new FrameLayout.LayoutParams(-1, (int) (100 * dp)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        // top lies 10dp inside the list, and below lies 250dp under the list's top, outside its
        // 100dp height.
        float top = at[1] + 10 * dp, below = at[1] + 250 * dp;
        // Starts 70dp into the 100dp list, so the gesture belongs to the list.
        assertFalse(flick(floor, 50 * dp, top + 60 * dp, 50 * dp, top - 40 * dp)); // starts over the list
        // 200dp sideways against 100dp up counts as too sideways.
        assertFalse(flick(floor, 20 * dp, below, 220 * dp, below - 100 * dp));     // too sideways
        assertFalse(flick(floor, 50 * dp, below, 50 * dp, below - 40 * dp));       // under 48dp
        // 100dp up with only 20dp sideways closes the page.
        assertTrue(flick(floor, 50 * dp, below, 70 * dp, below - 100 * dp));
        // Closing uses page_back_enter for the page coming back and page_hold for this one.
        assertEquals(R.anim.page_back_enter, shadowOf(floor).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.page_hold, shadowOf(floor).getPendingTransitionExitAnimationResourceId());
    }
}
