/*
 * Checks the article reader's rules on counting reads, scoring, liking and odd ids. Each test runs
 * against a server that setUp starts fresh, holding one article titled "规则篇" by a newly added
 * author. The reader is always opened through read(), whose condition ties it to the server's
 * readCount of that article being exactly 1, so later counts start from a known value. Outcomes
 * are checked on the server (num, server.store()) as well as on screen. The locale test puts the
 * JVM default back in a finally block so tests that follow keep their number format.
 */
package com.telvedex.mindlib.article;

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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.ArticleActivity;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/** Rules and error paths of the article reader. */
@RunWith(MindTestRunner.class)
public class ArticleReaderRulesTest {
    private MindStubServer server;
    /**
     * The article's JSON as the fixture returned it; id(a) is the server key that every count
     * lookup and store call below uses.
     */
    private JsonObject a;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        a = article(server, "规则篇", id(server.addUser("author", "作者", 1)));
    }

    private ArticleActivity read() throws InterruptedException {
        // The condition handed to the fixture's random helper holds only once the server has
        // counted exactly one read of this article, which is the baseline the tests rely on.
        return random(() -> num(server, "Article", id(a), "readCount") == 1);
    }

    @Test
    public void aSecondReadWithinTheIntervalIsNotCounted() throws Exception {
        ArticleActivity reader = read();
        // Tapping the toolbar view displays the article again within the same session, which is
        // the second read this test needs.
        reader.findViewById(R.id.view_toolbar_fake).performClick();
        await(() -> reader.findViewById(R.id.rich_editor).isShown());
        assertEquals("规则篇", text(reader, R.id.title));
        // Still 1 after the second display, so a repeat read inside the interval never reaches the
        // server's count.
        assertEquals(1, num(server, "Article", id(a), "readCount"));
    }

    @Test
    public void aHighScoreWithoutAReasonShowsTheHintAndSendsNothing() throws Exception {
        signIn(server, "reader", 1);
        ArticleActivity reader = read();
        reader.findViewById(R.id.ll_my_score).performClick();
        // The score dialog is the newest dialog the shadow saw, so this cast depends on the click
        // above opening it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.cb_auto_build)).setChecked(false);
        ((MaterialRatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4.5f);
        // With auto-build unchecked and a 4.5 rating, confirming takes the path that requires a
        // typed reason.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> text(reader, com.google.android.material.R.id.snackbar_text) != null);

        assertEquals("请填写评分理由", text(reader, com.google.android.material.R.id.snackbar_text));
        // first with an always-true predicate returns null only when no ArticleScore exists at
        // all, so nothing was sent.
        assertNull(server.store().first("ArticleScore", s -> true));
    }

    @Test
    public void aCommaDecimalLocaleStillShowsTheScorePanel() throws Exception {
        JsonObject score = new JsonObject();
        score.addProperty("article", id(a));
        score.addProperty("author", id(server.addUser("rater", "读者", 1)));
        score.addProperty("score", 8);
        score.addProperty("valid", true);
        // A single valid score of 8 from another user gives the panel an average to show.
        server.store().add("ArticleScore", score);
        Locale locale = Locale.getDefault();
        // Germany's locale uses a comma as decimal separator, so an average of 8 must appear as
        // "8,0".
        Locale.setDefault(Locale.GERMANY);
        try {
            ArticleActivity reader = read();
            await(() -> "8,0".equals(text(reader, R.id.tv_score_average)));
            assertEquals("8,0", text(reader, R.id.tv_score_average));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aFailedLikeRestoresTheCount() throws Exception {
        signIn(server, "reader", 1);
        ArticleActivity reader = read();
        // Deleting the article on the server makes the like request fail after the button has
        // already changed.
        server.store().remove("Article", id(a));
        Button like = reader.findViewById(R.id.btn_thumbup);
        like.performClick();
        // Right after the click the count has already gone up locally from 0 to 1, before any
        // reply.
        assertEquals("1", like.getText().toString());
        // Once the failed reply arrives, the count goes back to "0" and the selected state is
        // cleared.
        await(() -> "0".equals(like.getText().toString()));
        assertFalse(like.isSelected());
    }

    @Test
    public void aLoggedOutLikeOpensTheLoginPage() throws Exception {
        ArticleActivity reader = read();
        reader.findViewById(R.id.btn_thumbup).performClick();
        // Without a signed-in user the like starts a page whose data carries pagename=LoginVC.
        assertEquals("LoginVC", shadowOf(reader).getNextStartedActivity().getData().getQueryParameter("pagename"));
        // The server's thumbUpCount stays 0, so nothing was sent.
        assertEquals(0, num(server, "Article", id(a), "thumbUpCount"));
    }

    @Test
    public void anIdWithOtherCharactersStaysNative() {
        Activity host = host();
        // The id contains a space and '!', characters outside the plain id form.
        ArticleActivity.startById(host, "bad id!");
        ArticleActivity reader = Robolectric.buildActivity(ArticleActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The reader neither finishes nor redirects anywhere else, so it stays on the native
        // screen.
        assertFalse(reader.isFinishing());
        assertNull(shadowOf(reader).getNextStartedActivity());
    }
}
