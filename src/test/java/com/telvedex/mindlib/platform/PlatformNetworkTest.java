package com.telvedex.mindlib.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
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
import com.telvedex.mindlib.utils.FileUriUtils;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.PermissionHelper;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/** Issue 7: the signed call path (Q7), the update call rewrite (Q8) and the rules they rest on. */
@RunWith(MindTestRunner.class)
public class PlatformNetworkTest {
    private MindStubServer server;
    private Context app;
    private final List<Request> sent = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    private static BasePostType filled(Context context) {
        BasePostType post = new BasePostType();
        PostInfoFiller.fillPostInfo(context, post);
        return post;
    }

    /** Sends a request through the app's signing interceptor; a network interceptor keeps what left. */
    private Response call(String url, String json, String... headers) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(InterceptorFactory.officialUpdateInterceptor())
                .addNetworkInterceptor(chain -> {
                    sent.add(chain.request());
                    return chain.proceed(chain.request());
                }).build();
        Request.Builder request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        for (int i = 0; i < headers.length; i += 2) request.header(headers[i], headers[i + 1]);
        return client.newCall(request.build()).execute();
    }

    @Test
    public void signedCallFromTheDiGraphPassesTheCheckAndParses() {
        JsonObject config = new JsonObject();
        config.addProperty("minVersion", 42);
        server.store().add("AppConfig", config);

        String answer = MindApplication.getMindComponent().getRepository().getAppConfig(filled(app))
                .toBlocking().first().getResult();

        assertEquals(Integer.valueOf(42), GsonUtils.getGson().fromJson(answer, BmobAppConfig.class).getMinVersion());
    }

    @Test
    public void updateCallBecomesTheOfficialOneAndItsNotFoundIsNotReady() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "5.2.0";
        String body = GsonUtils.getGson().toJson(filled(app));
        try (Response response = call(RetrofitProvider.BASE_URL + "1/functions/getAppUpdate?x=1", body)) {
            assertEquals(200, response.code());
        }
        Request out = sent.get(0);
        assertEquals("/1/functions/getOfficialAppUpdate", out.url().encodedPath());
        assertNull(out.url().query());
        Buffer buffer = new Buffer();
        out.body().writeTo(buffer);
        assertEquals(java.util.Set.of("deviceType", "appVersion", "appVersionName"),
                JsonParser.parseString(buffer.readUtf8()).getAsJsonObject().keySet());

        FuncMsgDataResult<BmobAppUpdate> notReady = GsonUtils.getGson().fromJson(
                MindApplication.getMindComponent().getRepository().getAppUpdate(filled(app)).toBlocking().first().getResult(),
                new TypeToken<FuncMsgDataResult<BmobAppUpdate>>() { }.getType());
        assertEquals("succeed", notReady.getMsg());
        assertEquals("OFFICIAL_UPDATE_NOT_READY", notReady.getErr());
        assertFalse(notReady.getDataObject().isUpdate());

        JsonObject offer = new JsonObject();
        offer.addProperty("versionCode", 900);
        offer.addProperty("appPackage", "other.app");
        server.store().add("AppUpdate", offer);
        try (Response response = call(RetrofitProvider.BASE_URL + "1/functions/getAppUpdate", body)) {
            String result = JsonParser.parseString(response.body().string()).getAsJsonObject().get("result").getAsString();
            assertEquals("fail", JsonParser.parseString(result).getAsJsonObject().get("msg").getAsString());
        }
    }

    @Test
    public void sessionHeadersNeedAFullTokenAndThePinnedMarkerKeepsTheRequestsOwn() throws Exception {
        JsonObject user = server.addUser("reader", "读者", 1);
        String token = user.get("sessionToken").getAsString();
        assertTrue(token.length() >= 32);
        UserPrefs.setObjectId(app, user.get("objectId").getAsString());
        UserPrefs.setToken(app, token);
        String url = RetrofitProvider.BASE_URL + "1/functions/checkLoginState";

        call(url, "{}").close();
        assertEquals("Bearer " + token, sent.get(0).header("Authorization"));
        assertEquals(user.get("objectId").getAsString(), sent.get(0).header("X-Illu-User-Id"));
        assertEquals("API", sent.get(0).header("X-Illu-Client-Type"));
        assertTrue(sent.get(0).header("X-Illu-Nonce").matches("[A-Za-z0-9]{16}"));

        call(url, "{}", "X-Illu-Pinned-Account", "1", "X-Illu-User-Id", "other", "Authorization", "Bearer mine").close();
        assertEquals("other", sent.get(1).header("X-Illu-User-Id"));
        assertEquals("Bearer mine", sent.get(1).header("Authorization"));
        assertNull(sent.get(1).header("X-Illu-Pinned-Account"));

        UserPrefs.setToken(app, token.substring(0, 31));
        call(url, "{}").close();
        assertNull(sent.get(2).header("Authorization"));
        assertNull(sent.get(2).header("X-Illu-User-Id"));
    }

    @Test
    public void aHostOtherThanTheOriginIsRefused() {
        try {
            String other = RetrofitProvider.BASE_URL.contains("127.0.0.1") ? "localhost" : "127.0.0.1";
            call(okhttp3.HttpUrl.get(RetrofitProvider.BASE_URL).newBuilder().host(other).build() + "1/functions/getAppConfig", "{}");
            fail("other host must fail");
        } catch (IOException e) {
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
        outer.addProperty("result", inner.toString());

        String text = JsonParser.parseString(outer.toString()).getAsJsonObject().get("result").getAsString();
        FuncResultObject<BmobAppUpdate> parsed = GsonUtils.getGson().fromJson(text,
                new TypeToken<FuncResultObject<BmobAppUpdate>>() { }.getType());
        assertEquals("提示", parsed.getTips());
        assertEquals("坏了", parsed.getError());
        assertEquals("a2", parsed.getResults().get(1).getObjectId());
    }

    @Test
    public void fileSizesFormatAndDelete() throws Exception {
        File dir = new File(app.getCacheDir(), "sized");
        new File(dir, "sub").mkdirs();
        Files.write(new File(dir, "a.bin").toPath(), new byte[1000]);
        Files.write(new File(dir, "sub/b.bin").toPath(), new byte[1048]);
        assertEquals(2048, FileUriUtils.getDirSize(dir));
        assertEquals("2.00KB", FileUriUtils.formatSize(FileUriUtils.getDirSize(dir)));
        assertEquals("512B", FileUriUtils.formatSize(512));
        assertEquals("1.50MB", FileUriUtils.formatSize(1536 * 1024));
        assertTrue(FileUriUtils.deleteRecursively(dir));
        assertFalse(dir.exists());
        assertEquals(0, FileUriUtils.getDirSize(dir));
    }

    @Test
    public void permissionRequestGrantsAtOnceWhenHeldAndReportsARefusalForGood() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        boolean[] all = new boolean[1];
        PermissionHelper.PermissionRequest.with(host).permission(Manifest.permission.CAMERA)
                .onGranted((granted, allGranted) -> all[0] = allGranted).request();
        assertTrue(all[0]);

        Boolean[] forGood = new Boolean[1];
        PermissionHelper.PermissionRequest.with(host).permission(Manifest.permission.RECORD_AUDIO)
                .onDenied((denied, doNotAskAgain) -> forGood[0] = doNotAskAgain).request();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf((Activity) host).getLastRequestedPermission();
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false);
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(forGood[0]);
    }
}
