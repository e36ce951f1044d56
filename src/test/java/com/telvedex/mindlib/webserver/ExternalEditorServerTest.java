/*
 * Tests the local HTTP server (CoreService) that the article editor and the game editor start from
 * their external-screen dialogs, using Robolectric. Each server test opens a dialog, then
 * startServer drives the service that the dialog asked to start and waits for the dialog's status
 * text. The test then calls the port over real HTTP through http(). stopServer destroys the
 * service and confirms the port is closed, either inside the test or from tearDown. Every test
 * that starts the service binds the same CoreService.PORT, so startServer first asserts the port
 * is free, and each test must finish its teardown before the next one begins.
 */
package com.telvedex.mindlib.webserver;

import static com.telvedex.mindlib.account.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.AddArticleActivity;
import com.telvedex.mindlib.fragment.AddArticleFragment;
import com.telvedex.mindlib.fragment.editor.GameEditorControlFragment;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.webserver.support.JsonResponse;
import com.telvedex.mindlib.webserver.support.ServerInterceptors;
import com.telvedex.mindlib.widget.MindRichEditor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** The external-screen server the article editor opens, and its routes. */
@RunWith(MindTestRunner.class)
public class ExternalEditorServerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final InetAddress lan = ServerInterceptors.createDefault();
    private final String host = lan != null ? lan.getHostAddress() : "127.0.0.1";
    private ActivityController<AddArticleActivity> editor;
    /**
     * Non-null only while a test owns a running CoreService; tearDown stops the service only in
     * that case.
     */
    private ServiceController<CoreService> service;
    /**
     * Root view of the external-screen dialog, set by startServer; tests use it to press the close
     * button.
     */
    private View dialog;

    @Before
    public void setUp() throws Exception {
        // Stores a backend user's object id, its session token, and a login expiry 86_400_000 ms
        // (24 hours) from now in UserPrefs.
        JsonObject user = TestBackend.user(TestBackend.start(), "editor-writer", 1);
        UserPrefs.setObjectId(app, user.get("objectId").getAsString());
        UserPrefs.setToken(app, user.get("sessionToken").getAsString());
        UserPrefs.setLoginValidDate(app, System.currentTimeMillis() + 86_400_000L);
    }

    @After
    public void tearDown() throws Exception {
        // stopServer sets service to null, so a test that already stopped the server is not
        // stopped twice, and the response-shape test, which starts no server, is skipped here.
        if (service != null) {
            stopServer();
        }
    }

    /** Destroys the service as the system does after stopService, and waits for the stopped broadcast. */
    private void stopServer() throws Exception {
        AtomicBoolean stopped = new AtomicBoolean();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // compareAndSet(false, …) latches true at the first broadcast whose CMD_KEY extra
                // is 4, so later broadcasts with other codes cannot reset it; a missing extra
                // reads as 0.
                stopped.compareAndSet(false, intent.getIntExtra("CMD_KEY", 0) == 4);
            }
        };
        // Registered before destroy so that a broadcast sent while the service shuts down is not
        // missed.
        app.registerReceiver(receiver, new IntentFilter("com.telvedex.mindlib.server.receiver"));
        service.destroy();
        // Cleared before the await so that tearDown does not destroy the service again even if the
        // wait fails.
        service = null;
        await(stopped::get);
        app.unregisterReceiver(receiver);
        // Checked after the broadcast, to confirm the server socket has really been released.
        assertFalse(portOpen());
    }

    private boolean portOpen() {
        // A successful TCP connect counts as open, and try-with-resources closes the probe socket
        // at once; any IOException, such as a refused connection, counts as closed.
        try (Socket ignored = new Socket(host, CoreService.PORT)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes html in the article editor, opens the external screen from its menu and runs the server. */
    private MindRichEditor openExternalScreen(String html) throws Exception {
        editor = Robolectric.buildActivity(AddArticleActivity.class).setup();
        // Waits until the rich editor view can be found, in case it is added after setup()
        // returns.
        await(() -> editor.get().findViewById(R.id.rich_editor) != null);
        MindRichEditor richEditor = editor.get().findViewById(R.id.rich_editor);
        richEditor.setHtml(html);
        AddArticleFragment fragment = (AddArticleFragment) editor.get().getSupportFragmentManager().findFragmentById(R.id.container);
        // The fragment must report the external-screen menu item as handled; this click is what
        // shows the dialog that startServer looks up by tag.
        assertTrue(fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_view_web)));
        startServer(editor.get(), "ExternalEditorControl", "");
        return richEditor;
    }

    /** Opens the game editor's external-screen dialog and runs the server. */
    private void openGameScreen() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new GameEditorControlFragment().show(activity.getSupportFragmentManager(), "GameEditorControl");
        // "/story" is appended to the URL the dialog must show, matching the story routes tested
        // below.
        startServer(activity, "GameEditorControl", "/story");
    }

    /** Runs the service the dialog started, as the system does, until the dialog shows the result. */
    private void startServer(FragmentActivity activity, String dialogTag, String path) throws Exception {
        // Running the main looper's pending work completes the dialog's transaction and its start
        // request; findFragmentByTag or requireView fails if the dialog never appeared.
        shadowOf(Looper.getMainLooper()).idle();
        dialog = activity.getSupportFragmentManager().findFragmentByTag(dialogTag).requireView();
        // Robolectric only records services started through startService; the test takes the
        // recorded intent and runs the service itself below.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CoreService.class.getName(), started.getComponent().getClassName());
        // Consuming this stop now means the close test's later getNextStoppedService sees only the
        // stop sent by the close button.
        shadowOf(app).getNextStoppedService(); // the stop that the start button sends first
        // Fails early, with the port in the message, if an earlier test or another process still
        // holds the port.
        assertFalse("port " + CoreService.PORT + " is taken", portOpen());
        // create() then startCommand(flags 0, startId 1) replays the lifecycle the system would
        // run for the recorded intent.
        service = Robolectric.buildService(CoreService.class, started).create().startCommand(0, 1);
        String shown = lan != null
                ? app.getString(R.string.title_extend_screen_normal, "http://" + host + ":" + CoreService.PORT + path)
                : app.getString(R.string.title_extend_screen_start_error);
        TextView status = dialog.findViewById(R.id.dialog_server_text_status);
        // contentEquals is used because getText returns a CharSequence that need not be a String,
        // which String.equals would reject.
        await(() -> shown.contentEquals(status.getText()));
        assertTrue(portOpen());
    }

    /**
     * Returns {status code as text, body}; a form is sent as a URL-encoded request body only when
     * form is non-null.
     */
    private String[] http(String method, String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + host + ":" + CoreService.PORT + path).openConnection();
        connection.setRequestMethod(method);
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = connection.getResponseCode();
        // For codes of 400 and above, getInputStream throws, so the body is read from the error
        // stream instead.
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        return new String[] {String.valueOf(code), body.toString(StandardCharsets.UTF_8)};
    }

    private static String form(String content) throws IOException {
        // Puts the text under the "content" field the sync routes read, for example "<p>x</p>"
        // becomes content=%3Cp%3Ex%3C%2Fp%3E.
        return "content=" + URLEncoder.encode(content, "UTF-8");
    }

    @Test
    public void editorMenuStartsTheServerAndCloseStopsIt() throws Exception {
        openExternalScreen("<p>原稿</p>");
        assertEquals("200", http("GET", "/", null)[0]);

        dialog.findViewById(R.id.dialog_server_btn_close).performClick();
        // Runs the close click's handler so its stopService call is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(CoreService.class.getName(), stopped.getComponent().getClassName());
        // Robolectric does not destroy a service on stopService, so stopServer does it, as the
        // system would.
        stopServer();
    }

    @Test
    public void pcReadsTheEditorAndItsEditsReachTheOpenEditor() throws Exception {
        MindRichEditor richEditor = openExternalScreen("<p>原稿</p>");
        String page = http("GET", "/", null)[1];
        // The page served at / must point at both editor routes that the following steps call.
        assertTrue(page.contains("/editor/content") && page.contains("/editor/syncdata"));

        String[] content = http("GET", "/editor/content", null);
        JsonObject answer = JsonParser.parseString(content[1]).getAsJsonObject();
        assertTrue(answer.get("success").getAsBoolean());
        assertEquals(200, answer.get("errorCode").getAsInt());
        // The content route wraps the editor's current HTML in the success envelope, under
        // data.content.
        assertEquals("<p>原稿</p>", answer.getAsJsonObject("data").get("content").getAsString());

        assertEquals("200", http("POST", "/editor/syncdata", form("<p>电脑上改过</p>"))[0]);
        // The edit reaches the open editor asynchronously, so the test polls the editor's HTML
        // rather than reading it once.
        await(() -> "<p>电脑上改过</p>".equals(richEditor.getHtml()));
    }

    @Test
    public void storyRoutesRoundTripAndBroadcast() throws Exception {
        openGameScreen();
        List<Intent> synced = new ArrayList<>();
        // The server announces story edits through LocalBroadcastManager, so a global receiver
        // would not see them.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                synced.add(intent);
            }
        }, new IntentFilter("com.telvedex.mindlib.SYNC_GAME_EDITOR_DATA_FROM_SERVER"));

        assertEquals("200", http("POST", "/story/syncdata", form("第一章：雨夜"))[0]);
        // Exactly one broadcast is expected for one sync post.
        await(() -> synced.size() == 1);
        JsonObject answer = JsonParser.parseString(http("GET", "/story/content", null)[1]).getAsJsonObject();
        // What was posted through syncdata is what the content route serves back.
        assertEquals("第一章：雨夜", answer.getAsJsonObject("data").get("content").getAsString());
        assertTrue(http("GET", "/story", null)[1].contains("扩展屏剧情编辑器"));
    }

    @Test
    public void missingContentAnswersTheJsonErrorAndRootServesTheEditorPage() throws Exception {
        openGameScreen();

        // The form lacks the content field, and the request goes to an /editor route while the
        // game dialog started the server, so that route is served either way.
        String[] missing = http("POST", "/editor/syncdata", "other=1");
        int code = Integer.parseInt(missing[0]);
        assertTrue(code >= 400 && code < 500);
        JsonObject error = JsonParser.parseString(missing[1]).getAsJsonObject();
        assertFalse(error.get("success").getAsBoolean());
        // The JSON errorCode must equal the HTTP status of the same response.
        assertEquals(code, error.get("errorCode").getAsInt());
        assertTrue(error.has("errorMsg"));
        assertTrue(http("GET", "/", null)[1].contains("扩展屏编辑器"));
    }

    @Test
    public void responseShapesAndLanAddressRule() {
        JsonObject ok = JsonParser.parseString(JsonResponse.successResult("x")).getAsJsonObject();
        // Gson's JsonObject keeps insertion order, so this string comparison also pins the field
        // order: success, errorCode, then data or errorMsg.
        assertEquals("{\"success\":true,\"errorCode\":200,\"data\":\"x\"}", ok.toString());
        JsonObject failed = JsonParser.parseString(JsonResponse.errorResult(404, "没有")).getAsJsonObject();
        assertEquals("{\"success\":false,\"errorCode\":404,\"errorMsg\":\"没有\"}", failed.toString());
        if (lan != null) {
            // A usable LAN address must be 4 bytes (IPv4), not loopback, and site-local (10/8,
            // 172.16/12 or 192.168/16).
            assertEquals(4, lan.getAddress().length);
            assertFalse(lan.isLoopbackAddress());
            assertTrue(lan.isSiteLocalAddress());
        } else {
            // With no such address, a second lookup must also give null, so the field and the
            // server agree.
            assertNull(ServerInterceptors.createDefault());
        }
    }
}
