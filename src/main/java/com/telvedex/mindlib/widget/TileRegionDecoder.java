/*
 * Wraps a Skia region decoder so that it refuses work once it is recycled or once the given
 * session reports inactive. init and decodeRegion check the session both before and after the
 * underlying call, and drop the result if the session ended in between. recycle sets the flag at
 * once and releases the Skia decoder on a shared background thread.
 */
package com.telvedex.mindlib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder;
import com.davemorrissey.labs.subscaleview.decoder.SkiaImageRegionDecoder;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

final class TileRegionDecoder implements ImageRegionDecoder {
    /**
     * A single thread, so releases queued by any instance run one at a time.
     */
    private static final ExecutorService recycleExecutor = Executors.newSingleThreadExecutor();
    private final SkiaImageRegionDecoder skiaDecoder = new SkiaImageRegionDecoder(Bitmap.Config.ARGB_8888);
    private final SessionValidator session;
    private final AtomicInteger activeDecodes = new AtomicInteger();
    /**
     * Volatile so that a recycle call on one thread is seen by decode threads.
     */
    private volatile boolean recycled;

    interface SessionValidator {
        boolean isActive();
    }

    TileRegionDecoder(SessionValidator session) {
        this.session = session;
    }

    private void checkSession() {
        if (recycled || !session.isActive())
            throw new IllegalStateException("IMAGE_TILE_SESSION_ENDED");
    }

    private void releaseDecoder() {
        // Locks the Skia decoder so that a release from the recycle thread and a release from init
        // never overlap; an unready decoder is left alone.
        synchronized (skiaDecoder) {
            if (skiaDecoder.isReady())
                skiaDecoder.recycle();
        }
    }

    @Override
    public Bitmap decodeRegion(Rect rect, int sample) {
        checkSession();
        activeDecodes.incrementAndGet();
        Bitmap bitmap;

        try {
            bitmap = skiaDecoder.decodeRegion(rect, sample);
        } finally {
            activeDecodes.decrementAndGet();
        }
        // A region decoded after the session ended is recycled, not returned.
        if (recycled || !session.isActive()) {
            bitmap.recycle();
            throw new IllegalStateException("IMAGE_TILE_SESSION_ENDED");
        }

        return bitmap;
    }

    @Override
    public Point init(Context context, Uri uri) throws Exception {
        checkSession();

        Point point;
        try {
            point = skiaDecoder.init(context, uri);
        } catch (OutOfMemoryError error) {
            try {
                releaseDecoder();
            } catch (OutOfMemoryError ignored) {
            }
            throw new IOException("IMAGE_TILE_MEMORY_LIMIT", error);
        }
        if (recycled || !session.isActive()) {
            releaseDecoder();
            throw new IllegalStateException("IMAGE_TILE_SESSION_ENDED");
        }
        return point;
    }

    @Override
    public boolean isReady() {
        // Ready only while the decoder is unrecycled, the session is active and the Skia decoder
        // is itself ready.
        return !recycled && session.isActive() && skiaDecoder.isReady();
    }

    @Override
    public void recycle() {
        recycled = true;
        recycleExecutor.execute(this::releaseDecoder);
    }
}
