package com.telvedex.mindlib.article;

import static com.telvedex.mindlib.account.AccountTestSupport.whileServerDown;
import static com.telvedex.mindlib.article.ArticleAroundJobsTest.PNG;
import static com.telvedex.mindlib.article.ArticleAroundJobsTest.count;
import static com.telvedex.mindlib.article.ArticleAroundJobsTest.jsClickImage;
import static com.telvedex.mindlib.article.ArticleAroundJobsTest.pictures;
import static com.telvedex.mindlib.article.ArticleAroundJobsTest.save;
import static com.telvedex.mindlib.article.ArticleFixture.app;
import static com.telvedex.mindlib.article.ArticleFixture.await;
import static com.telvedex.mindlib.article.ArticleFixture.host;
import static com.telvedex.mindlib.article.ArticleFixture.offline;
import static com.telvedex.mindlib.article.ArticleFixture.signIn;
import static com.telvedex.mindlib.article.ArticleFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.gson.JsonObject;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.ArticleActivity;
import com.telvedex.mindlib.activity.PictureActivity;
import com.telvedex.mindlib.activity.article.ArticlePartnerActivity;
import com.telvedex.mindlib.activity.copyright.CopyrightListActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.utils.PermissionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Rules and error paths around the reader. */
@RunWith(MindTestRunner.class)
public class ArticleAroundRulesTest {
    /**
     * Reassigned by setUp before every test; tests seed rows in its store and sign in against it.
     */
    private MindStubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @Test
    public void savingWithThePermissionDeniedWritesNothing() throws Exception {
        signIn(server, "reader", 1);
        // The image is uploaded through the app's own subject injector first, so the img src in
        // the offline article is a URL that the stub server returned.
        String url = MindApplication.getMindComponent().getAllSubjectInjector()
                .uploadFile("a.png", RequestBody.create(MediaType.parse("image/png"), PNG)).toBlocking().first().getUrl();
        // Saved through ArticleDraftDao and opened from the offline list, so the body comes from
        // the local table.
        ArticleActivity reader = offline("p1", "图文篇", "<img src=\"" + url + "\">", "作者");
        jsClickImage(reader.findViewById(R.id.rich_editor), url);
        // Taken before saving so the last assertion can check that the directory is still empty
        // afterwards.
        File pictures = pictures();
        PictureActivity picture = Robolectric.buildActivity(PictureActivity.class,
                shadowOf(reader).getNextStartedActivity()).setup().get();
        save(picture);
        // Robolectric shows no system permission dialog, so the helper's fragment is found and
        // answered directly; findFirst().get() throws if saving added no such fragment, which
        // fails the test.
        PermissionHelper.PermissionFragment ask = (PermissionHelper.PermissionFragment) picture.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof PermissionHelper.PermissionFragment).findFirst().get();
        // Sending PERMISSION_DENIED for the single storage permission drives the helper's denial
        // branch.
        ask.onRequestPermissionsResult(0x5e1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        // text returns null until a TextView with the snackbar id exists, so this waits for the
        // snackbar to be shown.
        await(() -> text(picture, com.google.android.material.R.id.snackbar_text) != null);

        assertEquals("权限不足", text(picture, com.google.android.material.R.id.snackbar_text));
        // No entries in the pictures directory means the denied save wrote no file.
        assertEquals(0, pictures.list().length);
    }

    @Test
    public void theCopyrightListComesFromItsCacheWhenTheServerFails() throws Exception {
        // Two rows are seeded so a loaded list is told apart from an empty one.
        for (String title : new String[] {"保留所有权利", "CC BY 4.0"}) {
            JsonObject c = new JsonObject();
            c.addProperty("title", title);
            server.store().add("Copyright", c);
        }
        Intent open = new Intent(app(), CopyrightListActivity.class);
        CopyrightListActivity first = Robolectric.buildActivity(CopyrightListActivity.class, open).setup().get();
        // The first opening runs while the server is up and loads both rows.
        await(() -> count(first) == 2);

        // The second opening happens with the server down, so reaching two rows shows the list was
        // served without it.
        whileServerDown(server, () -> {
            CopyrightListActivity second = Robolectric.buildActivity(CopyrightListActivity.class, open).setup().get();
            await(() -> count(second) == 2);
            // await returns after about 3 s even if its condition never held, so this assertion is
            // what fails the test.
            assertEquals(2, count(second));
        });
    }

    @Test
    public void anEmptyPartnerListShowsTheEmptyPage() throws Exception {
        // No partner rows are seeded for "a1", so the list the screen loads is empty.
        signIn(server, "owner", 1);
        Activity host = host();
        ArticlePartnerActivity.start(host, "a1");
        ArticlePartnerActivity partners = Robolectric.buildActivity(ArticlePartnerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The empty page's text view is only present once the status layout has switched to it.
        await(() -> partners.findViewById(R.id.tv_loadsir_empty_text) != null);
        assertTrue(partners.findViewById(R.id.tv_loadsir_empty_text).isShown());
        assertEquals(0, count(partners));
    }

    @Test
    public void worksInfoOpensOnlyAfterTheArticleHasLoaded() throws Exception {
        Activity host = host();
        // Same launch flags as the offline fixture, but no offline row exists under "missing", so
        // the article never loads.
        ArticleActivity.launch(host, "未保存", "missing", "", true, false, true);
        ArticleActivity reader = Robolectric.buildActivity(ArticleActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The condition never holds, so await runs all 300 rounds of 50 ms looper time, giving the
        // failed load time to settle before the tap.
        await(() -> false);
        reader.findViewById(R.id.tv_time_declare).performClick();
        // Null means the tap started no activity; only the toast answers it.
        assertNull(shadowOf(reader).getNextStartedActivity());
        assertEquals("文章加载完成后才能查看作品信息", ShadowToast.getTextOfLatestToast());
    }
}
