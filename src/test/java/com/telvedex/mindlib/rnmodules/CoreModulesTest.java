/*
 * Calls the core bridge modules through RnHarness as JS would: the API module's backend post with
 * caching and account pinning, the CPOB pending-request store, preferences, the named cache,
 * theme, toast, clipboard and the JS-to-native event bus. setUp opens a fresh harness before each
 * test. Results arrive in Calls or Result collectors, and await, idle or Result.await() wait for
 * pending work before the assertions read them. Backend answers come from the harness's fake
 * server, and tests edit its store directly to change what the next request sees.
 */
package com.telvedex.mindlib.rnmodules;

import static com.telvedex.mindlib.rnmodules.RnHarness.array;
import static com.telvedex.mindlib.rnmodules.RnHarness.await;
import static com.telvedex.mindlib.rnmodules.RnHarness.events;
import static com.telvedex.mindlib.rnmodules.RnHarness.idle;
import static com.telvedex.mindlib.rnmodules.RnHarness.map;
import static com.telvedex.mindlib.rnmodules.RnHarness.module;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.facebook.react.bridge.ReadableMap;
import com.google.gson.JsonObject;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.trpg.UpdateTrpgModuleActivity;
import com.telvedex.mindlib.rn.bridge.ApiModule;
import com.telvedex.mindlib.rn.bridge.CPOBRequestModule;
import com.telvedex.mindlib.rn.bridge.MindCacheModule;
import com.telvedex.mindlib.rn.bridge.MindClipboardModule;
import com.telvedex.mindlib.rn.bridge.MindEventBusModule;
import com.telvedex.mindlib.rn.bridge.MindToastModule;
import com.telvedex.mindlib.rn.bridge.PreferencesModule;
import com.telvedex.mindlib.rn.bridge.ThemeModule;
import com.telvedex.mindlib.rnmodules.RnHarness.Calls;
import com.telvedex.mindlib.rnmodules.RnHarness.Result;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.utils.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Network, storage, small UI services and the event bus, called as JS calls them. */
@RunWith(MindTestRunner.class)
public class CoreModulesTest {
    private RnHarness rn;

    @Before
    public void setUp() throws Exception {
        rn = new RnHarness().open();
    }

    /**
     * Adds a visible article to the fake backend; the home recommendation function used below is
     * expected to include it in its answer.
     */
    private void article(String title) {
        JsonObject article = new JsonObject();
        article.addProperty("title", title);
        article.addProperty("show", true);
        rn.server.store().add("Article", article);
    }

    /**
     * Waits for either callback, then returns the success body or, when only the error callback
     * fired, the code field of the error map, so callers compare either with one string. Every
     * call sends tabId 100.
     */
    private static String post(String url, ReadableMap options) {
        Calls error = new Calls(), done = new Calls();
        module(ApiModule.class).post(url, map("tabId", 100), options, error, done);
        await(() -> !done.calls.isEmpty() || !error.calls.isEmpty());
        return done.calls.isEmpty() ? ((ReadableMap) error.first()).getString("code") : (String) done.first();
    }

    @Test
    public void apiPostAnswersFromBackendThenFromCache() {
        String url = rn.server.origin() + "1/functions/getHomeRecDatasV3";
        article("第一篇");
        // With cacheMode 1 and cacheTime 60 the answer is kept: the same call after a second
        // article is added must return the first body, while a call with no options reaches the
        // backend and sees the new article.
        String first = post(url, map("cacheMode", 1, "cacheTime", 60));
        assertTrue(first, first.contains("第一篇"));

        article("第二篇");
        assertEquals(first, post(url, map("cacheMode", 1, "cacheTime", 60)));
        assertTrue(post(url, map()).contains("第二篇"));
    }

    @Test
    public void apiPostDoesNotCacheAnErrorAnswer() throws Exception {
        JsonObject stored = rn.server.store().get("_User", rn.login("gina").get("objectId").getAsString());
        String token = stored.get("sessionToken").getAsString();
        String url = rn.server.origin() + "api/app/session/verify";
        // Changing the stored token makes the backend reject this session. Restoring it and asking
        // again with the same cache options must reach the backend, so the earlier error answer
        // was not kept in the cache.
        stored.addProperty("sessionToken", "signed-out-elsewhere");
        assertTrue(post(url, map("cacheMode", 1, "cacheTime", 60)).contains("session invalid"));
        stored.addProperty("sessionToken", token);
        assertTrue(post(url, map("cacheMode", 1, "cacheTime", 60)).contains("gina"));
    }

    @Test
    public void apiPostPinnedToAnotherAccountIsRejected() throws Exception {
        JsonObject user = rn.login("reader");
        String url = rn.server.origin() + "1/functions/getHomeRecDatasV3";
        String token = user.get("sessionToken").getAsString();
        // A pinned user id that differs from the logged-in account fails before any body comes
        // back; pinning the real id and token returns a JSON object.
        assertEquals("ACCOUNT_CONTEXT_CHANGED", post(url, map("expectedUserId", "someone-else", "expectedSessionToken", token)));
        assertTrue(post(url, map("expectedUserId", user.get("objectId").getAsString(), "expectedSessionToken", token)).startsWith("{"));
    }

    @Test
    public void cpobKeepsOnePendingRequestPerAccount() throws Exception {
        JsonObject user = rn.login("drawer");
        String id = user.get("objectId").getAsString(), token = user.get("sessionToken").getAsString();
        // An id of this shape is accepted by begin, while the short id further down is refused
        // with CPOB_PENDING_SAVE_FAILED.
        String requestId = "req_0123456789abcdef";
        CPOBRequestModule cpob = module(CPOBRequestModule.class);

        Result begun = new Result();
        cpob.begin(id, token, "角色A", requestId, begun);
        assertEquals(requestId, begun.map().getString("requestId"));
        Result loaded = new Result();
        cpob.load(id, token, loaded);
        assertEquals(requestId, loaded.map().getString("requestId"));
        assertEquals("角色A", loaded.map().getString("cpName"));

        Result sending = new Result();
        cpob.markSending(id, token, requestId, sending);
        assertFalse(sending.map().getBoolean("hadPriorAttempt"));
        assertEquals(1, sending.map().getInt("attempt"));

        // One prompt can be held per pending request: the first acquire gets true and the second
        // gets false while the first is still held.
        Result firstPrompt = new Result(), secondPrompt = new Result();
        cpob.acquirePrompt(id, token, requestId, firstPrompt);
        cpob.acquirePrompt(id, token, requestId, secondPrompt);
        assertEquals(true, firstPrompt.await().value);
        assertEquals(false, secondPrompt.await().value);
        cpob.releasePrompt(id, requestId, new Result());

        Result staleClear = new Result(), cleared = new Result(), empty = new Result();
        // The number passed to clear must match the attempt markSending reported (1): clearing
        // with 2 fails, clearing with 1 succeeds, and load then returns no requestId.
        cpob.clear(id, token, requestId, 2, staleClear);
        assertEquals("CPOB_PENDING_CLEAR_FAILED", staleClear.await().code);
        cpob.clear(id, token, requestId, 1, cleared);
        assertEquals(true, cleared.await().value);
        cpob.load(id, token, empty);
        assertFalse(empty.map().hasKey("requestId"));

        Result shortId = new Result(), otherAccount = new Result();
        cpob.begin(id, token, "角色A", "short", shortId);
        assertEquals("CPOB_PENDING_SAVE_FAILED", shortId.await().code);
        // Loading with another user id but this account's token must fail to read.
        cpob.load("other-user", token, otherAccount);
        assertEquals("CPOB_PENDING_READ_FAILED", otherAccount.await().code);
    }

    @Test
    public void preferencesWriteAndReadBackWithSnapshotTypeRule() {
        PreferencesModule prefs = module(PreferencesModule.class);
        prefs.putString(map("k", "v"));
        prefs.putInt(map("n", 7));
        Calls read = new Calls();
        prefs.getString(array("k"), read);
        assertEquals("v", ((ReadableMap) read.first()).getString("k"));

        Result snapshot = new Result(), unknown = new Result();
        // n was written with putInt; reading it as int returns 7, while asking for float is
        // refused with PREFERENCES_READ_FAILED.
        prefs.getValuesSnapshot(array("n"), "int", false, snapshot);
        assertEquals(7, snapshot.map().getInt("n"));
        prefs.getValuesSnapshot(array("n"), "float", false, unknown);
        assertEquals("PREFERENCES_READ_FAILED", unknown.await().code);
    }

    @Test
    public void cacheKeepsValuesForTheirTimeOnly() {
        MindCacheModule cache = module(MindCacheModule.class);
        Calls put = new Calls(), read = new Calls(), noTime = new Calls(), noKeys = new Calls();
        // Callback order is error first, then success, so put only fills when the write succeeds.
        cache.putString(map("cacheName", "rnCache", "cacheTime", 60, "keyValues", map("k", "缓存值")), new Calls(), put);
        put.await();
        cache.getString(map("cacheName", "rnCache", "keys", array("k")), new Calls(), read);
        assertEquals("缓存值", ((ReadableMap) read.first()).getString("k"));

        // A cacheTime of 0 and an empty key list both go to the error callback with an errorMsg,
        // and nothing is written or read.
        cache.putString(map("cacheName", "rnCache", "cacheTime", 0, "keyValues", map("k", "x")), noTime, new Calls());
        assertEquals("cacheTime invalid", ((ReadableMap) noTime.first()).getString("errorMsg"));
        cache.getString(map("cacheName", "rnCache", "keys", array()), noKeys, new Calls());
        assertEquals("keys is null or empty", ((ReadableMap) noKeys.first()).getString("errorMsg"));
    }

    @Test
    public void themeDefaultsToOneAndSwitches() {
        Calls before = new Calls(), after = new Calls();
        module(ThemeModule.class).getCurrentTheme(before);
        // With no saved theme the module reports 1; idle lets switchTheme finish, and the new
        // value is then read back through both the module and UserPrefs.
        assertEquals(1, before.first());
        module(ThemeModule.class).switchTheme(2);
        idle();
        module(ThemeModule.class).getCurrentTheme(after);
        assertEquals(2, after.first());
        assertEquals(2, UserPrefs.getInt2(rn.page, "KEY_APP_THEME", 1));
    }

    @Test
    public void toastAndClipboardKeepPlainAndRichText() {
        module(MindToastModule.class).showToast("已保存");
        // The toast is shown through queued work, so idle runs it before the latest toast is read.
        idle();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());

        // The plain and HTML texts must both land in the first item of the primary clip.
        module(MindClipboardModule.class).copyHtml("纯文本", "<b>富文本</b>");
        ClipData clip = ((ClipboardManager) rn.page.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertEquals("纯文本", clip.getItemAt(0).getText().toString());
        assertEquals("<b>富文本</b>", clip.getItemAt(0).getHtmlText());
    }

    @Test
    public void eventBusPostSetsTheRulePickedForTheTrpgModule() throws Exception {
        rn.login("author");
        UpdateTrpgModuleActivity editor = Robolectric.buildActivity(UpdateTrpgModuleActivity.class).setup().get();
        await(() -> editor.findViewById(R.id.mtv_trpg_rule) != null);
        // Clicking the rule field opens the RN rule list page, and its params carry a source
        // value; the selectTrpgRule event echoes that source in rnExtraData so this editor takes
        // the picked rule.
        editor.findViewById(R.id.mtv_trpg_rule).performClick();
        Intent picker = shadowOf(editor).getNextStartedActivity();
        assertEquals("TrpgRuleListVC", picker.getStringExtra("pagename"));
        String source = picker.getBundleExtra("params").getString("source");

        MindEventBusModule bus = module(MindEventBusModule.class);
        Calls done = new Calls(), noName = new Calls();
        bus.post(map("rnEventName", "selectTrpgRule", "rnEventData", "{\"objectId\":\"r1\",\"name\":\"克苏鲁的呼唤\"}",
                "rnExtraData", "{\"source\":\"" + source + "\"}"), new Calls(), done);
        done.await();
        // Same event name but a different source: the editor must ignore it, so the rule shown
        // stays the one from the first post.
        bus.post(map("rnEventName", "selectTrpgRule", "rnEventData", "{\"objectId\":\"r2\",\"name\":\"其他规则\"}",
                "rnExtraData", "{\"source\":\"another-editor\"}"), new Calls(), new Calls());
        idle();

        assertEquals("克苏鲁的呼唤", ((TextView) editor.findViewById(R.id.tv_trpg_rule)).getText().toString());
        // The post is also emitted to JS as RNCommonEvent, and an empty event name is answered on
        // the error callback with an errorMsg.
        assertEquals("selectTrpgRule", ((ReadableMap) events("RNCommonEvent").get(0)).getString("rnEventName"));
        bus.post(map("rnEventName", ""), noName, new Calls());
        assertTrue(((ReadableMap) noName.first()).hasKey("errorMsg"));
    }
}
