/*
 * Drives the settings, about and feedback screens and the theme module under Robolectric against
 * the stub backend. The tests check cache size and clearing, update checks, logout, login-gated
 * rows, stored switches and the feedback form post. Screens are opened through open(), which
 * records each controller so tearDown can take it down after the test. Bridge modules are built
 * straight from MindReactPackage on a fresh React context resumed with a screen, not through a
 * running React host. Asynchronous work is waited for with await(), and started activities are
 * read from shadows after idling the main looper.
 */
package com.telvedex.mindlib.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonObject;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.WebActivity;
import com.telvedex.mindlib.activity.settings.AboutActivity;
import com.telvedex.mindlib.activity.settings.FeedbackActivity;
import com.telvedex.mindlib.activity.settings.SettingsActivity;
import com.telvedex.mindlib.rn.bridge.ThemeModule;
import com.telvedex.mindlib.rn.bridge.business.UserInfoModule;
import com.telvedex.mindlib.rn.packages.MindReactPackage;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.StoragePaths;
import com.telvedex.mindlib.utils.UserPrefs;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Settings, about, feedback and theme switching.
 */
@RunWith(MindTestRunner.class)
public class SettingsScreensTest {
    /**
     * A fresh stub backend for each test, started before any screen opens.
     */
    private MindStubServer server;
    /**
     * Every controller this test opened, in order, for tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    /** Screens stay registered with the app-wide LocalBroadcastManager until destroyed. */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            try {
                // Each screen is paused, stopped and destroyed so it unregisters; a screen that
                // finished during the test may throw here, and that is ignored.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that already went away
            }
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the screen up to resumed and visible before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1500 rounds of idle plus a 10 ms sleep, about fifteen seconds, then one final
        // check that fails the test if the condition is still false.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends NativeModule> T module(Activity host, Class<T> type) {
        // A new React context on the host's application, resumed with the host so modules see it
        // as the current activity; each call builds new module instances.
        ReactApplicationContext context = new ReactApplicationContext(host.getApplication());
        context.onHostResume(host);
        // Returns the first module of the requested type and fails the test when the package has
        // none.
        for (NativeModule module : new MindReactPackage().createNativeModules(context)) {
            if (type.isInstance(module)) return type.cast(module);
        }
        throw new AssertionError(type + " is not registered");
    }

    /** Signs a new user in as the JS login page does. */
    private JsonObject signIn(Activity host) throws Exception {
        // The nickname given here is the one the feedback form is expected to carry.
        JsonObject user = server.addUser("reader", "读者", 1);
        WritableMap params = Arguments.createMap();
        params.putString("userInfo", server.loginPayload(user.get("objectId").getAsString()));
        // The error callback fails the test with its first argument; success is ignored and
        // checked through SessionManager instead.
        module(host, UserInfoModule.class).updateInfoAfterLogin(params, e -> { throw new AssertionError(e[0]); }, ok -> { });
        // One idle must be enough for the login to take effect, since the session is checked right
        // after.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SessionManager.isLoggedIn(host));
        return user;
    }

    private SettingsActivity startSettings() {
        return open(SettingsActivity.class, null);
    }

    private static Intent nextStarted(Activity activity) {
        // Idles first so starts posted to the main looper are recorded; returns null when nothing
        // was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String pageName(Intent intent) {
        // A page intent carries pagename either in its data URI's query or as an extra; the URI is
        // checked first.
        return intent.getData() != null ? intent.getData().getQueryParameter("pagename") : intent.getStringExtra("pagename");
    }

    @Test
    public void cacheSizeShownThenClearedAndUpdateAnswerIsAMessage() throws Exception {
        File cacheDir = StoragePaths.getMindLibCacheDir(RuntimeEnvironment.getApplication());
        cacheDir.mkdirs();
        // A 4096-byte file in the cache directory gives the settings screen a non-empty size to
        // show.
        Files.write(new File(cacheDir, "page.json").toPath(), new byte[4096]);
        SettingsActivity settings = startSettings();
        TextView sizeLabel = settings.findViewById(R.id.settings_cache_size);
        // The size label is filled asynchronously, so the test waits for it before reading.
        await(() -> sizeLabel.getText().length() > 0);
        String size = sizeLabel.getText().toString();

        settings.findViewById(R.id.settings_check_update).performClick();
        // no update is published: the answer (its tips, else app_update_unavailable) is a message
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // Checking for updates must leave the shown cache size unchanged.
        assertEquals(size, sizeLabel.getText().toString());

        settings.findViewById(R.id.settings_clear_cache).performClick();
        // Clearing empties the label and removes the cache directory itself, not only its files.
        await(() -> sizeLabel.getText().length() == 0);
        assertFalse(cacheDir.exists());
    }

    @Test
    public void logoutClearsSessionAndOpensLogin() throws Exception {
        SettingsActivity settings = startSettings();
        // Signs in after the screen is open, so logout has a session to clear.
        signIn(settings);

        settings.findViewById(R.id.settings_logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the logout dialog is what clears the session.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(SessionManager.isLoggedIn(settings));
        // Logout opens the login page and finishes the settings screen.
        assertEquals("LoginVC", pageName(nextStarted(settings)));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutFromSettingsShowsVersionOpensRowsAndShares() {
        SettingsActivity settings = startSettings();
        // The version name is set on the package before About opens, so that screen reads 3.2.1.
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).versionName = "3.2.1";
        settings.findViewById(R.id.settings_about).performClick();
        Intent open = nextStarted(settings);
        assertEquals(AboutActivity.class.getName(), open.getComponent().getClassName());

        AboutActivity about = open(AboutActivity.class, open);
        // The version text must equal the format string filled with that version name.
        assertEquals(about.getString(2131820889, "3.2.1"), ((TextView) about.findViewById(2131297383)).getText().toString());
        // This row must open WebActivity with the privacy page URL in KEY_URL.
        about.findViewById(2131296911).performClick();
        Intent web = nextStarted(about);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://site.example/user/privacy.html", web.getStringExtra("KEY_URL"));

        // The menu item must start a chooser whose wrapped intent carries the share text resource
        // as EXTRA_TEXT.
        shadowOf(about).clickMenuItem(2131297035);
        Intent chooser = nextStarted(about);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(about.getString(2131822200), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Keeps what the web view is asked to post; Robolectric's web view drops it. */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        /**
         * Both stay null until postUrl is called on the shadowed web view.
         */
        String postedUrl;
        byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    private static WebView findWebView(View view) {
        // Depth-first search that returns the first WebView in child order, or null when the tree
        // holds none.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The Config below applies the recording shadow to this test only.
     */
    @Test
    @Config(shadows = PostRecordingWebView.class)
    public void feedbackPostsUserToForm() throws Exception {
        // Signing in through settings gives the feedback screen a user to post.
        JsonObject user = signIn(startSettings());

        FeedbackActivity feedback = open(FeedbackActivity.class, null);

        // Shadow.extract yields the recording shadow because of that Config.
        PostRecordingWebView web = Shadow.extract(findWebView(feedback.getWindow().getDecorView()));
        // The form is posted while the feedback screen is set up, so it is already recorded when
        // open returns.
        assertEquals("https://support.qq.com/product/PRODUCT_ID?d-wx-push=1", web.postedUrl);
        // The body is form-encoded with nickname, avatar, then openid set to the user's objectId.
        assertEquals("nickname=%E8%AF%BB%E8%80%85&avatar=xx&openid=" + user.get("objectId").getAsString(),
                new String(web.postedData, StandardCharsets.UTF_8));
    }

    @Test
    public void switchThemeFromSettingsRecoloursToolbarAndIsReported() {
        SettingsActivity settings = startSettings();
        ThemeModule theme = module(settings, ThemeModule.class);

        // switchTheme(2) must store the choice and recolour the toolbar once posted work has run.
        theme.switchTheme(2);
        shadowOf(Looper.getMainLooper()).idle();

        // KEY_APP_THEME reads 1 when absent, so 2 shows the switch was stored.
        assertEquals(2, UserPrefs.getInt2(settings, "KEY_APP_THEME", 1));
        int[] current = new int[1];
        // The callback's first argument is the current theme as an Integer, read after an idle so
        // an answer posted to the main looper has arrived.
        theme.getCurrentTheme(answer -> current[0] = (Integer) answer[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, current[0]);
        // Theme 2 is checked against the night toolbar colour, which needs the toolbar background
        // to be a ColorDrawable.
        assertEquals(settings.getColor(R.color.night_toolbarColor),
                ((ColorDrawable) settings.getToolbar().getBackground()).getColor());
    }

    @Test
    public void rnSettingsRowsNeedLoginThenOpenTheirPages() throws Exception {
        SettingsActivity settings = startSettings();
        // rows and pages are paired by index: once logged in, rows[i] must open pages[i].
        int[] rows = {R.id.settings_my_message, R.id.settings_tag_shield_manage, R.id.settings_recommend, R.id.settings_user_black_list};
        String[] pages = {"MessageSettingVC", "ManageShieldTagVC", "RecContentSettingVC", "UserBlackListVC"};
        for (int row : rows) {
            settings.findViewById(row).performClick();
            // While logged out, every row opens the login page instead.
            assertEquals("LoginVC", pageName(nextStarted(settings)));
        }
        signIn(settings);
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            assertEquals(pages[i], pageName(nextStarted(settings)));
        }
    }

    @Test
    public void notificationSwitchIsStored() {
        SettingsActivity settings = startSettings();
        SwitchCompat notification = settings.findViewById(R.id.settings_notification_switch);
        // The switch starts checked when nothing is stored.
        assertTrue(notification.isChecked());

        notification.performClick();

        // Read with true as the default, so only a stored false passes.
        assertFalse(UserPrefs.getBoolean2(settings, "KEY_NEED_SHOW_NOTIFICATION", true));
    }

    @Test
    public void onlyQueryUpdateShowsMessageWithoutDownload() throws Exception {
        // An update record with a higher version code, marked onlyQuery, with package, signing
        // digest, download URL, checksums and size.
        JsonObject update = new JsonObject();
        update.addProperty("versionCode", 600);
        update.addProperty("versionName", "6.0.0");
        update.addProperty("onlyQuery", true);
        update.addProperty("appPackage", "com.telvedex.mindlib");
        update.addProperty("appSigningSha256", "717d2180bacd78d89c9bd0cb4852024ba827a066b20ccc1c243801466ac3861c");
        update.addProperty("url", "https://updates.example/files/0123456789abcdef0123456789abcdef/mindlib-600.apk");
        update.addProperty("sha256", "0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef");
        update.addProperty("md5", "0123456789abcdef0123456789abcdef");
        update.addProperty("size", 1024);
        // Stored before settings opens, so the check made from the screen finds it.
        server.store().add("AppUpdate", update);
        SettingsActivity settings = startSettings();

        settings.findViewById(R.id.settings_check_update).performClick();
        String available = settings.getString(R.string.app_update_available);
        // The answer must be the app_update_available message.
        await(() -> available.equals(ShadowToast.getTextOfLatestToast()));

        // onlyQuery means no download, so neither an activity nor a service is started.
        assertNull(nextStarted(settings));
        assertNull(shadowOf(settings.getApplication()).getNextStartedService());
    }
}
