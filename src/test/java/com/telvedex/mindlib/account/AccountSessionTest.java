/*
 * Plays the login, logout and account-switch flows the way the JS pages call the native modules,
 * against a stub server started per test and a MindReactActivity page opened on AccountVC. Modules
 * come from the application's current React context, and Result captures what each callback
 * received. Emitted device events are read back from the recording emitter as name:userId strings.
 * signIn reproduces the three-step sign-in order: prepareLogin, then updateInfoAfterLogin with the
 * server's login payload, then completeLogin. AccountSwitchModule keeps flow state across calls,
 * so releaseFlow rolls back after every test.
 */
package com.telvedex.mindlib.account;

import static com.telvedex.mindlib.account.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.JsonObject;
import com.telvedex.mindlib.activity.LoginActivity;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.MainActivity;
import com.telvedex.mindlib.activity.settings.SettingsActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.db.ArticleDraftDao;
import com.telvedex.mindlib.entity.local.LocalArticleDraft;
import com.telvedex.mindlib.rn.MindReactActivity;
import com.telvedex.mindlib.rn.bridge.AccountModule;
import com.telvedex.mindlib.rn.bridge.AccountSwitchModule;
import com.telvedex.mindlib.rn.bridge.business.UserInfoModule;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Login page, sign-in, logout and account switching, played as the JS pages call them. */
@RunWith(MindTestRunner.class)
public class AccountSessionTest {
    private MindStubServer server;
    /**
     * Opened through the reactbox deep link so a React context and its native modules exist; it
     * also serves as the Context for preference reads.
     */
    private MindReactActivity page;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        page = Robolectric.buildActivity(MindReactActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("mindlib://reactbox?pagename=AccountVC"))).setup().get();
    }

    @After
    public void releaseFlow() {
        // A flow left pending by a test would answer ACCOUNT_BUSY in the next one.
        module(AccountSwitchModule.class).rollbackLogin(e -> { }, ok -> { });
    }

    private static ReactContext react() {
        // Modules are looked up on the current context of the application's React instance
        // manager, which the page opened in setUp provides.
        return ((MindApplication) RuntimeEnvironment.getApplication()).getReactHost()
                .getReactInstanceManager().getCurrentReactContext();
    }

    private static <T extends com.facebook.react.bridge.NativeModule> T module(Class<T> type) {
        return react().getNativeModule(type);
    }

    private static List<String> events() {
        List<String> names = new ArrayList<>();
        // The emitter is read as a recording emitter that keeps every emitted event; each event's
        // payload is read as a map for its userId.
        for (Map.Entry<String, Object> event : ((DeviceEventManagerModule.RecordingEventEmitter) react()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)).getEmittedEvents()) {
            names.add(event.getKey() + ":" + ((ReadableMap) event.getValue()).getString("userId"));
        }
        return names;
    }

    /** Records what a JS callback got: its first argument, or "ok" for none. */
    private static final class Result implements Callback {
        /**
         * Held atomically because a callback may run on another thread before the test reads it.
         */
        final AtomicReference<Object> value = new AtomicReference<>();

        @Override
        public void invoke(Object... args) {
            // A callback invoked with no arguments records "ok", so "ok" means success with
            // nothing returned.
            value.set(args.length == 0 ? "ok" : args[0]);
        }

        String code() {
            // Valid only when the callback got a map; error answers carry their code under "code".
            return ((ReadableMap) value.get()).getString("code");
        }
    }

    /** Registers a user and signs it in as LoginVC does: prepareLogin, updateInfoAfterLogin, completeLogin. */
    private String signIn(String username) throws Exception {
        JsonObject user = server.addUser(username, username + "昵称", 1);
        String userId = user.get("objectId").getAsString();
        WritableMap params = Arguments.createMap();
        // loginPayload is the server's login answer for this user, passed as the userInfo string
        // the way LoginVC sends it.
        params.putString("userInfo", server.loginPayload(userId));
        // The same pair of callbacks serves all three steps; error must still be null before
        // completeLogin.
        Result error = new Result(), done = new Result();
        module(AccountSwitchModule.class).prepareLogin(userId, error, done);
        // Idling after each step lets work posted to the main looper finish before the next step
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
        module(UserInfoModule.class).updateInfoAfterLogin(params, error, done);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, error.value.get());
        module(AccountSwitchModule.class).completeLogin(error, done);
        assertEquals("ok", done.value.get());
        return userId;
    }

    private static ReadableArray list() {
        Result result = new Result();
        // One Result serves as both callbacks; on success it holds the account array.
        module(AccountSwitchModule.class).list(result, result);
        return (ReadableArray) result.value.get();
    }

    @Test
    public void loginActivityOpensLoginPageAndFinishes() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login activity only forwards: it starts the RN host on LoginVC and finishes itself.
        Intent started = shadowOf(login).getNextStartedActivity();
        assertTrue(login.isFinishing());
        assertEquals(MindReactActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("LoginVC", started.getData().getQueryParameter("pagename"));

        LoginActivity.launch(page);
        assertEquals("LoginVC", shadowOf(page).getNextStartedActivity().getData().getQueryParameter("pagename"));
    }

    @Test
    public void signInStoresProfileAndListsCurrentAccount() throws Exception {
        String userId = signIn("alice");

        assertTrue(SessionManager.isLoggedIn(page));
        assertEquals(userId, UserPrefs.getObjectId(page));
        assertEquals("alice", UserPrefs.getName(page));
        assertEquals("alice昵称", UserPrefs.getNickname(page));
        // The stored login validity must lie in the future right after sign-in.
        assertTrue(UserPrefs.getLoginValidDate(page) > System.currentTimeMillis());
        // The newly signed-in account is first in the list and marked current.
        ReadableMap entry = list().getMap(0);
        assertEquals(userId, entry.getString("userId"));
        assertTrue(entry.getBoolean("current"));
    }

    @Test
    public void logoutFromSettingsClearsPrefsOwnDraftsOnlyAndTellsJs() throws Exception {
        LocalArticleDraft draft = new LocalArticleDraft();
        draft.setTitle("草稿");
        draft.setContent("<p>正文</p>");
        draft.setSubjectId("subject");
        // A draft inserted while logged out must survive the logout; one inserted after sign-in
        // belongs to that account.
        SQLiteDatabase guest = ArticleDraftDao.open(page);
        assertTrue(ArticleDraftDao.insertDraft(guest, draft) > 0);
        String userId = signIn("bob");
        // After sign-in, open returns the signed-in account's database, separate from the guest
        // one, as the differing counts below show.
        SQLiteDatabase own = ArticleDraftDao.open(page);
        assertTrue(ArticleDraftDao.insertDraft(own, draft) > 0);

        // Settings → 退出登录 → 退出
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        settings.get().findViewById(R.id.settings_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings activity is torn down after the logout runs.
        settings.pause().stop().destroy();

        assertFalse(SessionManager.isLoggedIn(page));
        assertEquals("", UserPrefs.getName(page));
        assertTrue(events().contains("logoutEvent:" + userId));
        // The account's drafts are removed asynchronously, so the test waits; the guest database
        // keeps its one draft.
        await(() -> ArticleDraftDao.countDrafts(own) == 0);
        assertEquals(1, ArticleDraftDao.countDrafts(guest));
    }

    @Test
    public void accountModuleSavesSettingsAndLogsOut() throws Exception {
        String userId = signIn("carol");
        WritableMap settings = Arguments.createMap();
        settings.putString("nickname", "新昵称");
        settings.putString("signature", "签名");
        settings.putInt("level", 5);
        Result result = new Result();
        module(AccountModule.class).saveUserSettings(settings, result, result);
        // "ok" means the success callback ran without arguments.
        assertEquals("ok", result.value.get());
        assertEquals("新昵称", UserPrefs.getNickname(page));
        assertEquals("签名", UserPrefs.getWords(page));
        assertEquals(5, UserPrefs.getLevel(page));

        // logout must clear the object id and token and emit logoutEvent for the account that was
        // signed in.
        module(AccountModule.class).logout(result, result);
        assertEquals("", UserPrefs.getObjectId(page));
        assertEquals("", UserPrefs.getToken(page));
        assertTrue(events().contains("logoutEvent:" + userId));
    }

    @Test
    public void switchAccountVerifiesAndRestoresEachAccount() throws Exception {
        String first = signIn("dave");
        // A value stored while the first account is active must come back when switching back to
        // it.
        UserPrefs.putEncryptedString(page, "KEY_LAST_READ_ARTICLE_ID", "article-of-dave");
        String second = signIn("erin");
        assertEquals(second, UserPrefs.getObjectId(page));

        Result result = new Result();
        module(AccountSwitchModule.class).switchAccount(first, result, result);
        // The switch verifies the account with the server asynchronously before answering.
        await(() -> result.value.get() != null);

        assertEquals("ok", result.value.get());
        assertEquals(first, UserPrefs.getObjectId(page));
        assertEquals("dave", UserPrefs.getName(page));
        // getString2 must return the value the first account wrote through putEncryptedString.
        assertEquals("article-of-dave", UserPrefs.getString2(page, "KEY_LAST_READ_ARTICLE_ID", ""));
        assertTrue(list().getMap(0).getBoolean("current"));
        assertEquals(first, list().getMap(0).getString("userId"));
        List<String> events = events();
        // The outgoing account's logoutEvent must come before the incoming account's loginEvent.
        assertTrue(events.indexOf("logoutEvent:" + second) < events.indexOf("loginEvent:" + first));

        module(AccountSwitchModule.class).openAccountHome();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The account home is MainActivity on tab tag 400.
        assertEquals("400", home.getData().getQueryParameter("tabTag"));
    }

    @Test
    public void switchRulesExpiredBusyAndRollback() throws Exception {
        String first = signIn("frank");
        String second = signIn("grace");
        // The first account's session ends on the server: verify answers 401.
        server.store().get("_User", first).addProperty("sessionToken", "revoked");

        Result expired = new Result(), busy = new Result();
        AccountSwitchModule accounts = module(AccountSwitchModule.class);
        // The second switch arrives while the first is still pending, so it is refused with
        // ACCOUNT_BUSY; the first then fails with SESSION_EXPIRED.
        accounts.switchAccount(first, expired, expired);
        accounts.switchAccount(first, busy, busy);
        await(() -> expired.value.get() != null);
        assertEquals("ACCOUNT_BUSY", busy.code());
        assertEquals("SESSION_EXPIRED", expired.code());
        // The expired account, now second in the list, is flagged needsLogin, and the current
        // account stays unchanged.
        assertTrue(list().getMap(1).getBoolean("needsLogin"));
        assertEquals(second, UserPrefs.getObjectId(page));

        // A new login is prepared, then LoginVC fails: the previous account comes back.
        Result prepared = new Result();
        // An empty id prepares a login for a new account, which leaves nobody logged in until
        // completion or rollback.
        accounts.prepareLogin("", prepared, prepared);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ok", prepared.value.get());
        assertFalse(SessionManager.isLoggedIn(page));
        // rollbackLogin restores the account that was current before prepareLogin.
        accounts.rollbackLogin(prepared, prepared);
        assertEquals(second, UserPrefs.getObjectId(page));
        assertTrue(SessionManager.isLoggedIn(page));
    }

    @Test
    public void emptyTokenInLoginWritesNothing() throws Exception {
        JsonObject user = server.addUser("henry", "亨利", 1);
        JsonObject payload = com.google.gson.JsonParser.parseString(
                server.loginPayload(user.get("objectId").getAsString())).getAsJsonObject();
        // An empty sessionToken must make updateInfoAfterLogin refuse the payload.
        payload.addProperty("sessionToken", "");
        WritableMap params = Arguments.createMap();
        params.putString("userInfo", payload.toString());
        Result error = new Result(), done = new Result();

        module(UserInfoModule.class).updateInfoAfterLogin(params, error, done);
        shadowOf(Looper.getMainLooper()).idle();

        // Only the error callback runs, with a map, and nothing reaches prefs or the session.
        assertEquals(null, done.value.get());
        assertTrue(error.value.get() instanceof ReadableMap);
        assertEquals("", UserPrefs.getName(page));
        assertFalse(SessionManager.isLoggedIn(page));
    }
}
