/*
 * Robolectric tests that drive the article editor activity against a stub backend, which setUp
 * starts before signing in a writer and seeding one subject. The open helper builds the activity
 * from mode, article, local-draft and subject extras, waits for the editor to hold HTML, then
 * reports the page as loaded. Page events are faked by handing the WebView client a callback URL
 * or by calling the registered JS bridge through reflection. Outcomes are read from the stub
 * server's store, the local draft table, toasts, dialogs and the activities and services the
 * shadows record as started or stopped.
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

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.AddArticleActivity;
import com.telvedex.mindlib.activity.PictureActivity;
import com.telvedex.mindlib.activity.editor.EditorPreviewActivity;
import com.telvedex.mindlib.activity.editor.FoldEditorActivity;
import com.telvedex.mindlib.db.ArticleDraftDao;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.webserver.CoreService;
import com.telvedex.mindlib.webserver.support.ServerInterceptors;
import com.telvedex.mindlib.webserver.support.ServerState;
import com.telvedex.mindlib.widget.MindRichEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** The native article editor: modes 3 and 2, images, preview, PC editing, fold editor. */
@RunWith(MindTestRunner.class)
public class ArticleEditorTest {
    /**
     * A new stub backend for each test; tests seed records into it and read saved articles and
     * uploaded files back through store().
     */
    private MindStubServer server;
    private JsonObject user;
    private String subjectId;

    /**
     * Order matters: signIn registers the writer on the running server, and the subject id read
     * afterwards is what open passes as the subject extra.
     */
    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        user = signIn(server);
        // The subject's objectId is read from the object store().add returns, so the test relies
        // on the store giving each added record an id.
        subjectId = subject(server, "奇幻").get("objectId").getAsString();
    }

    /**
     * Tests pass null as the article id when there is no published article, and -1 as the draft id
     * when there is no local row, as the mode 1 call shows.
     */
    private AddArticleActivity open(int mode, String articleId, long draftId) throws Exception {
        Intent intent = new Intent(app(), AddArticleActivity.class)
                .putExtra(AddArticleActivity.EXTRA_MODE, mode)
                .putExtra(AddArticleActivity.EXTRA_ARTICLE_ID, articleId)
                .putExtra(AddArticleActivity.EXTRA_LOCAL_DRAFT_ID, draftId)
                .putExtra(AddArticleActivity.EXTRA_SUBJECT_ID, subjectId);
        AddArticleActivity activity = Robolectric.buildActivity(AddArticleActivity.class, intent).setup().get();
        // await never throws: after about 3 s it returns anyway, so a load that never happens
        // shows up as a failed assertion later, not here.
        await(() -> editor(activity) != null && editor(activity).getHtml() != null && !editor(activity).getHtml().isEmpty());
        // the editor page has loaded, as the WebView reports it
        shadowOf(editor(activity)).getWebViewClient().onPageFinished(editor(activity), "file:///android_asset/editor.html");
        return activity;
    }

    /**
     * Returns null until the layout holds the view, which is why open's condition checks for null
     * before reading the HTML.
     */
    private static MindRichEditor editor(Activity activity) {
        return activity.findViewById(R.id.rich_editor);
    }

    /** The editor page reports a changed body, as its script does. */
    private static void type(Activity activity, String html) throws Exception {
        WebView editor = editor(activity);
        // The body is URL-encoded as UTF-8 so tags and Chinese text survive inside the URL; for
        // example "<p>" travels as "%3Cp%3E".
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + URLEncoder.encode(html, "UTF-8"));
    }

    /**
     * Looks up a declared method by name and one parameter type on the object registered as
     * "mindJSBridge"; setAccessible allows non-public methods, and lookup or invoke errors
     * propagate and fail the test.
     */
    private static Object jsBridge(WebView editor, String method, Class<?> type, Object arg) throws Exception {
        Object bridge = shadowOf(editor).getJavascriptInterface("mindJSBridge");
        Method m = bridge.getClass().getDeclaredMethod(method, type);
        m.setAccessible(true);
        return m.invoke(bridge, arg);
    }

    /** Title, then "menu" (checks and edit mode), then the publish dialog of the editor menu. */
    private static void publish(AddArticleActivity activity, String title) {
        ((EditText) activity.findViewById(R.id.article_edit_text)).setText(title);
        // Two menu clicks in a row; the dialog then confirmed is whichever ShadowDialog reports as
        // latest, so the second click has to have opened one.
        shadowOf(activity).clickMenuItem(R.id.action_menu);
        shadowOf(activity).clickMenuItem(R.id.action_clear_series);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void publishedArticleLoadsAndSavesThroughUpdateArticle() throws Exception {
        // The title and content checks after publishing read this same JsonObject, so they pass
        // only if the stub store updates the stored instance in place.
        JsonObject article = new JsonObject();
        article.addProperty("title", "旧标题");
        article.addProperty("content", "<p>旧正文</p>");
        article.addProperty("author", user.get("objectId").getAsString());
        article.addProperty("subject", subjectId);
        server.store().add("Article", article);

        // Mode 3 with a server article id and no local draft (-1).
        AddArticleActivity activity = open(3, article.get("objectId").getAsString(), -1);
        assertTrue(editor(activity).getHtml().contains("旧正文"));
        assertEquals("旧标题", ((EditText) activity.findViewById(R.id.article_edit_text)).getText().toString());

        // Sets the body straight on the view, with no page callback, so publishing has to take the
        // body from the editor itself.
        editor(activity).setHtml("<p>新正文</p>");
        publish(activity, "新标题");
        await(activity::isFinishing);
        assertEquals("新标题", article.get("title").getAsString());
        assertTrue(article.get("content").getAsString().contains("新正文"));
    }

    @Test
    public void localDraftAutoSavesAndPublishRemovesTheRow() throws Exception {
        // The fixture writes the body "<title>的正文", dated an hour back, which is the text checked
        // just below.
        long id = draft("草稿标题", subjectId, 1, "cloud1");
        AddArticleActivity activity = open(2, null, id);
        assertTrue(editor(activity).getHtml().contains("草稿标题的正文"));

        ((EditText) activity.findViewById(R.id.article_edit_text)).setText("草稿标题");
        shadowOf(activity).clickMenuItem(R.id.action_menu);
        type(activity, "<p>改过的正文</p>");
        // Nothing is saved explicitly here: the row changes only through the auto-save that the
        // typed callback starts.
        await(() -> row(id).getContent().contains("改过的正文"));
        // Seeded with sync status 1; after the auto-save the row holds 4.
        assertEquals(4, (int) row(id).getSyncStatus());

        publish(activity, "草稿标题");
        // Publishing a local draft deletes its row, so queryDraftById returns null.
        await(() -> row(id) == null);
        assertNull(row(id));
        assertTrue(activity.isFinishing());
        // get(0) throws if no stored article has this title, so this also checks that the article
        // reached the server.
        assertTrue(server.store().find("Article", a -> "草稿标题".equals(a.get("title").getAsString())).get(0)
                .get("content").getAsString().contains("改过的正文"));
    }

    @Test
    public void saveAndCloseSoonAfterASaveStillSavesAndCloses() throws Exception {
        // Seeded with objectId "cloud1", like the auto-save test.
        long id = draft("草稿标题", subjectId, 1, "cloud1");
        AddArticleActivity activity = open(2, null, id);
        type(activity, "<p>第一次</p>");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        // The first explicit save has to land before the clock moves on.
        await(() -> row(id).getContent().contains("第一次"));

        // past the 2 s in which back closes without asking, within the 5 s between two auto-saves
        Thread.sleep(2500);
        // The second body is typed but not yet saved, so back asks; the positive button has to
        // save this change and then close.
        type(activity, "<p>第二次</p>");
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // The row holding "第二次" shows the close saved the latest body and not only the first save.
        assertTrue(row(id).getContent().contains("第二次"));
    }

    @Test
    public void saveWithoutCopyrightSendsNothingAndHints() throws Exception {
        long id = draft("无版权", subjectId, 1, null);
        ArticleDraftDao.open(app()).execSQL("update ArticleDraft set copyrightId = null where id = ?", new Object[]{id});
        AddArticleActivity activity = open(2, null, id);
        ((EditText) activity.findViewById(R.id.article_edit_text)).setText("无版权");
        shadowOf(activity).clickMenuItem(R.id.action_menu);
        assertEquals(app().getString(R.string.copyright_tip_for_subject), lastToast());
        assertTrue(server.store().find("Article", a -> true).isEmpty());
    }

    @Test
    public void bodyOverMaxLengthIsRefused() throws Exception {
        // Limit set to 5 through the prefs; "超过五个字的正文" is 8 characters, so the body is refused.
        UserPrefs.putInt2(app(), "KEY_MAX_ARTICLE_MAX_LENGTH", 5);
        AddArticleActivity activity = open(2, null, draft("长文", subjectId, 1, null));
        editor(activity).setHtml("<p>超过五个字的正文</p>");
        publish(activity, "长文");
        // Nothing marks the end of the refused publish, so settle gives queued work a fixed time.
        settle();
        assertTrue(server.store().find("Article", a -> true).isEmpty());
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app().getString(R.string.changelog_topic_format, 5)));
    }

    /**
     * Depth-first search for a view whose whole text equals the given string; unlike shownViews it
     * also looks inside hidden views.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    // -- toolbar --

    @Test
    public void toolbarShowsEachActionOnce() throws Exception {
        // Collects the text of every visible TextView under base_info_layout; a label missing or
        // shown twice fails with that label as the message.
        AddArticleActivity activity = open(2, null, draft("工具栏", subjectId, 1, null));
        List<String> words = new ArrayList<>();
        for (TextView view : shownViews(activity.findViewById(R.id.base_info_layout), TextView.class)) {
            words.add(view.getText().toString());
        }
        for (String action : new String[] {"撤销", "链接", "图片", "引用", "更多", "掷骰", "加粗"}) {
            assertEquals(action, 1, Collections.frequency(words, action));
        }
    }

    /** The views of the type under the root, depth first, leaving out hidden ones. */
    private static <T extends View> List<T> shownViews(View view, Class<T> type) {
        // A hidden view prunes its whole subtree, even when its children are visible.
        List<T> found = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        // A matching view is not searched further, so nested views of the same type inside it are
        // left out.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(shownViews(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    // -- images --

    private File image(int bytes) throws Exception {
        // The file holds four header bytes and then the requested number of zero bytes, so its
        // length is bytes + 4; for example, image(2048) gives 2052 bytes.
        File file = new File(app().getCacheDir(), "pick" + bytes + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** Toolbar image button, then the page's image count (the picker or the permission prompt follows). */
    private void tapImageButton(AddArticleActivity activity) throws Exception {
        // Storage is marked mounted before the click, and the page then reports 0 existing images.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.findViewById(R.id.insert_image_btn).performClick();
        jsBridge(editor(activity), "onImageCountGet", int.class, 0);
        settle();
    }

    /** The picker answers with one path. */
    private void pickImage(AddArticleActivity activity, String path, boolean original) throws Exception {
        tapImageButton(activity);
        // Takes the started picker intent and answers it with one path and the original-image
        // flag, under the keys the activity reads.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("extra_result_selection_path", paths)
                .putExtra("extra_result_original_enable", original));
    }

    private static String lastScript(Activity activity) {
        // Returns "" when no script has run yet, so contains and matches checks don't hit null.
        String js = shadowOf(editor(activity)).getLastEvaluatedJavascript();
        return js == null ? "" : js;
    }

    @Test
    public void insertedImageIsUploadedAndItsUrlGoesIntoTheBody() throws Exception {
        // Granted before the activity opens, so the image button goes straight to the picker.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddArticleActivity activity = open(2, null, draft("配图", subjectId, 1, null));
        File file = image(2048);
        pickImage(activity, file.getPath(), false);
        await(() -> lastScript(activity).contains("insertImageFillWidth"));
        List<JsonObject> files = server.store().find("File", f -> true);
        assertEquals(1, files.size());
        // Compared with the real file length (2052 for image(2048)), not with the number passed
        // in.
        assertEquals(file.length(), files.get(0).get("size").getAsLong());
        assertTrue(lastScript(activity).contains(files.get(0).get("url").getAsString()));
    }

    @Test
    public void diceRollFromTheBuilderGoesIntoTheBody() throws Exception {
        // Mode 1 with neither an article nor a local draft.
        AddArticleActivity activity = open(1, null, -1);
        // mode 1 sets the empty body once the subjects are in
        await(() -> lastScript(activity).contains("dispatchContentInsertEvent"));
        // Fills the dice dialog with 3, 20 and -2: three rolls, a 20-sided die, minus 2.
        activity.findViewById(R.id.dice_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> fields = shownViews(dialog.getWindow().getDecorView(), EditText.class);
        fields.get(0).setText("3");
        fields.get(1).setText("20");
        fields.get(2).setText("-2");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> lastScript(activity).contains("insertContent"));
        // (?s) lets . span newlines; the pattern needs exactly three rolls and allows a negative
        // total, since three low rolls minus 2 can drop below zero.
        assertTrue(lastScript(activity), lastScript(activity).matches("(?s).*insertContent\\('3d20-2 = \\[\\d+, \\d+, \\d+] - 2 = -?\\d+'\\).*"));
    }

    @Test
    public void imageRulesLeaveTheBodyAlone() throws Exception {
        AddArticleActivity activity = open(2, null, draft("配图", subjectId, 1, null));
        // permission refused at the prompt: no picker, a hint
        shadowOf(app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapImageButton(activity);
        ShadowActivity.PermissionsRequest prompt = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        assertEquals("权限不足，选择图片失败", lastToast());
        // Drains every started activity and fails if any of them is a GET_CONTENT picker.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertFalse("no picker", Intent.ACTION_GET_CONTENT.equals(started.getAction()));
        }

        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // over the size limit (KB): not uploaded
        UserPrefs.putInt2(app(), "KEY_MAX_ARTICLE_IMAGE_SIZE", 1);
        pickImage(activity, image(4096).getPath(), true);
        settle();
        assertEquals("图片太大啦，不可以上传哦~", lastToast());
        // upload failure (the picked file is gone): the body is unchanged
        pickImage(activity, new File(app().getCacheDir(), "gone.png").getPath(), true);
        settle();
        assertTrue(server.store().find("File", f -> true).isEmpty());
        // No File record and no insert script show that a failed upload leaves the body alone.
        assertFalse(lastScript(activity).contains("insertImageFillWidth"));
    }

    @Test
    public void previewShowsTheEditorHtmlAndOpensTappedImages() throws Exception {
        AddArticleActivity activity = open(2, null, draft("预览", subjectId, 1, null));
        editor(activity).setHtml("<p>预览正文</p><img src=\"https://img.example/a.png\">");
        // The started intent is captured and then used to build the preview activity itself.
        shadowOf(activity).clickMenuItem(R.id.action_open_link);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorPreviewActivity.class.getName(), next.getComponent().getClassName());

        EditorPreviewActivity preview = Robolectric.buildActivity(EditorPreviewActivity.class, next).setup().get();
        // Waits for the view under this id, which is then read as the preview's MindRichEditor.
        await(() -> preview.findViewById(2131297221) != null);
        MindRichEditor view = preview.findViewById(2131297221);
        assertTrue(view.getHtml().contains("预览正文"));
        // Calls the bridge's openImage with the image URL from the body.
        jsBridge(view, "openImage", String.class, "https://img.example/a.png");
        Intent picture = shadowOf(preview).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), picture.getComponent().getClassName());
    }

    @Test
    public void previewKeepsItsContentWhenTheDeviceIsRotated() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records an intent on the host, and that intent builds the preview.
        EditorPreviewActivity.start(host, "<p>旋转前的正文</p>");
        Intent next = shadowOf(host).getNextStartedActivity();
        ActivityController<EditorPreviewActivity> preview = Robolectric.buildActivity(EditorPreviewActivity.class, next).setup();
        Configuration landscape = new Configuration(preview.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The configuration change may recreate the activity; get() afterwards returns the current
        // instance, whose editor must still hold the text.
        preview.configurationChange(landscape);
        settle();
        MindRichEditor view = preview.get().findViewById(R.id.rich_editor);
        assertTrue(view.getHtml().contains("旋转前的正文"));
    }

    @Test
    public void pcEditingShowsTheAddressSyncsTextAndStopsOnClose() throws Exception {
        AddArticleActivity activity = open(2, null, draft("电脑", subjectId, 1, null));
        // The service may start after the click returns, so the test waits on peek before taking
        // the intent.
        shadowOf(activity).clickMenuItem(R.id.action_view_web);
        await(() -> shadowOf(app()).peekNextStartedService() != null);
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(CoreService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records startService, so the test creates and starts the service
        // itself.
        ServiceController<CoreService> running = Robolectric.buildService(CoreService.class, service).create().startCommand(0, 1);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ExternalEditorControl");
        TextView status = dialog.getView().findViewById(R.id.dialog_server_text_status);
        // the address of this machine's LAN interface; without one the dialog says the start failed
        String expected = ServerInterceptors.createDefault() == null
                ? app().getString(R.string.title_extend_screen_start_error)
                : "http://" + ServerInterceptors.createDefault().getHostAddress() + ":" + CoreService.PORT;
        await(() -> status.getText().toString().contains(expected));
        assertTrue(status.getText().toString().contains(expected));

        // the web server received text from the PC and tells the editor
        ServerState.setRootPath("<p>电脑上写的</p>");
        // Sets the text through ServerState and then sends the local broadcast the editor listens
        // for.
        LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent("com.telvedex.mindlib.SYNC_EDITOR_DATA_FROM_SERVER"));
        await(() -> editor(activity).getHtml().contains("电脑上写的"));

        // Close should stop the service; the shadow records the stop, and the next assertion takes
        // it.
        dialog.getView().findViewById(R.id.dialog_server_btn_close).performClick();
        assertEquals(CoreService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        // the system destroys the stopped service, which shuts the server and frees the port
        AtomicBoolean down = new AtomicBoolean();
        // The receiver is registered before destroy, so a broadcast sent while the service is
        // destroyed is caught.
        app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Records whether a broadcast carries CMD_KEY 4; compareAndSet keeps the flag true
                // once it is set, so later broadcasts with other values cannot clear it.
                down.compareAndSet(false, intent.getIntExtra("CMD_KEY", 0) == 4);
            }
        }, new IntentFilter("com.telvedex.mindlib.server.receiver"));
        running.destroy();
        await(down::get);
        // Destroying the service should free the port, so a new connection has to be refused.
        assertFalse(portOpen());
    }

    private static boolean portOpen() {
        InetAddress lan = ServerInterceptors.createDefault();
        try (Socket ignored = new Socket(lan != null ? lan.getHostAddress() : "127.0.0.1", CoreService.PORT)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Test
    public void foldEditorShowsItsLayout() {
        // Built with a plain intent and no extras; the check only needs the content's first child
        // to be a LinearLayout.
        FoldEditorActivity activity = Robolectric.buildActivity(FoldEditorActivity.class,
                new Intent(app(), FoldEditorActivity.class)).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof LinearLayout);
    }
}
