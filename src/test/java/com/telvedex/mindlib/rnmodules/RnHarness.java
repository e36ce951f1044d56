/*
 * Drives a MindReactActivity under Robolectric so tests can call native bridge modules the way the
 * JS side would. The constructor starts the stub backend and sets storage permissions and state.
 * open() must run before any static helper that reads the React context, because context() fetches
 * the live context from the application's React host. Tests build arguments with map() and array()
 * and receive results through Calls and Result. They wait with await(), which idles the main
 * looper between checks so work posted back by background threads gets to run.
 */
package com.telvedex.mindlib.rnmodules;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.JsonObject;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.rn.MindReactActivity;
import com.telvedex.mindlib.rn.bridge.business.UserInfoModule;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.TestBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Plays JS for the bridge modules: opens a React page and calls modules as the JS side would. */
final class RnHarness {
    /**
     * A stub backend started for each harness; login() registers users on it and builds their
     * login payloads from it.
     */
    final MindStubServer server;
    /**
     * Both are set by open() and are null until then, so tests that pause the page or mount views
     * on it must call open() first.
     */
    ActivityController<MindReactActivity> controller;
    MindReactActivity page;

    RnHarness() throws Exception {
        server = TestBackend.start();
        // Storage permissions are granted and external storage is reported as mounted before any
        // page opens, so code that checks them while starting finds them available.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Opens a MindReactActivity page, which starts the React host and its modules. */
    RnHarness open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MindReactActivity.class)
                .putExtra("pagename", "ArticleDetailVC");
        // setup() drives the page through creation up to resumed and visible, so its React host is
        // up when this returns.
        controller = Robolectric.buildActivity(MindReactActivity.class, intent).setup();
        page = controller.get();
        // Runs the work the page posted to the main looper while starting; open() returns this so
        // calls can chain as new RnHarness().open().
        idle();
        return this;
    }

    /**
     * Reads the current context of the application-wide React host rather than anything owned by
     * the page, so every module lookup in the tests goes through it.
     */
    static ReactContext context() {
        return ((MindApplication) RuntimeEnvironment.getApplication()).getReactHost()
                .getReactInstanceManager().getCurrentReactContext();
    }

    static <T extends NativeModule> T module(Class<T> type) {
        return context().getNativeModule(type);
    }

    /** Registers a user with the backend and signs in through the JS login bridge. */
    JsonObject login(String username) throws Exception {
        // The same string is passed as both name arguments; the record's objectId feeds the login
        // payload and is what tests later use as the user's scope.
        JsonObject user = server.addUser(username, username, 1);
        // Only the success callback is awaited and the error callback is a throwaway Calls, so a
        // failed login surfaces as a "timed out" assertion rather than as the error itself.
        Calls done = new Calls();
        module(UserInfoModule.class).updateInfoAfterLogin(
                map("userInfo", server.loginPayload(user.get("objectId").getAsString())), new Calls(), done);
        done.await();
        return user;
    }

    int rootTag() {
        // Tries 1, 11, 21 and so on and returns the first tag the page accepts as a root tag; if
        // none matches, the loop passes 99991 and returns 100001.
        int tag = 1;
        while (!page.isRootTag(tag) && tag < 100000) tag += 10;
        return tag;
    }

    /** Events the page's JS side has been sent, by name. */
    static List<Object> events(String name) {
        // A new list on each call, holding only the matching events recorded up to that moment.
        List<Object> found = new CopyOnWriteArrayList<>();
        // The cast requires the context's device event emitter to be the recording kind; any other
        // emitter fails here with ClassCastException.
        DeviceEventManagerModule.RecordingEventEmitter emitter = (DeviceEventManagerModule.RecordingEventEmitter)
                context().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
        for (Map.Entry<String, Object> event : emitter.getEmittedEvents()) {
            if (event.getKey().equals(name)) found.add(event.getValue());
        }
        return found;
    }

    static void idle() {
        // Runs the tasks that are queued and due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background threads included). */
    static void await(BooleanSupplier condition) {
        // Up to 1000 rounds of idle plus a 10 ms sleep, about ten seconds; the sleep lets
        // background threads progress and the idle runs what they post to the main thread.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure rather than returning early.
                throw new AssertionError(e);
            }
        }
        // The condition is checked once more after the loop, so one that turns true during the
        // last sleep still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    static WritableMap map(Object... keysAndValues) {
        // Keys and values alternate: map("a", 1, "b", "x") stores a as int 1 and b as string "x";
        // an odd count throws on the missing last value.
        WritableMap map = new WritableNativeMap();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            // Integer is tested before Number so whole ints stay ints, while Long, Double and
            // other numbers become doubles; anything left is cast to ReadableMap and throws
            // ClassCastException if it is not one.
            if (value == null) map.putNull(key);
            else if (value instanceof String) map.putString(key, (String) value);
            else if (value instanceof Boolean) map.putBoolean(key, (Boolean) value);
            else if (value instanceof Integer) map.putInt(key, (Integer) value);
            else if (value instanceof Number) map.putDouble(key, ((Number) value).doubleValue());
            else if (value instanceof ReadableArray) map.putArray(key, (ReadableArray) value);
            else map.putMap(key, (ReadableMap) value);
        }
        return map;
    }

    static WritableArray array(Object... items) {
        WritableArray array = new WritableNativeArray();
        for (Object item : items) {
            // Maps are pushed as maps and every other item is cast to String, so a number here
            // throws.
            if (item instanceof ReadableMap) array.pushMap((ReadableMap) item);
            else array.pushString((String) item);
        }
        return array;
    }

    /** A JS callback that keeps the arguments of each call. */
    static final class Calls implements Callback {
        /**
         * Copy-on-write because modules may invoke the callback on their own threads while the
         * test thread polls the list.
         */
        final List<Object[]> calls = new CopyOnWriteArrayList<>();

        @Override
        public void invoke(Object... args) {
            // Keeps the argument array itself; a call with no arguments still counts as a call.
            calls.add(args);
        }

        /**
         * Waits for the first call and returns its arguments; later calls are kept but ignored
         * here.
         */
        Object[] await() {
            RnHarness.await(() -> !calls.isEmpty());
            return calls.get(0);
        }

        Object first() {
            Object[] args = await();
            // Null when the first call had no arguments.
            return args.length == 0 ? null : args[0];
        }
    }

    /** A JS promise that keeps how it settled. */
    static final class Result implements Promise {
        /**
         * Volatile so the polling test thread sees writes made on module threads; settled is
         * written last in each method, so a reader that sees it true also sees value or code.
         */
        volatile boolean settled;
        volatile Object value;
        volatile String code;

        @Override
        public void resolve(Object result) {
            value = result;
            settled = true;
        }

        @Override
        public void reject(String errorCode, String message) {
            // Only the error code is kept; the message is dropped and value stays null.
            code = errorCode;
            settled = true;
        }

        Result await() {
            RnHarness.await(() -> settled);
            return this;
        }

        ReadableMap map() {
            await();
            // Casts whatever resolve received; after a reject this returns null.
            return (ReadableMap) value;
        }
    }
}
