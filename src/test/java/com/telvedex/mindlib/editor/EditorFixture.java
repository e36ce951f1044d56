package com.telvedex.mindlib.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.JsonObject;
import com.telvedex.mindlib.db.ArticleDraftDao;
import com.telvedex.mindlib.entity.local.LocalArticleDraft;
import com.telvedex.mindlib.rn.bridge.business.UserInfoModule;
import com.telvedex.mindlib.stubserver.MindStubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared steps of the editor and draft box tests: sign-in, seeding, waiting. */
final class EditorFixture {
    private EditorFixture() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (and its clock) until done holds, background work included; about 3 s at most. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets queued and background work finish where no state marks its end. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Registers a writer and signs in the way the JS login page does. */
    static JsonObject signIn(MindStubServer server) throws Exception {
        JsonObject user = server.addUser("writer", "写手", 1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext react = new ReactApplicationContext(host.getApplication());
        react.onHostResume(host);
        WritableMap params = Arguments.createMap();
        params.putString("userInfo", server.loginPayload(user.get("objectId").getAsString()));
        new UserInfoModule(react).updateInfoAfterLogin(params, args -> { }, args -> { });
        shadowOf(Looper.getMainLooper()).idle();
        return user;
    }

    static JsonObject subject(MindStubServer server, String name) {
        JsonObject subject = new JsonObject();
        subject.addProperty("name", name);
        subject.addProperty("num", 7);
        return server.store().add("Subject", subject);
    }

    /** A row of the local draft table; modifyDate an hour ago so auto-save is due. */
    static long draft(String title, String subjectId, int syncStatus, String objectId) {
        LocalArticleDraft draft = new LocalArticleDraft();
        draft.setTitle(title);
        draft.setContent("<p>" + title + "的正文</p>");
        draft.setSubjectId(subjectId);
        draft.setSubjectName("主题");
        draft.setSyncStatus(syncStatus);
        draft.setObjectId(objectId);
        draft.setWorksType(1);
        draft.setCopyrightId("cr1");
        draft.setCopyrightTitle("著作权归作者所有");
        draft.setModifyDate(System.currentTimeMillis() - 3600_000L);
        return ArticleDraftDao.insertDraft(ArticleDraftDao.open(app()), draft);
    }

    /** The latest toast's text, plain or in a custom view. */
    static String lastToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast != null && toast.getView() instanceof TextView
                ? ((TextView) toast.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static LocalArticleDraft row(long id) {
        return ArticleDraftDao.queryDraftById(ArticleDraftDao.open(app()), id);
    }
}
