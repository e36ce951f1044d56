/*
 * Tests the app's network layer against the test backend. The call helper builds an OkHttp client
 * with the app's officialUpdateInterceptor as an application interceptor and a network interceptor
 * that records each request into sent as it leaves. Tests therefore assert on the rewritten
 * request, not on the one they built. Other tests go through the DI repository, run MainActivity
 * against a minimum version taken from an AppConfig row, parse a double-encoded function answer
 * and drive PermissionHelper. sent is an instance field and JUnit makes a new instance for each
 * test, so index 0 is always that test's first request.
 */
package com.telvedex.mindlib.platform;

import static com.telvedex.mindlib.account.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.MainActivity;
import com.telvedex.mindlib.activity.settings.AboutActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.entity.BmobAppConfig;
import com.telvedex.mindlib.entity.BmobAppUpdate;
import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.telvedex.mindlib.entity.help.FuncMsgDataResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.inject.builder.InterceptorFactory;
import com.telvedex.mindlib.inject.builder.RetrofitProvider;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.PermissionHelper;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * The signed call path, the update call rewrite and the rules they rest on; the manifest's version.
 */
@RunWith(MindTestRunner.class)
public class PlatformNetworkTest {
    private MindStubServer server;
    private Context app;
    /**
     * Only the network interceptor in call adds to this list, so it holds only requests that got
     * past the app's interceptor.
     */
    private final List<Request> sent = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a post body that PostInfoFiller has filled for the given context; it is used as the
     * body of the config and update calls.
     */
    private static BasePostType filled(Context context) {
        BasePostType post = new BasePostType();
        PostInfoFiller.fillPostInfo(context, post);
        return post;
    }

    /** Sends a request through the app's signing interceptor; a network interceptor keeps what left. */
    private Response call(String url, String json, String... headers) throws IOException {
        // Network interceptors run after application interceptors, so a request the app's
        // interceptor refuses never reaches the recording step.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(InterceptorFactory.officialUpdateInterceptor())
                .addNetworkInterceptor(chain -> {
                    sent.add(chain.request());
                    return chain.proceed(chain.request());
                }).build();
        Request.Builder request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        // Extra headers come as name/value pairs; an odd count would read past the end of the
        // array.
        for (int i = 0; i < headers.length; i += 2) request.header(headers[i], headers[i + 1]);
        return client.newCall(request.build()).execute();
    }

    @Test
    public void signedCallFromTheDiGraphPassesTheCheckAndParses() {
        // The seeded minVersion 42 must come back through the real repository and parse into
        // BmobAppConfig.
        JsonObject config = new JsonObject();
        config.addProperty("minVersion", 42);
        server.store().add("AppConfig", config);

        // toBlocking().first() blocks until the first emission; getResult is itself a JSON string
        // that is parsed again below.
        String answer = MindApplication.getMindComponent().getRepository().getAppConfig(filled(app))
                .toBlocking().first().getResult();

        assertEquals(Integer.valueOf(42), GsonUtils.getGson().fromJson(answer, BmobAppConfig.class).getMinVersion());
    }

    /** Whether a showing dialog says that this version is too low. */
    private boolean tooLowShown() {
        // Collects views carrying the force-update text from dialogs that are still showing, so
        // dismissed dialogs don't count.
        ArrayList<View> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) dialog.getWindow().getDecorView().findViewsWithText(found,
                    app.getString(R.string.alert_force_update_content), View.FIND_VIEWS_WITH_TEXT);
        }
        return !found.isEmpty();
    }

    /** Opens the main screen with the server's minimum version and waits until done. */
    private void mainScreenWithMinimum(int minVersion, BooleanSupplier done) throws Exception {
        JsonObject config = new JsonObject();
        config.addProperty("minVersion", minVersion);
        server.store().add("AppConfig", config);
        ActivityController<MainActivity> main;
        // The config's answer only reaches a resumed screen: it is held until the screen is up.
        synchronized (server.store()) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
        }
        try {
            await(done);
        } finally {
            // The screen is torn down even when await fails, so the next run starts without an old
            // MainActivity.
            main.pause().stop().destroy();
        }
    }

    @Test
    public void aboutShowsTheManifestVersionAndTheMainScreenHoldsItsCodeAgainstTheMinimum() throws Exception {
        TextView version = Robolectric.buildActivity(AboutActivity.class).setup().get().findViewById(R.id.text_view_version);
        // The about screen must format the manifest version name "5.1.0" into its version string.
        assertEquals(app.getString(R.string.about_version, "5.1.0"), version.getText().toString());

        // A minimum of 511 must trip the too-low check, while 509 below must pass it and reach the
        // update query.
        mainScreenWithMinimum(511, this::tooLowShown);
        // Clears the recorded dialogs, so tooLowShown after the second run sees only that run's
        // dialogs.
        ShadowDialog.reset();
        // A version that passes goes on to the update query, which stamps its time.
        mainScreenWithMinimum(509, () -> UserPrefs.getLong2(app, "KEY_NEXT_QUERY_UPDATE_TIME", 0L) != 0L);
        assertFalse(tooLowShown());
    }

    @Test
    public void updateCallBecomesTheOfficialOneAndItsNotFoundIsNotReady() throws Exception {
        // The version name is set to "5.2.0" before filled runs, so the body carries the new name.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "5.2.0";
        String body = GsonUtils.getGson().toJson(filled(app));
        // The app asks for getAppUpdate with a query. The interceptor must send it on as
        // getOfficialAppUpdate with no query.
        try (Response response = call(RetrofitProvider.BASE_URL + "1/functions/getAppUpdate?x=1", body)) {
            assertEquals(200, response.code());
        }
        Request out = sent.get(0);
        assertEquals("/1/functions/getOfficialAppUpdate", out.url().encodedPath());
        assertNull(out.url().query());
        Buffer buffer = new Buffer();
        out.body().writeTo(buffer);
        // Set equality means any extra field left in the body, or a missing one, fails the test.
        assertEquals(java.util.Set.of("deviceType", "appVersion", "appVersionName"),
                JsonParser.parseString(buffer.readUtf8()).getAsJsonObject().keySet());

        // The repository path gets msg "succeed" with err OFFICIAL_UPDATE_NOT_READY and no update
        // offered.
        FuncMsgDataResult<BmobAppUpdate> notReady = GsonUtils.getGson().fromJson(
                MindApplication.getMindComponent().getRepository().getAppUpdate(filled(app)).toBlocking().first().getResult(),
                new TypeToken<FuncMsgDataResult<BmobAppUpdate>>() { }.getType());
        assertEquals("succeed", notReady.getMsg());
        assertEquals("OFFICIAL_UPDATE_NOT_READY", notReady.getErr());
        assertFalse(notReady.getDataObject().isUpdate());

        // An offer with versionCode 900 for another package makes the answer's msg "fail".
        JsonObject offer = new JsonObject();
        offer.addProperty("versionCode", 900);
        offer.addProperty("appPackage", "other.app");
        server.store().add("AppUpdate", offer);
        try (Response response = call(RetrofitProvider.BASE_URL + "1/functions/getAppUpdate", body)) {
            // The answer is double-encoded: "result" holds a string that must be parsed again to
            // reach msg.
            String result = JsonParser.parseString(response.body().string()).getAsJsonObject().get("result").getAsString();
            assertEquals("fail", JsonParser.parseString(result).getAsJsonObject().get("msg").getAsString());
        }
    }

    @Test
    public void sessionHeadersNeedAFullTokenAndThePinnedMarkerKeepsTheRequestsOwn() throws Exception {
        JsonObject user = server.addUser("reader", "读者", 1);
        String token = user.get("sessionToken").getAsString();
        // The token has at least 32 characters; the 31-character cut below shows that shorter
        // tokens get no session headers.
        assertTrue(token.length() >= 32);
        UserPrefs.setObjectId(app, user.get("objectId").getAsString());
        UserPrefs.setToken(app, token);
        String url = RetrofitProvider.BASE_URL + "1/functions/checkLoginState";

        // The first request gets the Bearer token, the user id, client type API and a 16-character
        // alphanumeric nonce.
        call(url, "{}").close();
        assertEquals("Bearer " + token, sent.get(0).header("Authorization"));
        assertEquals(user.get("objectId").getAsString(), sent.get(0).header("X-Illu-User-Id"));
        assertEquals("API", sent.get(0).header("X-Illu-Client-Type"));
        assertTrue(sent.get(0).header("X-Illu-Nonce").matches("[A-Za-z0-9]{16}"));

        // With the pinned marker, the request's own user id and Authorization survive and the
        // marker itself is removed before sending.
        call(url, "{}", "X-Illu-Pinned-Account", "1", "X-Illu-User-Id", "other", "Authorization", "Bearer mine").close();
        assertEquals("other", sent.get(1).header("X-Illu-User-Id"));
        assertEquals("Bearer mine", sent.get(1).header("Authorization"));
        assertNull(sent.get(1).header("X-Illu-Pinned-Account"));

        // The token is cut to 31 characters, one below the length the first call passed with, and
        // both auth headers disappear.
        UserPrefs.setToken(app, token.substring(0, 31));
        call(url, "{}").close();
        assertNull(sent.get(2).header("Authorization"));
        assertNull(sent.get(2).header("X-Illu-User-Id"));
    }

    @Test
    public void aHostOtherThanTheOriginIsRefused() {
        try {
            // Picks whichever loopback name the base URL doesn't use, so only the host differs
            // from the origin.
            String other = RetrofitProvider.BASE_URL.contains("127.0.0.1") ? "localhost" : "127.0.0.1";
            call(okhttp3.HttpUrl.get(RetrofitProvider.BASE_URL).newBuilder().host(other).build() + "1/functions/getAppConfig", "{}");
            fail("other host must fail");
        } catch (IOException e) {
            // The interceptor refuses with an IOException carrying this message; the empty sent
            // list shows nothing reached the network.
            assertEquals("当前服务地址不可用，请稍后重试", e.getMessage());
        }
        assertTrue(sent.isEmpty());
    }

    @Test
    public void funcResultObjectReadsADoubleEncodedAnswer() {
        JsonObject inner = new JsonObject();
        inner.addProperty("msg", "fail");
        inner.addProperty("tips", "提示");
        inner.addProperty("error", "坏了");
        inner.add("results", JsonParser.parseString("[{\"objectId\":\"a1\"},{\"objectId\":\"a2\"}]"));
        JsonObject outer = new JsonObject();
        // The inner object is stored as a string under "result", the same double encoding the
        // backend answers use.
        outer.addProperty("result", inner.toString());

        // Unwraps the outer object first, then parses the inner string with the generic
        // FuncResultObject type.
        String text = JsonParser.parseString(outer.toString()).getAsJsonObject().get("result").getAsString();
        FuncResultObject<BmobAppUpdate> parsed = GsonUtils.getGson().fromJson(text,
                new TypeToken<FuncResultObject<BmobAppUpdate>>() { }.getType());
        assertEquals("提示", parsed.getTips());
        assertEquals("坏了", parsed.getError());
        assertEquals("a2", parsed.getResults().get(1).getObjectId());
    }

    @Test
    public void permissionRequestGrantsAtOnceWhenHeldAndReportsARefusalForGood() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // CAMERA is granted beforehand, so onGranted runs with allGranted true without a looper
        // idle.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        boolean[] all = new boolean[1];
        PermissionHelper.PermissionRequest.with(host).permission(Manifest.permission.CAMERA)
                .onGranted((granted, allGranted) -> all[0] = allGranted).request();
        assertTrue(all[0]);

        // A Boolean array starts at null, so an unset callback can be told apart from false.
        Boolean[] forGood = new Boolean[1];
        PermissionHelper.PermissionRequest.with(host).permission(Manifest.permission.RECORD_AUDIO)
                .onDenied((denied, doNotAskAgain) -> forGood[0] = doNotAskAgain).request();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf((Activity) host).getLastRequestedPermission();
        // The rationale is turned off after the request but before the result is delivered, so the
        // denial is reported as do-not-ask-again.
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false);
        // The result is delivered by hand as one denied permission, using the request code the
        // helper asked with.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(forGood[0]);
    }
}
