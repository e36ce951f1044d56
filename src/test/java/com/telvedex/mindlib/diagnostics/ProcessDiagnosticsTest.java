/*
 * Checks what Diagnostics.install sets up in a new process: a thread crash recorded as a crashed
 * session with one java_crash event, a session marked healthy after the main screen has been
 * resumed for a minute, and the React Native module's record, snapshot and acknowledge round trip
 * for the signed-in owner. RecordingApp installs a recording handler before MindApplication
 * starts, so the handler the app finds and passes crashes on to is that recorder. The store is
 * written on the diagnostics worker, so the tests call drainWorker before reading it. Each test
 * puts the previous default handler back afterwards.
 */
package com.telvedex.mindlib.diagnostics;

import static com.telvedex.mindlib.account.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.telvedex.mindlib.activity.MainActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.testing.FreshProcessRunner;
import com.telvedex.mindlib.utils.UserPrefs;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * What Diagnostics.install sets up for the process. Each test is a fresh
 * process; the app's crash handler passes crashes on to the handler found at install, here a
 * recorder, instead of ending the test JVM.
 */
@RunWith(FreshProcessRunner.class)
@Config(application = ProcessDiagnosticsTest.RecordingApp.class)
public class ProcessDiagnosticsTest {
    /**
     * Static because RecordingApp writes it while the application is being created, before any
     * test instance exists.
     */
    static final List<Throwable> passedOn = new ArrayList<>();
    /**
     * The default handler that was in place before the recorder; restoreHandler puts it back after
     * each test.
     */
    static Thread.UncaughtExceptionHandler before;
    private final Application app = RuntimeEnvironment.getApplication();

    public static class RecordingApp extends MindApplication {
        @Override
        protected void attachBaseContext(Context base) {
            before = Thread.getDefaultUncaughtExceptionHandler();
            // Set before super.attachBaseContext so the app's install step sees the recorder as
            // the handler already in place.
            Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> passedOn.add(throwable));
            super.attachBaseContext(base);
        }
    }

    @Before
    public void startBackend() throws Exception {
        // The backend stand-in also supplies the security settings the app's keys come from.
        TestBackend.start();
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    /** Waits until the diagnostics worker has run everything queued so far (it holds the store's lock). */
    private static void drainWorker() throws InterruptedException {
        CountDownLatch drained = new CountDownLatch(1);
        // assertTrue checks that the worker accepted the task, and the 10-second wait makes a
        // stuck worker fail the test instead of hanging it.
        assertTrue(Diagnostics.submitBackground(drained::countDown));
        assertTrue(drained.await(10, TimeUnit.SECONDS));
    }

    /** Signs in locally: these jobs call no backend function. */
    private String signIn() {
        UserPrefs.setObjectId(app, "diagUser01");
        UserPrefs.setToken(app, "0123456789abcdef0123456789abcdef01234567");
        return "diagUser01";
    }

    @Test
    public void threadCrashMarksTheSessionCrashedAndRecordsOneEvent() throws Exception {
        signIn();
        // The owner key that events are stored under for this identity; it is read after sign-in
        // so it matches the crash's owner.
        String owner = Diagnostics.currentIdentity(app).owner;
        // Drains work queued during startup and sign-in so it is not still running when the crash
        // is recorded.
        drainWorker();
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        crashing.start();
        // The default handler runs on the dying thread before it ends, so after join the recording
        // and the store writes have already happened.
        crashing.join();

        // Exactly one throwable reached the recorder, so the app's handler passed the crash on
        // once and did not swallow it.
        assertEquals(1, passedOn.size());
        DiagnosticsStore store = new DiagnosticsStore(app);
        JSONArray sessions = store.loadSessions();
        assertEquals(1, sessions.length());
        assertTrue(sessions.getJSONObject(0).getBoolean("crashed"));
        JSONArray events = store.loadEventBundle(owner).getJSONArray("events");
        assertEquals(1, events.length());
        assertEquals("java_crash", events.getJSONObject(0).getString("kind"));
    }

    @Test
    public void mainScreenResumedForAMinuteMarksTheSessionHealthy() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Advances the paused main looper by 60 seconds so that work posted with delays up to a
        // minute runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // The healthy flag is written on the worker, so the store is read only after it has
        // drained.
        drainWorker();
        assertTrue(new DiagnosticsStore(app).loadSessions().getJSONObject(0).getBoolean("healthy"));
    }

    /**
     * Wraps a promise-taking module method. resolve stores {"resolved", first arg}, reject stores
     * {"rejected", first arg}, and the call returns once either has happened.
     */
    private static Object[] call(java.util.function.Consumer<PromiseImpl> method) throws InterruptedException {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        method.accept(new PromiseImpl(args -> answer.set(new Object[] {"resolved", args[0]}),
                args -> answer.set(new Object[] {"rejected", args[0]})));
        await(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void jsRecordsSnapshotsAndAcknowledgesItsErrors() throws Exception {
        String me = signIn();
        IlluDiagnosticsModule module = new IlluDiagnosticsModule(new ReactApplicationContext(app));
        WritableNativeMap error = new WritableNativeMap();
        error.putString("kind", "js_error");
        error.putString("code", "JS_NON_FATAL");
        error.putString("screen", "home");
        error.putString("exceptionClass", "TypeError");

        AtomicReference<Object> recorded = new AtomicReference<>();
        // record takes its failure callback first and its success callback second.
        module.record(error, me, args -> recorded.set("failure"), args -> recorded.set("success"));
        await(() -> recorded.get() != null);
        assertEquals("success", recorded.get());

        // Element 1 is the resolved value, a map whose events array holds the error just recorded.
        ReadableMap event = ((ReadableMap) call(p -> module.snapshot(me, p))[1]).getArray("events").getMap(0);
        // Recorded events get an id of 32 lowercase hex characters.
        assertTrue(event.getString("id").matches("[a-f0-9]{32}"));
        assertTrue(event.getDouble("occurredAtMs") > 0);
        // The bridge carries numbers as doubles, so build 520 is read with getDouble and cast
        // back.
        assertEquals(520, (int) event.getDouble("build"));

        WritableNativeArray ids = new WritableNativeArray();
        ids.pushString(event.getString("id"));
        assertEquals("resolved", call(p -> module.acknowledge(me, ids, p))[0]);
        Object[] after = call(p -> module.snapshot(me, p));
        assertEquals("resolved", after[0]);
        // After the acknowledged id is removed, snapshot still resolves, but with null: nothing is
        // left for this owner.
        assertNull(after[1]);

        AtomicReference<Object> foreign = new AtomicReference<>();
        // An owner other than the signed-in user makes record call its failure callback.
        module.record(error, "someone-else", args -> foreign.set("failure"), args -> foreign.set("success"));
        await(() -> foreign.get() != null);
        assertEquals("failure", foreign.get());
    }
}
