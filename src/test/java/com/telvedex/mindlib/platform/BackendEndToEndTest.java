/*
 * Runs one job against the test backend: sign in as a writer, seed a Subject row, and insert a
 * local draft tied to that subject. It then opens AddArticleActivity in mode 2 on that draft,
 * publishes through the menu and its confirm dialog, and checks the stored Article and the My
 * Articles list. Each step waits with await for the asynchronous work of the step before it.
 */
package com.telvedex.mindlib.platform;

import static com.telvedex.mindlib.account.AccountTestSupport.await;
import static com.telvedex.mindlib.account.AccountTestSupport.id;
import static com.telvedex.mindlib.account.AccountTestSupport.login;
import static com.telvedex.mindlib.account.AccountTestSupport.row;
import static com.telvedex.mindlib.account.AccountTestSupport.shown;
import static com.telvedex.mindlib.account.AccountTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.AddArticleActivity;
import com.telvedex.mindlib.activity.account.MyArticleActivity;
import com.telvedex.mindlib.db.ArticleDraftDao;
import com.telvedex.mindlib.entity.local.LocalArticleDraft;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.widget.MindRichEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** One job end to end against the backend stand-in: sign in, publish an article, find it in my articles. */
@RunWith(MindTestRunner.class)
public class BackendEndToEndTest {

    @Test
    public void signInPublishAnArticleAndSeeItInMyArticles() throws Exception {
        MindStubServer server = TestBackend.start();
        JsonObject me = login(server, "writer");
        // The draft's subject id points at this row, and the editor is also given the same id
        // through the intent.
        JsonObject subject = row(server, "Subject", "name", "奇幻", "num", 7);
        LocalArticleDraft draft = new LocalArticleDraft();
        draft.setTitle("屠龙记");
        draft.setContent("<p>龙与骑士</p>");
        draft.setSubjectId(id(subject));
        draft.setSubjectName("奇幻");
        draft.setSyncStatus(1);
        draft.setWorksType(1);
        draft.setCopyrightId("cr1");
        draft.setCopyrightTitle("著作权归作者所有");
        draft.setModifyDate(System.currentTimeMillis());
        // insertDraft returns the row id that the editor is then opened on through
        // EXTRA_LOCAL_DRAFT_ID.
        long draftId = ArticleDraftDao.insertDraft(ArticleDraftDao.open(RuntimeEnvironment.getApplication()), draft);

        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddArticleActivity.class)
                .putExtra(AddArticleActivity.EXTRA_MODE, 2)
                .putExtra(AddArticleActivity.EXTRA_LOCAL_DRAFT_ID, draftId)
                .putExtra(AddArticleActivity.EXTRA_SUBJECT_ID, id(subject));
        // Mode 2 together with the draft id and subject id makes the editor load this draft.
        AddArticleActivity editor = Robolectric.buildActivity(AddArticleActivity.class, edit).setup().get();
        MindRichEditor body = editor.findViewById(R.id.rich_editor);
        // The rich editor fills its HTML asynchronously, so the test waits until the draft body
        // appears.
        await(() -> body.getHtml() != null && body.getHtml().contains("龙与骑士"));
        // Robolectric's WebView loads no page, so the client's onPageFinished is called by hand
        // with the editor asset URL.
        shadowOf(body).getWebViewClient().onPageFinished(body, "file:///android_asset/editor.html");
        ((EditText) editor.findViewById(R.id.article_edit_text)).setText("屠龙记");
        // The menu opens first; the action_clear_series item then raises a dialog.
        shadowOf(editor).clickMenuItem(R.id.action_menu);
        shadowOf(editor).clickMenuItem(R.id.action_clear_series);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(editor::isFinishing);
        // The article is found by its title; get(0) throws if the article never reached the store.
        JsonObject stored = server.store().find("Article", a -> "屠龙记".equals(a.get("title").getAsString())).get(0);
        // The author must be the signed-in writer returned by login.
        assertEquals(id(me), stored.get("author").getAsString());

        MyArticleActivity mine = Robolectric.buildActivity(MyArticleActivity.class, new Intent()).setup().get();
        // shown keeps reading the first page's fragment view until the list has exactly one child,
        // then returns it.
        RecyclerView list = shown(() -> ((FragmentPagerAdapter) ((ViewPager) mine.findViewById(R.id.viewpager_my_article))
                .getAdapter()).getItem(0).getView(), R.id.recyclerview_myarticle, (RecyclerView v) -> v.getChildCount() == 1);
        assertTrue(texts(list).contains("屠龙记"));
    }
}
