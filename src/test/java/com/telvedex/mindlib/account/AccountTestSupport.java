package com.telvedex.mindlib.account;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telvedex.mindlib.rn.MindReactActivity;
import com.telvedex.mindlib.rn.bridge.business.UserInfoModule;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.yanzhenjie.recyclerview.SwipeMenuView;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

/** Shared steps of the account and subject tests: sign-in as JS does, waiting, reading screens. */
public final class AccountTestSupport {
    private AccountTestSupport() {
    }

    /** A test step that may throw, run by whileServerDown. */
    public interface Step {
        void run() throws Exception;
    }

    /** Runs the step with the stand-in server stopped, then starts it again on the same port. */
    public static void whileServerDown(MindStubServer server, Step step) throws Exception {
        int port = URI.create(server.origin()).getPort();
        server.stop();
        try {
            step.run();
        } finally {
            server.start(port);
        }
    }

    /** Registers a user and signs it in through UserInfoModule, as the JS login page does; returns the stored user. */
    public static JsonObject login(MindStubServer server, String name) throws Exception {
        JsonObject user = server.addUser(name, name, 1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext react = new ReactApplicationContext(host.getApplication());
        react.onHostResume(host);
        WritableMap params = Arguments.createMap();
        params.putString("userInfo", server.loginPayload(id(user)));
        boolean[] done = new boolean[1];
        new UserInfoModule(react).updateInfoAfterLogin(params, args -> fail("login: " + args[0]), args -> done[0] = true);
        await(() -> done[0]);
        return server.store().get("_User", id(user));
    }

    public static String id(JsonObject object) {
        return object.get("objectId").getAsString();
    }

    /** Adds a row to the stand-in's table from key/value pairs. */
    public static JsonObject row(MindStubServer server, String table, Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.add((String) pairs[i], new Gson().toJsonTree(pairs[i + 1]));
        }
        return server.store().add(table, object);
    }

    /** Runs the main looper (and waits for background work) until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached");
    }

    /**
     * Waits for the view with the id under the root (a status page takes the content off the screen
     * while it shows) and for the condition on it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T shown(Supplier<View> root, int id, Predicate<T> condition) throws InterruptedException {
        View[] found = new View[1];
        await(() -> root.get() != null && (found[0] = root.get().findViewById(id)) != null && condition.test((T) found[0]));
        return (T) found[0];
    }

    public static <T extends View> T shown(Activity activity, int id, Predicate<T> condition) throws InterruptedException {
        return shown(() -> activity.getWindow().getDecorView(), id, condition);
    }

    public static Intent started(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The RN page an intent opens (startPage extras or a reactbox link), with one parameter. */
    public static String rnPage(Intent intent) {
        if (!MindReactActivity.class.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("not the RN host: " + intent);
        }
        return intent.getData() != null ? intent.getData().getQueryParameter("pagename") : intent.getStringExtra("pagename");
    }

    public static String rnParam(Intent intent, String key) {
        if (intent.getData() != null) {
            return intent.getData().getQueryParameter(key);
        }
        Bundle params = intent.getBundleExtra("params");
        return params == null || params.get(key) == null ? null : String.valueOf(params.get(key));
    }

    /** A view contract that records the names of the calls its presenter makes. */
    public static <T> T recorder(Class<T> contract, List<String> calls) {
        return contract.cast(Proxy.newProxyInstance(contract.getClassLoader(), new Class<?>[] {contract}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return "equals".equals(method.getName()) ? proxy == args[0] : "hashCode".equals(method.getName()) ? 0 : "recorder";
            }
            calls.add(method.getName());
            return null;
        }));
    }

    /** Every text shown in the view tree, joined by "|". */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first item of the row's swipe menu (the button behind the row). */
    public static View swipeMenuItem(View row) {
        if (row instanceof SwipeMenuView && ((SwipeMenuView) row).getChildCount() > 0) {
            return ((SwipeMenuView) row).getChildAt(0);
        }
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                View item = swipeMenuItem(((ViewGroup) row).getChildAt(i));
                if (item != null) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The window added last to the activity's window manager, such as an open popup menu. */
    public static View topWindow(Activity activity) {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        return windows.get(windows.size() - 1);
    }
}
