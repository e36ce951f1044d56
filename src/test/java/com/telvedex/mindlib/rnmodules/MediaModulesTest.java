/*
 * Drives the image, file, picture, PDF, share and permission bridge modules the way JavaScript
 * would call them, then checks what each returns, starts or shows on a harness-opened page. Each
 * test opens a fresh page through RnHarness, and most of them sign a user in against the harness
 * server. Images are written as real PNGs into the page's cache dir, uploaded, and fetched back
 * over HTTP so the bytes can be compared. Callbacks and promises are captured in Calls and Result
 * objects and read once the module answers. The PDF tests swap in PdfDocumentShadow so that
 * exports produce a readable file.
 */
package com.telvedex.mindlib.rnmodules;

import static com.telvedex.mindlib.rnmodules.RnHarness.array;
import static com.telvedex.mindlib.rnmodules.RnHarness.await;
import static com.telvedex.mindlib.rnmodules.RnHarness.events;
import static com.telvedex.mindlib.rnmodules.RnHarness.idle;
import static com.telvedex.mindlib.rnmodules.RnHarness.map;
import static com.telvedex.mindlib.rnmodules.RnHarness.module;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.rn.bridge.ImageModule;
import com.telvedex.mindlib.rn.bridge.MindFileModule;
import com.telvedex.mindlib.rn.bridge.MindPermissionModule;
import com.telvedex.mindlib.rn.bridge.MindPictureModule;
import com.telvedex.mindlib.rn.bridge.MindShareModule;
import com.telvedex.mindlib.rn.bridge.PdfExportModule;
import com.telvedex.mindlib.rnmodules.RnHarness.Calls;
import com.telvedex.mindlib.rnmodules.RnHarness.Result;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.utils.PendingRequestManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

/** Images, files, picture preview, PDF export, share card and permissions, called as JS calls them. */
@RunWith(MindTestRunner.class)
public class MediaModulesTest {
    /**
     * Recreated before every test, so no login, server state or started activity carries over
     * between tests.
     */
    private RnHarness rn;

    @Before
    public void openPage() throws Exception {
        rn = new RnHarness().open();
    }

    /**
     * Writes a blank RGB PNG of the given pixel size, so uploads can be checked for their reported
     * width and height.
     */
    private File png(int width, int height) throws Exception {
        File file = File.createTempFile("pick", ".png", rn.page.getCacheDir());
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /**
     * Reads the whole response body of a plain GET with no extra headers.
     */
    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Uploads with a throwaway failure callback and returns the first value given to the success
     * callback; the callers expect a map holding "uploadBeans".
     */
    private static ReadableMap upload(ReadableMap options) {
        Calls done = new Calls();
        module(ImageModule.class).uploadImage(options, new Calls(), done);
        return (ReadableMap) done.first();
    }

    /**
     * Reads "errorMsg" from the first map passed to a failure callback.
     */
    private static String errorMsg(Calls fail) {
        return ((ReadableMap) fail.first()).getString("errorMsg");
    }

    @Test
    public void uploadImageGivesServedUrlWithSize() throws Exception {
        rn.login("alice");
        File file = png(3, 2);

        // The scene is passed as JavaScript would pass it; the one bean returned describes the
        // single path sent.
        ReadableMap bean = upload(map("imagePaths", array(file.getPath()), "imageScene", "article"))
                .getArray("uploadBeans").getMap(0);

        assertTrue(bean.getString("url").startsWith(rn.server.origin() + "files/"));
        assertEquals(3, bean.getInt("width"));
        assertEquals(2, bean.getInt("height"));
        // A byte-for-byte match shows that the returned URL serves exactly the uploaded file.
        assertArrayEquals(Files.readAllBytes(file.toPath()), download(bean.getString("url")));
    }

    @Test
    public void uploadRefusesOtherIdentityAndMoreThanTwentyFiles() throws Exception {
        JsonObject user = rn.login("bob");
        String path = png(1, 1).getPath();
        Calls mismatch = new Calls();
        // The expected user id is bob's own, but the expected session token is not the one his
        // login returned, so the module must answer through the failure callback.
        module(ImageModule.class).uploadImage(map("imagePaths", array(path), "expectedUserId",
                user.get("objectId").getAsString(), "expectedSessionToken", String.join("", Collections.nCopies(40, "0"))),
                mismatch, new Calls());
        assertEquals("登录状态已变化，请重新选择图片", errorMsg(mismatch));

        // Twenty-one copies of one path, one over the limit of twenty that the test name states;
        // the size check fails even though the user is signed in.
        Object[] paths = Collections.nCopies(21, path).toArray();
        Calls tooMany = new Calls();
        module(ImageModule.class).uploadImage(map("imagePaths", array(paths)), tooMany, new Calls());
        assertEquals("请先登录，或减少单次上传文件数量", errorMsg(tooMany));
    }

    @Test
    public void chooseImageWithoutCropUploadsThePickedImage() throws Exception {
        rn.login("carol");
        File picked = png(4, 4);
        Calls done = new Calls();
        module(ImageModule.class).chooseImage(map("cropImage", false, "imageScene", "article"), new Calls(), done);
        // Lets the module's posted work run, so that the picker intent has been started before it
        // is read.
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(rn.page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());

        // Delivers the picked file's URI as the picker's result, which should make the module
        // upload it and call done.
        shadowOf(rn.page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ReadableMap result = (ReadableMap) done.first();
        assertTrue(result.getString("fileUrl").startsWith(rn.server.origin() + "files/"));
        assertFalse(result.getString("filename").isEmpty());
    }

    @Test
    public void batchChooseWithCropConvertsThePickAndOpensTheCropper() throws Exception {
        module(ImageModule.class).batchChooseImage(map("imageScene", "article"), new Calls(), new Calls());
        idle();
        // The album itself needs the picker library's resources: its result comes back as the picker returns it.
        LocalMedia picked = new LocalMedia();
        picked.setPath(png(4, 4).getPath());
        ArrayList<LocalMedia> selection = new ArrayList<>(Collections.singletonList(picked));
        // Request code 4001 is the code under which the test sends the picker result to the page;
        // the selection travels under the picture library's own extra key.
        shadowOf(rn.page).callOnActivityResult(4001, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, selection));

        // The crop activity is started after the pick has been converted, so the test polls rather
        // than reading at once; 5100 is the request code the cropper is expected to use.
        await(() -> shadowOf(rn.page).peekNextStartedActivityForResult() != null);
        assertEquals(5100, shadowOf(rn.page).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void openImageWithAnEmptyListPreviewsTheUrl() {
        Calls done = new Calls();
        // With an empty imageList, the single imageUrl becomes the whole preview list.
        module(ImageModule.class).openImage(map("imageUrl", "https://img.example/a.png", "imageList", array()), new Calls(), done);
        done.await();
        Intent preview = shadowOf(rn.page).getNextStartedActivity();
        assertEquals(Collections.singletonList("https://img.example/a.png"), preview.getStringArrayListExtra("KEY_IMAGE_URL_LIST"));
    }

    @Test
    public void fileUploadAndDownloadHeaders() throws Exception {
        Calls anonymous = new Calls();
        // With no user signed in, the headers carry the cache rule but no Authorization entry.
        module(MindFileModule.class).getDownloadHeaders(new Calls(), anonymous);
        ReadableMap headers = (ReadableMap) anonymous.first();
        assertEquals("no-store", headers.getString("Cache-Control"));
        assertFalse(headers.hasKey("Authorization"));

        JsonObject user = rn.login("dave");
        Calls signedIn = new Calls();
        module(MindFileModule.class).getDownloadHeaders(new Calls(), signedIn);
        assertEquals("Bearer " + user.get("sessionToken").getAsString(),
                ((ReadableMap) signedIn.first()).getString("Authorization"));

        File text = File.createTempFile("note", ".txt", rn.page.getCacheDir());
        Files.write(text.toPath(), "笔记".getBytes(StandardCharsets.UTF_8));
        Calls done = new Calls();
        // Each file entry gives a path and a content type; checkPermission is sent as the
        // JavaScript caller sends it.
        module(MindFileModule.class).uploadFile(map("files", array(map("path", text.getPath(), "contentType", "text/plain")),
                "checkPermission", true), new Calls(), done);
        ReadableMap result = (ReadableMap) done.first();
        ReadableMap bean = result.getArray("uploadBeans").getMap(0);
        assertEquals(text.getPath(), bean.getString("originPath"));
        assertEquals("笔记", new String(download(bean.getString("url")), StandardCharsets.UTF_8));
        // With the one file uploaded, errorPaths stays empty and originPath echoes the local path,
        // so callers can match each result to its source.
        assertEquals(0, result.getArray("errorPaths").size());
    }

    @Test
    public void previewImageOpensPictureScreen() {
        Calls done = new Calls();
        // Index 1 selects the second of the two URLs as the first image shown.
        module(MindPictureModule.class).previewImage(map("urls", array("https://a/1.png", "https://a/2.png"), "index", 1),
                new Calls(), done);
        done.await();

        Intent started = shadowOf(rn.page).getNextStartedActivity();
        assertEquals("com.telvedex.mindlib.activity.PictureActivity", started.getComponent().getClassName());
        assertEquals(2, started.getStringArrayListExtra("KEY_IMAGE_URL_LIST").size());
        assertEquals(1, started.getIntExtra("KEY_INDEX", -1));
    }

    @Test
    public void originalImageTicketHandsOverTheUrlWithinItsWindow() {
        // The id is a made-up run of letters under the original-image path; the module only hands
        // the URL over and never fetches it.
        String original = rn.server.origin() + "api/images/original/" + String.join("", Collections.nCopies(48, "a"));
        String[] got = new String[2];
        // Both requests ask for the same URL; each callback stores the URL it receives, or "-"
        // when it gets null.
        PendingRequestManager.sendRequest(this, original, "view", (url, success, cancelled) -> got[0] = url == null ? "-" : url);
        PendingRequestManager.sendRequest(this, original, "view", (url, success, cancelled) -> got[1] = url == null ? "-" : url);
        await(() -> events("illuOriginalImageTicketRequest").size() == 2);

        MindPictureModule pictures = module(MindPictureModule.class);
        String[] ids = new String[2];
        for (int i = 0; i < 2; i++) {
            // Each request emits one ticket-request event, and its requestId is what
            // completeOriginalImageTicket answers.
            ids[i] = ((ReadableMap) events("illuOriginalImageTicketRequest").get(i)).getString("requestId");
        }
        long now = System.currentTimeMillis();
        // The first ticket expires 60 s from now and is expected to pass the URL on.
        pictures.completeOriginalImageTicket(ids[0], map("originalUrl", original,
                "expiresAt", Instant.ofEpochMilli(now + 60_000).toString(), "canSave", true, "canScreenshot", false));
        // The second ticket expires 600 s from now; the test expects it to be refused, so its
        // callback gets null and records "-".
        pictures.completeOriginalImageTicket(ids[1], map("originalUrl", original,
                "expiresAt", Instant.ofEpochMilli(now + 600_000).toString(), "canSave", true, "canScreenshot", false));
        await(() -> got[0] != null && got[1] != null);

        assertEquals(original, got[0]);
        assertEquals("-", got[1]);
    }

    @Test
    public void prefetchPublicPreviewGivesTheServedImage() throws Exception {
        rn.login("erin");
        File file = png(5, 5);
        String url = upload(map("imagePaths", array(file.getPath()))).getArray("uploadBeans").getMap(0).getString("url");

        Result preview = new Result();
        // Only a URL with the illu_preview query is expected to be prefetched; the plain URL below
        // gives null.
        module(MindPictureModule.class).prefetchPublicPreview(url + "?illu_preview=320", preview);
        String data = (String) preview.await().value;
        assertTrue(data.startsWith("data:image/png;base64,"));
        // 22 is the length of "data:image/png;base64,", so the rest is the Base64 payload, which
        // must decode to the uploaded PNG.
        assertArrayEquals(Files.readAllBytes(file.toPath()), Base64.decode(data.substring(22), Base64.DEFAULT));

        Result plain = new Result();
        module(MindPictureModule.class).prefetchPublicPreview(url, plain);
        assertNull(plain.await().value);
    }

    /**
     * Signs in, uploads a 40 by 30 image and builds one paragraph followed by that image, giving
     * the PDF tests a served image to embed.
     */
    private String articleHtml() throws Exception {
        rn.login("frank");
        String image = upload(map("imagePaths", array(png(40, 30).getPath()))).getArray("uploadBeans").getMap(0).getString("url");
        // The HTML holds no line breaks, so a single-line regex can pull the img src out of it
        // later.
        return "<p>第一段, 文字.</p><img src=\"" + image + "\">";
    }

    @Test
    @Config(shadows = PdfDocumentShadow.class)
    public void exportArticlePdfWritesPages() throws Exception {
        byte[] image = Files.readAllBytes(png(2, 2).toPath());
        Headers[] asked = new Headers[1];
        // A second server on an ephemeral port stands in for a foreign image host, to see which
        // headers the export sends to it.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/a.png", exchange -> {
            // Kept in an array because the lambda cannot assign a local variable.
            asked[0] = exchange.getRequestHeaders();
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        other.start();
        Result export = new Result();
        module(PdfExportModule.class).exportArticlePdf(map("html", articleHtml() + "<img src=\"http://localhost:"
                + other.getAddress().getPort() + "/a.png\">", "title", "文章"), export);

        ReadableMap result = export.map();
        other.stop(0);
        // The foreign host must receive neither the session's Authorization header nor the client
        // key header.
        assertNull(asked[0].getFirst("Authorization"));
        assertNull(asked[0].getFirst("X-Illu-Client-Key"));
        assertTrue(result.getInt("pageCount") >= 1);
        String pdf = new String(Files.readAllBytes(new File(result.getString("path")).toPath()), StandardCharsets.US_ASCII);
        assertTrue(pdf.startsWith("%PDF"));
        // The shadow writes one "/Count n" matching the number of finished pages, so this checks
        // that pageCount agrees with the pages actually written.
        assertTrue(pdf.contains("/Count " + result.getInt("pageCount")));
    }

    @Test
    @Config(shadows = PdfDocumentShadow.class)
    public void pdfExportRunsOnceAndHonoursOnlyValidTickets() throws Exception {
        String html = articleHtml();
        // Pulls out the uploaded image URL, which the ticket entries below must name as src.
        String src = html.replaceAll(".*src=\"([^\"]+)\".*", "$1");
        String original = rn.server.origin() + "api/images/original/" + String.join("", Collections.nCopies(48, "b"));
        PdfExportModule pdf = module(PdfExportModule.class);
        Result first = new Result();
        Result second = new Result();
        // Both exports start while this thread holds the server store's monitor; the test expects
        // the second to be refused as busy while the first goes on to finish.
        synchronized (rn.server.store()) {
            pdf.exportArticlePdf(map("html", html), first);
            pdf.exportArticlePdf(map("html", html), second);
        }
        assertEquals("PDF_EXPORT_BUSY", second.await().code);
        assertNotNull(first.map().getString("path"));

        long now = System.currentTimeMillis();
        Result expired = new Result();
        // A ticket expiring 600 s ahead is expected to be ignored, so the export falls back to the
        // uploaded src and succeeds.
        pdf.exportArticlePdf(map("html", html, "originalImages", array(map("src", src, "originalUrl", original,
                "expiresAt", now + 600_000, "verified", true, "width", 40, "height", 30))), expired);
        assertNotNull(expired.map().getString("path"));

        Result valid = new Result();
        // A ticket expiring 60 s ahead is expected to be honoured, and because its original URL
        // names an image that was never uploaded, the export fails with IMAGE_FILE_NOT_READABLE.
        pdf.exportArticlePdf(map("html", html, "originalImages", array(map("src", src, "originalUrl", original,
                "expiresAt", now + 60_000, "verified", true, "width", 40, "height", 30))), valid);
        assertEquals("IMAGE_FILE_NOT_READABLE", valid.await().code);
    }

    @Test
    public void pdfPreviewIsCachedAndDeleted() throws Exception {
        Result preview = new Result();
        // Runs without the PDF shadow; the preview is a PNG file whose path and previewId come
        // back in the result.
        module(PdfExportModule.class).createPdfPreview(map("html", articleHtml(), "title", "预览"), preview);
        ReadableMap result = preview.map();
        File png = new File(result.getString("path"));
        assertTrue(png.length() > 0);

        Result deleted = new Result();
        // Deleting by previewId resolves true and removes the cached PNG from disk.
        module(PdfExportModule.class).deletePdfPreview(result.getString("previewId"), deleted);
        assertEquals(true, deleted.await().value);
        assertFalse(png.exists());
    }

    @Test
    public void qrCodeShareDialogShowsCardAndCode() {
        Calls done = new Calls();
        module(MindShareModule.class).showQrCodeShareDialog(map("shareTitle", "分享标题", "authorNickname", "作者",
                "shareUrl", "mindlib://article?id=a1"), new Calls(), done);
        done.await();
        // The dialog fragment is committed after the callback fires, so the looper must run before
        // it is looked up.
        idle();
        Fragment dialog = rn.page.getFragmentManager().findFragmentByTag("RNQrCodeShareDialogFragment");
        assertEquals("分享标题", ((TextView) dialog.getView().findViewById(R.id.title_view)).getText().toString());
        assertEquals("作者", ((TextView) dialog.getView().findViewById(R.id.nickname_view)).getText().toString());
        // The QR image is set some time after the text views, so the test polls for its drawable.
        await(() -> ((ImageView) dialog.getView().findViewById(R.id.qr_code_view)).getDrawable() != null);
    }

    @Test
    public void qrCodeShareWithoutLinkToastsFailure() {
        module(MindShareModule.class).showQrCodeShareDialog(map("shareTitle", "标题"), new Calls(), new Calls());
        // With no shareUrl there is nothing to encode, so the test waits for the failure toast
        // instead of a dialog.
        await(() -> rn.page.getString(R.string.common_generate_qrcode_fail).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void permissionRequestReportsGrantDenialAndEmptyList() {
        // Granted up front, so the request below answers at once without showing a system prompt.
        shadowOf(rn.page.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Calls granted = new Calls();
        module(MindPermissionModule.class).requestPermission(map("permissions", array(Manifest.permission.CAMERA)),
                new Calls(), granted);
        assertTrue(((ReadableMap) granted.first()).getBoolean("allGranted"));

        Calls denied = new Calls();
        module(MindPermissionModule.class).requestPermission(map("permissions", array(Manifest.permission.RECORD_AUDIO),
                "rationale", "需要录音"), denied, new Calls());
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(rn.page).getLastRequestedPermission();
        // Feeds a denial back through the page, as the system would, so the module reports it
        // through the failure callback.
        rn.page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        ReadableMap error = (ReadableMap) denied.first();
        ReadableArray permissions = error.getArray("permissions");
        assertEquals(Manifest.permission.RECORD_AUDIO, permissions.getString(0));
        // Only the presence of doNotAskAgain is checked, since its value depends on the shadow's
        // rationale state.
        assertTrue(error.hasKey("doNotAskAgain"));

        Calls empty = new Calls();
        module(MindPermissionModule.class).requestPermission(map("permissions", array()), empty, new Calls());
        // An empty list is rejected before any system request is made.
        assertEquals("permissions is empty", errorMsg(empty));
    }
}
