/*
 * Shows the image at a path in one ImageView. Glide's downloadOnly fetches the file first, then a
 * shared background thread decides whether to decode it directly or hand it back to Glide. PNG
 * files and WebP files accepted by mayHaveAlpha are decoded at a size bounded by the screen, have
 * their pixels rewritten by SplashPixelUtils.fillTransparentPixels, and are shown directly.
 * Everything else, and any decode that yields nothing, goes through a normal Glide load. A
 * generation counter is compared in every callback, so each new load or cancel turns the callbacks
 * of older requests into no-ops. The loader owns the bitmap it shows and recycles it on the next
 * reset.
 */
package com.telvedex.mindlib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Loads images into an ImageView, decoding PNG and non-extended WebP files on an interruptible
 * background thread and handing other files to Glide.
 */
public final class ImageLoader {
    /**
     * One thread shared by every ImageLoader, so decodes from all views run one at a time in
     * submission order.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final RequestManager requestManager;
    private final ImageView imageView;
    private final Drawable placeholder;
    /**
     * Decode results are posted back through this handler, so the view and the fields below are
     * updated on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Current Glide download target, kept so cancelLoad can clear it.
     */
    private CustomTarget<File> target;
    /**
     * Pending or running decode task; cancel(true) in resetImage interrupts it.
     */
    private Future<?> future;
    /**
     * Bitmap decoded here or passed to showBitmap; owned by this loader and recycled on reset, so
     * callers must not reuse it after handing it over.
     */
    private Bitmap bitmap;
    /**
     * Set only when the view shows the bitmap held above, never for Glide-loaded images; load uses
     * it to skip a repeated request.
     */
    private String loadedPath;

    // Bumped whenever a load is cancelled so that stale callbacks are ignored.
    private int generation;

    /**
     * Captures whatever drawable the view shows now as the placeholder that every reset restores,
     * so the view should hold its placeholder before construction.
     */
    public ImageLoader(RequestManager requestManager, ImageView imageView) {
        this.requestManager = requestManager;
        this.imageView = imageView;
        placeholder = imageView.getDrawable();
    }

    /**
     * Decodes in two passes: the first reads only the bounds, the second decodes with a sample
     * size computed from those bounds and the limits. The pixels are then copied into an array,
     * rewritten by fillTransparentPixels, and rebuilt into a new ARGB_8888 bitmap. It returns null
     * when that call reports false, and the caller then falls back to Glide.
     */
    static Bitmap decodeSampled(File file, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);

        // A bounds pass that cannot parse the file leaves the dimensions non-positive, so stop
        // before a full decode.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Invalid image dimensions");
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = SplashPixelUtils.calculateSampleSize(
                bounds.outWidth, bounds.outHeight, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        options.inPremultiplied = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        // The full decode can still fail after a good bounds pass, for example on a damaged file.
        Bitmap source = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (source == null) {
            throw new IOException("Image decode failed");
        }
        try {
            // One int per pixel in row-major order, with the row stride equal to the width.
            int[] pixels = new int[source.getWidth() * source.getHeight()];
            source.getPixels(
                    pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
            if (!SplashPixelUtils.fillTransparentPixels(pixels, source.getWidth(), source.getHeight())) {
                return null;
            }

            // createBitmap builds a new bitmap from the array, so the sampled source is no longer
            // needed.
            return Bitmap.createBitmap(
                    pixels, source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        } finally {
            // Runs on the null return and on exceptions as well as on success.
            source.recycle();
        }
    }

    /**
     * Reads up to 21 header bytes. It returns true for a PNG signature, or for a RIFF/WEBP
     * container that is not a VP8X chunk flagged for alpha. Anything else, including files shorter
     * than eight bytes, returns false. For example, a VP8X WebP with bit 0x02 set in its flag byte
     * yields false and goes to Glide.
     */
    static boolean mayHaveAlpha(File file) throws IOException {
        byte[] header = new byte[21];
        try (FileInputStream input = new FileInputStream(file)) {
            // One read may return fewer bytes than the array holds, or -1 for an empty file, so
            // every check below is guarded by read.
            int read = input.read(header);
            // PNG signature
            boolean png = read >= 8
                    && header[0] == (byte) 0x89
                    && header[1] == 0x50
                    && header[2] == 0x4E
                    && header[3] == 0x47
                    && header[4] == 0x0D
                    && header[5] == 0x0A
                    && header[6] == 0x1A
                    && header[7] == 0x0A;
            // RIFF....WEBP container
            boolean webpContainer = read >= 20
                    && header[0] == 'R'
                    && header[1] == 'I'
                    && header[2] == 'F'
                    && header[3] == 'F'
                    && header[8] == 'W'
                    && header[9] == 'E'
                    && header[10] == 'B'
                    && header[11] == 'P';
            // VP8X chunk whose flag byte has bit 0x02 set, or whose flag byte could not be read
            boolean webpAlpha = webpContainer
                    && header[12] == 'V'
                    && header[13] == 'P'
                    && header[14] == '8'
                    && header[15] == 'X'
                    && (read < 21 || (header[20] & 0x02) != 0);
            // A VP8X WebP whose alpha bit is set, or whose flag byte was cut off, falls through to
            // false.
            return png || (webpContainer && !webpAlpha);
        }
    }

    /**
     * Cancels any decode, restores the placeholder before recycling so the view never draws a
     * recycled bitmap, and forgets the loaded path; generation is left unchanged here.
     */
    private void resetImage() {
        if (future != null) {
            future.cancel(true);
            future = null;
        }
        imageView.setImageDrawable(placeholder);
        recycleBitmap(bitmap);
        bitmap = null;
        loadedPath = null;
    }

    /**
     * Tolerates null and an already recycled bitmap, so it can be called more than once on the
     * same object.
     */
    private static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Bumps generation first, so the onLoadCleared callback raised by clearing the target sees a
     * stale generation and does nothing. It then clears both the download target and any Glide
     * load into the view before resetting.
     */
    public void cancelLoad() {
        generation++;
        if (target != null) {
            requestManager.clear(target);
            target = null;
        }
        // Clears a load started by the Glide fallback branch in load.
        requestManager.clear(imageView);
        resetImage();
    }

    /**
     * Returns early when the same path is already shown as a live decoded bitmap. Otherwise it
     * cancels everything, and a null or blank path leaves only the placeholder. Each accepted call
     * captures the current generation: generation 4 gives request 4, and a later load or cancel
     * raises it to 5, so every callback of request 4 returns without touching the view.
     */
    public void load(final String path) {
        if (path != null && path.equals(loadedPath) && bitmap != null && !bitmap.isRecycled()) {
            return;
        }

        cancelLoad();
        if (path == null || path.trim().isEmpty()) {
            return;
        }

        final int requestGeneration = generation;
        // Screen size in pixels bounds the decode; max(1, …) keeps both limits positive.
        final int maxWidth = Math.max(1, imageView.getResources().getDisplayMetrics().widthPixels);
        final int maxHeight = Math.max(1, imageView.getResources().getDisplayMetrics().heightPixels);
        target = new CustomTarget<File>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Only the current request may reset; bumping generation also makes any decode
                // still queued for it stale.
                if (requestGeneration == generation) {
                    generation++;
                    resetImage();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholderDrawable) {
                if (requestGeneration == generation) {
                    generation++;
                    resetImage();
                }
            }

            @Override
            public void onResourceReady(@NonNull File file,
                    @Nullable Transition<? super File> transition) {
                // A download from an older request is ignored, and its file is not decoded.
                if (requestGeneration != generation) {
                    return;
                }

                // Runs off the main thread; only local values are produced here and handed to
                // mainHandler.
                future = executor.submit(() -> {
                    Bitmap decoded = null;
                    boolean tooLarge = false;
                    boolean alpha = false;
                    try {
                        // Formats that fail the check skip decoding and leave decoded null, which
                        // leads to the Glide fallback.
                        alpha = mayHaveAlpha(file);
                        if (alpha) {
                            decoded = decodeSampled(file, maxWidth, maxHeight);
                        }
                    } catch (OutOfMemoryError e) {
                        // Too large to decode in memory; the main-thread step shows the
                        // placeholder rather than retrying through Glide.
                        tooLarge = true;
                    } catch (IOException | RuntimeException e) {
                        // Continue with whatever was determined before the failure.
                    }
                    // Set when cancel(true) interrupted this task; the bitmap is dropped here
                    // instead of being posted.
                    if (Thread.currentThread().isInterrupted()) {
                        recycleBitmap(decoded);
                        return;
                    }

                    // Effectively final copies for the posted lambda.
                    Bitmap result = decoded;
                    boolean decodeTooLarge = tooLarge;
                    boolean decodedHasAlpha = alpha;
                    mainHandler.post(() -> {
                        // The request may have been cancelled after decoding finished; nothing
                        // else holds this bitmap, so it is recycled.
                        if (requestGeneration != generation) {
                            recycleBitmap(result);
                            return;
                        }
                        if (decodeTooLarge) {
                            // Bumped so that later callbacks of this request, such as
                            // onLoadCleared, are ignored.
                            generation++;
                            resetImage();
                        } else if (decodedHasAlpha && result != null) {
                            bitmap = result;
                            loadedPath = path;
                            imageView.setImageBitmap(result);
                        } else {
                            // No alpha, a failed decode or a null result all end here: Glide loads
                            // the downloaded file and caches both source and transformed data on
                            // disk.
                            requestManager.load(file).dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(imageView);
                        }
                    });
                });
            }
        };

        // Starts the download; the target's callbacks fire when the file is ready, when the load
        // fails, or when it is cleared.
        requestManager.downloadOnly().load(path).into(target);
    }

    /**
     * Cancels any load and takes ownership of source, which the next cancelLoad, or a load of a
     * different path, recycles.
     */
    public void showBitmap(Bitmap source, String sourcePath) {
        cancelLoad();
        bitmap = source;
        loadedPath = sourcePath;
        imageView.setImageBitmap(source);
    }
}
