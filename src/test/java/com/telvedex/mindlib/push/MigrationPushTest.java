/*
 * Tests the push bridge and the message-count job with the test backend. signIn creates a type-1
 * user and stores its object id, token and a login validity one day ahead in UserPrefs. call runs
 * a bridge method with a PromiseImpl whose resolve and reject both store their first argument,
 * then waits until one of them fires. The tests cover starting push from JS, the service ending
 * itself, the unread-count broadcast, the config gate and AuthRetryGate rules, and which
 * notification clicks are taken.
 */
package com.telvedex.mindlib.push;

import static com.telvedex.mindlib.account.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.JsonObject;
import com.telvedex.mindlib.activity.MainActivity;
import com.telvedex.mindlib.rn.bridge.MigrationPushModule;
import com.telvedex.mindlib.service.MigrationPushService;
import com.telvedex.mindlib.service.QueryMessageServiceV2;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.migrationpush.AuthRetryGate;
import com.telvedex.mindlib.utils.migrationpush.MigrationConfigChecker;
import com.telvedex.mindlib.utils.migrationpush.MigrationPushHelper;
import com.telvedex.mindlib.utils.state.MessageJobScheduler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** The push channel (gated off in this build) and the message-count job. */
@RunWith(MindTestRunner.class)
public class MigrationPushTest {
    /**
     * A 64-character event id, used both as the suffix of a notification preference key and as the
     * click intent's extra.
     */
    private static final String EVENT = "ab".repeat(32);
    private MindStubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    private String signIn(String name) {
        JsonObject user = TestBackend.user(server, name, 1);
        UserPrefs.setObjectId(app, user.get("objectId").getAsString());
        UserPrefs.setToken(app, user.get("sessionToken").getAsString());
        // 86_400_000 ms is 24 hours, so the login counts as valid for the whole test.
        UserPrefs.setLoginValidDate(app, System.currentTimeMillis() + 86_400_000L);
        return user.get("objectId").getAsString();
    }

    private static ReadableMap call(Consumer<Promise> method) throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        // Resolve and reject write to the same slot, so the caller gets whichever answer came;
        // await polls until it is non-null.
        method.accept(new PromiseImpl(args -> answer.set(args[0]), args -> answer.set(args[0])));
        await(() -> answer.get() != null);
        return (ReadableMap) answer.get();
    }

    @Test
    public void startFromJsAnswersNotConfiguredAndTheServiceStopsItself() throws Exception {
        signIn("push-reader");
        MigrationPushModule module = new MigrationPushModule(new ReactApplicationContext(app));

        // Starts with null options; the answer reports notConfigured and configured false.
        ReadableMap started = call(p -> module.start(null, p));
        assertEquals("notConfigured", started.getString("status"));
        assertFalse(started.getBoolean("configured"));
        // The module starts no service when it answers notConfigured.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("notConfigured", call(module::status).getString("status"));

        // A start that reaches the service anyway (account switch, sticky restart) ends at once.
        MigrationPushService service = Robolectric.buildService(MigrationPushService.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(MigrationPushService.isRunning());
    }

    @Test
    public void messageJobBroadcastsTheUnreadCount() throws Exception {
        String me = signIn("message-reader");
        // Three messages have status 2 and one has status 1; the expected broadcast count of 3
        // matches the status-2 ones.
        for (int status : new int[] {2, 2, 2, 1}) {
            JsonObject message = new JsonObject();
            message.addProperty("to", me);
            message.addProperty("status", status);
            server.store().add("Message", message);
        }
        List<Integer> counts = new ArrayList<>();
        // Listens on the local broadcast manager for the new-message action; -1 would mark a
        // broadcast without the count extra.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                counts.add(intent.getIntExtra("KEY_NEW_MESSAGE_COUNT", -1));
            }
        }, new IntentFilter("com.telvedex.mindlib.newmessage"));

        MessageJobScheduler.schedule(app);
        // After schedule, job 1001 must be pending and must target QueryMessageServiceV2.
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(1001);
        assertEquals(QueryMessageServiceV2.class.getName(), job.getService().getClassName());

        QueryMessageServiceV2 service = Robolectric.setupService(QueryMessageServiceV2.class);
        // onStartJob returns true because the work goes on in the background; the test waits for
        // jobFinished and then for the broadcast.
        assertTrue(service.onStartJob(null));
        await(() -> shadowOf(service).getIsJobFinished());
        await(() -> !counts.isEmpty());
        // Exactly one broadcast with count 3, and the job does not ask to be rescheduled.
        assertEquals(List.of(3), counts);
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }

    @Test
    public void messageJobSendsNothingWhenSignedOut() {
        QueryMessageServiceV2 service = Robolectric.setupService(QueryMessageServiceV2.class);
        // With no one signed in, onStartJob returns false and does no work.
        assertFalse(service.onStartJob(null));
    }

    @Test
    public void configGateAndIdentityRules() {
        // The gate fails for the app's own package; the wrapper below only changes the reported
        // package name.
        assertFalse(MigrationConfigChecker.isConfigValid(app));
        // The shipped asset itself is valid for the one package the gate names.
        Context migrationTest = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.telvedex.mindlib.migrationtest";
            }
        };
        assertTrue(MigrationConfigChecker.isConfigValid(migrationTest));

        // matchesIdentity compares three pairs: all equal passes, one differing pair fails, and
        // all-empty values fail.
        assertTrue(AuthRetryGate.matchesIdentity("u1", "e1", "h1", "u1", "e1", "h1"));
        assertFalse(AuthRetryGate.matchesIdentity("u1", "e1", "h1", "u1", "e2", "h1"));
        assertFalse(AuthRetryGate.matchesIdentity("", "", "", "", "", ""));
        AuthRetryGate gate = new AuthRetryGate();
        // Of these three codes, only 401 allows a retry.
        assertFalse(gate.tryRetry(500));
        assertTrue(gate.tryRetry(401));
        assertFalse(gate.tryRetry(403));
    }

    @Test
    public void notificationClickIsTakenOnlyForTheCurrentIdentity() throws Exception {
        String me = signIn("click-reader");
        // Stores owner, epoch and session hash so that getDeviceIdentity reports the signed-in
        // user.
        MigrationPushHelper.getPreferences(app).edit().putString("owner", me).putString("epoch", "epoch1")
                .putString("sessionHash", MigrationPushHelper.computeSessionHash(app)).commit();
        JSONObject identity = MigrationPushHelper.getDeviceIdentity(app);
        assertEquals(me, identity.getString("owner"));
        // A second event whose stored identity is the same except for the owner.
        String other = "cd".repeat(32);
        MigrationPushHelper.getPreferences(app).edit()
                .putString("notification:" + EVENT, identity.toString())
                .putString("notification:" + other, new JSONObject(identity.toString()).put("owner", "someone").toString())
                .commit();

        // A click on the other owner's notification is not taken.
        assertFalse(MigrationPushHelper.handleNotificationClick(app, new Intent().putExtra("illuPushEventId", other)));
        // MainActivity leaves an intent without the event id alone and hands one with it over.
        Intent link = new Intent(app, MainActivity.class);
        Robolectric.buildActivity(MainActivity.class, link).setup();
        // The first launch has no event id, so pendingClick stays at its empty default.
        assertEquals("", MigrationPushHelper.getPreferences(app).getString("pendingClick", ""));
        Robolectric.buildActivity(MainActivity.class, new Intent(link).putExtra("illuPushEventId", EVENT)).setup();
        assertEquals(EVENT, MigrationPushHelper.getPreferences(app).getString("pendingClick", ""));
    }
}
