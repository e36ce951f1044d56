/*
 * Exercises the main screen shell against the stub backend. It covers config-driven maintenance
 * and forced update dialogs, the long-press back shortcut, deep links across recreation, clipboard
 * share codes, launcher alias switching through NavigatorModule, the fragment status layer table
 * and PageMaskModule. Each test starts from an emptied ActivityStack and a fresh backend, and
 * opens screens through open() so tearDown destroys them. Dialogs are found by polling the shown
 * dialogs for one owned by the expected screen with the expected text. Started activities are
 * drained from shadows after idling the main looper.
 */
package com.telvedex.mindlib.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.ArticleActivity;
import com.telvedex.mindlib.activity.MainActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.fragment.BaseLoadStatusFragment;
import com.telvedex.mindlib.rn.bridge.NavigatorModule;
import com.telvedex.mindlib.rn.bridge.PageMaskModule;
import com.telvedex.mindlib.rn.packages.MindReactPackage;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.utils.ActivityStack;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.widget.status.DeleteCallback;
import com.telvedex.mindlib.widget.status.EmptyCallback;
import com.telvedex.mindlib.widget.status.ErrorCallback;
import com.telvedex.mindlib.widget.status.LoadingCallback;
import com.telvedex.mindlib.widget.status.NoPermissionCallback;
import com.telvedex.mindlib.widget.status.NotLoginCallback;
import com.telvedex.mindlib.widget.status.ReviewCallback;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The app shell: status dialogs, long-press back, clipboard share codes, the launcher
 * icon switch and the LoadSir status table.
 */
@RunWith(MindTestRunner.class)
public class AppShellTest {
    private MindStubServer server;
    /**
     * Controllers opened by this test, destroyed in tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        ActivityStack.finishAll(); // the stack is static: drop screens of earlier tests
    }

    /** Screens stay registered with the app-wide LocalBroadcastManager until destroyed. */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            try {
                // Paused, stopped and destroyed so each screen drops its broadcast registration; a
                // screen already finished may throw, and that is ignored.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that already went away
            }
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() brings the screen to resumed and visible before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1500 rounds of idle plus a 10 ms sleep, then a final check that fails the test.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean hasText(View view, String text) {
        // Matches a TextView's whole text, not a substring, searching depth first through the
        // children.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The activity a dialog was built on. */
    private static Context owner(Dialog dialog) {
        Context context = dialog.getContext();
        // Unwraps ContextWrapper layers until it reaches an Activity; a chain ending in any other
        // context returns that context, which never equals a screen.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /**
     * Waits for the owner's showing dialog whose content holds the text. Screens that earlier test
     * classes left resumed still receive the app-wide status broadcasts and show dialogs of their own.
     */
    private static AlertDialog awaitDialog(Activity owner, String text) throws InterruptedException {
        // A one-element array lets the polling lambda hand the dialog out.
        AlertDialog[] found = new AlertDialog[1];
        await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // A dialog counts only while showing, built on the given screen and holding the
                // exact text; the first match in shown order is returned.
                if (dialog.isShowing() && owner(dialog) == owner && hasText(dialog.getWindow().getDecorView(), text)) {
                    found[0] = (AlertDialog) dialog;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private MainActivity startMain() {
        return open(MainActivity.class, null);
    }

    /**
     * The config request leaves in onCreate and its broadcast only reaches a resumed screen; the
     * local stand-in could answer before onResume, so it is held until the screen is up.
     */
    private MainActivity startMainBeforeConfigAnswer() {
        synchronized (server.store()) {
            return startMain();
        }
    }

    @Test
    public void maintenanceFromStartShowsDialogAndOkFinishesEverything() throws Exception {
        JsonObject config = new JsonObject();
        // A config with maintained set makes the main screen show the maintenance dialog.
        config.addProperty("maintained", true);
        server.store().add("AppConfig", config);
        MainActivity main = startMainBeforeConfigAnswer();

        AlertDialog dialog = awaitDialog(main, main.getString(R.string.alert_app_maintained_content));
        // Confirming must finish main and leave ActivityStack with no screens.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.isFinishing());
        assertTrue(ActivityStack.getActivities().isEmpty());
    }

    @Test
    public void versionTooLowWinsOverMaintenanceAndUpdateOpensMarket() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Installed versionCode 5 is below the minVersion of 6 set below, so the config demands an
        // update and also reports maintenance.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 5;
        JsonObject config = new JsonObject();
        config.addProperty("maintained", true);
        config.addProperty("minVersion", 6);
        server.store().add("AppConfig", config);
        MainActivity main = startMainBeforeConfigAnswer();

        AlertDialog dialog = awaitDialog(main, main.getString(R.string.alert_force_update_content));
        // No shown dialog may carry the maintenance text: the update dialog is shown in its place.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(hasText(shown.getWindow().getDecorView(), main.getString(R.string.alert_app_maintained_content)));
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Started intents without data are skipped; the first one with a data URI must be the
        // market page for the package.
        Intent market = shadowOf(main).getNextStartedActivity();
        while (market != null && market.getData() == null) market = shadowOf(main).getNextStartedActivity();
        // If no started intent had data, market is null and this line throws.
        assertEquals("market://details?id=com.telvedex.mindlib", market.getData().toString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void longPressOnBackArrowReturnsToMainScreen() throws Exception {
        MainActivity main = startMain();
        // An offline article opened on top of main, so the long press has a main screen to return
        // to.
        Intent offline = new Intent(main, ArticleActivity.class)
                .putExtra("KEY_EXTRA_TITLE", "离线文章")
                .putExtra("KEY_EXTRA_OBJECT_ID", "offline1")
                .putExtra("KEY_EXTRA_OFFLINE", true);
        ArticleActivity article = open(ArticleActivity.class, offline);
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = article.getToolbar();
        ImageButton back = null;
        // The navigation button is the ImageButton whose drawable is the toolbar's navigation
        // icon; if none matches, back stays null and the long click throws.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                back = (ImageButton) child;
            }
        }

        // The long press must be handled, finish the article and keep main alive.
        assertTrue(back.performLongClick());

        assertTrue(article.isFinishing());
        assertFalse(main.isFinishing());
        Intent next = shadowOf(article).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Main is started with REORDER_TO_FRONT, so the running main instance is brought forward.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
    }

    @Test
    public void recreatedMainScreenDoesNotOpenItsTargetAgain() {
        // targetUrl carries a deep link that main opens when it is created.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("targetUrl", "mindlib://articledetail?id=a1");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, link).setup();
        opened.add(main);
        // The first start is consumed here, so any start seen later would be a second open.
        assertNotNull(shadowOf(main.get()).getNextStartedActivity());

        // recreate() rebuilds the activity as a configuration change would; the rebuilt screen
        // must not open the target again.
        main.recreate();

        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void shareCodeOnClipboardAsksToJumpAndOpensTarget() throws Exception {
        // The store assigns the article its objectId.
        String articleId = server.store().add("Article", new JsonObject()).get("objectId").getAsString();
        Context app = RuntimeEnvironment.getApplication();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("share", "快来看 NA-" + articleId + " 吧"));
        // The clipboard already holds the share code, NA- followed by the id inside other text,
        // when main starts.
        MainActivity main = startMain();

        // Main asks whether to jump before it opens anything.
        AlertDialog dialog = awaitDialog(main, "是否跳转到目标页面");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next;
        // Drains started intents until one whose data string contains the article id; next is null
        // if none did.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && (next.getData() == null || !next.getDataString().contains(articleId)));
        assertNotNull(next);
    }

    private static NavigatorModule navigator(Activity host) {
        // A fresh React context resumed with the host; each call returns a new NavigatorModule
        // from the package.
        ReactApplicationContext context = new ReactApplicationContext(host.getApplication());
        context.onHostResume(host);
        for (NativeModule module : new MindReactPackage().createNativeModules(context)) {
            if (module instanceof NavigatorModule) return (NavigatorModule) module;
        }
        throw new AssertionError("NavigatorModule is not registered");
    }

    private static String switchShortcut(NavigatorModule navigator, String name) {
        WritableMap params = Arguments.createMap();
        params.putString("shortcutName", name);
        // Idles after switching so posted work, including finishing the host, runs before the name
        // is read back.
        navigator.switchShortcut(params, error -> { throw new AssertionError(error[0]); }, ok -> { });
        shadowOf(Looper.getMainLooper()).idle();
        String[] current = new String[1];
        // Returns null if getShortcutName never answered.
        navigator.getShortcutName(error -> { throw new AssertionError(error[0]); }, answer -> current[0] = (String) answer[0]);
        shadowOf(Looper.getMainLooper()).idle();
        return current[0];
    }

    @Test
    public void switchShortcutEnablesOneAliasAndUnknownNameSelectsDefault() {
        MainActivity main = startMain();
        NavigatorModule navigator = navigator(main);
        PackageManager pm = main.getPackageManager();
        // Launcher aliases named by the same suffix that is passed as shortcutName.
        ComponentName other = new ComponentName(main, "com.telvedex.mindlib.activity.JV64PPPx");
        ComponentName standard = new ComponentName(main, "com.telvedex.mindlib.activity.default");

        // Selecting JV64PPPx enables that alias, disables the default one and finishes main.
        assertEquals("JV64PPPx", switchShortcut(navigator, "JV64PPPx"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(other));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(standard));
        assertTrue(main.isFinishing());

        // An unknown name selects default and flips both aliases back.
        assertEquals("default", switchShortcut(navigator, "nope"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(standard));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(other));
    }

    @Test
    public void statusTableShowsEachPageAndNotLoggedInReloadOpensLogin() {
        Activity host = startMain();
        // content gets a parent before LoadSir registers it; the load layout then holds content
        // among its children.
        FrameLayout parent = new FrameLayout(host);
        View content = new View(host);
        parent.addView(content);
        // The reload callback does nothing, since the test only checks which callback is current.
        LoadService<View> service = LoadSir.getDefault().register(content, v -> { });
        BaseLoadStatusFragment<Object> page = new BaseLoadStatusFragment<Object>() {
            @Override
            protected LoadService getLoadService() {
                return service;
            }

            @Override
            protected Destroyable getPresenter() {
                // No presenter is needed to switch layers.
                return null;
            }
        };

        // Each call is checked against the callback it leaves current: showRetry gives loading,
        // showSuccess2 empty, hideLoading error, hideEmpty no permission, hideRetry delete,
        // showNetworkError review, showEmpty success and showLoading not logged in.
        page.showRetry();
        assertEquals(LoadingCallback.class, service.getCurrentCallback());
        page.showSuccess2();
        assertEquals(EmptyCallback.class, service.getCurrentCallback());
        page.hideLoading();
        assertEquals(ErrorCallback.class, service.getCurrentCallback());
        page.hideEmpty();
        assertEquals(NoPermissionCallback.class, service.getCurrentCallback());
        page.hideRetry();
        assertEquals(DeleteCallback.class, service.getCurrentCallback());
        page.showNetworkError();
        assertEquals(ReviewCallback.class, service.getCurrentCallback());
        page.showEmpty();
        assertEquals(SuccessCallback.class, service.getCurrentCallback());
        // Under the success callback the content view is visible.
        assertEquals(View.VISIBLE, content.getVisibility());
        page.showLoading();
        assertEquals(NotLoginCallback.class, service.getCurrentCallback());

        // Drains the starts recorded so far, so the next one read comes from the click below.
        while (shadowOf(host).getNextStartedActivity() != null) { }
        FrameLayout layout = service.getLoadLayout();
        // The not-logged-in layer is whichever of the first two children is not the content view.
        View notLogin = layout.getChildAt(0) != content ? layout.getChildAt(0) : layout.getChildAt(1);
        // Clicking it must start exactly one activity, the login page.
        notLogin.performClick();
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals("LoginVC", login.getData().getQueryParameter("pagename"));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** A home tab's JS page switches its own status layer through PageMaskModule. */
    @Test
    public void pageMaskCallsReachTheTabWithThatRootTag() {
        MainActivity main = startMain();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Item 0 is the home tab and item 1 the find tab; their views exist only after setup and
        // the idle above.
        ViewGroup home = (ViewGroup) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        ViewGroup find = (ViewGroup) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        View findLayer = find.getChildAt(0);
        // The home tab's React root tag is what its JS page passes as rootTag.
        int homeTag = ((ReactRootView) home.findViewById(R.id.reactRootView)).getRootViewTag();
        WritableMap args = Arguments.createMap();
        args.putInt("rootTag", homeTag);
        // PageMaskModule is taken from the running React host so it works on the live tabs.
        PageMaskModule mask = ((MindApplication) main.getApplication()).getReactHost().getReactInstanceManager()
                .getCurrentReactContext().getNativeModule(PageMaskModule.class);

        mask.showSuccessLayout(args);
        shadowOf(Looper.getMainLooper()).idle();
        // After showSuccessLayout the home tab's first child still contains its React root.
        assertNotNull(home.getChildAt(0).findViewById(R.id.reactRootView));
        mask.showErrorLayout(args);
        shadowOf(Looper.getMainLooper()).idle();
        // showErrorLayout puts the error layer, with its failure text, into the home tab.
        assertTrue(hasText(home.getChildAt(0), "加载失败，点击重试"));
        // The find tab's first child is the same view as before and holds no React root, so the
        // calls reached only the tab with the given root tag.
        assertTrue(find.getChildAt(0) == findLayer && findLayer.findViewById(R.id.reactRootView) == null);
    }
}
