/*
 * Shared helpers for the tools tests: opening activities through Robolectric controllers and
 * closing them in one go, pumping the main looper until a condition holds, signing a stub user in
 * through the React login bridge, and gathering a view tree's visible texts. Tests open screens
 * with open() and must call closeAll() in teardown, since only that drives each opened controller
 * through pause, stop and destroy.
 */
package com.telvedex.mindlib.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.JsonObject;
import com.telvedex.mindlib.rn.bridge.business.UserInfoModule;
import com.telvedex.mindlib.stubserver.MindStubServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared steps of the tools tests: opening screens, waiting, signing in, reading texts. */
final class ToolsFixture {
    /**
     * Every controller from open(), in opening order, until closeAll() empties it.
     */
    final List<ActivityController<?>> opened = new ArrayList<>();

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    void closeAll() {
        for (ActivityController<?> controller : opened) {
            // Takes each screen down in opening order.
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Runs the main looper (and its clock) until done holds, background work included; about 5 s at most. */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds, each moving the looper clock 20 ms and sleeping 10 ms of real time so
        // background threads can answer: at most 10 s of clock and about 5 s of sleep.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // One last idle runs what the final round queued before the condition is read again.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** Lets animations and queued work run out (about 1 s of clock). */
    static void settle() throws InterruptedException {
        // 50 rounds of 20 ms advance the clock by 1 s in all.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    static JsonObject signIn(MindStubServer server, Activity host) throws Exception {
        // Adds a stub user and logs it in through the same module the React login screen calls.
        JsonObject user = server.addUser("listener", "听众", 1);
        ReactApplicationContext react = new ReactApplicationContext(host.getApplication());
        // The React context is resumed with the host activity before the module is used.
        react.onHostResume(host);
        WritableMap params = Arguments.createMap();
        params.putString("userInfo", server.loginPayload(user.get("objectId").getAsString()));
        // A failure callback fails the test with the first error it gets; success needs no action.
        new UserInfoModule(react).updateInfoAfterLogin(params, e -> { throw new AssertionError(e[0]); }, ok -> { });
        // Runs whatever the login posted to the main looper before the user is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return user;
    }

    /** Every text shown under view, joined by "|". */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only shown TextViews count, each followed by '|', gathered depth-first.
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
