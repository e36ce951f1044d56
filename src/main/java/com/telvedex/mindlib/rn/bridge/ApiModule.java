/*
 * Exposes a React Native post method that builds a JSON POST from the stored account fields plus
 * the caller's params, can answer from or write to a disk cache, and reports at most one result
 * through either the error or the success callback. A static generation counter and a set of
 * in-flight calls are shared by all instances. cancelPendingCalls bumps the counter and cancels
 * those calls, so any request captured under an older generation, or whose stored user id or token
 * no longer match its captured ones, is answered with ACCOUNT_CONTEXT_CHANGED instead of data. A
 * per-request AtomicBoolean claims the single callback slot on every path: cache hit, prepare
 * error, failure and response.
 */
package com.telvedex.mindlib.rn.bridge;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.telvedex.mindlib.inject.builder.HttpClientProvider;
import com.telvedex.mindlib.inject.builder.InterceptorFactory;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.DiskCache;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.UserPrefs;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiModule extends BaseRNModule {
    private static final String TAG = "ApiModule";
    public static final String CACHE_NAME = "RNApiCache";
    /**
     * Expiry passed to saveCache when options carry no cacheTime.
     */
    private static final int DEFAULT_CACHE_TIME = 60; // 默认缓存时间
    /**
     * Values of the cacheMode option; only USE_CACHE turns on cache reads and writes, and any
     * other number behaves like NO_CACHE.
     */
    private static final int NO_CACHE = 0; // 无（默认）
    private static final int USE_CACHE = 1; // 缓存数据
    // 参数key
    private static final String KEY_CACHE_MODE = "cacheMode";
    private static final String KEY_CACHE_TIME = "cacheTime";
    /**
     * Calls enqueued and not yet answered; a concurrent set because OkHttp threads remove entries
     * while cancelPendingCalls may be iterating.
     */
    private static final java.util.Set<Call> pendingCalls = java.util.Collections.newSetFromMap(new ConcurrentHashMap<>());
    /**
     * Captured by each request at start and compared at every later step; only cancelPendingCalls
     * changes it.
     */
    private static final AtomicLong accountGeneration = new AtomicLong();
    private static final MediaType JSONType = MediaType.parse("application/json; charset=utf-8");

    /**
     * The generation is bumped before cancelling, so the failure callbacks of cancelled calls see
     * a mismatch and report ACCOUNT_CONTEXT_CHANGED rather than a plain network error.
     */
    public static void cancelPendingCalls() {
        accountGeneration.incrementAndGet();
        for (Call call : pendingCalls) {
            call.cancel();
        }
        pendingCalls.clear();
    }

    private static void closeResponse(Response response) {
        if (response.body() != null) {
            response.close();
        }
    }

    public static long currentAccountGeneration() {
        return accountGeneration.get();
    }

    /**
     * Cancellation is checked first, so a cancelled call reports CANCELLED even when the exception
     * is a timeout.
     */
    private static String diagnosticFailureCode(Call call, IOException exception) {
        if (call.isCanceled()) return "CANCELLED";
        return exception instanceof java.net.SocketTimeoutException ? "TIMEOUT" : "NETWORK_IO";
    }


    /**
     * Returns whether the callback ran; a runtime error is swallowed only when the React instance
     * went inactive during the invoke, otherwise it is rethrown.
     */
    private boolean invokeIfActive(Callback callback, Object payload) {
        ReactContext context = getReactApplicationContext();
        if (!context.hasActiveCatalystInstance()) return false;
        try {
            callback.invoke(payload);
            return true;
        } catch (RuntimeException error) {
            if (context.hasActiveCatalystInstance()) throw error;
            return false;
        }
    }

    /**
     * Claims the callback slot first, so nothing is sent if another path already answered or the
     * React instance is gone; cancelled=true marks the error as caused by an account change.
     */
    private void rejectChangedContext(AtomicBoolean callbackInvoked, Callback errorCallback) {
        if (!callbackInvoked.compareAndSet(false, true)) return;
        if (!getReactApplicationContext().hasActiveCatalystInstance()) return;
        WritableMap error = new WritableNativeMap();
        error.putString("code", "ACCOUNT_CONTEXT_CHANGED");
        error.putBoolean("cancelled", true);
        error.putString("errorMsg", "账号状态已变化，请重新操作");
        invokeIfActive(errorCallback, error);
    }

    /**
     * True only when the generation is unchanged and the stored user id and token equal the
     * captured ones; the generation is read both before and after the preference reads, so a
     * cancel that lands between them is still caught.
     */
    private static boolean requestContextMatches(
            Context context, String userId, String token, long generation) {
        return generation == accountGeneration.get()
                && userId.equals(UserPrefs.getObjectId(context))
                && token.equals(UserPrefs.getToken(context))
                && generation == accountGeneration.get();

    }

    /**
     * Returns null for an empty key or a cache miss.
     */
    protected String getCache(Context context, String key) {
        String data = null;
        if (!HtmlTextUtils.isEmptyString(key)) {
            DiskCache diskCache = DiskCache.openInCacheDir(context, CACHE_NAME);
            data = diskCache.getString(key); // 获取缓存数据
        }
        return data;
    }

    /**
     * Empty keys and empty data are skipped, so an empty response body is never cached.
     */
    protected void saveCache(Context context, String key, String data, int cacheTime) {
        if (!HtmlTextUtils.isEmptyString(key) && !HtmlTextUtils.isEmptyString(data)) {
            DiskCache diskCance = DiskCache.openInCacheDir(context, CACHE_NAME);
            diskCance.putWithExpiry(key, data, cacheTime);
        } else {
            AppLog.info(TAG, "cacheKey or data is empty, skip saveCache");
        }
    }

    /**
     * The key includes user id and session token, so accounts never share entries; e.g. url "u",
     * params {a:1}, user U, token T gives "url_u__a_1__loginUserId_U__sessionToken_T__".
     */
    protected String buildPostKey(String url, JSONObject params, BasePostType postInfo) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("url_")
                .append(url)
                .append("__");
        Iterator<String> it = params.keys();
        while (it.hasNext()) {
            String key = it.next();
            stringBuilder.append(key).append("_")
                    .append(params.opt(key)).append("__");
        }

        stringBuilder.append("loginUserId_")
                .append(postInfo.getLoginUserId()).append("__")
                .append("sessionToken_")
                .append(postInfo.getSessionToken()).append("__");
        return stringBuilder.toString();
    }

    public ApiModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return TAG;
    }

    @ReactMethod
    public void post(String url, ReadableMap params, ReadableMap options, final Callback errorCallback, final Callback successCallback) {
        // The activity serves as the Context for preferences, cache and HTTP client for the whole
        // request.
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            AppLog.info(TAG, "getCurrentActivity is null,post error");
            handleActivityNullCallback(errorCallback);
            return;
        }
        final String loginUserId = UserPrefs.getObjectId(activity);
        final String sessionToken = UserPrefs.getToken(activity);
        // These three values are the snapshot every later requestContextMatches call compares
        // against.
        final long generation = accountGeneration.get();
        final AtomicBoolean callbackInvoked = new AtomicBoolean(false);
        boolean hasExpectedUserId = options.hasKey("expectedUserId");
        boolean hasExpectedSessionToken = options.hasKey("expectedSessionToken");
        // The account is pinned when either expected key is present; then both must be present,
        // non-null, equal to the stored values and non-empty, and the generation current, or the
        // request is rejected before any network work.
        boolean pinnedAccount = hasExpectedUserId || hasExpectedSessionToken;
        if (pinnedAccount && (!hasExpectedUserId || !hasExpectedSessionToken
                || options.isNull("expectedUserId") || options.isNull("expectedSessionToken")
                || !loginUserId.equals(options.getString("expectedUserId"))
                || !sessionToken.equals(options.getString("expectedSessionToken")) || HtmlTextUtils.isEmptyString(loginUserId)
                || HtmlTextUtils.isEmptyString(sessionToken)
                || !requestContextMatches(activity, loginUserId, sessionToken, generation))) {
            rejectChangedContext(callbackInvoked, errorCallback);
            return;
        }

        // A new client is built for each call with these interceptors.
        OkHttpClient client = HttpClientProvider.createClient(activity,
                InterceptorFactory.noStoreCacheInterceptor(activity),
                InterceptorFactory.loggingInterceptor(),
                InterceptorFactory.officialUpdateInterceptor());

        BasePostType basePostType = new BasePostType();
        PostInfoFiller.fillPostInfo(activity, basePostType);
        JSONObject jsonParams = new JSONObject(params.toHashMap());
        int cacheMode = options.hasKey(KEY_CACHE_MODE) ? options.getInt(KEY_CACHE_MODE) : NO_CACHE;
        String cacheKey = buildPostKey(url, jsonParams, basePostType);
        // With the defaults, a request without options is sent with no cache, and a cacheMode of 1
        // without cacheTime stores for 60.
        int cacheTime = options.hasKey(KEY_CACHE_TIME) ? options.getInt(KEY_CACHE_TIME) : DEFAULT_CACHE_TIME;
        // A cache hit answers without touching the network, but still rechecks the account so data
        // is not delivered after a switch.
        if (cacheMode == USE_CACHE) {
            String cacheData = getCache(activity, cacheKey);
            if (!HtmlTextUtils.isEmptyString(cacheData)) {
                if (!requestContextMatches(activity, loginUserId, sessionToken, generation)) {
                    rejectChangedContext(callbackInvoked, errorCallback);
                    return;
                }
                if (callbackInvoked.compareAndSet(false, true)) invokeIfActive(successCallback, cacheData);
                AppLog.debug(TAG, "get api data from cache, cacheTime=" + cacheTime + ", url=" + url);
                return;
            }
        }
        // Body merge order matters: Gson-serialized account fields first, then caller params
        // overwrite equal keys, then a pinned request overwrites loginUserId and sessionToken with
        // the verified values.
        JSONObject jsonBody = new JSONObject();
        final int cacheTimeFinal = cacheTime;
        final String cacheKeyFinal = cacheKey;
        final int cacheModeFinal = cacheMode;
        String json = GsonUtils.getGson().toJson(basePostType);
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                jsonBody.put(key, jsonObject.opt(key));
            }
            it = jsonParams.keys();
            while (it.hasNext()) {
                String key = it.next();
                jsonBody.put(key, jsonParams.opt(key));
            }
            if (pinnedAccount) {
                jsonBody.put("loginUserId", loginUserId);
                jsonBody.put("sessionToken", sessionToken);
            }
        } catch (JSONException e) {
            // A pinned request fails with ACCOUNT_REQUEST_PREPARE_FAILED instead of sending a
            // partly merged body; unpinned requests log and continue with whatever was merged.
            if (pinnedAccount) {
                if (callbackInvoked.compareAndSet(false, true)) {
                    WritableMap error = new WritableNativeMap();
                    error.putString("code", "ACCOUNT_REQUEST_PREPARE_FAILED");
                    error.putString("errorMsg", "请求准备失败，请重试");
                    invokeIfActive(errorCallback, error);
                }
                return;
            }
            e.printStackTrace();
            AppLog.info(TAG, e.toString());
        }
        RequestBody body = RequestBody.create(JSONType, jsonBody.toString());
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .post(body);
        if (pinnedAccount) {
            // Rechecked just before building so the headers carry an account still current at send
            // time.
            if (!requestContextMatches(activity, loginUserId, sessionToken, generation)) {
                rejectChangedContext(callbackInvoked, errorCallback);
                return;
            }
            requestBuilder.header("X-Illu-User-Id", loginUserId)
                    .header("Authorization", "Bearer " + sessionToken)
                    .header("X-Illu-Pinned-Account", "1");
        }
        Request request = requestBuilder.build();

        Call call = client.newCall(request);
        // Registered before enqueue so cancelPendingCalls can reach the call even if it starts
        // right away.
        pendingCalls.add(call);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                pendingCalls.remove(call);
                // The account check runs before claiming the slot, so a failure caused by an
                // account switch is reported as ACCOUNT_CONTEXT_CHANGED.
                if (!requestContextMatches(activity, loginUserId, sessionToken, generation)) {
                    rejectChangedContext(callbackInvoked, errorCallback);
                    return;
                }
                if (!callbackInvoked.compareAndSet(false, true)) return;

                WritableMap error = new WritableNativeMap();
                error.putString("errorMsg", e.getMessage());
                error.putString("code", diagnosticFailureCode(call, e));
                invokeIfActive(errorCallback, error);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                pendingCalls.remove(call);
                // Another path already answered; the response is only closed to release the
                // connection.
                if (callbackInvoked.get()) {
                    closeResponse(response);
                    return;
                }
                if (!requestContextMatches(activity, loginUserId, sessionToken, generation)) {
                    closeResponse(response);
                    rejectChangedContext(callbackInvoked, errorCallback);
                    return;
                }
                try {
                    ResponseBody responseBody = response.body();
                    if (responseBody == null) {
                        if (!callbackInvoked.compareAndSet(false, true)) return;
                        WritableMap error = new WritableNativeMap();
                        error.putString("errorMsg", "ResponseBody is null");
                        error.putString("code", "INVALID_RESPONSE");
                        invokeIfActive(errorCallback, error);
                        return;
                    }

                    // Reading the whole body can take time, so the account is checked again
                    // afterwards.
                    String responseData = responseBody.string();
                    closeResponse(response);
                    if (!requestContextMatches(activity, loginUserId, sessionToken, generation)) {
                        rejectChangedContext(callbackInvoked, errorCallback);
                        return;
                    }
                    if (!callbackInvoked.compareAndSet(false, true)) return;
                    // The cache is written only after the success callback actually ran, the HTTP
                    // status is 2xx and the account is still unchanged.
                    if (!invokeIfActive(successCallback, responseData)) return;

                    if (cacheModeFinal == USE_CACHE && response.isSuccessful() && requestContextMatches(
                            activity, loginUserId, sessionToken, generation)) {
                        saveCache(activity, cacheKeyFinal, responseData, cacheTimeFinal);
                    }
                } catch (IOException e) {
                    closeResponse(response);
                    if (!requestContextMatches(activity, loginUserId, sessionToken, generation)) {
                        rejectChangedContext(callbackInvoked, errorCallback);
                        return;
                    }
                    if (!callbackInvoked.compareAndSet(false, true)) return;

                    WritableMap error = new WritableNativeMap();
                    error.putString("errorMsg", e.getMessage());
                    error.putString("code", diagnosticFailureCode(call, e));
                    invokeIfActive(errorCallback, error);
                } finally {
                    // Runs on every exit of the try, including early returns.
                    closeResponse(response);
                }
            }
        });
    }

}
