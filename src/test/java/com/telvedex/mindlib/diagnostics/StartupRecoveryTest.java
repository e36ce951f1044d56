/*
 * Checks the launcher's crash-loop gate and each action on the recovery screen: retry, submit,
 * export and the loop rule itself. setUp starts the server, opens the DiagnosticsStore and drains
 * the worker so later store calls do not wait on its lock. recoveryScreen seeds two crashed
 * sessions of build 520 and one java_crash event, then starts StartupRecoveryActivity and waits
 * for its title. Button labels and status messages are located by text prefix through find, and
 * the tests await the status text because results arrive asynchronously. The loop-rule and
 * sanitize tests call the store and DiagnosticReport directly, without the screen.
 */
package com.telvedex.mindlib.diagnostics;

import static com.telvedex.mindlib.account.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.utils.UserPrefs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The launcher's crash-loop gate and the recovery screen's actions. */
@RunWith(MindTestRunner.class)
public class StartupRecoveryTest {
    /**
     * Labels of the four recovery buttons: submit diagnosis, export file, retry startup, exit.
     */
    private static final String[] ACTIONS = {"提交启动诊断", "导出诊断文件", "重试启动", "退出"};
    private final Application app = RuntimeEnvironment.getApplication();
    private MindStubServer server;
    private DiagnosticsStore store;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        store = new DiagnosticsStore(app);
        // The store's lock is held by the diagnostics worker while it runs; let it finish first.
        CountDownLatch idle = new CountDownLatch(1);
        assertTrue(Diagnostics.submitBackground(idle::countDown));
        assertTrue(idle.await(10, TimeUnit.SECONDS));
    }

    private void crashedSession(String id, int build) {
        // Starts an anonymous session with pid 1 for the given build and marks it crashed right
        // away.
        store.startSession(id, "anonymous", 1, build);
        store.markSessionCrashed(id);
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text starts with
     * the given prefix, or null. Matching a prefix lets a status with a variable tail, such as a
     * ticket number, be found.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Records a crash loop and the crash event of owner, then starts the launcher. */
    private Activity recoveryScreen(String owner) throws Exception {
        // Two distinct 32-character ids, both crashed on build 520, form the crash loop the
        // launcher checks.
        crashedSession("a".repeat(32), 520);
        crashedSession("b".repeat(32), 520);
        JSONObject crash = new JSONObject().put("kind", "java_crash").put("code", "UNCAUGHT_JAVA_EXCEPTION").put("screen", "startup");
        // The event has to be stored under the same owner that a later submit or export reads.
        assertTrue(store.recordEvent(owner, DiagnosticReport.createReport(crash, 520)));
        Activity gate = Robolectric.buildActivity(StartupRecoveryActivity.class).setup().get();
        // The screen is ready once its title "启动恢复" has been laid out.
        await(() -> find(gate.getWindow().getDecorView(), "启动恢复") != null);
        return gate;
    }

    private static void tap(Activity gate, String action) {
        find(gate.getWindow().getDecorView(), action).performClick();
    }

    private static BooleanSupplier shows(Activity gate, String status) {
        return () -> find(gate.getWindow().getDecorView(), status) != null;
    }

    /** Signs in with the given token and writes the preferences file the recovery process reads. */
    private String signIn(JsonObject user, String token) {
        UserPrefs.setObjectId(app, user.get("objectId").getAsString());
        UserPrefs.setToken(app, token);
        // commit() writes the file synchronously, so it is on disk before
        // readCredentialsFromPrefsFile reads it. The owner returned is the key the events are
        // recorded under.
        app.getSharedPreferences("MIND_LIB_PREFS_FILE", 0).edit().commit();
        return DiagnosticsIdentity.readCredentialsFromPrefsFile(app).owner;
    }

    @Test
    public void crashLoopShowsTheRecoveryScreenAndRetryStartsSplash() throws Exception {
        Activity gate = recoveryScreen("anonymous");
        for (String action : ACTIONS) {
            // Each label must be an actual Button, not just text.
            assertTrue(find(gate.getWindow().getDecorView(), action) instanceof Button);
        }
        tap(gate, "重试启动");
        Intent next = shadowOf(gate).getNextStartedActivity();
        // Retry starts SplashActivity by class name.
        assertEquals("com.telvedex.mindlib.activity.SplashActivity", next.getComponent().getClassName());
    }

    @Test
    public void submitSendsTheDiagnosisOnceAndShowsTheTicket() throws Exception {
        // A user on the server whose sessionToken the server accepts.
        JsonObject user = TestBackend.user(server, "crash-reporter", 1);
        Activity gate = recoveryScreen(signIn(user, user.get("sessionToken").getAsString()));

        tap(gate, "提交启动诊断");
        // Awaits the fixed prefix because the ticket suffix varies.
        await(shows(gate, "诊断已提交，工单号：FB"));
        assertTrue(find(gate.getWindow().getDecorView(), "诊断已提交").getText().toString()
                .matches("诊断已提交，工单号：FB[0-9]{8}-[A-F0-9]{16}"));
        List<JsonObject> feedback = server.store().find("Feedback", f -> true);
        // One Feedback row carries the diagnostics bundle, whose first event is the seeded
        // java_crash.
        assertEquals(1, feedback.size());
        assertEquals("java_crash", feedback.get(0).getAsJsonObject("diagnostics").getAsJsonArray("events")
                .get(0).getAsJsonObject().get("kind").getAsString());

        tap(gate, "提交启动诊断");
        // A second tap reports the batch as already submitted, and the server still holds exactly
        // one Feedback row.
        await(shows(gate, "这批诊断已提交"));
        assertEquals(1, server.store().find("Feedback", f -> true).size());
    }

    @Test
    public void rejectedSessionKeepsTheRequestIdForTheRetry() throws Exception {
        JsonObject user = TestBackend.user(server, "expired-reporter", 1);
        // A 40-character token that is not the user's sessionToken, so the server refuses the
        // submit.
        String owner = signIn(user, "f".repeat(40));
        Activity gate = recoveryScreen(owner);

        tap(gate, "提交启动诊断");
        await(shows(gate, "登录已失效"));
        // After the refusal the report is still pending and already has a requestId.
        String requestId = store.claimPendingReport(owner, null).getString("requestId");
        assertTrue(server.store().find("Feedback", f -> true).isEmpty());

        signIn(user, user.get("sessionToken").getAsString());
        tap(gate, "提交启动诊断");
        await(shows(gate, "诊断已提交，工单号："));
        // The retry after a valid sign-in sends the same requestId that was assigned before the
        // refusal.
        assertEquals(requestId, server.store().find("Feedback", f -> true).get(0).get("requestId").getAsString());
    }

    @Test
    public void submitWithoutLoginSendsNothing() throws Exception {
        Activity gate = recoveryScreen("anonymous");
        tap(gate, "提交启动诊断");
        // With the anonymous owner, submit only shows that no login is available, and no Feedback
        // row is created.
        await(shows(gate, "当前登录不可用"));
        assertTrue(server.store().find("Feedback", f -> true).isEmpty());
    }

    @Test
    public void exportWritesTheBundleToThePickedDocumentOnly() throws Exception {
        Activity gate = recoveryScreen("anonymous");
        ShadowActivity shadow = shadowOf(gate);

        tap(gate, "导出诊断文件");
        // The document picker is started asynchronously after the tap, so the test waits for it.
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        assertEquals("application/json", picker.intent.getType());
        // The screen starts the picker with request code 701 for a JSON document.
        assertEquals(701, picker.requestCode);
        // A document behind a provider: its stream's close ends the write.
        File file = new File(app.getCacheDir(), "diag.json");
        Uri document = FileProvider.getUriForFile(app, "com.telvedex.mindlib.fileprovider", file);
        // Returns the provider URI as if the user had picked that file.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(document));
        CountDownLatch written = new CountDownLatch(1);
        assertTrue(Diagnostics.submitBackground(written::countDown));
        // The file is written on the worker, so the test drains it before reading the file.
        assertTrue(written.await(10, TimeUnit.SECONDS));
        await(shows(gate, "诊断文件已保存"));
        JSONObject bundle = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // The exported bundle holds the seeded java_crash event.
        assertEquals("java_crash", bundle.getJSONArray("events").getJSONObject(0).getString("kind"));

        tap(gate, "导出诊断文件");
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///sdcard/diag.json")));
        await(shows(gate, "文件位置无效"));
    }

    private boolean loopsWith(JSONObject... sessions) throws Exception {
        // Replaces every stored session before asking whether build 520 is looping.
        store.saveSessions(new JSONArray(List.of(sessions)));
        return store.isCrashLooping(520);
    }

    private static JSONObject session(int build, int minutesAgo, boolean healthy) throws Exception {
        // Every session is crashed and not ambiguous, and starts the given number of minutes
        // before now.
        return new JSONObject().put("id", "c".repeat(32)).put("owner", "anonymous").put("pid", 1).put("build", build)
                .put("start", System.currentTimeMillis() - minutesAgo * 60_000L)
                .put("healthy", healthy).put("crashed", true).put("ambiguous", false);
    }

    @Test
    public void crashLoopRuleCountsOnlyRecentUnhealthyCrashesOfThisBuild() throws Exception {
        // Two unhealthy crashes of build 520, 2 and 1 minutes ago, count as a loop.
        assertTrue(loopsWith(session(520, 2, false), session(520, 1, false)));
        // Even with two 520 crashes 3 and 2 minutes ago, a newest crash on build 519 makes the
        // answer false.
        assertFalse(loopsWith(session(520, 3, false), session(520, 2, false), session(519, 1, false)));
        // A newest session marked healthy stops the loop.
        assertFalse(loopsWith(session(520, 2, false), session(520, 1, true)));
        // A crash 11 minutes ago is not counted with one from a minute ago, unlike the 2-minute
        // gap in the first case.
        assertFalse(loopsWith(session(520, 11, false), session(520, 1, false)));
    }

    @Test
    public void sanitizeKeepsOnlyKnownFieldsAndIds() throws Exception {
        JSONObject event = DiagnosticReport.createReport(new JSONObject().put("kind", "js_error").put("code", "JS_FATAL"), 520);
        // A report made by createReport passes sanitize unchanged.
        assertNotNull(DiagnosticReport.sanitize(event));
        // One extra field, message, is enough for sanitize to reject the whole event.
        assertNull(DiagnosticReport.sanitize(new JSONObject(event.toString()).put("message", "正文")));
        // An id that is not in the expected form is rejected too.
        assertNull(DiagnosticReport.sanitize(new JSONObject(event.toString()).put("id", "not-an-id")));
        // createReport returns null for a code it does not know, even when the kind is js_error.
        assertNull(DiagnosticReport.createReport(new JSONObject().put("kind", "js_error").put("code", "SOMETHING"), 520));
    }
}
