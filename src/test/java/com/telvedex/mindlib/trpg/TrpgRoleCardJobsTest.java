/*
 * Robolectric tests that drive the role-card list, the occupation, skill and weapon pickers and
 * the questionnaire against a stub backend that setUp starts for each test. Tests seed rows into
 * the server's store and open an activity through open, which records it so tearDown can finish
 * it. They wait with list until the RecyclerView shows the expected number of items, then click
 * views and check either the store or the events captured in posted. setUp registers this instance
 * on the default EventBus and tearDown unregisters it, so any pick a picker posts during a test
 * lands in posted.
 */
package com.telvedex.mindlib.trpg;

import static com.telvedex.mindlib.account.AccountTestSupport.await;
import static com.telvedex.mindlib.account.AccountTestSupport.id;
import static com.telvedex.mindlib.account.AccountTestSupport.login;
import static com.telvedex.mindlib.account.AccountTestSupport.row;
import static com.telvedex.mindlib.account.AccountTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.kingja.loadsir.core.LoadService;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.trpg.TrpgMyRoleCardActivity;
import com.telvedex.mindlib.activity.trpg.TrpgOccupationActivity;
import com.telvedex.mindlib.activity.trpg.TrpgQuestionActivity;
import com.telvedex.mindlib.activity.trpg.TrpgRoleToolActivity;
import com.telvedex.mindlib.activity.trpg.TrpgSkillActivity;
import com.telvedex.mindlib.activity.trpg.TrpgWeaponActivity;
import com.telvedex.mindlib.data.trpg.TrpgOccupationEntry;
import com.telvedex.mindlib.data.trpg.TrpgRoleCardEntry;
import com.telvedex.mindlib.data.trpg.TrpgSkillEntry;
import com.telvedex.mindlib.data.trpg.TrpgWeaponEntry;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.widget.status.EmptyCallback;
import com.telvedex.mindlib.widget.status.NotLoginCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** My role cards, the occupation / skill / weapon pickers and the questionnaire. */
@RunWith(MindTestRunner.class)
public class TrpgRoleCardJobsTest {
    /**
     * Reassigned in every setUp from TestBackend.start; the seeding helpers and store checks in a
     * test all go through this instance.
     */
    private MindStubServer server;
    /**
     * Every activity built by open, kept so tearDown can finish them after the test.
     */
    private final List<Activity> opened = new ArrayList<>();
    /**
     * Events delivered to onEvent, in the order they were posted; event returns the first one of a
     * given type, so an earlier event of that type wins over a later one.
     */
    public final List<Object> posted = new ArrayList<>();

    /**
     * Subscribing to Object receives every event posted on the default bus while this instance is
     * registered, because EventBus by default delivers an event to subscribers of its supertypes.
     */
    @Subscribe
    public void onEvent(Object event) {
        posted.add(event);
    }

    /** The questionnaire only asks the backend in a debug session (SessionManager.isDebug). */
    @Implements(SessionManager.class)
    public static class DebugSession {
        @Implementation
        public static boolean isDebug() {
            return true;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default bus is shared by the whole process, so an instance left registered would
        // keep collecting events posted during later tests.
        EventBus.getDefault().unregister(this);
        // Finishing here lets a test end without closing the screens it opened, including ones a
        // pick has already finished.
        for (Activity activity : opened) {
            activity.finish();
        }
    }

    /**
     * Binds the intent to the activity class with setClass, which changes the caller's intent,
     * then runs the create, start and resume steps through setup() before returning the live
     * activity.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        opened.add(activity);
        return activity;
    }

    /**
     * Polls until the view exists, has an adapter with exactly count items and, when count is
     * above zero, has laid out the first row, so callers can take
     * findViewHolderForAdapterPosition(0) without getting null; with count 0 that check is
     * skipped. The one-slot array lets the lambda hand the found view back.
     */
    static RecyclerView list(Activity activity, int id, int count) throws InterruptedException {
        RecyclerView[] view = new RecyclerView[1];
        await(() -> (view[0] = activity.findViewById(id)) != null && view[0].getAdapter() != null
                && view[0].getAdapter().getItemCount() == count && (count == 0 || view[0].findViewHolderForAdapterPosition(0) != null));
        return view[0];
    }

    static Object status(Activity activity) throws Exception {
        // The fragment is looked up in the container id from the agentweb library's R; its private
        // loadService field is then read by reflection to return the class of the LoadSir callback
        // currently shown, such as NotLoginCallback or EmptyCallback.
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(com.just.agentweb.R.id.container);
        java.lang.reflect.Field field = fragment.getClass().getDeclaredField("loadService");
        field.setAccessible(true);
        return ((LoadService<?>) field.get(fragment)).getCurrentCallback();
    }

    private <T> T event(Class<T> type) throws InterruptedException {
        // Waits until at least one posted event is an instance of type, then returns the first
        // such event in posting order.
        await(() -> posted.stream().anyMatch(type::isInstance));
        return type.cast(posted.stream().filter(type::isInstance).findFirst().get());
    }

    private JsonObject card(String author, String name) {
        // Stores a TrpgRoleCard row for author with show true and num 1 and returns the object the
        // row helper gives back.
        return row(server, "TrpgRoleCard", "author", author, "nickname", name, "show", true, "num", 1);
    }

    @Test
    public void my_role_cards_list_delete_and_add() throws Exception {
        JsonObject user = login(server, "调查员");
        // Two cards of the logged-in user and one of another author: waiting for exactly two items
        // shows that only the user's own cards are listed.
        card(id(user), "甲");
        card(id(user), "乙");
        card("someone-else", "丙");
        Activity activity = open(TrpgMyRoleCardActivity.class, new Intent());
        RecyclerView cards = list(activity, R.id.recycler_view, 2);

        // Deleting asks for confirmation; the positive button of the latest dialog carries the
        // delete through.
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.role_action_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> cards.getAdapter().getItemCount() == 1);
        // The store keeping one of the user's two cards shows the delete reached the backend, not
        // only the adapter.
        assertEquals(1, server.store().find("TrpgRoleCard", c -> id(user).equals(c.get("author").getAsString())).size());

        activity.findViewById(R.id.btn_add_info).performClick();
        Intent next = started(activity);
        assertEquals(TrpgRoleToolActivity.class.getName(), next.getComponent().getClassName());
        // Add opens the builder with mode 1, the create mode that TrpgRoleToolJobsTest also uses.
        assertEquals(1, next.getIntExtra("KEY_EXTRA_MODE", 0));
    }

    @Test
    public void my_role_cards_pick_mode_hands_the_card_back() throws Exception {
        JsonObject user = login(server, "调查员");
        card(id(user), "甲");
        // Mode 1 turns the list into a picker: tapping a card posts it as a TrpgRoleCardEntry and
        // finishes the screen.
        Activity activity = open(TrpgMyRoleCardActivity.class, new Intent().putExtra("KEY_EXTRA_MODE", 1).putExtra("KEY_EXTRA_SOURCE", "room"));
        list(activity, R.id.recycler_view, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("甲", event(TrpgRoleCardEntry.class).roleCardInfo.getNickname());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void my_role_cards_logged_out_shows_login_state() throws Exception {
        Activity activity = open(TrpgMyRoleCardActivity.class, new Intent());
        await(() -> true);
        // Without a login the screen shows the NotLoginCallback state.
        assertEquals(NotLoginCallback.class, status(activity));
    }

    private void search(Activity activity, int searchId, String key) {
        // Finds edit_search inside the given search container and fires IME_ACTION_SEARCH on it,
        // as the keyboard's search key would, so the activity's editor-action listener runs the
        // query.
        EditText edit = activity.findViewById(searchId).findViewById(R.id.edit_search);
        edit.setText(key);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void pickers_list_search_and_return_a_pick() throws Exception {
        row(server, "TrpgOccupation", "name", "医生", "classSkillDesc", "医学");
        row(server, "TrpgOccupation", "name", "侦探", "classSkillDesc", "侦查");
        Activity occupations = open(TrpgOccupationActivity.class, new Intent().putExtra("KEY_EXTRA_MODE", 1));
        list(occupations, R.id.rv_list, 2);
        // Searching by the second occupation's name narrows the two rows to one, and that row is
        // the one picked.
        search(occupations, R.id.searchView, "侦探");
        list(occupations, R.id.rv_list, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("侦探", event(TrpgOccupationEntry.class).occupationInfo.getName());
        assertTrue(occupations.isFinishing());

        row(server, "TrpgSkill", "name", "侦查", "description", "发现线索");
        row(server, "TrpgSkill", "name", "图书馆使用", "description", "查资料");
        // KEY_EXTRA_SOURCE 200 comes back unchanged as the entry's level; the builder puts
        // level-200 picks in the interest-skill list.
        Activity skills = open(TrpgSkillActivity.class, new Intent().putExtra("KEY_EXTRA_MODE", 1).putExtra("KEY_EXTRA_SOURCE", 200));
        list(skills, R.id.list_trpg_skill, 2);
        search(skills, R.id.search_view, "图书馆");
        list(skills, R.id.list_trpg_skill, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        TrpgSkillEntry skill = event(TrpgSkillEntry.class);
        assertEquals(200, skill.level);
        assertEquals("图书馆使用", skill.skillInfo.getName());
        assertTrue(skills.isFinishing());

        row(server, "TrpgWeapon", "name", "手枪", "description", "1D10");
        // The weapon picker is checked without a search: its single row is picked straight away.
        Activity weapons = open(TrpgWeaponActivity.class, new Intent().putExtra("KEY_EXTRA_MODE", 1));
        list(weapons, R.id.recycler_trpg_weapon, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("手枪", event(TrpgWeaponEntry.class).weaponInfo.getName());
        assertTrue(weapons.isFinishing());
    }

    @Test
    public void empty_picker_shows_the_empty_state() throws Exception {
        Activity weapons = open(TrpgWeaponActivity.class, new Intent().putExtra("KEY_EXTRA_MODE", 1));
        // With zero items list skips the first-row check; the state is then polled, and the
        // checked exceptions status can throw are rethrown as an AssertionError because the lambda
        // cannot throw them.
        list(weapons, R.id.recycler_trpg_weapon, 0);
        await(() -> {
            try {
                return status(weapons) == EmptyCallback.class;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private static JsonObject question(MindStubServer server, String title, int answer) {
        // Stores a two-option single-choice question and attaches _answers, the index of the right
        // option in options: 0 for the first option, 1 for the second, which the later answer
        // calls either match or miss.
        JsonObject q = row(server, "TrpgQuestion", "title", title, "optionType", 1, "options", List.of("是", "否"));
        q.add("_answers", new com.google.gson.Gson().toJsonTree(List.of(answer)));
        return q;
    }

    private static View item(RecyclerView questions, int position) throws InterruptedException {
        // RecyclerView only binds holders for positions on screen, so the row is scrolled into
        // view and waited for before its itemView is used.
        questions.scrollToPosition(position);
        await(() -> questions.findViewHolderForAdapterPosition(position) != null);
        return questions.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void answer(RecyclerView questions, int position, int option) throws InterruptedException {
        // option is the RadioButton's child index inside the single-select group, so 0 checks the
        // first option.
        RadioGroup group = item(questions, position).findViewById(R.id.form_single_select);
        ((RadioButton) group.getChildAt(option)).setChecked(true);
    }

    @Test
    @Config(shadows = DebugSession.class, instrumentedPackages = "com.telvedex.mindlib.utils.SessionManager")
    public void questionnaire_start_answer_submit_and_pass() throws Exception {
        login(server, "新人");
        question(server, "调查员会死吗", 0);
        question(server, "骰子是六面吗", 1);
        Activity activity = open(TrpgQuestionActivity.class, new Intent());
        // Waits for the tips view to be created and shown before the load button is pressed.
        await(() -> activity.findViewById(R.id.view_do_question_tips) != null
                && activity.findViewById(R.id.view_do_question_tips).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.btn_load_question).performClick();
        // Two questions give three items: the last one, at position 2, holds the commit button.
        RecyclerView questions = list(activity, R.id.rv_question, 3);

        // Only the first question is answered, with option 0, which matches its stored answer.
        answer(questions, 0, 0);
        item(questions, 2).findViewById(R.id.form_commit).performClick();
        await(() -> true);
        assertEquals(View.VISIBLE, questions.getVisibility());   // an unanswered question blocks the submit

        // The second question gets option 1, matching its stored answer, so every answer is now
        // right.
        answer(questions, 1, 1);
        Thread.sleep(1100);   // the submit button takes one click a second
        item(questions, 2).findViewById(R.id.form_commit).performClick();
        TextView result = activity.findViewById(R.id.tv_result);
        await(() -> result.isShown() && result.length() > 0);
        assertEquals(activity.getString(R.string.trpg_result_success), result.getText().toString());
        // A pass hides the retry button; the failing test below shows it.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_retry).getVisibility());
    }

    @Test
    @Config(shadows = DebugSession.class, instrumentedPackages = "com.telvedex.mindlib.utils.SessionManager")
    public void questionnaire_wrong_answers_fail_and_formal_user_gets_the_notice() throws Exception {
        JsonObject user = login(server, "新人");
        question(server, "调查员会死吗", 0);
        Activity activity = open(TrpgQuestionActivity.class, new Intent());
        await(() -> activity.findViewById(R.id.view_do_question_tips).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.btn_load_question).performClick();
        // One question gives two items with the commit row at position 1; option 1 misses the
        // stored answer 0.
        RecyclerView questions = list(activity, R.id.rv_question, 2);
        answer(questions, 0, 1);
        item(questions, 1).findViewById(R.id.form_commit).performClick();
        TextView result = activity.findViewById(R.id.tv_result);
        await(() -> result.isShown() && result.length() > 0);
        assertEquals(activity.getString(R.string.trpg_result_fail), result.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_retry).getVisibility());

        // Marking the user's TrpgUserInfo rows formal and opening the screen again makes it show
        // the formal-user notice.
        server.store().find("TrpgUserInfo", x -> id(user).equals(x.get("user").getAsString())).forEach(x -> x.addProperty("formal", true));
        Activity again = open(TrpgQuestionActivity.class, new Intent());
        await(() -> again.findViewById(R.id.view_is_format_tips).getVisibility() == View.VISIBLE);
    }
}
