/*
 * Drives the subject screens end to end under Robolectric against a stub server started before
 * each test, seeding it through row and login. Each activity is opened with `open`, and the test
 * then checks one of two things: the React Native page and parameters the screen forwards to, or
 * what its lists show. Some tests also check what a tap returns to the caller or writes back into
 * the seeded server rows. The tag-tap test additionally checks recovery while the server is down.
 */
package com.telvedex.mindlib.subject;

import static com.telvedex.mindlib.account.AccountTestSupport.await;
import static com.telvedex.mindlib.account.AccountTestSupport.id;
import static com.telvedex.mindlib.account.AccountTestSupport.login;
import static com.telvedex.mindlib.account.AccountTestSupport.rnPage;
import static com.telvedex.mindlib.account.AccountTestSupport.rnParam;
import static com.telvedex.mindlib.account.AccountTestSupport.row;
import static com.telvedex.mindlib.account.AccountTestSupport.shown;
import static com.telvedex.mindlib.account.AccountTestSupport.started;
import static com.telvedex.mindlib.account.AccountTestSupport.texts;
import static com.telvedex.mindlib.account.AccountTestSupport.whileServerDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.AllSubjectActivity;
import com.telvedex.mindlib.activity.subject.ArticleSeriesActivity;
import com.telvedex.mindlib.activity.subject.ModifySubjectTagActivity;
import com.telvedex.mindlib.activity.subject.SubjectDetailActivity;
import com.telvedex.mindlib.activity.subject.UpdateSubjectActivity;
import com.telvedex.mindlib.presenter.AllSubjectPresenter;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.Supplier;

/** Subject centre, detail, editor, series picker and tag editor. */
@RunWith(MindTestRunner.class)
public class SubjectJobsTest {
    /**
     * Replaced in setUp before every test, so rows seeded in one test are written to that test's
     * own server object.
     */
    private MindStubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    /**
     * setClass overwrites any component already in the intent, so an intent captured from another
     * activity can be reused; setup() runs the lifecycle up to resume before the activity is
     * returned.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void subjectCentreForwardsToRnAndStillInjectsItsPresenter() throws Exception {
        row(server, "SubjectTag", "title", "奇幻");
        row(server, "Subject", "name", "主题");
        // Extra 2 is expected to come back as pagemode "2", while editmode stays "0" because no
        // extra sets it.
        AllSubjectActivity activity = open(AllSubjectActivity.class, new Intent().putExtra("KEY_EXTRA_TYPE", 2));
        Intent next = started(activity);
        assertEquals("SubjectCenterVC", rnPage(next));
        assertEquals("2", rnParam(next, "pagemode"));
        assertEquals("0", rnParam(next, "editmode"));
        // Forwarding finishes this activity, yet its fragment and injected presenter are still
        // checked below.
        assertTrue(activity.isFinishing());
        // The field is private, so reflection is the only way to confirm injection put an
        // AllSubjectPresenter there.
        Field navigator = AllSubjectActivity.class.getDeclaredField("navigator");
        navigator.setAccessible(true);
        assertTrue(navigator.get(activity) instanceof AllSubjectPresenter);

        // A tag tap whose request fails gives the loaded subjects back instead of loading for ever.
        Supplier<View> page = () -> activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // One child each: one seeded tag and one seeded subject.
        RecyclerView tags = shown(page, R.id.tags, (RecyclerView v) -> v.getChildCount() == 1);
        // isShown is required too, because the failure path below hides and then reshows this
        // list.
        RecyclerView subjects = shown(page, R.id.subject_recycler_view, (RecyclerView v) -> v.getChildCount() == 1 && v.isShown());
        whileServerDown(server, () -> {
            tags.getChildAt(0).performClick();
            // Checked without waiting: the tap hides the list at once, before its request fails.
            assertFalse(subjects.isShown());
            await(subjects::isShown);
        });
    }

    @Test
    public void subjectDetailAndEditorForwardToTheirRnPages() throws Exception {
        // The subjectId extra must reach the page as mainId.
        Intent detail = started(open(SubjectDetailActivity.class, new Intent().putExtra("subjectId", "S1")));
        assertEquals("SubjectDetailVC", rnPage(detail));
        assertEquals("S1", rnParam(detail, "mainId"));

        // The editor renames both keys: mode becomes pageMode and mainid becomes subjectId.
        Intent edit = started(open(UpdateSubjectActivity.class, new Intent().putExtra("mode", 2).putExtra("mainid", "S1")));
        assertEquals("SubjectEditorVC", rnPage(edit));
        assertEquals("2", rnParam(edit, "pageMode"));
        assertEquals("S1", rnParam(edit, "subjectId"));
        // With no extras the editor opens in create mode, pageMode "1".
        Intent create = started(open(UpdateSubjectActivity.class, new Intent()));
        assertEquals("1", rnParam(create, "pageMode"));
    }

    @Test
    public void seriesPickerListsTheSubjectsSeriesAndReturnsTheTappedOne() throws Exception {
        JsonObject subject = row(server, "Subject", "name", "主题");
        row(server, "ArticleSeries", "title", "第一卷", "description", "开篇", "type", 1, "subject", id(subject));
        // Belongs to another subject, so it must not appear; with it excluded the list holds
        // exactly two children.
        row(server, "ArticleSeries", "title", "别的", "subject", "other");
        // Started for a result as ArticleFragment does (request 3000).
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        caller.startActivityForResult(new Intent(caller, ArticleSeriesActivity.class)
                .putExtra("KEY_EXTRA_SUBJECT_ID", id(subject)), 3000);
        // Reuses the exact intent the caller started, so the picker sees the same extras and the
        // result is routed back to it.
        ArticleSeriesActivity picker = open(ArticleSeriesActivity.class, shadowOf(caller).getNextStartedActivityForResult().intent);
        RecyclerView list = shown(picker, R.id.series_list_recycler_view, (RecyclerView v) -> v.getChildCount() == 2);
        // The first child is the "全部文章" entry, which is not a seeded row; the tapped series is
        // therefore at index 1.
        assertTrue(texts(list).startsWith("全部文章|"));
        assertTrue(texts(list).contains("第一卷"));

        list.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("第一卷", result.getStringExtra("KEY_EXTRA_SELECTED_SERIES_NAME"));
        assertEquals("开篇", result.getStringExtra("KEY_EXTRA_SELECTED_SERIES_CONTENT"));
        assertEquals(1, result.getIntExtra("KEY_EXTRA_SELECTED_SERIES_TYPE", 0));
        // The id comes from the server, so only its presence is checked.
        assertTrue(result.getStringExtra("KEY_EXTRA_SELECTED_SERIES_ID").length() > 0);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void tagEditorShowsBothGridsAndATapAddsTheTag() throws Exception {
        JsonObject owner = login(server, "owner");
        JsonObject added = row(server, "SubjectTag", "title", "奇幻");
        JsonObject other = row(server, "SubjectTag", "title", "科幻");
        // The subject is owned by the logged-in user and already carries the first tag, which is
        // what makes the tag editable here.
        JsonObject subject = row(server, "Subject", "name", "主题", "owner", id(owner), "_tags", new String[] {id(added)});

        ModifySubjectTagActivity activity = open(ModifySubjectTagActivity.class,
                new Intent().putExtra("KEY_EXTRA_SUBJECT_ID", id(subject)));
        RecyclerView addedGrid = shown(activity, R.id.tag_modify_added_recycler_view, (RecyclerView v) -> v.getChildCount() == 1);
        // The all-tags grid holds one child, not two, so the tag already added is left out of it.
        RecyclerView allGrid = shown(activity, R.id.tag_modify_all_recycler_view, (RecyclerView v) -> v.getChildCount() == 1);
        assertTrue(texts(addedGrid).contains("奇幻"));
        assertTrue(texts(allGrid).contains("科幻"));

        // The click goes to the item's action view, not the row itself.
        allGrid.getChildAt(0).findViewById(R.id.action).performClick();
        // Polls the same JsonObject that row returned, so the server's write to _tags becomes
        // visible here: one existing tag plus the tapped one makes 2.
        await(() -> subject.getAsJsonArray("_tags").size() == 2);
        assertTrue(subject.getAsJsonArray("_tags").toString().contains(id(other)));
    }
}
