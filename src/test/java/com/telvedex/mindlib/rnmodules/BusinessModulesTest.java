/*
 * Drives four React Native bridge modules through RnHarness the way JS would, then checks what
 * they changed in the fake backend store, the local article database, the default EventBus and the
 * events emitted to JS. Each test gets a fresh harness from startBackend and most call rn.open()
 * before using module(...) to reach a bridge module. Callback results land in Calls collectors
 * read with first(), and await polls a condition until background work shows up. State that
 * outlives a test, such as HomeDataCache and the default EventBus, is cleared or unregistered by
 * the tests themselves.
 */
package com.telvedex.mindlib.rnmodules;

import static com.telvedex.mindlib.rnmodules.RnHarness.await;
import static com.telvedex.mindlib.rnmodules.RnHarness.events;
import static com.telvedex.mindlib.rnmodules.RnHarness.map;
import static com.telvedex.mindlib.rnmodules.RnHarness.module;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.ReadableMap;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.SplashActivity;
import com.telvedex.mindlib.activity.account.RecentBrowseActivity;
import com.telvedex.mindlib.db.ArticleDraftDao;
import com.telvedex.mindlib.rn.bridge.CreatorReadingModule;
import com.telvedex.mindlib.rn.bridge.business.BrowseHistoryModule;
import com.telvedex.mindlib.rn.bridge.business.HomeModule;
import com.telvedex.mindlib.rnmodules.RnHarness.Calls;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.trpgcore.dice.TrpgDiceEngineModule;
import com.telvedex.mindlib.trpgcore.dice.event.HandleInputEvent;
import com.telvedex.mindlib.trpgcore.dice.event.LoadDiceEvent;
import com.telvedex.mindlib.trpgcore.dice.event.LoadRoleCardEvent;
import com.telvedex.mindlib.trpgcore.dice.event.OutputEvent;
import com.telvedex.mindlib.utils.state.HomeDataCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Home prefetch, browse history, TRPG dice and creator reading modules, called as JS calls them. */
@RunWith(MindTestRunner.class)
public class BusinessModulesTest {
    /**
     * Replaced before every test by startBackend.
     */
    private RnHarness rn;

    @Before
    public void startBackend() throws Exception {
        rn = new RnHarness();
    }

    /**
     * Stores a visible article (show true) in the fake backend and returns the stored object,
     * which carries the objectId the store gave it; the creator reading test takes that id as its
     * work id.
     */
    private JsonObject article(String title) {
        JsonObject article = new JsonObject();
        article.addProperty("title", title);
        article.addProperty("show", true);
        return rn.server.store().add("Article", article);
    }

    @Test
    public void homeDataPrefetchedAtSplashIsHandedOnce() {
        // The cache is static: a prefetch left by an earlier test must not stand in for this one.
        HomeDataCache.clearCache();
        article("首页文章");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The prefetch finishes off the test thread, so this polls until the cache holds JSON
        // before the RN page is opened.
        await(() -> HomeDataCache.getCachedJson() != null);
        rn.open();

        Calls first = new Calls();
        // Both calls pass clearData true: the first must hand over JSON with the article, and the
        // second must get an empty string, which shows the prefetched data is given out once.
        module(HomeModule.class).getPreloadData(map("clearData", true), new Calls(), first);
        String data = ((ReadableMap) first.first()).getString("data");
        assertTrue(data.contains("首页文章"));
        Calls second = new Calls();
        module(HomeModule.class).getPreloadData(map("clearData", true), new Calls(), second);
        assertEquals("", ((ReadableMap) second.first()).getString("data"));
        splash.finish();
    }

    @Test
    public void browsedArticleComesFirstInRecentBrowse() {
        rn.open();
        SQLiteDatabase db = ArticleDraftDao.open(rn.page);
        // Each insert is awaited before the next, so the second article is written after the first
        // and the activity must list it on top.
        module(BrowseHistoryModule.class).addArticleHistory(map("objectId", "older", "title", "旧文章", "description", "d"));
        await(() -> ArticleDraftDao.queryRecentBrowse(db, 10, 0).size() == 1);
        module(BrowseHistoryModule.class).addArticleHistory(map("objectId", "a1", "title", "刚看的文章", "description", "简介"));
        await(() -> ArticleDraftDao.queryRecentBrowse(db, 10, 0).size() == 2);
        db.close();

        RecentBrowseActivity recent = Robolectric.buildActivity(RecentBrowseActivity.class).setup().get();
        RecyclerView list = recent.findViewById(R.id.rv_recent_browse);
        // Waits until at least two rows are laid out before reading the title in row 0.
        await(() -> list.getChildCount() > 1);
        assertEquals("刚看的文章", ((TextView) list.getChildAt(0).findViewById(R.id.titleView)).getText().toString());
    }

    public static final class OutputSubscriber {
        volatile OutputEvent received;

        @Subscribe
        public void onOutput(OutputEvent event) {
            received = event;
        }
    }

    @Test
    public void diceOutputGoesToSubscribersAndInputReachesJs() {
        rn.open();
        OutputSubscriber subscriber = new OutputSubscriber();
        EventBus.getDefault().register(subscriber);
        try {
            // The event is read right after this call with no wait, so the test expects
            // OutputEvent to be posted before triggerOutput returns.
            module(TrpgDiceEngineModule.class).triggerOutput(map("data", "tpl1", "type", 2));
            assertTrue(subscriber.received != null);
            assertEquals("tpl1", subscriber.received.getDiceOutput().getTemplateId());
            assertEquals(2, subscriber.received.getDiceOutput().getType());
        } finally {
            // The default EventBus is process wide, so the subscriber is removed in finally; a
            // leftover one would keep receiving events in later tests.
            EventBus.getDefault().unregister(subscriber);
        }
        // From here the flow runs the other way: events posted on EventBus must be sent on to JS
        // under a name, read back with events(name).
        HandleInputEvent input = new HandleInputEvent();
        input.engineId = "e1";
        input.input = ".r 1d6";
        EventBus.getDefault().post(input);
        List<Object> sent = events("handleInput");
        // The last entry is taken so the check covers this post even if the list also holds
        // earlier ones.
        assertEquals(".r 1d6", ((ReadableMap) sent.get(sent.size() - 1)).getString("input"));
        LoadRoleCardEvent card = new LoadRoleCardEvent();
        card.engineId = "e1";
        card.roleCardId = "rc1";
        EventBus.getDefault().post(card);
        sent = events("loadRoleCard");
        assertEquals("e1/rc1", ((ReadableMap) sent.get(sent.size() - 1)).getString("engineId") + "/" + ((ReadableMap) sent.get(sent.size() - 1)).getString("roleCardId"));
        LoadDiceEvent dice = new LoadDiceEvent();
        dice.engineId = "e1";
        dice.diceId = "d1";
        dice.roomId = "room1";
        EventBus.getDefault().post(dice);
        ReadableMap loaded = (ReadableMap) events("loadDice").get(events("loadDice").size() - 1);
        assertEquals("e1/d1/room1", loaded.getString("engineId") + "/" + loaded.getString("diceId") + "/" + loaded.getString("roomId"));
    }

    /**
     * Sends one report for an article work; outcome[0] gets the error code on rejection and
     * outcome[1] the JSON string on success.
     */
    private static Calls[] post(String method, String workId, String ticket, double foregroundMs) {
        Calls[] outcome = {new Calls(), new Calls()};
        module(CreatorReadingModule.class).post(method, "article", workId, ticket, foregroundMs, outcome[0], outcome[1]);
        return outcome;
    }

    /** One test, as the reading transport is built once per process with the application's preferences. */
    @Test
    public void creatorReadingReportsKeepsTheVisitorCookieAndDropsReportsOfAnEarlierLogin() throws Exception {
        rn.open();
        // The snapshot below must report visible, and the window is given focus first.
        rn.controller.windowFocusChanged(true);
        rn.login("hana");
        String workId = article("作品").get("objectId").getAsString();
        Calls snapshot = new Calls();
        module(CreatorReadingModule.class).snapshot(String.valueOf(rn.rootTag()), snapshot);
        ReadableMap before = (ReadableMap) snapshot.first();
        assertTrue(before.getBoolean("visible"));

        // The first begin stores a visitor cookie in the reading preferences; its ticket is kept
        // for the complete call further down.
        JsonObject begun = JsonParser.parseString((String) post("beginCreatorAnalyticsView", workId, "", 0)[1].first())
                .getAsJsonObject();
        String cookie = rn.page.getSharedPreferences("illu_creator_reading_visitor", 0).getString("server_cookie", "");
        assertTrue(cookie.startsWith("__Host-illu_creator_visitor="));
        // A second begin must reuse the same visitor: both stored records carry one _visitor
        // value, and the saved cookie contains it.
        post("beginCreatorAnalyticsView", workId, "", 0)[1].first();
        List<JsonObject> tickets = rn.server.store().find("ReadingTicket", t -> true);
        assertEquals(tickets.get(0).get("_visitor"), tickets.get(1).get("_visitor"));
        assertTrue(cookie.contains(tickets.get(0).get("_visitor").getAsString()));

        // Completing with the ticket from begin and 5000 ms of foreground time must be counted.
        String completed = (String) post("completeCreatorAnalyticsView", workId, begun.get("ticket").getAsString(), 5000)[1].first();
        assertTrue(completed.contains("\"counted\":true"));
        assertEquals("READING_PROOF_INVALID", post("completeCreatorAnalyticsView", workId, "short", 5000)[0].first());
        assertEquals("READING_TRANSPORT_UNAVAILABLE", post("beginCreatorAnalyticsView", workId, "", 1.5)[0].first());

        Calls[] pending;
        // The begin is issued and the account switched while the test holds the store's monitor;
        // afterwards neither callback of that report may have fired.
        synchronized (rn.server.store()) {
            pending = post("beginCreatorAnalyticsView", workId, "", 0);
            rn.login("jack");
        }
        // Reports run one at a time, so once a later report answers the earlier one is done.
        post("beginCreatorAnalyticsView", workId, "", 0)[1].first();
        Calls after = new Calls();
        module(CreatorReadingModule.class).snapshot(String.valueOf(rn.rootTag()), after);
        ReadableMap now = (ReadableMap) after.first();
        // After the switch the snapshot shows a different actor and a higher generation than the
        // one taken at the start.
        assertNotEquals(before.getString("actorId"), now.getString("actorId"));
        assertTrue(now.getDouble("generation") > before.getDouble("generation"));
        assertTrue(pending[0].calls.isEmpty() && pending[1].calls.isEmpty());
    }
}
