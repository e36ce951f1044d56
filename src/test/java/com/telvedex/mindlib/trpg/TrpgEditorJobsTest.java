/*
 * Drives the TRPG module editor and chapter editor end to end under Robolectric, with a backend
 * started in setUp for each test. Small helpers play the outside parts: picker and crop replies
 * come through receiveResult, confirmation dialogs through their positive button, and the rich
 * editor's page-loaded and re-callback URLs through the WebView's client. Each test then uses
 * await on server.store() until the File, TrpgModule or TrpgModuleChapter rows appear, and checks
 * their fields. Login, activity launching and seeded module and chapter rows come from static
 * helpers in AccountTestSupport and TrpgModuleJobsTest.
 */
package com.telvedex.mindlib.trpg;

import static com.telvedex.mindlib.account.AccountTestSupport.await;
import static com.telvedex.mindlib.account.AccountTestSupport.id;
import static com.telvedex.mindlib.account.AccountTestSupport.login;
import static com.telvedex.mindlib.account.AccountTestSupport.rnParam;
import static com.telvedex.mindlib.account.AccountTestSupport.started;
import static com.telvedex.mindlib.account.AccountTestSupport.texts;
import static com.telvedex.mindlib.trpg.TrpgModuleJobsTest.chapter;
import static com.telvedex.mindlib.trpg.TrpgModuleJobsTest.module;
import static com.telvedex.mindlib.trpg.TrpgModuleJobsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.JsonObject;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.trpg.TrpgModuleActivity;
import com.telvedex.mindlib.activity.trpg.TrpgModuleCenterActivity;
import com.telvedex.mindlib.activity.trpg.UpdateTrpgChapterActivity;
import com.telvedex.mindlib.activity.trpg.UpdateTrpgModuleActivity;
import com.telvedex.mindlib.rn.bridge.MindEventBusModule;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.widget.MindRichEditor;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;

/** Module editor and chapter editor. */
@RunWith(MindTestRunner.class)
public class TrpgEditorJobsTest {
    /**
     * Reassigned in setUp for every test. Its store() is what the assertions read, so row counts
     * here are the real outcome of each flow.
     */
    private MindStubServer server;

    @Before
    public void setUp() throws Exception {
        // Assertions such as size() == 1 and isEmpty() count rows from zero, so each test relies
        // on getting a backend with an empty store.
        server = TestBackend.start();
        // Both are set before any editor opens, because the cover and inserted-image flows below
        // go through the picker and write picked files under the cache directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Writes the first four PNG signature bytes followed by `bytes` zero bytes, so the file is
     * bytes + 4 long; image(2048) gives 2052 bytes. The size is part of the name, so different
     * sizes get separate files, and repeating a size rewrites the same file.
     */
    private static File image(int bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + bytes + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** The picker (started by the fragment) answers with one path. */
    private static void pick(Activity activity, String path) {
        // getNextStartedActivityForResult consumes the queue in order, so the picker must be the
        // next unconsumed for-result start. The reply carries one path under the
        // extra_result_selection_path key.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
    }

    /**
     * Clicks the most recent dialog only. The cast fails if that dialog is not an androidx
     * AlertDialog, so it must follow the step that opens the confirmation.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks a cover and lets the crop screen answer with the same file. */
    private static void cover(UpdateTrpgModuleActivity editor, File file) throws Exception {
        // The header click starts the picker. Answering it starts the crop screen, which is
        // answered with a URI for the same file, so the upload size depends only on the file
        // passed in.
        editor.findViewById(R.id.iv_header).performClick();
        pick(editor, file.getPath());
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(file)));
    }

    /**
     * Returns null if no toast has been shown. The awaits compare the literal first, so a null
     * just reads as not yet.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Creates a module from the centre's add button, fills every field, saves it, and expects the
     * centre to reopen on the user's own list.
     */
    @Test
    public void createFromTheCentreStoresTheModuleWithCoverRuleAndCopyrightThenOpensMine() throws Exception {
        JsonObject me = login(server, "kp");
        TrpgModuleCenterActivity centre = open(TrpgModuleCenterActivity.class, new Intent());
        centre.findViewById(R.id.fab_add_module).performClick();
        // The intent the centre started is reused, so whatever extras the centre put on it reach
        // the editor.
        UpdateTrpgModuleActivity editor = open(UpdateTrpgModuleActivity.class, started(centre));
        type(editor, R.id.et_title, "雾中小镇");
        type(editor, R.id.et_description, "一座被雾笼罩的小镇");

        cover(editor, image(2048));
        // The cover is uploaded as soon as the crop answers, before saving. Its URL is read from
        // the single File row so the saved module can be matched against it.
        await(() -> server.store().find("File", f -> true).size() == 1);
        String url = server.store().find("File", f -> true).get(0).get("url").getAsString();

        editor.findViewById(R.id.mtv_trpg_rule).performClick();
        // The rule picker is a React Native page. Its source param is read here and sent back in
        // rnExtraData, which ties the selectTrpgRule event below to this editor.
        String source = rnParam(started(editor), "source");
        WritableNativeMap event = new WritableNativeMap();
        event.putString("rnEventName", "selectTrpgRule");
        event.putString("rnEventData", "{\"objectId\":\"rule1\",\"name\":\"克苏鲁的呼唤\"}");
        event.putString("rnExtraData", "{\"source\":\"" + source + "\"}");
        // Posts the event through a new bus module with no-op success and failure callbacks, the
        // same way the page script would.
        new MindEventBusModule(new ReactApplicationContext(editor.getApplication())).post(event, args -> { }, args -> { });
        await(() -> texts(editor.findViewById(R.id.tv_trpg_rule)).contains("克苏鲁的呼唤"));

        editor.findViewById(R.id.mtv_copyright).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("KEY_COPYRIGHT_ID", "cr2").putExtra("KEY_COPYRIGHT_TITLE", "署名-非商业性使用"));

        shadowOf(editor).clickMenuItem(R.id.act_ok);
        // Saving needs both the act_ok menu item and a positive answer in the confirmation dialog.
        confirm();
        await(() -> !server.store().find("TrpgModule", m -> true).isEmpty());
        JsonObject stored = server.store().find("TrpgModule", m -> true).get(0);
        assertEquals("雾中小镇", stored.get("title").getAsString());
        assertEquals("一座被雾笼罩的小镇", stored.get("description").getAsString());
        assertEquals(id(me), stored.get("author").getAsString());
        // Checked through toString().contains, so the test passes whether headerImage is stored as
        // a plain string or as an object holding the URL.
        assertTrue(stored.get("headerImage").toString().contains(url));
        assertEquals("rule1", stored.get("rule").getAsString());
        assertEquals("cr2", stored.get("copyright").getAsString());
        Intent mine;
        // Drains started intents until one targets TrpgModuleCenterActivity, skipping any others
        // started by the save.
        do {
            mine = started(editor);
        } while (mine.getComponent() == null || !TrpgModuleCenterActivity.class.getName().equals(mine.getComponent().getClassName()));
        assertEquals("mytrpgmodule", mine.getStringExtra("KEY_EXTRA_HOST"));
    }

    @Test
    public void editModeLoadsTheModuleIntoTheFormAndPublishesTheChange() throws Exception {
        JsonObject me = login(server, "kp");
        JsonObject module = module(server, "旧标题", id(me));
        UpdateTrpgModuleActivity editor = open(UpdateTrpgModuleActivity.class, new Intent()
                .putExtra("KEY_EXTRA_MODE", 2).putExtra("KEY_EXTRA_MAIN_ID", id(module)));
        // The form fills in asynchronously, so the title is awaited before the description is
        // read. The description is the title plus 的简介, as the module helper seeds it.
        await(() -> "旧标题".contentEquals(((EditText) editor.findViewById(R.id.et_title)).getText()));
        assertEquals("旧标题的简介", ((EditText) editor.findViewById(R.id.et_description)).getText().toString());
        type(editor, R.id.et_title, "新标题");
        shadowOf(editor).clickMenuItem(R.id.act_ok);
        confirm();
        // Reads the seeded module object again, so this relies on row() returning the stored
        // object that the server updates in place.
        await(() -> "新标题".equals(module.get("title").getAsString()));
        // Exactly one row means the edit updated the existing module instead of inserting a second
        // one.
        assertEquals(1, server.store().find("TrpgModule", m -> true).size());
    }

    @Test
    public void moduleEditorRules() throws Exception {
        // Opened before login, so the screen shows the 登录后查看 prompt.
        UpdateTrpgModuleActivity loggedOut = open(UpdateTrpgModuleActivity.class, new Intent().putExtra("KEY_EXTRA_MODE", 1));
        assertTrue(texts(loggedOut.getWindow().getDecorView()).contains("登录后查看"));

        login(server, "kp");
        UpdateTrpgModuleActivity editor = open(UpdateTrpgModuleActivity.class, new Intent().putExtra("KEY_EXTRA_MODE", 1));
        type(editor, R.id.et_description, "简介");
        shadowOf(editor).clickMenuItem(R.id.act_ok);
        confirm();
        // Only the description is filled in, so the save is refused with the empty-title toast.
        await(() -> "标题不能为空".equals(toast()));

        // a cover over the size limit is refused, a vanished file is not uploaded
        UserPrefs.putInt2(editor, "KEY_MAX_COLLECT_HEADER_IMAGE_SIZE", 1);
        UpdateTrpgModuleActivity limited = open(UpdateTrpgModuleActivity.class, new Intent().putExtra("KEY_EXTRA_MODE", 1));
        // With the limit pref at 1, the 4100-byte file from image(4096) is refused.
        cover(limited, image(4096));
        await(() -> "图片太大".equals(toast()));
        UserPrefs.putInt2(editor, "KEY_MAX_COLLECT_HEADER_IMAGE_SIZE", 3072);
        UpdateTrpgModuleActivity failing = open(UpdateTrpgModuleActivity.class, new Intent().putExtra("KEY_EXTRA_MODE", 1));
        type(failing, R.id.et_title, "留下的标题");
        // gone.png is never written, so the crop returns a path to a file that does not exist.
        cover(failing, new File(editor.getCacheDir(), "gone.png"));
        // The sleep and an always-true await give any background upload time to reach the store
        // before the test asserts that nothing arrived.
        Thread.sleep(300);
        await(() -> true);
        assertTrue(server.store().find("File", f -> true).isEmpty());
        assertEquals("留下的标题", ((EditText) failing.findViewById(R.id.et_title)).getText().toString());
        assertTrue(server.store().find("TrpgModule", m -> true).isEmpty());
    }

    /** Opens the chapter editor with the page loaded, as the WebView reports it. */
    private static UpdateTrpgChapterActivity chapterEditor(Intent intent) {
        // Robolectric's WebView loads no page, so onPageFinished is called by hand with the editor
        // asset URL to mark the editor ready.
        UpdateTrpgChapterActivity editor = open(UpdateTrpgChapterActivity.class, intent);
        WebView view = editor.findViewById(R.id.rich_editor_update_trpg_chapter_editor);
        shadowOf(view).getWebViewClient().onPageFinished(view, "file:///android_asset/editor.html");
        // scripts queued before the page was ready run on the editor's 100 ms retry
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return editor;
    }

    private static MindRichEditor richEditor(Activity activity) {
        return activity.findViewById(R.id.rich_editor_update_trpg_chapter_editor);
    }

    /** The editor page reports a changed body, as its script does. */
    private static void typeHtml(Activity activity, String html) throws Exception {
        WebView view = richEditor(activity);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "re-callback://" + URLEncoder.encode(html, "UTF-8").replace("+", "%20"));
    }

    /** The publish item, then title and number in its dialog. */
    private static AlertDialog publishDialog(Activity editor, String title, String num) {
        // The publish action is the pause menu item. The dialog is returned without being clicked,
        // so a test can have two open at once.
        shadowOf(editor).clickMenuItem(R.id.action_update_trpg_chapter_pause);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.simple_input_tag)).setText(title);
        ((EditText) dialog.findViewById(R.id.simple_input_enable)).setText(num);
        return dialog;
    }

    private static void publishChapter(Activity editor, String title, String num) {
        // Fills the dialog and confirms at once. The number goes in as text, for example "1".
        publishDialog(editor, title, num).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void addChapterFromTheDetailUploadsTheImageAndStoresTitleNumberAndHtml() throws Exception {
        JsonObject me = login(server, "kp");
        JsonObject module = module(server, "古堡疑云", id(me));
        TrpgModuleActivity detail = open(TrpgModuleActivity.class,
                new Intent().setData(Uri.parse("mindlib://trpgmodule?mainid=" + id(module))));
        await(() -> detail.findViewById(R.id.rv_content_list) != null);
        // The detail's floating button starts the chapter editor, and its intent (which carries
        // the module) is opened through chapterEditor.
        detail.findViewById(R.id.fab_trpg_module_address).performClick();
        UpdateTrpgChapterActivity editor = chapterEditor(started(detail));

        typeHtml(editor, "<p>风雪夜，客人们陆续到达。</p>");
        editor.findViewById(R.id.btn_rich_editor_image).performClick();
        // The image button waits for the page to report its image count. The test calls the
        // bridge's onImageCountGet with 0 through reflection, with setAccessible, standing in for
        // the page's script.
        Object bridge = shadowOf((WebView) richEditor(editor)).getJavascriptInterface("mindJSBridge");
        java.lang.reflect.Method count = bridge.getClass().getDeclaredMethod("onImageCountGet", int.class);
        count.setAccessible(true);
        count.invoke(bridge, 0);
        await(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        pick(editor, image(2048).getPath());
        await(() -> server.store().find("File", f -> true).size() == 1);
        String url = server.store().find("File", f -> true).get(0).get("url").getAsString();
        // the editor runs its scripts on a 100 ms retry until the page is ready
        for (int i = 0; i < 50 && !String.valueOf(shadowOf((WebView) richEditor(editor)).getLastEvaluatedJavascript()).contains(url); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        String js = shadowOf((WebView) richEditor(editor)).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("insertImageFillWidth('" + url));
        // Real page scripts would report the new body after the image is inserted. The test
        // reports it itself, with the image tag appended, so the published content holds the URL.
        String html = "<p>风雪夜，客人们陆续到达。</p><img src=\"" + url + "\">";
        typeHtml(editor, html);

        publishChapter(editor, "第一章 到达", "1");
        await(() -> !server.store().find("TrpgModuleChapter", c -> true).isEmpty());
        JsonObject stored = server.store().find("TrpgModuleChapter", c -> true).get(0);
        assertEquals("第一章 到达", stored.get("title").getAsString());
        // The number typed as "1" is stored as the integer 1.
        assertEquals(1, stored.get("num").getAsInt());
        assertTrue(stored.get("content").getAsString(), stored.get("content").getAsString().contains(url));
        assertEquals(id(module), stored.get("module").getAsString());
    }

    @Test
    public void editChapterLoadsItsHtmlIntoTheEditor() throws Exception {
        JsonObject me = login(server, "kp");
        JsonObject module = module(server, "古堡疑云", id(me));
        JsonObject chapter = chapter(server, module, "第一章 到达", 1);
        UpdateTrpgChapterActivity editor = chapterEditor(new Intent()
                .putExtra("KEY_EXTRA_MODE", 2).putExtra("KEY_EXTRA_MOUDLE_ID", id(module)).putExtra("KEY_EXTRA_MAIN_ID", id(chapter)));
        // The chapter helper seeds its content as the title plus 正文, so this text shows the stored
        // HTML reached the editor.
        await(() -> richEditor(editor).getHtml() != null && richEditor(editor).getHtml().contains("第一章 到达正文"));
    }

    @Test
    public void anArticleLinkKeepsAnAmpersandInItsTitle() throws Exception {
        JsonObject me = login(server, "kp");
        JsonObject module = module(server, "古堡疑云", id(me));
        UpdateTrpgChapterActivity editor = chapterEditor(new Intent().putExtra("KEY_EXTRA_MODE", 1).putExtra("KEY_EXTRA_MOUDLE_ID", id(module)));
        editor.findViewById(R.id.btn_rich_editor_link).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.simple_input_title)).setText("问&答");
        ((EditText) dialog.findViewById(R.id.simple_input_url)).setText("a1");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Gives the editor's 100 ms script retry time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        String js = shadowOf((WebView) richEditor(editor)).getLastEvaluatedJavascript();
        int start = js.indexOf("mindlib://articledetail");
        Uri link = Uri.parse(js.substring(start, js.indexOf('\'', start)));
        assertEquals("a1", link.getQueryParameter("id"));
        assertEquals("问&答", link.getQueryParameter("title"));
    }

    @Test
    public void chapterEditorRules() throws Exception {
        JsonObject me = login(server, "kp");
        JsonObject module = module(server, "古堡疑云", id(me));
        Intent create = new Intent().putExtra("KEY_EXTRA_MODE", 1).putExtra("KEY_EXTRA_MOUDLE_ID", id(module));

        // With the length limit at 5, the eight-character body 超过五个字的正文 is refused, and the dialog
        // shows 本章共 5 字.
        UserPrefs.putInt2(RuntimeEnvironment.getApplication(), "KEY_MAX_ARTICLE_MAX_LENGTH", 5);
        UpdateTrpgChapterActivity tooLong = chapterEditor(create);
        typeHtml(tooLong, "<p>超过五个字的正文</p>");
        publishChapter(tooLong, "标题", "1");
        await(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("本章共 5 字"));
        // Reset before the next editors open, so they are not held to the 5 limit.
        UserPrefs.putInt2(RuntimeEnvironment.getApplication(), "KEY_MAX_ARTICLE_MAX_LENGTH", 20000);

        // With the silent flag on, publishing shows a dialog containing 审核中 and stores no chapter.
        // The flag is cleared afterwards.
        UserPrefs.setSilent(RuntimeEnvironment.getApplication(), true);
        UpdateTrpgChapterActivity silenced = chapterEditor(create);
        typeHtml(silenced, "<p>正文</p>");
        publishChapter(silenced, "标题", "1");
        await(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("审核中"));
        UserPrefs.setSilent(RuntimeEnvironment.getApplication(), false);
        assertTrue(server.store().find("TrpgModuleChapter", c -> true).isEmpty());

        // a second submit while the first is in flight sends nothing
        UpdateTrpgChapterActivity twice = chapterEditor(create);
        typeHtml(twice, "<p>正文</p>");
        // Both dialogs are open before either is clicked, so the second confirm lands while the
        // first publish is still in flight.
        AlertDialog first = publishDialog(twice, "第一章", "1");
        AlertDialog second = publishDialog(twice, "第一章", "1");
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        second.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> !server.store().find("TrpgModuleChapter", c -> true).isEmpty());
        assertTrue(ShadowToast.showedToast("已发布"));
        // Waits after the success toast so that a late second request would have had time to reach
        // the store before the count is checked.
        Thread.sleep(300);
        await(() -> true);
        assertEquals(1, server.store().find("TrpgModuleChapter", c -> true).size());
        // The single stored chapter still has the typed body.
        assertFalse(server.store().find("TrpgModuleChapter", c -> true).get(0).get("content").getAsString().isEmpty());
    }
}
