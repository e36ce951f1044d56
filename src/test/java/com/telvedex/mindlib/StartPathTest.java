/*
 * Drives the app's start-up through Robolectric, with a fresh backend started before each test.
 * The launcher gate must hand off to the splash screen. On first run the splash must show a
 * consent dialog whose positive button records agreement and opens the main screen. The main
 * screen's pager must follow deep-link tab tags and bottom-navigation taps, and a splash config
 * saved beforehand must size the icon.
 */
package com.telvedex.mindlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telvedex.mindlib.activity.MainActivity;
import com.telvedex.mindlib.activity.SplashActivity;
import com.telvedex.mindlib.diagnostics.StartupRecoveryActivity;
import com.telvedex.mindlib.fragment.home.AccountRNFragment;
import com.telvedex.mindlib.fragment.home.ConversationRNFragment;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.state.SplashConfigStore;
import com.telvedex.mindlib.utils.status.PrivacyAgreement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start path: launcher gate, splash with the privacy consent, main screen tabs.
 */
@RunWith(MindTestRunner.class)
public class StartPathTest {
    @Before
    public void startBackend() throws Exception {
        TestBackend.start();
    }

    /** Runs the main looper until the activity has started another one (background work included). */
    private static Intent awaitStartedActivity(Activity activity) throws InterruptedException {
        // 500 rounds with a 10 ms sleep give background work about five seconds to post an
        // activity start before the test fails.
        for (int i = 0; i < 500; i++) {
            // Idling runs everything posted to the main looper so far, including results handed
            // back from background threads.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes the recorded intent, so the next call sees only a
            // later start or null.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("nothing was started");
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, children in
     * index order; returns null when nothing matches.
     */
    private static View findText(View view, String text) {
        // contentEquals compares characters against the CharSequence, so spanned text still
        // matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void launcherWithoutCrashLoopStartsSplash() throws Exception {
        // Only create() is run, so the gate must decide where to go in onCreate or in work it
        // posts from there.
        StartupRecoveryActivity gate = Robolectric.buildActivity(StartupRecoveryActivity.class).create().get();

        Intent next = awaitStartedActivity(gate);

        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void firstRunSplashAsksConsentAndAgreeOpensMain() throws Exception {
        // setup() runs the lifecycle through resume, so with no stored consent the dialog is
        // already showing here.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        // The positive button is the agree path; the start of the main screen may follow
        // background work, hence the polling wait.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = awaitStartedActivity(splash);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(PrivacyAgreement.hasAgreedPrivacy(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenTabsFollowLinksAndTaps() {
        // tabTag selects the start tab; 400 must land on index 3, the account fragment.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setData(Uri.parse("mindlib://home?tabTag=400"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        MainActivity main = controller.get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(4, adapter.getCount());
        assertEquals(3, pager.getCurrentItem());
        assertTrue(adapter.getItem(3) instanceof AccountRNFragment);

        // The bottom-navigation label is found by its text, and the click goes to its parent item
        // view.
        View messages = findText(main.findViewById(R.id.bottom_navigation), main.getString(R.string.bottom_message));
        ((View) messages.getParent()).performClick();
        // Idle so the tab change posted by the click is applied before the pager is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(adapter.getItem(2) instanceof ConversationRNFragment);

        // newIntent delivers a second deep link to the running activity; tag 100 must move the
        // pager back to index 0.
        controller.newIntent(new Intent(main, MainActivity.class).setData(Uri.parse("mindlib://home?tabTag=100")));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void storedSplashConfigSizesTheIconAsConfigured() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Consent is stored first so the splash skips the dialog and applies the stored config.
        PrivacyAgreement.agreePrivacy(app);
        // iconConfig asks for 100 by 50; only the height is checked, as 50 dp converted to pixels.
        String config = "{\"show\":true,\"bgConfig\":{\"image\":\"https://203.0.113.10/files/bg.png\"},"
                + "\"iconConfig\":{\"objectId\":\"i1\",\"width\":100,\"height\":50}}";
        // The config is saved for the owner that currentOwner reports, and saveConfig must report
        // success.
        assertTrue(SplashConfigStore.saveConfig(app, config, SplashConfigStore.currentOwner(app)));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView icon = splash.findViewById(R.id.iconView);
        awaitStartedActivity(splash);

        // dpToPxInt uses the splash's display density, so the expected pixels match whatever
        // density the test environment reports.
        assertEquals(DisplayUtils.dpToPxInt(splash, 50), icon.getLayoutParams().height);
    }
}
