/*
 * Bridges React Native JavaScript to the library's image features: full-screen picture viewing, a
 * splash preview dialog, a size-capped fetch of public preview images returned as data URIs, and
 * three request/reply channels. For the channels, the constructor gives each helper a sender that
 * emits a device event to JavaScript carrying a request id. JavaScript answers by calling the
 * matching complete or load method, which passes the result back into that helper. Most methods
 * report through callbacks; the promise method resolves null on every rejection instead of
 * rejecting. The splashPreviewDialog field holds the splash dialog currently shown, if any.
 */
package com.telvedex.mindlib.rn.bridge;

import android.app.Activity;
import android.net.Uri;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.activity.PictureActivity;
import com.telvedex.mindlib.utils.EmojiAddHelper;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.PendingRequestManager;
import com.telvedex.mindlib.widget.ImageCommentBubbles;
import com.telvedex.mindlib.widget.ImagePreviewDialog;
import com.telvedex.mindlib.inject.builder.RetrofitProvider;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.network.OkHttpClientProvider;

import java.time.Instant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CookieJar;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;

public class MindPictureModule extends BaseRNModule {
    private static final String TAG = "MindPictureModule";
    /**
     * Splash dialog currently on screen; replaced by each previewSplashImage call and cleared by
     * its own dismiss listener, so at most one is tracked.
     */
    private ImagePreviewDialog splashPreviewDialog;
    public MindPictureModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // The sticker sender throws when no JavaScript instance is active, so the caller sees a
        // failure instead of an event no script would receive; JavaScript replies through
        // completeCommentStickerCollection with the same requestId.
        EmojiAddHelper.setService((requestId, sourceJson) -> {
            if (!reactContext.hasActiveCatalystInstance()) {
                throw new IllegalStateException("sticker bridge unavailable");
            }
            WritableMap params = Arguments.createMap();
            params.putString("requestId", requestId);
            params.putString("sourceJson", sourceJson);
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("illuCommentStickerCollectRequest", params);
        });
        // Asks JavaScript for an original-image ticket for url; the reply arrives through
        // completeOriginalImageTicket under the same requestId, and like the sticker sender it
        // throws when no instance is active.
        PendingRequestManager.setRequestSender((requestId, url, purpose) -> {
            if (!reactContext.hasActiveCatalystInstance()) {
                throw new IllegalStateException("image bridge unavailable");
            }
            WritableMap params = Arguments.createMap();
            params.putString("requestId", requestId);
            params.putString("url", url);
            params.putString("purpose", purpose);
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("illuOriginalImageTicketRequest", params);
        });
        // Unlike the two senders above, bubble events are dropped silently when no instance is
        // active, and the event name comes from the caller; the payload travels as its toString()
        // text.
        ImageCommentBubbles.setBridge((eventName, payload) -> {
            if (!reactContext.hasActiveCatalystInstance()) return;
            WritableMap params = Arguments.createMap();
            params.putString("payload", payload.toString());
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, params);
        });
    }

    @Override
    @NonNull
    public String getName() {
        // React Native exposes the module to JavaScript under this name.
        return TAG;
    }

    @ReactMethod
    public void completeCommentStickerCollection(String requestId, boolean saved, String reason) {
        // Reply half of the sticker-collection event emitted by the constructor's EmojiAddHelper
        // sender.
        EmojiAddHelper.completePending(requestId, saved, reason);
    }

    @ReactMethod
    public void completeDrawingBubble(String requestId, boolean published, String reason) {
        // Passes JavaScript's publish outcome for a drawing bubble back to ImageCommentBubbles
        // under its requestId.
        ImageCommentBubbles.deliverPublishResult(requestId, published, reason);
    }

    @ReactMethod
    public void completeOriginalImageTicket(String requestId, ReadableMap ticket) {
        // These defaults mean a missing, malformed or out-of-window ticket completes the request
        // with no URL and both permissions false.
        String originalUrl = null;
        boolean canSave = false;
        boolean canScreenshot = false;
        // Any exception here, such as a missing key or an expiresAt that is not an ISO-8601
        // instant, is swallowed and leaves the defaults in place.
        if (ticket != null) try {
            // Only tickets expiring within the next three minutes are accepted.
            long expires = Instant.parse(ticket.getString("expiresAt")).toEpochMilli();
            long now = System.currentTimeMillis();
            // The ticket must also be more than one second from expiry. Example: with now at
            // 1,000,000 ms, an expiry of 1,000,500 is rejected, 1,100,000 is accepted, and
            // 1,180,001 is past the limit and rejected.
            if (expires > now + 1_000 && expires <= now + 3 * 60_000) {
                String url = ticket.getString("originalUrl");
                canSave = ticket.getBoolean("canSave");
                canScreenshot = ticket.getBoolean("canScreenshot");
                // originalUrl is assigned last, so if reading either boolean throws, the request
                // still completes without a URL.
                originalUrl = url;
            }
        } catch (Exception ignored) {
        }
        // Runs whether or not the ticket was accepted, so every reply from JavaScript completes
        // its pending request.
        PendingRequestManager.completeRequest(requestId, originalUrl, canSave, canScreenshot);
    }

    @ReactMethod
    public void invalidateDrawingBubbleComments(String imuId) {
        // Asks ImageCommentBubbles to reload the bubble comments for the given content id.
        ImageCommentBubbles.reloadForContent(imuId);
    }


    @ReactMethod
    public void loadDrawingBubbleComments(String imuId, String effectiveRol) {
        // Hands the content id and role string from JavaScript to ImageCommentBubbles as a load
        // response.
        ImageCommentBubbles.onLoadResponse(imuId, effectiveRol);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        // Closes an open splash dialog when the JavaScript instance is torn down.
        if (splashPreviewDialog != null) {
            splashPreviewDialog.dismiss();
        }
        super.onCatalystInstanceDestroy();
    }

    /**
     * Fetches a small public preview image and resolves with a data URI such as
     * data:image/png;base64,...; any rejected URL, failed request or unacceptable response
     * resolves null, so JavaScript only has to test for null.
     */
    @ReactMethod
    public void prefetchPublicPreview(String url, Promise promise) {
        try {
            Uri parsed = Uri.parse(url), expected = Uri.parse(RetrofitProvider.BASE_URL);
            // The URL must use https, match BASE_URL's scheme and host:port, have a path under
            // /files/ and carry an illu_preview parameter.
            if (!"https".equalsIgnoreCase(parsed.getScheme()) || !parsed.getScheme().equalsIgnoreCase(expected.getScheme())
                    || !parsed.getAuthority().equalsIgnoreCase(expected.getAuthority())
                    || parsed.getPath() == null || !parsed.getPath().startsWith("/files/")
                    || parsed.getQueryParameter("illu_preview") == null) {
                promise.resolve(null);
                return;
            }
            // Any query parameter outside the five illu_ names rejects the URL, so
            // ?illu_preview=1&x=2 resolves null.
            for (String name : parsed.getQueryParameterNames()) if (!"illu_preview".equals(name) &&
                    !"illu_fit".equals(name) && !"illu_variant".equals(name) &&
                    !"illu_content_type".equals(name) && !"illu_content_id".equals(name)) {
                promise.resolve(null);
                return;
            }
            // The derived client keeps the app's OkHttp setup but sends and stores no cookies,
            // skips the HTTP cache, refuses redirects so the response comes from the validated
            // URL, and caps connect and read at 15 seconds each.
            OkHttpClientProvider.getOkHttpClient()
                    .newBuilder().cookieJar(CookieJar.NO_COOKIES).cache(null)
                    .followRedirects(false).followSslRedirects(false)
                    .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()
                    .newCall(new Request.Builder().url(url).get().build())
                    .enqueue(new Callback() {
                        public void onFailure(Call c, IOException e) {
                            promise.resolve(null);
                        }

                        public void onResponse(Call c, Response r) {
                            // The response and its body are closed on every path out of this
                            // block, including the early return from the read loop.
                            try (Response opened = r; ResponseBody body = opened.body()) {
                                // role holds the lowercased Cache-Control value, checked below by
                                // substring.
                                String role = opened.header("Cache-Control", "").toLowerCase(Locale.ROOT);
                                // Keeps only the media type, so "image/png; charset=x" becomes
                                // image/png.
                                String type = opened.header("Content-Type", "").split(";", 2)[0].trim()
                                        .toLowerCase(Locale.ROOT);
                                // The server must mark the image public_ in X-Illu-Image-Role,
                                // send Cache-Control with public and immutable but none of
                                // private, no-store or no-cache, use one of four image types, and
                                // declare 1 to 131,072 bytes (128 KiB); an unknown length of -1 is
                                // rejected.
                                if (!opened.isSuccessful() || body == null || !opened.header("X-Illu-Image-Role", "")
                                        .startsWith("public_") || !role.contains("public") || !role.contains("immutable") ||
                                        role.contains("private") || role.contains("no-store") ||
                                        role.contains("no-cache") || !(type.equals("image/png") ||
                                        type.equals("image/jpeg") || type.equals("image/webp") ||
                                        type.equals("image/gif")) || body.contentLength() <= 0 ||
                                        body.contentLength() > 131_072) promise.resolve(null); else {
                                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                                    try (InputStream in = body.byteStream()) {
                                        byte[] buf = new byte[8192];
                                        // The cap is rechecked while reading because the declared
                                        // length need not match the bytes sent: after sixteen full
                                        // 8,192-byte reads the buffer holds 131,072 bytes and any
                                        // further byte resolves null.
                                        for (int n; (n = in.read(buf)) != -1; ) if (out.size() + n > 131_072) {
                                            promise.resolve(null);
                                            return;
                                        } else out.write(buf, 0, n);
                                    }
                                    // NO_WRAP keeps the Base64 text on one line, as a data URI
                                    // needs.
                                    promise.resolve("data:" + type + ";base64," +
                                            Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
                                }
                            } catch (Exception e) {
                                promise.resolve(null);
                            }
                        }
                    });
        } catch (Exception ignored) {
            // Parse errors and failures while building the call also resolve null.
            promise.resolve(null);
        }
    }

    /**
     * Validates the options from JavaScript and opens PictureActivity; each rejection goes to
     * errorCallback and stops, and successCallback runs only after the activity start is requested
     * on the UI thread.
     */
    @ReactMethod
    public void previewImage(ReadableMap params, com.facebook.react.bridge.Callback errorCallback,
            com.facebook.react.bridge.Callback successCallback) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppLog.info(TAG, "getCurrentActivity is null, getString error");
            handleActivityNullCallback(errorCallback);
            return;
        }
        doActionWithErrorHandler(() -> {
            ReadableArray urlArray = safeGetArray(params, "urls");
            // An absent or empty urls array is an error, so index is always checked against a
            // non-empty list.
            if (urlArray == null || urlArray.size() == 0) {
                handleErrorCallback(errorCallback, "image urls is null or empty");
                return;
            }

            int index = safeGetInt(params, "index");
            if (index < 0 || index >= urlArray.size()) {
                handleErrorCallback(errorCallback, "index is invalid");
                return;
            }

            // allowSave 默认值为 true
            boolean allowSave = safeGetBoolean(params, "allowSave", true);

            // allowScreenshot 为可选参数，未传时为 null
            Boolean allowScreenshot = params.hasKey("allowScreenshot") ? params.getBoolean("allowScreenshot") : null;

            ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < urlArray.size(); i++) {
                urls.add(urlArray.getString(i));
            }

            // 获取 realUrls 数组，如果没有则使用 urls
            ArrayList<String> realUrls = new ArrayList<>();
            ReadableArray realUrlArray = null;
            if (params.hasKey("realUrls") && !params.isNull("realUrls")) {
                realUrlArray = params.getArray("realUrls");
            }

            // realUrls is used only when its length equals that of urls; a null or empty entry, or
            // a read that throws, falls back to the matching url. Example: urls [a, b] with
            // realUrls [x, ""] gives [x, b], while realUrls [x] gives [a, b].
            for (int i = 0; i < urlArray.size(); i++) {
                String realUrl = null;
                try {
                    if (realUrlArray != null && realUrlArray.size() == urlArray.size()) {
                        realUrl = realUrlArray.getString(i);
                    }
                } catch (Exception ignored) {
                }
                if (realUrl == null || realUrl.isEmpty()) {
                    realUrl = urls.get(i);
                }
                realUrls.add(realUrl);
            }
            final String stickerFlagsJson;
            // Sticker flags are optional, but when given they need one boolean per url, and they
            // are passed on as JSON text such as [true,false].
            if (params.hasKey("protectedStickerFlags") && !params.isNull("protectedStickerFlags")) {
                ReadableArray protectedArray = params.getArray("protectedStickerFlags");
                if (protectedArray == null || protectedArray.size() != urlArray.size()) {
                    handleErrorCallback(errorCallback, "invalid sticker protection");
                    return;
                }
                JSONArray flags = new JSONArray();
                for (int i = 0; i < protectedArray.size(); i++) {
                    if (protectedArray.getType(i) != ReadableType.Boolean) {
                        handleErrorCallback(errorCallback, "invalid sticker protection");
                        return;
                    }
                    flags.put(protectedArray.getBoolean(i));
                }
                stickerFlagsJson = flags.toString();
            } else {
                stickerFlagsJson = null;
            }
            final String stickerLabelsJson;
            // Labels are required exactly when flags were given, again one string per url; without
            // flags any labels are ignored.
            if (stickerFlagsJson != null) {
                ReadableArray labelArray = params.getArray("protectedStickerLabels");
                if (labelArray == null || labelArray.size() != urlArray.size()) {
                    handleErrorCallback(errorCallback, "invalid sticker labels");
                    return;
                }
                JSONArray labels = new JSONArray();
                for (int i = 0; i < labelArray.size(); i++) {
                    if (labelArray.getType(i) != ReadableType.String) {
                        handleErrorCallback(errorCallback, "invalid sticker labels");
                        return;
                    }
                    String label = labelArray.getString(i);
                    // A null label becomes an empty string so the JSON array keeps one entry per
                    // url.
                    labels.put(label == null ? "" : label);
                }
                stickerLabelsJson = labels.toString();
            } else {
                stickerLabelsJson = null;
            }
            // Sticker collection stays off unless JavaScript passes true.
            final boolean stickerCollectAllowed = safeGetBoolean(params, "protectedStickerCollectAllowed", false);
            final String bubbleContext = params.hasKey("drawingBubbleContext") && !params.isNull("drawingBubbleContext") ? params.getString("drawingBubbleContext") : null;
            // Activity start and the success callback run on the UI thread; stickerSourcesJson is
            // read there and passed through unchecked.
            doOnUiThread(() -> {
                String sourcesJson = safeGetString(params, "stickerSourcesJson");
                PictureActivity.startWithOptions(activity, urls, realUrls, index, allowSave, allowScreenshot, bubbleContext, sourcesJson, stickerFlagsJson, stickerLabelsJson, stickerCollectAllowed);
                successCallback.invoke();
            });
        }, errorCallback);
    }

    /**
     * Shows a splash preview dialog over the current activity, entirely on the UI thread, because
     * it creates and shows a dialog and updates splashPreviewDialog.
     */
    @ReactMethod
    public void previewSplashImage(ReadableMap params, com.facebook.react.bridge.Callback errorCallback,
            com.facebook.react.bridge.Callback successCallback) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            handleActivityNullCallback(errorCallback);
            return;
        }
        activity.runOnUiThread(() -> doActionWithErrorHandler(() -> {
            // The activity may have closed between the lookup and this UI-thread task, which is
            // reported like a missing activity.
            if (activity.isFinishing() || activity.isDestroyed()) {
                handleActivityNullCallback(errorCallback);
                return;
            }
            String imageUrl = safeGetString(params, "url");
            if (!ImagePreviewDialog.isValidPreviewUrl(imageUrl)) {
                handleErrorCallback(errorCallback, "开屏预览链接无效");
                return;
            }
            // Only one splash dialog stays open; the previous one is closed before its replacement
            // is created.
            if (splashPreviewDialog != null) {
                splashPreviewDialog.dismiss();
            }
            splashPreviewDialog = new ImagePreviewDialog(
                    activity,
                    imageUrl,
                    safeGetString(params, "title"),
                    safeGetString(params, "copyrightText"),
                    dialog -> {
                        // The identity check keeps an older dialog's late dismiss from clearing
                        // the newer dialog that replaced it.
                        if (splashPreviewDialog == dialog) {
                            splashPreviewDialog = null;
                        }
                    }
            );
            splashPreviewDialog.show();
            // Success is reported once show() has been called.
            successCallback.invoke();
        }, errorCallback));
    }

}
