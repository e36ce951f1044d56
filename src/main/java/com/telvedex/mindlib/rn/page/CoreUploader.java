/*
 * Sends each file of a batch as a separate authenticated POST on one worker thread and reports the
 * whole batch once on the main thread. uploadWithCredentials resolves the user id and token,
 * taking them from UserPrefs when they are null. It gates the batch on isAccountValid and a
 * 20-file cap. For every item it then checks the size and MIME type, posts the raw file and
 * validates the JSON reply. The account is rechecked before every file and before delivery.
 */
package com.telvedex.mindlib.rn.page;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telvedex.mindlib.utils.ImageSceneUtils;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.safety.JNISafeUtils;
import com.telvedex.mindlib.inject.builder.RetrofitProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 核心文件上传器类
 * 提供批量文件上传功能（主要用于图片上传）
 * 
 * 主要功能：
 * - 批量文件上传到服务器
 * - 账户信息验证（用户ID、Token）
 * - 文件大小和格式校验
 * - 后台线程异步上传
 * - 上传结果回调
 */
public final class CoreUploader {

    /**
     * 使用默认账户信息上传文件
     * 从本地存储读取用户ID和Token进行上传
     */
    public static void uploadWithDefaults(Context context, List<BatchFileUploader.FileUploadItem> files, BatchFileUploader.FileUploadCallback callback) {
        uploadWithCredentials(context, files, null, null, callback);
    }

    /**
     * 验证账户信息是否有效
     * 两者都为null时视为有效，否则检查用户ID和Token是否与本地存储的一致
     * 
     * @param context 上下文
     * @param expectedUserId 预期的用户ID
     * @param expectedToken 预期的Token
     * @return true表示账户有效，false表示账户信息不匹配或无效
     */
    public static boolean isAccountValid(Context context, String expectedUserId, String expectedToken) {
        // Both null is the stored-account path and passes without comparison. Otherwise it needs a
        // non-empty id, a token of at least 32 characters and an exact match with both stored
        // values; for example, a matching id with a 31-character token fails.
        if (expectedUserId == null && expectedToken == null) return true;
        return !(expectedUserId == null || expectedUserId.isEmpty() || expectedToken == null || expectedToken.length() < 32 || !expectedUserId.equals(UserPrefs.getObjectId(context)) || !expectedToken.equals(UserPrefs.getToken(context)));
    }

    /**
     * 使用指定的用户ID和Token上传文件
     * 在后台线程中逐个上传文件
     * 
     * 上传流程：
     * 1. 验证账户信息（用户ID和Token）
     * 2. 检查文件数量（最多20个）
     * 3. 在后台线程中逐个上传文件
     * 4. 验证每个上传结果的有效性
     * 5. 在主线程中返回上传结果
     * 
     * @param context 上下文
     * @param input 待上传的文件列表
     * @param expectedUserId 预期的用户ID（可为null，使用本地存储的）
     * @param expectedToken 预期的Token（可为null，使用本地存储的）
     * @param callback 上传结果回调
     */
    public static void uploadWithCredentials(Context context, List<BatchFileUploader.FileUploadItem> input, String expectedUserId, String expectedToken, BatchFileUploader.FileUploadCallback callback) {
        String userId = expectedUserId == null ? UserPrefs.getObjectId(context) : expectedUserId;
        String token = expectedToken == null ? UserPrefs.getToken(context) : expectedToken;
        Handler handler = new Handler(Looper.getMainLooper());
        if (!isAccountValid(context, expectedUserId, expectedToken)) {
            handler.post(() -> callback.onError("登录状态已变化，请重新选择图片"));
            return;
        }
        // Checks the resolved values, so the default path also needs a stored non-empty id and a
        // token of at least 32 characters; a batch of 21 files is refused here before any file is
        // read.
        if (userId.isEmpty() || token.length() < 32 || input.size() > 20) {
            handler.post(() -> callback.onError("请先登录，或减少单次上传文件数量"));
            return;
        }
        new Thread(() -> {
            List<BatchFileUploader.FileUploadResult> results = new ArrayList<>();
            List<String> unUploadedList = new ArrayList<>();
            // One client serves the whole batch, with redirects and automatic retries turned off,
            // so each file is posted once to the configured address.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)
                    .followRedirects(false).followSslRedirects(false).retryOnConnectionFailure(false).build();
            for (BatchFileUploader.FileUploadItem item : input) {
                try {
                    if (!isAccountValid(context, expectedUserId, expectedToken)) throw new IllegalStateException("UPLOAD_ACCOUNT_CHANGED");
                    File file = new File(item.path);
                    boolean imageUpload = item.mimeType != null && item.mimeType.startsWith("image/");
                    String imageScene = ImageSceneUtils.normalizeScene(item.category);
                    // Image items use the per-scene limit from ImageSceneUtils; anything else is
                    // limited to 20971520 bytes, that is 20 MiB.
                    long limit = imageUpload ? ImageSceneUtils.getSceneMaxSize(imageScene) : 20971520L;
                    if (!file.isFile() || file.length() < 1 || file.length() > limit) throw new IllegalArgumentException("FILE_SIZE_INVALID");
                    MediaType type = MediaType.parse(item.mimeType);
                    if (type == null) throw new IllegalArgumentException("FILE_MIME_INVALID");
                    // Only the file name is sent as the name parameter, and every upload goes to
                    // the article folder.
                    HttpUrl requestUrl = HttpUrl.parse(RetrofitProvider.BASE_URL + "api/app/files/upload").newBuilder().addQueryParameter("name", file.getName()).addQueryParameter("folder", "article").build();
                    Request request = new Request.Builder().url(requestUrl).header("Authorization", "Bearer " + token).header("X-Illu-User-Id", userId).header("X-Illu-Client-Key", JNISafeUtils.getSecretKey()).header("Content-Type", item.mimeType).header("Cache-Control", "no-store").header("X-Illu-Image-Scene", imageScene).post(RequestBody.create(type, file)).build();
                    try (Response response = client.newCall(request).execute()) {
                        // The declared body length is checked before reading and the string length
                        // again after, since contentLength is -1 when the server does not declare
                        // it.
                        if (!response.isSuccessful() || response.body() == null || response.body().contentLength() > 65536) throw new IllegalStateException("UPLOAD_REJECTED");
                        String raw = response.body().string();
                        if (raw.length() > 65536) throw new IllegalStateException("UPLOAD_RESPONSE_TOO_LARGE");
                        JSONObject data = new JSONObject(raw);
                        String url = data.getString("url");
                        String filename = data.getString("filename");
                        // The returned URL must be the base URL followed by files/, 32 lowercase
                        // hex characters and a single path segment. The reported size must equal
                        // the local file length, which ties the reply to this file.
                        if (!url.matches(Pattern.quote(RetrofitProvider.BASE_URL) + "files/[a-f0-9]{32}/[^?#/]+") || filename.isEmpty() || data.getLong("size") != file.length()) throw new IllegalStateException("UPLOAD_RESPONSE_INVALID");
                        BatchFileUploader.FileUploadResult result = new BatchFileUploader.FileUploadResult(url, filename, item.path);
                        if (imageUpload) {
                            result.width = data.getInt("width");
                            result.height = data.getInt("height");
                            // Image uploads also need positive dimensions and an explicit
                            // imageVerified true from the server.
                            if (result.width < 1 || result.height < 1 || !data.optBoolean("imageVerified", false)) throw new IllegalStateException("UPLOAD_IMAGE_METADATA_INVALID");
                        }
                        results.add(result);
                    }
                } catch (Exception e) {
                    // A failure adds a null placeholder, so results keeps the same length and
                    // order as input, while unUploadedList collects the failed local paths.
                    results.add(null);
                    unUploadedList.add(item.path);
                }
            }
            // Shutting down the dispatcher and evicting pooled connections releases the threads
            // and sockets of this batch's client.
            client.dispatcher().executorService().shutdown();
            client.connectionPool().evictAll();
            handler.post(() -> {
                // An account change during the batch replaces the partial results with an error.
                if (!isAccountValid(context, expectedUserId, expectedToken)) callback.onError("登录状态已变化，请重新选择图片");
                else callback.onSuccess(results, unUploadedList);
            });
        }, "illu-core-upload").start();
    }
}
