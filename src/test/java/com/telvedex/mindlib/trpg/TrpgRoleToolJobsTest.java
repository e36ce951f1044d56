/*
 * Robolectric tests for the COC role-card builder in its three modes, passed as KEY_EXTRA_MODE: 1
 * to create a card, 2 to edit a stored one and 3 to view it. Tests take the activity's private
 * presenter by reflection and call its save and submit methods directly. They feed occupation,
 * skill and weapon picks by posting the same EventBus entries the pickers post. Each part save
 * writes into a draft card marked _draft in the stub server's store, draft waits for that write
 * before the next save is sent, and completeRoleCard then publishes the draft.
 */
package com.telvedex.mindlib.trpg;

import static com.telvedex.mindlib.account.AccountTestSupport.await;
import static com.telvedex.mindlib.account.AccountTestSupport.id;
import static com.telvedex.mindlib.account.AccountTestSupport.login;
import static com.telvedex.mindlib.account.AccountTestSupport.rnPage;
import static com.telvedex.mindlib.account.AccountTestSupport.row;
import static com.telvedex.mindlib.account.AccountTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.trpg.TrpgRoleToolActivity;
import com.telvedex.mindlib.data.trpg.TrpgOccupationEntry;
import com.telvedex.mindlib.data.trpg.TrpgSkillEntry;
import com.telvedex.mindlib.data.trpg.TrpgWeaponEntry;
import com.telvedex.mindlib.entity.help.trpg.TrpgOccupationInfo;
import com.telvedex.mindlib.entity.help.trpg.TrpgSkillInfo;
import com.telvedex.mindlib.entity.help.trpg.TrpgWeaponInfo;
import com.telvedex.mindlib.presenter.trpg.TrpgRoleToolPresenter;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.widget.trpg.TrpgAttributeView;
import com.telvedex.mindlib.widget.trpg.TrpgRoleSkillListView;
import com.telvedex.mindlib.widget.trpg.TrpgRoleWeaponListView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The COC role-card builder: the five steps saved part by part, then published. */
@RunWith(MindTestRunner.class)
public class TrpgRoleToolJobsTest {
    /**
     * Reassigned in every setUp; the seeding helpers and store checks all use it.
     */
    private MindStubServer server;
    private final List<Activity> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        // Finishes the activities that open recorded; the create test builds its activity without
        // open, so that one is not in this list.
        opened.forEach(Activity::finish);
    }

    /**
     * visible() attaches the activity's window, which the isShown checks in the back test need;
     * create mode is opened with an empty role id.
     */
    private Activity open(int mode, String roleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrpgRoleToolActivity.class)
                .putExtra("KEY_EXTRA_MODE", mode).putExtra("KEY_EXTRA_ROLE_ID", roleId);
        Activity activity = Robolectric.buildActivity(TrpgRoleToolActivity.class, intent).setup().visible().get();
        opened.add(activity);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds a skill entity in memory only, with no store row; type 4 is the type these tests give
     * the credit-rating skill.
     */
    private static TrpgSkillInfo skill(String id, String name, int type) {
        TrpgSkillInfo skill = new TrpgSkillInfo();
        skill.setObjectId(id);
        skill.setName(name);
        skill.setType(type);
        return skill;
    }

    /** A stored card of the author with every step filled, number 7. */
    private JsonObject storedCard(String author) {
        // The occupation row is stored first so the card can point at it by id; num 7 is what the
        // view and edit tests expect to see as RC007.
        JsonObject occupation = row(server, "TrpgOccupation", "name", "医生", "minCredit", 0, "maxCredit", 99);
        return row(server, "TrpgRoleCard", "author", author, "show", true, "num", 7, "nickname", "哈维", "eraDesc", "1920s",
                "age", 30, "gender", "男", "address", "阿卡姆", "birthPlace", "波士顿", "occupation", id(occupation),
                "baseAttribute", java.util.Map.of("str", 50, "con", 60, "siz", 55, "dex", 70, "app", 45, "inte", 80, "pow", 65, "edu", 75, "luck", 50),
                "combatAttribute", java.util.Map.of("hp", 11, "mp", 13, "san", 65, "currentHp", 11, "currentMp", 13, "currentSan", 65),
                "classSkill", List.of(java.util.Map.of("objectId", "s1", "name", "信用评级", "type", 4, "classPoint", 30)),
                "interestSkill", List.of(java.util.Map.of("objectId", "s2", "name", "图书馆使用", "type", 1, "interestPoint", 20)),
                "weapon", List.of(java.util.Map.of("objectId", "w1", "name", "手枪")),
                "goods", "手电筒", "creditRating", 30, "livingStandard", "小康", "introduce", "一名医生");
    }

    private static TrpgRoleToolPresenter presenter(Activity activity) throws Exception {
        // The tests drive the builder through the activity's private presenter field, read by
        // reflection.
        java.lang.reflect.Field field = TrpgRoleToolActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        return (TrpgRoleToolPresenter) field.get(activity);
    }

    private <T> T info(Class<T> type, JsonObject stored) {
        // Parses the store's view of a row with the app's own Gson, so the entity carries the
        // fields the app would read for that row.
        return com.telvedex.mindlib.utils.GsonUtils.getGson().fromJson(server.store().view("x", stored), type);
    }

    /** Waits until the user's draft card holds the text that one part save sent. */
    private void draft(String author, String sent) throws InterruptedException {
        // Matches the author's card only while it still has _draft and its JSON text contains
        // sent, so each call waits for the save just made and not an earlier one.
        await(() -> server.store().first("TrpgRoleCard", c -> author.equals(c.get("author").getAsString())
                && c.has("_draft") && c.toString().contains(sent)) != null);
        for (int i = 0; i < 10; i++) {   // the answer reaches the presenter, which then takes the next save
            Thread.sleep(20);
            // Idling the main looper runs the callbacks that the save's answer posted to the main
            // thread.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void create_save_each_step_and_publish() throws Exception {
        JsonObject user = login(server, "调查员");
        // The picked entities come from stored rows, so the ids they carry exist in the store.
        TrpgOccupationInfo doctor = info(TrpgOccupationInfo.class, row(server, "TrpgOccupation", "name", "医生", "minCredit", 0, "maxCredit", 99));
        TrpgSkillInfo credit = info(TrpgSkillInfo.class, row(server, "TrpgSkill", "name", "信用评级", "type", 4));
        TrpgSkillInfo library = info(TrpgSkillInfo.class, row(server, "TrpgSkill", "name", "图书馆使用", "type", 1));
        TrpgWeaponInfo pistol = info(TrpgWeaponInfo.class, row(server, "TrpgWeapon", "name", "手枪"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrpgRoleToolActivity.class)
                .putExtra("KEY_EXTRA_MODE", 1).putExtra("KEY_EXTRA_ROLE_ID", "");
        Activity activity = Robolectric.buildActivity(TrpgRoleToolActivity.class, intent).setup().get();
        TrpgRoleToolPresenter presenter = presenter(activity);
        String author = id(user);

        presenter.saveBaseInfo(activity, "", "1920s", 30, "男", "阿卡姆", "波士顿");
        await(() -> true);
        assertEquals(null, server.store().first("TrpgRoleCard", c -> true));   // no name: step 1 is blocked

        // The occupation is posted as the picker would post it, before the base info is saved
        // again with a name.
        EventBus.getDefault().post(new TrpgOccupationEntry(doctor));
        await(() -> true);
        presenter.saveBaseInfo(activity, "哈维", "1920s", 30, "男", "阿卡姆", "波士顿");
        draft(author, "哈维");
        // The attribute numbers go in by position: str 50, con 60, siz 55, dex 70, app 45, inte
        // 80, pow 65, edu 75, luck 50, so finding "dex":70 in the draft shows this part arrived.
        presenter.saveAttributes(activity, 50, 60, 55, 70, 45, 80, 65, 75, 50, 11, 13, 8, 65, 0, "0", 11, 13, 65);
        draft(author, "\"dex\":70");
        // Level 100 adds a pick to the class-skill list and 200 to the interest list, as the
        // skill-rules test shows, so credit rating goes to class skills and library use to
        // interest skills.
        EventBus.getDefault().post(new TrpgSkillEntry(100, credit));
        EventBus.getDefault().post(new TrpgSkillEntry(200, library));
        EventBus.getDefault().post(new TrpgWeaponEntry(pistol));
        await(() -> true);
        presenter.saveSkills(activity, List.of(credit), List.of(library));
        draft(author, "interestSkill");
        // The weapon reaches the draft with this goods save, beside the goods text that draft
        // waits for.
        presenter.saveGoods(activity, List.of(pistol), "手电筒", 30, "小康", "100美元", "10美元", "一栋房子");
        draft(author, "手电筒");
        presenter.saveStory(activity, "高瘦", "无神论", "母亲", "家乡", "怀表", "近视", "无", "黑暗", "一名医生", "同事", "无");
        draft(author, "一名医生");

        // Publishing starts the TrpgMyRoleCardListVC page and finishes the builder.
        presenter.completeRoleCard(activity);
        Intent list = started(activity);
        assertEquals("TrpgMyRoleCardListVC", rnPage(list));
        await(activity::isFinishing);
        // One card, no longer marked _draft: publishing left no separate draft behind.
        List<JsonObject> cards = server.store().find("TrpgRoleCard", c -> author.equals(c.get("author").getAsString()));
        assertEquals(1, cards.size());
        JsonObject card = cards.get(0);
        assertTrue(!card.has("_draft"));
        assertEquals("哈维", card.get("nickname").getAsString());
        // The occupation is saved as the id of the only TrpgOccupation row.
        assertEquals(id(server.store().first("TrpgOccupation", o -> true)), card.get("occupation").getAsString());
        assertEquals(70, card.getAsJsonObject("baseAttribute").get("dex").getAsInt());
        assertEquals("信用评级", card.getAsJsonArray("classSkill").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("图书馆使用", card.getAsJsonArray("interestSkill").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("手枪", card.getAsJsonArray("weapon").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(30, card.get("creditRating").getAsInt());
        assertEquals("一名医生", card.get("introduce").getAsString());
    }

    @Test
    public void edit_mode_loads_every_step_and_saves_into_the_stored_card() throws Exception {
        JsonObject user = login(server, "调查员");
        JsonObject card = storedCard(id(user));
        // Mode 2 loads the stored card into every step at once, so fields of all five steps can be
        // checked as soon as the name shows.
        Activity activity = open(2, id(card));
        await(() -> "哈维".equals(text(activity, R.id.et_name)));
        // num 7 is shown as RC007.
        assertEquals("RC007", text(activity, R.id.tv_id));
        assertEquals("医生", text(activity, R.id.tv_occupation));
        assertEquals("70", ((TrpgAttributeView) activity.findViewById(R.id.attribute_dex)).getValue());
        assertEquals("信用评级", ((TrpgRoleSkillListView) activity.findViewById(R.id.list_class_skill)).getDataList().get(0).getName());
        assertEquals("图书馆使用", ((TrpgRoleSkillListView) activity.findViewById(R.id.list_interest_skill)).getDataList().get(0).getName());
        assertEquals("手枪", ((TrpgRoleWeaponListView) activity.findViewById(R.id.list_weapon)).getDataList().get(0).getName());
        assertEquals("手电筒", text(activity, R.id.et_goods));
        assertEquals("一名医生", text(activity, R.id.et_introduce));
        // The save-page button appears in edit mode.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.btn_save_page).getVisibility());

        // Blank strings are accepted for the other story fields; the save lands in the stored
        // card, found by its id.
        presenter(activity).saveStory(activity, "高瘦", "", "", "", "", "", "", "", "改过的介绍", "", "");
        await(() -> "改过的介绍".equals(server.store().get("TrpgRoleCard", id(card)).get("introduce").getAsString()));
    }

    @Test
    public void view_mode_is_read_only_and_shares_and_exports_the_card() throws Exception {
        JsonObject user = login(server, "调查员");
        JsonObject card = storedCard(id(user));
        Activity activity = open(3, id(card));
        await(() -> "RC007".equals(text(activity, R.id.tv_id)));
        // View mode disables the inputs, hides the step bar and allows export and share but not
        // clearing.
        assertTrue(!activity.findViewById(R.id.et_name).isEnabled());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.step_view_role).getVisibility());
        TrpgRoleToolPresenter presenter = presenter(activity);
        assertTrue(presenter.canExport() && presenter.canShare() && !presenter.canClear());

        shadowOf(activity).clickMenuItem(R.id.menu_share);   // the .st text in the export dialog
        android.widget.TextView[] shown = new android.widget.TextView[1];
        await(() -> (shown[0] = exportText(activity)) != null);
        // The text begins with .st and pairs each attribute's name with its value, here str 50
        // then con 60 from storedCard.
        assertTrue(shown[0].getText().toString().contains(".st 力量50str50体质60con60"));

        // Runs the main-looper tasks due within the next 100 ms before the export is started.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        java.io.File sdcard = new java.io.File(activity.getCacheDir(), "sdcard");   // Pictures under the shared root
        new java.io.File(sdcard, "Pictures").mkdirs();
        // Both external storage roots point at the cache directory, so the card image has a
        // writable Pictures folder in the test sandbox.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(sdcard.toPath());
        shadowOf(activity).clickMenuItem(R.id.menu_export);   // card image to a share chooser, then recorded
        // The image goes out wrapped in a chooser whose inner intent shares a JPEG stream.
        Intent chooser = started(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null);
        // After sharing, a Share row whose mainId is the card's id is written to the store.
        await(() -> server.store().first("Share", r -> id(card).equals(r.get("mainId").getAsString())) != null);
    }

    private static android.widget.TextView exportText(Activity activity) {
        // Returns null until the dialog fragment is added and its view created, so callers can
        // poll on it.
        androidx.fragment.app.Fragment dialog = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("TrpgExportRoleDialogFragment");
        return dialog == null || dialog.getView() == null ? null : dialog.getView().findViewById(R.id.trpg_tv_export_text);
    }

    @Test
    public void skill_rules_points_credit_rating_and_duplicates() throws Exception {
        login(server, "调查员");
        Activity activity = open(1, "");
        TrpgRoleToolPresenter presenter = presenter(activity);
        TrpgSkillInfo credit = skill("s1", "信用评级", 4);
        TrpgSkillInfo library = skill("s2", "图书馆使用", 1);
        TrpgRoleSkillListView classList = activity.findViewById(R.id.list_class_skill);
        TrpgRoleSkillListView interestList = activity.findViewById(R.id.list_interest_skill);

        EventBus.getDefault().post(new TrpgSkillEntry(200, credit));   // credit rating is no interest skill
        EventBus.getDefault().post(new TrpgSkillEntry(100, library));
        EventBus.getDefault().post(new TrpgSkillEntry(200, library));  // already chosen
        EventBus.getDefault().post(new TrpgSkillEntry(100, library));
        await(() -> true);
        // Of the four posts only library use at level 100 was kept: credit rating is refused as an
        // interest skill and later copies of library use are refused as duplicates, leaving one
        // class skill and no interest skill.
        assertEquals(0, interestList.getDataList().size());
        assertEquals(1, classList.getDataList().size());

        presenter.submitSkills(activity, List.of(library), List.of());   // no credit-rating skill
        // A refused submit keeps the builder on step 0, where the freshly opened activity starts.
        assertEquals(0, presenter.getCurrentStep());
        EventBus.getDefault().post(new TrpgSkillEntry(100, credit));
        credit.setClassPoint(40);                                           // the occupation gives no class points
        presenter.onSkillValueChanged(credit);
        // 40 class points with none to spend also keeps the step at 0.
        presenter.submitSkills(activity, List.of(library, credit), List.of());
        assertEquals(0, presenter.getCurrentStep());
        credit.setClassPoint(0);
        presenter.onSkillValueChanged(credit);
        presenter.submitSkills(activity, List.of(library, credit), List.of());
        // With credit rating present and its points at 0 the skills pass and the step moves
        // straight to 3, the one after the skills step, which the back test shows as 2.
        assertEquals(3, presenter.getCurrentStep());
    }

    @Test
    public void age_change_saves_attributes_with_the_base_info_and_publish_runs_once() throws Exception {
        JsonObject user = login(server, "调查员");
        TrpgOccupationInfo doctor = info(TrpgOccupationInfo.class, row(server, "TrpgOccupation", "name", "医生"));
        Activity activity = open(1, "");
        TrpgRoleToolPresenter presenter = presenter(activity);
        EventBus.getDefault().post(new TrpgOccupationEntry(doctor));
        await(() -> true);
        presenter.submitAttributes(activity, 50, 60, 55, 70, 45, 80, 65, 75, 50, 11, 13, 8, 65, 0, "0", 11, 13, 65);
        // Age 70 with the attributes only submitted: this base-info save also writes the
        // attributes, and the draft's str comes out below the 50 entered.
        presenter.saveBaseInfo(activity, "哈维", "1920s", 70, "男", "阿卡姆", "波士顿");
        draft(id(user), "哈维");
        JsonObject draft = server.store().first("TrpgRoleCard", c -> true);
        assertTrue(draft.getAsJsonObject("baseAttribute").get("str").getAsInt() < 50);   // only submitted, so part 200 came with 100, aged

        presenter.completeRoleCard(activity);
        presenter.completeRoleCard(activity);   // still in flight: ignored
        await(activity::isFinishing);
        // The pause lets a second publish, had one been sent, reach the store before the cards are
        // counted.
        Thread.sleep(200);
        await(() -> true);
        assertEquals(1, server.store().find("TrpgRoleCard", c -> true).size());
    }

    @Test
    public void back_walks_the_steps_back_then_closes() throws Exception {
        login(server, "调查员");
        TrpgOccupationInfo doctor = info(TrpgOccupationInfo.class, row(server, "TrpgOccupation", "name", "医生"));
        Activity activity = open(1, "");
        TrpgRoleToolPresenter presenter = presenter(activity);
        EventBus.getDefault().post(new TrpgOccupationEntry(doctor));
        await(() -> true);
        // Each submit moves one step without saving, so two of them take the builder from step 0
        // to 2.
        presenter.submitBaseInfo(activity, "哈维", "1920s", 15, "男", "阿卡姆", "波士顿");
        presenter.submitAttributes(activity, 50, 60, 55, 70, 45, 80, 65, 75, 50, 11, 13, 8, 65, 0, "0", 11, 13, 65);
        assertEquals(2, presenter.getCurrentStep());
        // Each back press goes one step back while above step 0.
        activity.onBackPressed();
        activity.onBackPressed();
        assertEquals(0, presenter.getCurrentStep());
        // only the current step's fields show
        assertTrue(activity.findViewById(R.id.et_name).isShown());
        assertTrue(!activity.findViewById(R.id.list_class_skill).isShown());
        assertTrue(!activity.isFinishing());
        // On step 0 back closes the builder.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logged_out_create_shows_the_login_state() throws Exception {
        Activity activity = open(1, "");
        await(() -> true);
        // Logged out, create mode shows the NotLoginCallback state, read with the package-visible
        // status helper of TrpgRoleCardJobsTest.
        assertEquals(com.telvedex.mindlib.widget.status.NotLoginCallback.class, TrpgRoleCardJobsTest.status(activity));
    }
}
