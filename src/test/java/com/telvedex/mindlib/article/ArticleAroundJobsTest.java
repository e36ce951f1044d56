package com.telvedex.mindlib.article;

import static com.telvedex.mindlib.account.AccountTestSupport.swipeMenuItem;
import static com.telvedex.mindlib.account.AccountTestSupport.topWindow;
import static com.telvedex.mindlib.article.ArticleFixture.app;
import static com.telvedex.mindlib.article.ArticleFixture.article;
import static com.telvedex.mindlib.article.ArticleFixture.await;
import static com.telvedex.mindlib.article.ArticleFixture.find;
import static com.telvedex.mindlib.article.ArticleFixture.id;
import static com.telvedex.mindlib.article.ArticleFixture.num;
import static com.telvedex.mindlib.article.ArticleFixture.offline;
import static com.telvedex.mindlib.article.ArticleFixture.random;
import static com.telvedex.mindlib.article.ArticleFixture.signIn;
import static com.telvedex.mindlib.article.ArticleFixture.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.ArticleActivity;
import com.telvedex.mindlib.activity.ArticleCommentActivity;
import com.telvedex.mindlib.activity.PictureActivity;
import com.telvedex.mindlib.activity.article.ArticlePartnerActivity;
import com.telvedex.mindlib.activity.article.ArticleScoreActivity;
import com.telvedex.mindlib.activity.article.WorksInfoActivity;
import com.telvedex.mindlib.activity.copyright.CopyrightListActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.widget.ProtectedZoomImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Around the reader: comments, score list, co-authors, works info and copyright, picture viewer. */
@RunWith(MindTestRunner.class)
public class ArticleAroundJobsTest {
    /**
     * Image bytes that the viewer test uploads and then expects back, byte for byte, in the saved
     * file.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    private MindStubServer server;
    /**
     * Created for each test to author articles that do not belong to the signed-in reader.
     */
    private JsonObject author;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        author = server.addUser("author", "作者", 1);
    }

    @Test
    public void commentsOpenTheJsList() throws Exception {
        // An offline reader needs no server article; its comment button must forward to the RN
        // list with this id.
        ArticleActivity reader = offline("c1", "离线篇", "<p>正文</p>", "作者");
        reader.findViewById(R.id.btn_comment).performClick();
        assertComments(shadowOf(reader).getNextStartedActivity(), "c1");

        Intent explicit = new Intent(app(), ArticleCommentActivity.class).putExtra("KEY_ARTICLE_ID", "c2");
        // Only create is run. That is enough for the activity to start the RN comment list and
        // finish itself, as the two checks below require.
        ArticleCommentActivity comments = Robolectric.buildActivity(ArticleCommentActivity.class, explicit).create().get();
        assertComments(shadowOf(comments).getNextStartedActivity(), "c2");
        assertTrue(comments.isFinishing());
    }

    /**
     * For both entry points the comment list is opened by page name, with the article id as mainid
     * and biztype 1 in the params bundle.
     */
    private static void assertComments(Intent page, String articleId) {
        Bundle params = page.getBundleExtra("params");
        assertEquals("BaseCommentListVC", page.getStringExtra("pagename"));
        assertEquals(articleId, params.getString("mainid"));
        assertEquals(1, params.getInt("biztype"));
    }

    @Test
    public void scoreListShowsTheServersScores() throws Exception {
        JsonObject a = article(server, "评分篇", id(author));
        // Two valid scores, each by its own new user, so the list must end up with exactly two
        // rows.
        for (int score : new int[] {8, 5}) {
            JsonObject row = new JsonObject();
            row.addProperty("article", id(a));
            row.addProperty("author", id(server.addUser("u" + score, "读者" + score, 1)));
            row.addProperty("score", score);
            row.addProperty("reason", "理由" + score);
            row.addProperty("valid", true);
            server.store().add("ArticleScore", row);
        }
        Intent explicit = new Intent(app(), ArticleScoreActivity.class).putExtra("KEY_ARTICLE_ID", id(a));
        ArticleScoreActivity list = Robolectric.buildActivity(ArticleScoreActivity.class, explicit).setup().get();
        // count returns -1 until a list with an adapter exists, so the wait cannot pass while the
        // list is still being built.
        await(() -> count(list) == 2);
        assertEquals(2, count(list));
    }

    @Test
    public void aScoresAuthorLongPressesItAndDeletesItFromThePopup() throws Exception {
        // The signed-in reader is the score's author, and the popup checked below offers deleting
        // "my" score.
        JsonObject me = signIn(server, "reader", 1);
        JsonObject a = article(server, "评分篇", id(author));
        JsonObject row = new JsonObject();
        row.addProperty("article", id(a));
        row.addProperty("author", id(me));
        row.addProperty("score", 8);
        row.addProperty("reason", "理由");
        row.addProperty("valid", true);
        server.store().add("ArticleScore", row);
        Intent explicit = new Intent(app(), ArticleScoreActivity.class).putExtra("KEY_ARTICLE_ID", id(a));
        ArticleScoreActivity list = Robolectric.buildActivity(ArticleScoreActivity.class, explicit).setup().get();
        RecyclerView rows = find(list.getWindow().getDecorView(), RecyclerView.class);
        // Waits until row 0 has been bound and laid out, because the long-press needs its view.
        await(() -> rows.findViewHolderForAdapterPosition(0) != null);

        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        View popup = topWindow(list);
        List<String> shown = new ArrayList<>();
        // rows walks the popup in tree order and hidden entries are skipped, so the assertion
        // checks both which entries show and in what order.
        for (TextView entry : rows(popup)) {
            if (entry.isShown()) {
                shown.add(entry.getText().toString());
            }
        }
        assertEquals(Arrays.asList("复制", "删除我的评分"), shown);
        // Clicking this entry leads to the confirmation dialog, whose positive button deletes the
        // score.
        popup.findViewById(R.id.ll_content_pop_menu_edit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> count(list) == 0);
        assertEquals(0, count(list));
        // The score must be gone from the store as well as from the list.
        assertTrue(server.store().find("ArticleScore", s -> true).isEmpty());
    }

    @Test
    public void aScoreRowReusedForAScoreWithoutAuthorDropsTheFormerLevel() throws Exception {
        JsonObject a = article(server, "评分篇", id(author));
        // One score with an author and one without; the test does not fix which one lands at
        // position 0, hence the check below.
        for (boolean withAuthor : new boolean[] {true, false}) {
            JsonObject row = new JsonObject();
            row.addProperty("article", id(a));
            if (withAuthor) {
                row.addProperty("author", id(author));
            }
            row.addProperty("score", 8);
            row.addProperty("valid", true);
            server.store().add("ArticleScore", row);
        }
        Intent explicit = new Intent(app(), ArticleScoreActivity.class).putExtra("KEY_ARTICLE_ID", id(a));
        ArticleScoreActivity list = Robolectric.buildActivity(ArticleScoreActivity.class, explicit).setup().get();
        RecyclerView rows = find(list.getWindow().getDecorView(), RecyclerView.class);
        await(() -> count(list) == 2 && rows.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(0);
        RecyclerView.Adapter adapter = rows.getAdapter();
        // Only the authored row has a name. If row 0 shows a name, authored=0 and the other
        // position is 1; otherwise authored=1 and the other is 0.
        int authored = ((TextView) holder.itemView.findViewById(R.id.tv_item_article_score_name)).length() > 0 ? 0 : 1;
        // Binding the authored row shows its level. Rebinding the same holder to the authorless
        // row must hide the level again and not keep the visibility from the earlier bind.
        adapter.onBindViewHolder(holder, authored);
        View level = holder.itemView.findViewById(R.id.tv_item_article_score_level);
        assertEquals(View.VISIBLE, level.getVisibility());

        adapter.onBindViewHolder(holder, 1 - authored);
        assertEquals(View.GONE, level.getVisibility());
    }

    @Test
    public void coAuthorsAreListedAndOneIsRemoved() throws Exception {
        JsonObject me = signIn(server, "owner", 1);
        JsonObject a = article(server, "合著篇", id(me));
        for (String name : new String[] {"甲", "乙"}) {
            JsonObject partner = new JsonObject();
            partner.addProperty("kind", "partner");
            partner.addProperty("from", id(a));
            partner.addProperty("to", id(server.addUser(name, name, 1)));
            server.store().add("Relation", partner);
        }
        // The reader comes from the fixture's random helper, with the condition that the article's
        // readCount in the store is 1.
        ArticleActivity reader = random(() -> num(server, "Article", id(a), "readCount") == 1);
        // For the article's owner, this menu item must start ArticlePartnerActivity.
        shadowOf(reader).clickMenuItem(R.id.item_action_download);
        Intent start = shadowOf(reader).getNextStartedActivity();
        assertEquals(ArticlePartnerActivity.class.getName(), start.getComponent().getClassName());
        ArticlePartnerActivity partners = Robolectric.buildActivity(ArticlePartnerActivity.class, start).setup().get();
        await(() -> count(partners) == 2);

        RecyclerView list = find(partners.getWindow().getDecorView(), RecyclerView.class);
        // swipeMenuItem returns the first button of the row's swipe menu. Clicking it asks for
        // confirmation before the relation is deleted.
        swipeMenuItem(list.findViewHolderForAdapterPosition(0).itemView).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> count(partners) == 1);
        assertEquals(1, count(partners));
        // Exactly one partner relation must remain in the store.
        assertEquals(1, server.store().find("Relation", r -> "partner".equals(r.get("kind").getAsString())).size());
    }

    @Test
    public void worksInfoShowsAndSavesAPickedCopyright() throws Exception {
        JsonObject me = signIn(server, "owner", 1);
        JsonObject a = article(server, "作品篇", id(me));
        String[] copyrights = new String[2];
        String[] titles = {"保留所有权利", "CC BY 4.0"};
        for (int i = 0; i < 2; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("title", titles[i]);
            copyrights[i] = id(server.store().add("Copyright", c));
        }
        JsonObject info = new JsonObject();
        info.addProperty("works", id(a));
        info.addProperty("worksType", 1);
        info.addProperty("materialSource", "原创素材");
        info.addProperty("copyright", copyrights[0]);
        server.store().add("WorksInfo", info);

        ArticleActivity reader = random(() -> num(server, "Article", id(a), "readCount") == 1);
        reader.findViewById(R.id.tv_time_declare).performClick();
        WorksInfoActivity works = Robolectric.buildActivity(WorksInfoActivity.class,
                shadowOf(reader).getNextStartedActivity()).setup().get();
        await(() -> "原创素材".equals(text(works, R.id.et_material_source)));
        assertEquals("保留所有权利", text(works, R.id.select_copyright));

        shadowOf(works).clickMenuItem(R.id.menu_works_info_reload);
        works.findViewById(R.id.mtv_copyright).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(works).getNextStartedActivityForResult();
        assertEquals(CopyrightListActivity.class.getName(), pick.intent.getComponent().getClassName());
        CopyrightListActivity list = Robolectric.buildActivity(CopyrightListActivity.class, pick.intent).setup().get();
        await(() -> count(list) == 2);
        RecyclerView rows = find(list.getWindow().getDecorView(), RecyclerView.class);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(list.isFinishing());
        // Robolectric does not pass results between activities by itself, so the list's result
        // intent is handed back to works here.
        shadowOf(works).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("CC BY 4.0", text(works, R.id.select_copyright));

        shadowOf(works).clickMenuItem(R.id.menu_works_info_share);
        await(() -> copyrights[1].equals(server.store().first("WorksInfo", w -> true).get("copyright").getAsString()));
        assertEquals(copyrights[1], server.store().first("WorksInfo", w -> true).get("copyright").getAsString());
    }

    @Test
    public void aTappedImageOpensTheViewerAndSavesTheDownloadedBytes() throws Exception {
        signIn(server, "reader", 1);
        // Uploading through the app's injector yields a server url for the bytes, which the
        // reader's img tag then points at.
        String url = MindApplication.getMindComponent().getAllSubjectInjector()
                .uploadFile("a.png", RequestBody.create(MediaType.parse("image/png"), PNG)).toBlocking().first().getUrl();
        ArticleActivity reader = offline("p1", "图文篇", "<p>看图</p><img src=\"" + url + "\">", "作者");
        // Calls the bridge as the page script would; this must start PictureActivity.
        jsClickImage(reader.findViewById(R.id.rich_editor), url);
        Intent viewer = shadowOf(reader).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), viewer.getComponent().getClassName());

        // The folder is prepared before the viewer is built and before the save, and the saved
        // file is then looked for here.
        File pictures = pictures();
        PictureActivity picture = Robolectric.buildActivity(PictureActivity.class, viewer).setup().get();
        // Write access to external storage is granted before the save is triggered.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        save(picture);
        // Polls until exactly one file is in the folder, then compares its bytes with PNG.
        await(() -> pictures.list().length == 1);
        assertArrayEquals(PNG, Files.readAllBytes(pictures.listFiles()[0].toPath()));
    }

    /** The page's script reports a tap on an image, as the editor's JS bridge receives it. */
    static void jsClickImage(WebView editor, String url) throws Exception {
        // Looks up the interface by the name the editor registered it under. The method is then
        // found by reflection and made accessible, so this works even when it is not public.
        Object bridge = shadowOf(editor).getJavascriptInterface("mindJSBridge");
        Method click = bridge.getClass().getDeclaredMethod("clickImage", boolean.class, String.class, String.class);
        click.setAccessible(true);
        click.invoke(bridge, false, url, "");
    }

    /** The gallery folder of this sandbox's external storage. */
    static File pictures() {
        // Placed under the app's cache dir. Pictures is created up front because File.list returns
        // null for a missing folder, and the wait on list().length would then throw.
        File sdcard = new File(app().getCacheDir(), "sdcard");
        new File(sdcard, "Pictures").mkdirs();
        // The storage root and the public root point at the same folder and the state is set to
        // mounted, so a save into the public Pictures directory ends up in the returned folder.
        ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard.toPath());
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        return new File(sdcard, "Pictures");
    }

    /** Long-press on the picture, then "保存图片" in the sheet. */
    static void save(PictureActivity picture) throws InterruptedException {
        View root = picture.getWindow().getDecorView();
        // Waits until the viewer has added its zoom view to the window.
        await(() -> find(root, ProtectedZoomImageView.class) != null);
        // The viewer takes the long-press on its inner image view.
        ((android.view.ViewGroup) find(root, ProtectedZoomImageView.class)).getChildAt(0).performLongClick();
        // Scans every text view in the window for the save row; contentEquals compares with
        // whatever CharSequence type the row holds.
        for (TextView row : rows(root)) {
            if ("保存图片".contentEquals(row.getText())) {
                row.performClick();
                return;
            }
        }
        // Reached only when no row with that text exists after the long-press.
        throw new AssertionError("no save row");
    }

    /**
     * Depth-first in child order. Text views are collected whether shown or not, so callers filter
     * with isShown where it matters.
     */
    private static java.util.List<TextView> rows(View root) {
        java.util.List<TextView> found = new java.util.ArrayList<>();
        if (root instanceof TextView) {
            found.add((TextView) root);
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                found.addAll(rows(((android.view.ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    static int count(Activity activity) {
        // Uses the first RecyclerView found in the window.
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        // -1 means no list or no adapter yet. Keeping it apart from 0 means a wait for an empty
        // list passes only once a real list is empty.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
