/*
 * Keeps one decoded splash frame as raw ARGB pixels in an AtomicFile under the app cache
 * directory, tied to a key built from the stored splash config and the screen size.
 * cacheFirstFrame downloads the configured image with Glide, then decodes and writes it on a
 * single-thread executor. loadFirstFrame reads the frame back on that same executor and reports
 * the result on the main thread. Because both use one executor, a read and a write never overlap,
 * and the class lock also orders writes against clearCache. A cached frame is used only while its
 * key still matches the current config.
 */
package com.telvedex.mindlib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AtomicFile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telvedex.mindlib.utils.state.SplashConfigStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 缓存闪屏首帧像素，并在后台线程读取解码。
 */
public final class SplashFrameCache {

    private static final String CACHE_FILE_NAME = "illu-splash-first-frame-v1.bin";
    /**
     * Single thread, so cache writes and reads run one at a time in submission order.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Receives null with an empty URL when the config changed after the read began, and null with
     * the config URL when the file could not be read or decoded.
     */
    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap, String sourceUrl);
    }

    private SplashFrameCache() {
    }

    private static AtomicFile getFrameFile(Context context) {
        return new AtomicFile(new File(context.getCacheDir(), CACHE_FILE_NAME));
    }

    public static void clearCache(Context context) {
        synchronized (SplashFrameCache.class) {
            getFrameFile(context).delete();
        }
    }

    /**
     * A change to owner, configJson, imageUrl or the screen width or height gives a different key,
     * so a change in screen size also invalidates the cached frame.
     */
    private static String buildCacheKey(Context context, SplashConfigStore.SplashConfigEntry config) {
        return SplashCache.buildCacheKey(
                config.owner,
                config.configJson,
                config.imageUrl,
                context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * Reloads the config on every call, so it sees changes made after the caller captured its key.
     */
    private static boolean isCacheValid(Context context, String cacheKey) {
        SplashConfigStore.SplashConfigEntry current = SplashConfigStore.loadConfig(context);
        return current != null && cacheKey.equals(buildCacheKey(context, current));
    }

    /**
     * With no config the old frame is deleted, so a removed splash cannot be shown from cache.
     */
    public static void cacheFirstFrame(Context context) {
        Context appContext = context.getApplicationContext();
        SplashConfigStore.SplashConfigEntry config = SplashConfigStore.loadConfig(appContext);
        if (config == null) {
            clearCache(appContext);
            return;
        }

        String cacheKey = buildCacheKey(appContext, config);
        int screenWidth = appContext.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = appContext.getResources().getDisplayMetrics().heightPixels;

        Glide.with(appContext).downloadOnly().load(config.imageUrl).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource,
                                        @Nullable Transition<? super File> transition) {
                executor.submit(() -> {
                    Bitmap bitmap = null;
                    FileOutputStream output = null;
                    try {
                        // The key is checked before decoding, after decoding, and twice under the
                        // lock, so a config change at any stage drops the work instead of storing
                        // a stale frame.
                        if (!isCacheValid(appContext, cacheKey)) {
                            return;
                        }
                        // Only images that ImageLoader.mayHaveAlpha accepts are cached; others
                        // return without writing anything.
                        if (!ImageLoader.mayHaveAlpha(resource)) {
                            return;
                        }
                        bitmap = ImageLoader.decodeSampled(resource, screenWidth, screenHeight);
                        if (bitmap == null || !isCacheValid(appContext, cacheKey)) {
                            return;
                        }
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        int[] transparentPixels = new int[width * height];
                        bitmap.getPixels(transparentPixels, 0, width, 0, 0, width, height);
                        AtomicFile frameFile = getFrameFile(appContext);
                        synchronized (SplashFrameCache.class) {
                            if (!isCacheValid(appContext, cacheKey)) {
                                return;
                            }
                            output = frameFile.startWrite();
                            SplashCache.write(
                                    output, cacheKey, width, height, transparentPixels);
                            // 写入期间配置变化时放弃本次写入
                            if (!isCacheValid(appContext, cacheKey)) {
                                frameFile.failWrite(output);
                                return;
                            }
                            frameFile.finishWrite(output);
                            // Cleared so the catch block does not call failWrite on a stream that
                            // has already been committed.
                            output = null;
                        }
                    } catch (IOException | RuntimeException | OutOfMemoryError ignored) {
                        // A write that throws is rolled back with failWrite, leaving the
                        // previously committed file as it was.
                        if (output != null) {
                            getFrameFile(appContext).failWrite(output);
                        }
                    } finally {
                        recycleBitmap(bitmap);
                        // The Glide target is cleared on the main looper once the task ends,
                        // whatever the outcome.
                        mainHandler.post(() -> Glide.with(appContext).clear(this));
                    }
                });
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                mainHandler.post(() -> Glide.with(appContext).clear(this));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * 在后台读取缓存的首帧，并在主线程回调；缓存已失效时回调空结果。
     */
    public static Future<?> loadFirstFrame(Context context, BitmapCallback callback) {
        Context appContext = context.getApplicationContext();
        SplashConfigStore.SplashConfigEntry config = SplashConfigStore.loadConfig(appContext);
        // Returns null, and never invokes the callback, when there is no config or no cache file,
        // so callers must handle a null Future.
        if (config == null || !getFrameFile(appContext).getBaseFile().isFile()) {
            return null;
        }
        String expectedCacheKey = buildCacheKey(appContext, config);
        return executor.submit(() -> {
            Bitmap bitmap = null;
            // Any IOException, RuntimeException or OutOfMemoryError while reading or building the
            // bitmap leaves bitmap null, and the callback then gets null.
            try (InputStream input = getFrameFile(appContext).openRead()) {
                SplashCache.SplashBitmap cached = SplashCache.read(input, expectedCacheKey);
                bitmap = Bitmap.createBitmap(
                        cached.pixels, cached.width, cached.height, Bitmap.Config.ARGB_8888);
            } catch (IOException | RuntimeException | OutOfMemoryError ignored) {
            }
            Bitmap result = bitmap;
            // cancel(true) on the returned Future sets this flag, and then no callback is posted
            // at all.
            if (Thread.currentThread().isInterrupted()) {
                // 任务被取消时丢弃解码结果
                recycleBitmap(result);
                return;
            }
            mainHandler.post(() -> {
                // Checked again on the main thread because the config may change while the read
                // runs; a stale bitmap is recycled before the callback could see it.
                if (!isCacheValid(appContext, expectedCacheKey)) {
                    recycleBitmap(result);
                    callback.onBitmapReady(null, "");
                    return;
                }
                callback.onBitmapReady(result, config.imageUrl);
            });
        });
    }

    /**
     * Accepts null and already-recycled bitmaps, so it can run unconditionally in finally blocks.
     */
    private static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
