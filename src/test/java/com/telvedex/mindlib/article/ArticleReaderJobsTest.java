/*
 * Drives ArticleActivity end to end against the stub server. It covers routing an online article
 * to the JS detail page, random reading with its read count and recent-browse record, link
 * handling, saving and reading offline, like, favourite and reward, scoring, the two kinds of
 * sharing, the owner's edit and delete, and a subject owner folding an article. Most tests sign
 * in, seed an article with ArticleFixture.article and open random mode, waiting until the stored
 * readCount is 1 so the article has been fetched and counted before any tap. Effects are checked
 * by reading rows straight from the server's store with num.
 */
package com.telvedex.mindlib.article;

import static com.telvedex.mindlib.article.ArticleFixture.app;
import static com.telvedex.mindlib.article.ArticleFixture.article;
import static com.telvedex.mindlib.article.ArticleFixture.await;
import static com.telvedex.mindlib.article.ArticleFixture.host;
import static com.telvedex.mindlib.article.ArticleFixture.id;
import static com.telvedex.mindlib.article.ArticleFixture.num;
import static com.telvedex.mindlib.article.ArticleFixture.random;
import static com.telvedex.mindlib.article.ArticleFixture.signIn;
import static com.telvedex.mindlib.article.ArticleFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.AddArticleActivity;
import com.telvedex.mindlib.activity.ArticleActivity;
import com.telvedex.mindlib.activity.WebActivity;
import com.telvedex.mindlib.db.ArticleDraftDao;
import com.telvedex.mindlib.entity.BmobArticle;
import com.telvedex.mindlib.entity.local.OfflineArticle;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.utils.navigation.DeepLinkRouter;
import com.telvedex.mindlib.widget.MindRichEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/** The article reader: open, offline and random reading, the bottom bar, score, share, owner actions. */
@RunWith(MindTestRunner.class)
public class ArticleReaderJobsTest {
    /**
     * Set up fresh by setUp before each test.
     */
    private MindStubServer server;
    /**
     * The default article author, so the signed-in reader is not the author unless a test makes it
     * so.
     */
    private JsonObject author;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The display name given here is what the offline test later expects in tv_author_name.
        author = server.addUser("author", "作者", 1);
    }

    @Test
    public void onlineArticleOpensTheJsDetailPage() {
        // The id mixes an underscore, capitals and a hyphen, and the test checks that the query
        // parameter carries it unchanged.
        BmobArticle article = new BmobArticle();
        article.setObjectId("a1_B-2");
        Activity host = host();
        DeepLinkRouter.openArticle(host, article);
        Intent native_ = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), native_.getComponent().getClassName());

        // create() alone is enough, because the reader forwards to the reactbox page and finishes
        // during onCreate.
        ActivityController<ArticleActivity> reader = Robolectric.buildActivity(ArticleActivity.class, native_).create();
        Uri page = shadowOf(reader.get()).getNextStartedActivity().getData();
        assertEquals("reactbox", page.getHost());
        assertEquals("ArticleDetailVC", page.getQueryParameter("pagename"));
        assertEquals("a1_B-2", page.getQueryParameter("articleId"));
        assertTrue(reader.get().isFinishing());
    }

    @Test
    public void randomArticleShowsAndIsCountedAndRecorded() throws Exception {
        signIn(server, "reader", 1);
        JsonObject a = article(server, "星海", id(author));
        // readCount reaching 1 on the server shows the random article was fetched and its read
        // counted.
        ArticleActivity reader = random(() -> num(server, "Article", id(a), "readCount") == 1);

        assertEquals("星海", text(reader, R.id.title));
        assertTrue(((MindRichEditor) reader.findViewById(R.id.rich_editor)).getHtml().contains("星海的正文"));
        assertEquals(1, num(server, "Article", id(a), "readCount"));
        // The first entry of the local recent-browse list is this article, so the reading was
        // recorded.
        assertEquals(id(a), ArticleDraftDao.queryRecentBrowse(ArticleDraftDao.open(app()), 10, 0).get(0).getObjectId());
    }

    @Test
    public void linkWithABarePercentSignOpensInTheWebScreen() throws Exception {
        signIn(server, "reader", 1);
        JsonObject a = article(server, "链接", id(author));
        ArticleActivity reader = random(() -> num(server, "Article", id(a), "readCount") == 1);
        MindRichEditor editor = reader.findViewById(R.id.rich_editor);

        // The URL ends in a bare percent sign that is not a valid escape; true means the app
        // handled it itself, and the web screen receives the URL unchanged.
        assertTrue(shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "https://wiki.example/sale-50%"));
        Intent web = shadowOf(reader).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://wiki.example/sale-50%", web.getStringExtra("KEY_URL"));
    }

    @Test
    public void savedOfflineArticleIsReadWithoutTheServer() throws Exception {
        signIn(server, "reader", 1);
        JsonObject a = article(server, "离线篇", id(author));
        ArticleActivity reader = random(() -> num(server, "Article", id(a), "readCount") == 1);
        // In this test the item_action_hide_module menu entry is what puts the article in the
        // offline list; the await below waits for that row to be written.
        shadowOf(reader).clickMenuItem(R.id.item_action_hide_module);
        await(() -> !ArticleDraftDao.queryOfflineArticles(ArticleDraftDao.open(app()), 10, 0).isEmpty());
        OfflineArticle row = ArticleDraftDao.queryOfflineArticles(ArticleDraftDao.open(app()), 10, 0).get(0);
        assertEquals(id(a), row.getObjectId());

        // With the server row gone, the reopened reader can only take its content from the offline
        // table.
        server.store().remove("Article", id(a));
        Activity host = host();
        ArticleActivity.launch(host, row.getTitle(), row.getObjectId(), row.getSubjectName(), true, false, true);
        ArticleActivity offline = Robolectric.buildActivity(ArticleActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        await(() -> offline.findViewById(R.id.rich_editor) != null);
        MindRichEditor editor = offline.findViewById(R.id.rich_editor);
        assertEquals("离线篇", text(offline, R.id.title));
        assertEquals("作者", text(offline, R.id.tv_author_name));
        assertTrue(editor.getHtml().contains("离线篇的正文"));
        // Still running shows the reader did not close for lack of the server article.
        assertFalse(offline.isFinishing());
    }

    @Test
    public void likeFavouriteAndRewardReachTheServer() throws Exception {
        JsonObject me = signIn(server, "reader", 1);
        // Coins are written straight onto the stored user before the reader opens, so the reward
        // has a balance to draw on.
        server.store().get("_User", id(me)).addProperty("coin", 50);
        JsonObject a = article(server, "点赞篇", id(author));
        ArticleActivity reader = random(() -> num(server, "Article", id(a), "readCount") == 1);
        Button like = reader.findViewById(R.id.btn_thumbup);
        Button favourite = reader.findViewById(R.id.btn_collect);
        Button reward = reader.findViewById(R.id.btn_reward);

        like.performClick();
        favourite.performClick();
        // Like and favourite are sent before waiting, so both counters must reach 1 on the server.
        await(() -> num(server, "Article", id(a), "thumbUpCount") == 1 && num(server, "Article", id(a), "collectCount") == 1);
        reward.performClick();
        // Tapping reward opens a dialog; its positive button confirms the reward.
        AlertDialog coins = (AlertDialog) ShadowDialog.getLatestDialog();
        coins.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> num(server, "Article", id(a), "rewardCount") == 1);

        assertTrue(like.isSelected() && favourite.isSelected() && reward.isSelected());
        assertEquals("1", like.getText().toString());
        // Worked example: 50 coins before and 45 after, so the confirmed reward took 5.
        assertEquals(45, num(server, "_User", id(me), "coin"));
    }

    @Test
    public void scoreWithAReasonIsStoredAndShown() throws Exception {
        signIn(server, "reader", 1);
        JsonObject a = article(server, "评分篇", id(author));
        ArticleActivity reader = random(() -> num(server, "Article", id(a), "readCount") == 1);

        reader.findViewById(R.id.ll_my_score).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((MaterialRatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4.5f);
        ((EditText) dialog.findViewById(R.id.editText)).setText("设定扎实");
        // The rating of 4.5 on the bar is stored and shown doubled: 4.5 × 2 = 9, displayed as
        // "9.0".
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "9.0".equals(text(reader, R.id.tv_my_score)));

        JsonObject score = server.store().first("ArticleScore", s -> true);
        assertEquals(9, score.get("score").getAsInt());
        assertEquals("设定扎实", score.get("reason").getAsString());
        assertEquals("9.0", text(reader, R.id.tv_my_score));
    }

    @Test
    public void shareByQrCodeAndByImage() throws Exception {
        signIn(server, "reader", 1);
        JsonObject a = article(server, "分享篇", id(author));
        ArticleActivity reader = random(() -> num(server, "Article", id(a), "readCount") == 1);

        // pick(0) in the share list opens the QR dialog, which lives in the platform fragment
        // manager under the tag looked up below.
        shadowOf(reader).clickMenuItem(R.id.item_action_share);
        pick(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.DialogFragment qr = (android.app.DialogFragment) reader.getFragmentManager().findFragmentByTag("RNQrCodeShareDialogFragment");
        assertEquals("分享篇", ((android.widget.TextView) qr.getDialog().findViewById(R.id.title_view)).getText().toString());

        // External storage is pointed at a directory under the cache, with Pictures created, so
        // sharing as an image has somewhere to write its file.
        File sdcard = new File(app().getCacheDir(), "sdcard");
        new File(sdcard, "Pictures").mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard.toPath());
        shadowOf(reader).clickMenuItem(R.id.item_action_share);
        pick(1);
        pick(4);
        // A Share row on the server marks the share as recorded; its mainId is checked against the
        // article below.
        await(() -> server.store().first("Share", s -> true) != null);
        // The chooser wraps the send intent in EXTRA_INTENT; its stream is a content URI served
        // through the app's FileProvider authority.
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.telvedex.mindlib.fileprovider", stream.getAuthority());
        assertEquals(id(a), server.store().first("Share", s -> true).get("mainId").getAsString());
    }

    @Test
    public void ownerEditsAndDeletes() throws Exception {
        JsonObject me = signIn(server, "owner", 1);
        // The signed-in user writes the article, so the owner's menu entries apply.
        JsonObject a = article(server, "自己的", id(me));
        ArticleActivity reader = random(() -> num(server, "Article", id(a), "readCount") == 1);

        shadowOf(reader).clickMenuItem(R.id.item_action_article_setting);
        // The edit screen may start only after background work, so this waits on the for-result
        // queue before taking the intent.
        await(() -> shadowOf(reader).peekNextStartedActivityForResult() != null);
        Intent edit = shadowOf(reader).getNextStartedActivityForResult().intent;
        assertEquals(AddArticleActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(3, edit.getIntExtra(AddArticleActivity.EXTRA_MODE, 0));
        assertEquals(id(a), edit.getStringExtra(AddArticleActivity.EXTRA_ARTICLE_ID));
        assertEquals(a.get("subject").getAsString(), edit.getStringExtra(AddArticleActivity.EXTRA_SUBJECT_ID));

        shadowOf(reader).clickMenuItem(R.id.item_action_confirm);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Delete is confirmed through the dialog, and the reader finishes once the server row is
        // gone.
        await(reader::isFinishing);
        assertNull(server.store().get("Article", id(a)));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void subjectOwnerFoldsAndUnfoldsAnArticleOfTheSubject() throws Exception {
        // Here the signed-in user is not the author; their rights come from the owner field set
        // directly on the stored Subject row.
        JsonObject me = signIn(server, "owner", 1);
        JsonObject a = article(server, "主题里的", id(author));
        JsonObject subject = server.store().get("Subject", a.get("subject").getAsString());
        subject.addProperty("owner", id(me));
        ArticleActivity reader = random(() -> num(server, "Article", id(a), "readCount") == 1);

        // By the assertions below, open_notify sets the stored status to 1 and close_notify sets
        // it back to 0.
        fold(reader, R.id.item_action_open_notify);
        assertEquals(1, num(server, "Article", id(a), "status"));
        fold(reader, R.id.item_action_close_notify);
        assertEquals(0, num(server, "Article", id(a), "status"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        // the subject passes to another user: a type-1 user who owns neither is refused
        subject.addProperty("owner", id(author));
        // After the owner change the same action is refused, and the stored status stays 0.
        fold(reader, R.id.item_action_open_notify);
        assertEquals("没有管理权限", ShadowToast.getTextOfLatestToast());
        assertEquals(0, num(server, "Article", id(a), "status"));
    }

    /** A 折叠 entry of the reader's menu, confirmed; returns once the answer is toasted. */
    private static void fold(ArticleActivity reader, int item) throws InterruptedException {
        // The count is taken before the tap so the wait needs a new toast, not one left over from
        // an earlier fold.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(reader).clickMenuItem(item);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ShadowToast.shownToastCount() > toasts);
    }

    /** Taps the option at the position in the latest list dialog. */
    private static void pick(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The view is null, and the position is passed as both position and id.
        dialog.getListView().performItemClick(null, position, position);
        // Idling runs the work the click posted before the caller inspects the next dialog or
        // screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
