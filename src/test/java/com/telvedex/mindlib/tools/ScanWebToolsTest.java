package com.telvedex.mindlib.tools;

import static com.telvedex.mindlib.tools.ToolsFixture.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.SeekBar;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.WebActivity;
import com.telvedex.mindlib.activity.settings.AboutActivity;
import com.telvedex.mindlib.activity.tools.MagicDialogActivity;
import com.telvedex.mindlib.activity.tools.MagicImageActivity;
import com.telvedex.mindlib.activity.tools.ScanActivity;
import com.telvedex.mindlib.presenter.library.ScanPresenter;
import com.telvedex.mindlib.rn.MindReactActivity;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.utils.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

/** QR scan, album picker, magic image, web page. */
@RunWith(MindTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanWebToolsTest {
    private final ToolsFixture screens = new ToolsFixture();
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Camera for the scanner and storage for the exported picture.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    // ---- K3 QR scan from the album, K3b the picker's result ----

    @Test
    public void scanDecodesTheQrPicturePickedInTheAlbumAndRoutesIt() throws Exception {
        ScanActivity scan = openScan();

        // The album itself (PictureSelector's UI) needs the library's resources, which this build does not package:
        // its result comes back as the picker returns it.
        shadowOf(scan).callOnActivityResult(3000, Activity.RESULT_OK, pickerResult(qrPicture("mindlib://reactbox?pagename=SearchVC")));
        // The picker result carries one picture of a QR code, which the scanner decodes, routes
        // and then finishes itself.
        assertTrue("routed", await(() -> scan.isFinishing()));
        Intent routed = started(scan, MindReactActivity.class);
        // The React screen gets the page name from the decoded link.
        assertEquals("SearchVC", routed.getData().getQueryParameter("pagename"));
    }

    @Test
    public void leavingTheScannerAtOnceDoesNotCrash() throws Exception {
        // Opened without openScan, so the delayed camera request has not run yet.
        screens.open(ScanActivity.class, new Intent(app, ScanActivity.class));
        // Back within the 200 ms before the camera request runs
        screens.closeAll();
        // Runs the queued camera request after the screen is destroyed; the test passes if nothing
        // throws.
        ToolsFixture.settle();
    }

    // ---- showEditResult rules ----

    @Test
    public void scanResultRules() throws Exception {
        ScanActivity scan = openScan();
        // Reads the screen's presenter from a private field to call its rules directly.
        ScanPresenter presenter = ReflectionHelpers.getField(scan, "presenter");
        // An empty result counts as cancelled.
        presenter.showEditResult(scan, "");
        assertEquals(app.getString(R.string.request_cancelled), ShadowToast.getTextOfLatestToast());
        // A scheme no app handles gives a toast and leaves the page open.
        presenter.showEditResult(scan, "ftp://nothing.example/file");
        assertEquals(app.getString(R.string.scan_no_app_to_open_result), ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());

        UserPrefs.putBoolean2(app, "keepScanPageAfterJump", true);
        // init runs again after the preference is written, so the presenter reads the new flag.
        presenter.init(scan);
        // A web link carrying an encoded applink is routed by that applink, whose id arrives as
        // articleId.
        presenter.showEditResult(scan, "https://app-one.example/linkdetail?applink=" + android.net.Uri.encode("mindlib://articledetail?id=b1"));
        Intent routed = started(scan, MindReactActivity.class);
        assertNotNull("the allowed web link is routed by its applink", routed);
        assertEquals("b1", routed.getData().getQueryParameter("articleId"));
        assertFalse("the page stays", scan.isFinishing());
    }

    // ---- K5 magic image ----

    @Test
    public void magicImageDialogRoundTripAndExport() throws Exception {
        MagicImageActivity magic = screens.open(MagicImageActivity.class, new Intent(app, MagicImageActivity.class));
        // Create starts the parameter dialog for a result.
        magic.findViewById(R.id.text_create).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(magic).getNextStartedActivityForResult();
        assertEquals(MagicDialogActivity.class.getName(), ask.intent.getComponent().getClassName());

        // The dialog is built from the very intent the image screen started.
        MagicDialogActivity dialog = screens.open(MagicDialogActivity.class, ask.intent);
        int[] bars = {R.id.a_seek_bar, R.id.b_seek_bar, R.id.c_seek_bar, R.id.d_seek_bar, R.id.e_seek_bar, R.id.f_seek_bar};
        // Sets the six bars to 11 through 16.
        for (int i = 0; i < bars.length; i++) ((SeekBar) dialog.findViewById(bars[i])).setProgress(11 + i);
        dialog.findViewById(R.id.sure_btn).performClick();
        assertTrue(dialog.isFinishing());
        // The dialog was built on its own, so its result code and intent are handed back to the
        // image screen by hand.
        shadowOf(magic).receiveResult(ask.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        // The view keeps the parameters in a private int array.
        int[] params = ReflectionHelpers.getField(magic.findViewById(R.id.magic_view), "params");
        assertEquals(10, params[0]);
        assertEquals(13, params[3]);
        assertEquals(14, params[6]);
        assertEquals(15, params[7]);

        // The folder is created first so the export has somewhere to write.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        magic.findViewById(R.id.text_save).performClick();
        // Exactly one non-empty PNG must land in the public pictures folder.
        File[] saved = pictures.listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    // ---- K6 the web page ----

    @Test
    public void aboutPrivacyRowOpensTheWebPageAndMindlibLinksRouteInApp() throws Exception {
        AboutActivity about = screens.open(AboutActivity.class, new Intent(app, AboutActivity.class));
        about.findViewById(2131296911).performClick();
        // The row's click starts the web page, which is then opened from that same intent.
        Intent intent = shadowOf(about).getNextStartedActivity();
        WebActivity web = screens.open(WebActivity.class, intent);
        // The web view is read from a private field to reach its shadow.
        WebView webView = ReflectionHelpers.getField(web, "webView");
        assertEquals("https://site.example/user/privacy.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(app.getString(2131822647), web.getSupportActionBar().getTitle().toString());

        // Calls the page's WebViewClient directly for each kind of link.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A mindlib link is taken over and routed to the React article page.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mindlib://articledetail?id=x"));
        assertEquals("the article page", "x", started(web, MindReactActivity.class).getData().getQueryParameter("articleId"));

        // A web link with an applink is taken over and routed by the applink.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://app-two.example/linkdetail?applink="
                + android.net.Uri.encode("mindlib://articledetail?id=y")));
        assertEquals("y", started(web, MindReactActivity.class).getData().getQueryParameter("articleId"));

        // Any other link is also taken over, but loaded into the same web view without starting an
        // activity.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://other.example/page.html"));
        assertEquals("other links load in the page", "https://other.example/page.html", shadowOf(webView).getLastLoadedUrl());
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void webPageWithoutUrlToasts() {
        // Opened without any url in the intent.
        WebActivity web = screens.open(WebActivity.class, new Intent(app, WebActivity.class));
        assertEquals(app.getString(2131822272), ShadowToast.getTextOfLatestToast());
        // Nothing is loaded when the intent has no url.
        assertNull(shadowOf((WebView) ReflectionHelpers.getField(web, "webView")).getLastLoadedUrl());
    }

    // ---- helpers ----

    private ScanActivity openScan() throws Exception {
        Intent intent = new Intent(app, ScanActivity.class);
        ScanActivity scan = screens.open(ScanActivity.class, intent);
        // Lets queued work run, including the delayed camera request, before the test acts.
        ToolsFixture.settle();
        return scan;
    }

    private static Intent started(Activity from, Class<?> type) {
        // Drains the started-activity queue until an intent for the given class comes up; intents
        // passed over are consumed, and null means none matched.
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    private File qrPicture(String text) throws Exception {
        // Encodes the text as a 400-pixel black QR code and writes it to the cache folder as
        // qr.png.
        Bitmap qr = QRCodeEncoder.syncEncodeQRCode(text, 400, Color.BLACK, null);
        File file = new File(app.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The intent PictureSelector returns for one picked picture. */
    private static Intent pickerResult(File picture) {
        LocalMedia media = new LocalMedia();
        // Both path and real path point at the file, so either one the scanner reads finds it.
        media.setPath(picture.getAbsolutePath());
        media.setRealPath(picture.getAbsolutePath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        return new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, list);
    }
}
