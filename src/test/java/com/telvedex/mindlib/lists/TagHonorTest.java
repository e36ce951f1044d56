/*
 * Tests user tags (honours): the tag shop screen, the my-honours screen with its tag-mode header
 * and wear buttons, and the shop presenter's buying rules. Tags and ownership relations are
 * written straight into the server store. Results are read back from the stored _User row
 * (currentTag, tagMode, coin) or from the recorded view calls. Wear, mode and buy results arrive
 * asynchronously, so each check polls through await.
 */
package com.telvedex.mindlib.lists;

import static com.telvedex.mindlib.account.AccountTestSupport.await;
import static com.telvedex.mindlib.account.AccountTestSupport.id;
import static com.telvedex.mindlib.account.AccountTestSupport.login;
import static com.telvedex.mindlib.account.AccountTestSupport.recorder;
import static com.telvedex.mindlib.account.AccountTestSupport.rnPage;
import static com.telvedex.mindlib.account.AccountTestSupport.row;
import static com.telvedex.mindlib.account.AccountTestSupport.shown;
import static com.telvedex.mindlib.account.AccountTestSupport.started;
import static com.telvedex.mindlib.account.AccountTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.account.MyHonorActivity;
import com.telvedex.mindlib.activity.coincenter.TagCenterActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.entity.help.UserTagInfo;
import com.telvedex.mindlib.presenter.contract.UserTagActionView;
import com.telvedex.mindlib.presenter.tagcenter.TagCenterPresenter;
import com.telvedex.mindlib.presenter2.TagPresenter;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.ui.usertag.UserTagPageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Tags and honours: tag shop, my honours, wear and tag mode. */
@RunWith(MindTestRunner.class)
public class TagHonorTest extends ListScreens {
    /**
     * Holds the names of view methods captured by recorder, in call order. JUnit creates a new
     * instance for every test, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    private JsonObject tag(String title, boolean exchange, int coin, int level) {
        return row(server, "UserTag", "title", title, "exchange", exchange, "coin", coin, "level", level);
    }

    /**
     * Only the object id and the exchange flag are copied from the row; coin and level stay on the
     * server row.
     */
    private static UserTagInfo info(JsonObject tag) {
        UserTagInfo info = new UserTagInfo();
        info.setObjectId(id(tag));
        info.setExchange(tag.get("exchange").getAsBoolean());
        return info;
    }

    private String worn(JsonObject user) {
        JsonObject stored = server.store().get("_User", id(user));
        // Returns null while the user wears no tag.
        return stored.has("currentTag") ? stored.get("currentTag").getAsString() : null;
    }

    @Test
    public void emptyHonoursOpenTheTagCentreWhichForwardsToRn() throws Exception {
        login(server, "me");
        MyHonorActivity honours = open(MyHonorActivity.class, new Intent());
        View empty = shown(honours, R.id.empty_text_view, View::isShown);
        assertEquals(honours.getString(2131821998), ((TextView) empty).getText().toString());
        while (!empty.hasOnClickListeners()) empty = (View) empty.getParent();
        // The loop above climbs from the empty text to the nearest ancestor that has a click
        // listener; clicking that ancestor starts the tag centre.
        empty.performClick();
        Intent centre = started(honours);
        assertEquals(TagCenterActivity.class.getName(), centre.getComponent().getClassName());

        TagCenterActivity activity = open(TagCenterActivity.class, centre);
        // The tag centre launches the UserTagCenterVC page and finishes immediately, yet its
        // private presenter field, read by reflection below, still holds a TagCenterPresenter.
        assertEquals("UserTagCenterVC", rnPage(started(activity)));
        assertTrue(activity.isFinishing());
        java.lang.reflect.Field presenter = TagCenterActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        assertTrue(presenter.get(activity) instanceof TagCenterPresenter);
    }

    @Test
    public void myHonoursShowTagsAndModeWearOneAndSwitchTheMode() throws Exception {
        JsonObject me = login(server, "me");
        JsonObject first = tag("甲标签", true, 0, 0);
        JsonObject second = tag("乙标签", true, 0, 0);
        // Each ownTag relation links the user (from) to a tag (to), and these relations are what
        // the honours list shows.
        for (JsonObject tag : List.of(first, second)) row(server, "Relation", "kind", "ownTag", "from", id(me), "to", id(tag));
        // A stored tagMode of 2 shows as the first mode button checked. Choosing the second button
        // stores 1, as checked further down.
        server.store().get("_User", id(me)).addProperty("tagMode", 2);

        Activity host = open(Activity.class, new Intent());
        MyHonorActivity.start(host);
        // The screen is opened from the intent that MyHonorActivity.start launched on a plain host
        // activity, so the start helper's intent is exercised.
        MyHonorActivity activity = open(MyHonorActivity.class, started(host));
        // Three children: the mode header row plus the two owned tags.
        RecyclerView list = shown(activity, R.id.rv_tag, (RecyclerView v) -> v.getChildCount() == 3);
        assertTrue(texts(list), texts(list).contains("甲标签") && texts(list).contains("乙标签"));
        await(() -> ((RadioButton) list.findViewById(R.id.modeFirst)).isChecked());

        // Newest first: row 1 is 乙, row 2 is 甲.
        list.getChildAt(1).findViewById(R.id.actionView).performClick();
        // Wearing row 1 stores 乙's id in currentTag, and wearing row 2 then replaces it with 甲's
        // id.
        await(() -> id(second).equals(worn(me)));
        list.getChildAt(2).findViewById(R.id.actionView).performClick();
        await(() -> id(first).equals(worn(me)));
        String unequip = activity.getString(R.string.tag_action_unequip);
        await(() -> unequip.equals(((TextView) list.getChildAt(2).findViewById(R.id.actionView)).getText().toString()));
        // Only the worn row's button switches to the unequip label; row 1 no longer shows it.
        assertFalse(unequip.equals(((TextView) list.getChildAt(1).findViewById(R.id.actionView)).getText().toString()));

        list.findViewById(R.id.modeSecond).performClick();
        await(() -> server.store().get("_User", id(me)).get("tagMode").getAsInt() == 1);
        // The wear results come as plain toasts (no view); the mode result is the styled one.
        await(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() instanceof TextView
                && activity.getString(2131821351).equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString()));

        // Wearing another tag redraws the list; the header keeps the mode just chosen.
        list.getChildAt(1).findViewById(R.id.actionView).performClick();
        // Row 1 is worn again, while the header keeps the second mode checked.
        await(() -> unequip.equals(((TextView) list.getChildAt(1).findViewById(R.id.actionView)).getText().toString()));
        assertTrue(((RadioButton) list.findViewById(R.id.modeSecond)).isChecked());
    }

    @Test
    public void buyOutcomes() throws Exception {
        TagCenterPresenter presenter = new TagCenterPresenter(recorder(UserTagPageView.class, calls),
                MindApplication.getMindComponent().getRepository());
        JsonObject cheap = tag("便宜", true, 30, 0);
        presenter.showUserTagEdit(context, info(cheap));
        // With nobody signed in, a buy attempt opens the LoginVC page instead of buying.
        assertEquals("LoginVC", rnPage(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));

        JsonObject me = login(server, "me");
        // 50 coins are enough to buy the 30-coin tag once, leaving 20.
        server.store().get("_User", id(me)).addProperty("coin", 50);
        presenter.showUserTagEdit(context, info(tag("非卖品", false, 0, 0)));
        // A tag with exchange false ends at onTagDeleted right away, with no other view call.
        assertEquals(List.of("onTagDeleted"), calls);

        presenter.showUserTagEdit(context, info(cheap));
        await(() -> calls.contains("onTagSaved"));
        // 50 − 30 = 20 after the purchase.
        assertEquals(20, server.store().get("_User", id(me)).get("coin").getAsInt());
        presenter.showUserTagEdit(context, info(cheap));
        // Buying the already-owned tag again ends in clearTags.
        await(() -> calls.contains("clearTags"));
        presenter.showUserTagEdit(context, info(tag("高级", true, 0, 5)));
        // A free tag with level 5 ends in hideLoading4.
        await(() -> calls.contains("hideLoading4"));
        // The Relation count is taken before the expensive attempt, so the check after it can show
        // that no row was added.
        int relations = server.store().find("Relation", r -> true).size();
        presenter.showUserTagEdit(context, info(tag("昂贵", true, 1000, 0)));
        await(() -> calls.contains("showMessage"));
        // 1000 coins exceed the 20 left: showMessage is reported and the balance stays at 20.
        assertEquals(20, server.store().get("_User", id(me)).get("coin").getAsInt());
        assertEquals(relations, server.store().find("Relation", r -> true).size());
    }

    @Test
    public void shopFirstLoadAsksForPageOneAndLoggedOutHonoursSendNothing() throws Exception {
        // 21 tags, one more than a page, so 20 rows show that the first load asked for a single
        // page.
        for (int n = 0; n < 21; n++) tag("标签" + n, true, 0, 0);
        TagCenterActivity activity = open(TagCenterActivity.class, new Intent());
        RecyclerView shop = shown(activity, R.id.rv_tag_center, (RecyclerView v) -> v.getAdapter().getItemCount() > 0);
        assertEquals(20, shop.getAdapter().getItemCount());

        TagPresenter presenter = new TagPresenter(recorder(UserTagActionView.class, calls), MindApplication.getMindComponent().getRepository());
        presenter.appendUserTags(context, new ArrayList<>());
        presenter.refreshUserTags(context);
        // Signed out, both append and refresh stop after showLoading, with no result reported.
        assertEquals(List.of("showLoading", "showLoading"), calls);
    }
}
