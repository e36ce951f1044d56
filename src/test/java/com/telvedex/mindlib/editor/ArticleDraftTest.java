/*
 * Checks the article draft box: listing local drafts, uploading them to the server's ArticleDraft
 * table, downloading into an empty local table, deleting, opening a row in the editor, migrating
 * the old single-draft preference, refusing to leave while a sync runs, and the offline notice for
 * game drafts. setUp starts a fresh server, signs a user in and adds one subject that every draft
 * uses. Local rows come from the fixture's draft helper. Its third argument is what
 * row(id).getSyncStatus() reports: the tests expect 2 with no object id to become 1 after upload,
 * while 4 with an unknown id stays 4.
 */
package com.telvedex.mindlib.editor;

import static com.telvedex.mindlib.editor.EditorFixture.app;
import static com.telvedex.mindlib.editor.EditorFixture.await;
import static com.telvedex.mindlib.editor.EditorFixture.draft;
import static com.telvedex.mindlib.editor.EditorFixture.lastToast;
import static com.telvedex.mindlib.editor.EditorFixture.row;
import static com.telvedex.mindlib.editor.EditorFixture.settle;
import static com.telvedex.mindlib.editor.EditorFixture.signIn;
import static com.telvedex.mindlib.editor.EditorFixture.subject;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.AddArticleActivity;
import com.telvedex.mindlib.activity.editor.ArticleDraftActivity;
import com.telvedex.mindlib.activity.editor.GameDraftActivity;
import com.telvedex.mindlib.db.ArticleDraftDao;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.utils.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The article draft box: listing, cloud sync, delete, open, migration, leave; game drafts notice. */
@RunWith(MindTestRunner.class)
public class ArticleDraftTest {
    private MindStubServer server;
    private JsonObject user;
    private String subjectId;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        user = signIn(server);
        subjectId = subject(server, "奇幻").get("objectId").getAsString();
    }

    private static ArticleDraftActivity openBox() {
        // setup() runs the activity through create, start and resume, so its loading begins right
        // away.
        return Robolectric.buildActivity(ArticleDraftActivity.class).setup().get();
    }

    private static RecyclerView list(ArticleDraftActivity box) {
        return box.findViewById(R.id.fragment_draft_recycler_view);
    }

    /** Rows laid out in the list, or -1 while a status page covers it. */
    private static int shown(ArticleDraftActivity box) {
        return list(box) == null ? -1 : list(box).getChildCount();
    }

    private static String text(RecyclerView list, int position, int id) {
        // Reads a child at its layout position, so only rows that are actually laid out can be
        // read this way.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** Every title the adapter holds, each bound as the list would. */
    @SuppressWarnings("unchecked")
    private static Set<String> titles(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creates a holder of view type 0 and binds every adapter position, so rows off screen
            // are counted too. The HashSet drops repeated titles, so its size equals the item
            // count only when no title repeats.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.item_title)).getText().toString());
        }
        return titles;
    }

    private JsonObject cloudDraft(String title) {
        JsonObject draft = new JsonObject();
        draft.addProperty("title", title);
        draft.addProperty("content", "<p>" + title + "</p>");
        draft.addProperty("subject", subjectId);
        draft.addProperty("author", user.get("objectId").getAsString());
        // Adds a cloud draft in the test subject, authored by the signed-in user.
        return server.store().add("ArticleDraft", draft);
    }

    @Test
    public void editorDraftMenuOpensTheBoxWithTheRows() throws Exception {
        long first = draft("第一篇", subjectId, 1, "c1");
        draft("第二篇", subjectId, 1, "c2");
        Intent editor = new Intent(app(), AddArticleActivity.class)
                .putExtra(AddArticleActivity.EXTRA_MODE, 2).putExtra(AddArticleActivity.EXTRA_LOCAL_DRAFT_ID, first);
        AddArticleActivity activity = Robolectric.buildActivity(AddArticleActivity.class, editor).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_view_draft);
        Intent next = shadowOf(activity).getNextStartedActivity();
        ArticleDraftActivity box = Robolectric.buildActivity(ArticleDraftActivity.class, next).setup().get();
        await(() -> shown(box) == 2);
        assertEquals(2, list(box).getAdapter().getItemCount());
        // A row with status 1 and a cloud id shows as uploaded.
        assertEquals("已上传", text(list(box), 0, R.id.draft_status));
    }

    @Test
    public void localDraftsAreUploadedAndShowAsUploaded() throws Exception {
        long id = draft("新草稿", subjectId, 2, null);
        ArticleDraftActivity box = openBox();
        // The upload is done once the row's status has gone from 2 to 1 and the list shows that
        // row.
        await(() -> row(id).getSyncStatus() == 1 && shown(box) == 1);
        List<JsonObject> cloud = server.store().find("ArticleDraft", d -> true);
        assertEquals(1, cloud.size());
        // The cloud object's id is written back into the local row.
        assertEquals(cloud.get(0).get("objectId").getAsString(), row(id).getObjectId());
        assertEquals("新草稿", text(list(box), 0, R.id.item_title));
        assertEquals("已上传", text(list(box), 0, R.id.draft_status));
    }

    @Test
    public void emptyTableDownloadsTheCloudDrafts() throws Exception {
        cloudDraft("云端一");
        cloudDraft("云端二");
        ArticleDraftActivity box = openBox();
        await(() -> shown(box) == 2);
        // Both cloud drafts are now stored locally.
        assertEquals(2, ArticleDraftDao.queryDrafts(ArticleDraftDao.open(app()), 20, 0).size());
    }

    @Test
    public void deleteHidesTheRowAndTheNextOpenDeletesItInTheCloud() throws Exception {
        String cloudId = cloudDraft("要删的").get("objectId").getAsString();
        long id = draft("要删的", subjectId, 1, cloudId);
        ArticleDraftActivity box = openBox();
        await(() -> shown(box) == 1);
        list(box).getChildAt(0).findViewById(R.id.draft_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> list(box) != null && list(box).getAdapter().getItemCount() == 0);
        // The local row is gone at once, before anything happens in the cloud.
        assertNull(row(id));

        openBox();
        // Only the next opening of the box removes the draft from the server.
        await(() -> server.store().get("ArticleDraft", cloudId) == null);
        assertNull(server.store().get("ArticleDraft", cloudId));
        // Afterwards no draft remains in the local table.
        await(() -> ArticleDraftDao.countDrafts(ArticleDraftDao.open(app())) == 0);
    }

    @Test
    public void openingARowStartsTheEditorOnThatDraft() throws Exception {
        long id = draft("打开我", subjectId, 1, "c9");
        ArticleDraftActivity box = openBox();
        await(() -> shown(box) == 1);
        list(box).getChildAt(0).performClick();
        Intent next = shadowOf(box).getNextStartedActivity();
        assertEquals(AddArticleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra(AddArticleActivity.EXTRA_MODE, 0));
        // The editor is started in mode 2 with the tapped row's local id.
        assertEquals(id, next.getLongExtra(AddArticleActivity.EXTRA_LOCAL_DRAFT_ID, -1));
    }

    @Test
    public void oldSingleDraftBecomesARow() throws Exception {
        JsonObject old = new JsonObject();
        old.addProperty("title", "旧草稿");
        old.addProperty("content", "<p>旧</p>");
        JsonObject subject = new JsonObject();
        subject.addProperty("objectId", subjectId);
        subject.addProperty("name", "奇幻");
        old.add("subject", subject);
        // The draft stored in the old single-draft format, with its subject nested as an object,
        // kept under KEY_LAST_ARTICLE_DRAFT.
        UserPrefs.putString2(app(), "KEY_LAST_ARTICLE_DRAFT", old.toString());
        ArticleDraftActivity box = openBox();
        await(() -> shown(box) == 1);
        assertEquals("旧草稿", text(list(box), 0, R.id.item_title));
        // After migration the old key holds an empty string, so the draft is not imported a second
        // time.
        assertEquals("", UserPrefs.getString2(app(), "KEY_LAST_ARTICLE_DRAFT", ""));
    }

    @Test
    public void gameDraftsShowTheOfflineNotice() {
        GameDraftActivity activity = Robolectric.buildActivity(GameDraftActivity.class).setup().get();
        // The notice page is the only child of the content view: a message first, then a back
        // button.
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("互动小说暂时下线", ((TextView) page.getChildAt(0)).getText().toString());
        Button back = (Button) page.getChildAt(1);
        assertEquals("返回", back.getText().toString());
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void syncRulesFailedUploadPagingAndBackDuringSync() throws Exception {
        // an upload the cloud refuses leaves the row unsynced, and the list still shows
        long refused = draft("云端没有", subjectId, 4, "missing");
        ArticleDraftActivity box = openBox();
        await(() -> shown(box) == 1);
        assertEquals(4, (int) row(refused).getSyncStatus());
        // The cloud does not hold "missing", so the upload fails, status stays 4 and the row shows
        // as pending.
        assertEquals("待上传", text(list(box), 0, R.id.draft_status));
        box.finish();

        // a second page brings 20 more rows without duplicates
        for (int i = 0; i < 40; i++) {
            draft("第" + i + "篇", subjectId, 1, "p" + i);
        }
        ArticleDraftActivity paged = openBox();
        await(() -> list(paged) != null && list(paged).getAdapter().getItemCount() == 20);
        // the pull-up's listener, as the layout calls it at the end of the list
        SmartRefreshLayout layout = paged.findViewById(R.id.fragment_game_refresh);
        // The load-more listener is a private field of SmartRefreshLayout, read by reflection and
        // called the way the layout calls it at the end of the list.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(layout)).onLoadMore(layout);
        await(() -> list(paged) != null && list(paged).getAdapter().getItemCount() == 40);
        // 40 distinct titles across 40 items means the second page repeated no row from the first.
        assertEquals(40, titles(list(paged)).size());

        // back while the upload runs keeps the page open
        draft("同步中", subjectId, 2, null);
        ActivityController<ArticleDraftActivity> syncing = Robolectric.buildActivity(ArticleDraftActivity.class).setup();
        // Polls for up to 3 seconds (300 × 10 ms) until the new draft reaches the server, so the
        // back press lands while the sync is still in progress.
        for (int i = 0; i < 300 && server.store().find("ArticleDraft", d -> true).isEmpty(); i++) {
            Thread.sleep(10);
        }
        syncing.get().onBackPressed();
        assertFalse(syncing.get().isFinishing());
        // Back is refused with a toast while the draft is syncing.
        assertEquals("草稿正在同步，请稍后再离开", lastToast());
        settle();
        syncing.get().onBackPressed();
        // Once settle() has let the sync finish, the same back press closes the page.
        assertTrue(syncing.get().isFinishing());
    }
}
