package com.telvedex.mindlib.article;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.JsonObject;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.ArticleActivity;
import com.telvedex.mindlib.db.ArticleDraftDao;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.help.ArticleInfo;
import com.telvedex.mindlib.rn.bridge.business.UserInfoModule;
import com.telvedex.mindlib.stubserver.MindStubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared steps of the article tests: sign-in, seeding, opening the reader, waiting. */
final class ArticleFixture {
    private ArticleFixture() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A plain activity to start screens from, as the app's callers do. */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper until done holds, background work included; about 3 s at most. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers a user and signs in the way the JS login page does. */
    static JsonObject signIn(MindStubServer server, String name, int type) {
        JsonObject user = server.addUser(name, name, type);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext react = new ReactApplicationContext(host.getApplication());
        react.onHostResume(host);
        WritableMap params = Arguments.createMap();
        try {
            params.putString("userInfo", server.loginPayload(id(user)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        new UserInfoModule(react).updateInfoAfterLogin(params, args -> { }, args -> { });
        shadowOf(Looper.getMainLooper()).idle();
        return user;
    }

    static String id(JsonObject object) {
        return object.get("objectId").getAsString();
    }

    /** An article of the author in a new subject, with an image in its body. */
    static JsonObject article(MindStubServer server, String title, String authorId) {
        JsonObject subject = new JsonObject();
        subject.addProperty("name", "奇幻");
        server.store().add("Subject", subject);
        JsonObject article = new JsonObject();
        article.addProperty("title", title);
        article.addProperty("content", "<p>" + title + "的正文</p><img src=\"" + server.origin() + "files/k1/a.png\">");
        article.addProperty("author", authorId);
        article.addProperty("subject", id(subject));
        article.addProperty("status", 0);
        for (String count : new String[] {"readCount", "thumbUpCount", "collectCount", "commentCount", "rewardCount"}) {
            article.addProperty(count, 0);
        }
        return server.store().add("Article", article);
    }

    /** Opens the reader on a random article, as a content link does, and waits until loaded holds. */
    static ArticleActivity random(BooleanSupplier loaded) throws InterruptedException {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mindlib://articledetail?randommode=true"));
        ArticleActivity reader = Robolectric.buildActivity(ArticleActivity.class, link).setup().get();
        // The page shows its content once loaded (the status layout swaps it in a moment later).
        await(() -> loaded.getAsBoolean() && reader.findViewById(R.id.rich_editor).isShown());
        return reader;
    }

    /** Saves the article as the reader's "save offline" does and opens it from the offline list. */
    static ArticleActivity offline(String id, String title, String content, String authorName) throws InterruptedException {
        BmobUser author = new BmobUser();
        author.setObjectId("u1");
        author.setNickname(authorName);
        BmobSubject<BmobUser> subject = new BmobSubject<>();
        subject.setObjectId("s1");
        subject.setName("奇幻");
        ArticleInfo article = new ArticleInfo();
        article.setSubject(subject);
        article.setObjectId(id);
        article.setTitle(title);
        article.setContent(content);
        article.setAuthor(author);
        ArticleDraftDao.saveOfflineArticle(ArticleDraftDao.open(app()), article);
        Activity host = host();
        ArticleActivity.launch(host, title, id, "", true, false, true);
        ArticleActivity reader = Robolectric.buildActivity(ArticleActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        await(() -> reader.findViewById(R.id.rich_editor).isShown());
        return reader;
    }

    /** The first view of the type under the root, depth first. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    static int num(MindStubServer server, String table, String id, String key) {
        return server.store().get(table, id).get(key).getAsInt();
    }
}
