/*
 * Implements PictureSelector's ImageEngine on top of Glide as a lazily created singleton. Each
 * load returns early when ActivityCompatHelper.assertValidRequest rejects the context. It then
 * swaps the url for a cached real path from MediaPathCache when one exists. Size hints depend on
 * the use: album covers get 180×180 at half size with center crop and 8 px rounded corners, grid
 * cells get a 200×200 center crop, and the bounded variant uses the caller's limits. Pause and
 * resume forward to Glide's request manager for the context.
 */
package com.telvedex.mindlib.rn.bridge.image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telvedex.mindlib.utils.media.MediaPathCache;
import com.telvedex.mindlib.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * 图片加载引擎（适配PictureSelector）
 *
 * @see com.luck.picture.lib.engine.ImageEngine
 */
public class PictureImageEngine implements ImageEngine {


    private PictureImageEngine() {
    }

    /**
     * The holder class is initialised only on the first getInstance call, which gives lazy,
     * thread-safe creation without explicit locking.
     */
    private static class InstanceHolder {
        static final PictureImageEngine INSTANCE = new PictureImageEngine();
    }

    public static PictureImageEngine getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        String usedPath = resolveUsablePath(url);
        logDebug("loadAlbumCover, url: " + url + ", usedPath: " + usedPath);
        // sizeMultiplier(0.5f) scales the 180×180 override by half, so the cover bitmap is decoded
        // at about 90×90 before the crop and the rounding.
        Glide.with(context).asBitmap().load(usedPath).override(180, 180)
                .sizeMultiplier(0.5f).transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.ps_image_placeholder).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        String usedPath = resolveUsablePath(url);
        logDebug("loadGridImage, url: " + url + ", usedPath: " + usedPath);
        Glide.with(context).load(usedPath).override(200, 200)
                .centerCrop().placeholder(R.drawable.ps_image_placeholder).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        String usedPath = resolveUsablePath(url);
        logDebug("loadImage1, url: " + url + ", usedPath: " + usedPath);
        // With no override, Glide takes the target size from the ImageView itself.
        Glide.with(context).load(usedPath).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        String usedPath = resolveUsablePath(url);
        logDebug("loadImage2, url: " + url + ", usedPath: " + usedPath + ", maxWidth: " + maxWidth + ", maxHeight: " + maxHeight);
        // maxWidth and maxHeight go straight into override, so the decoded image is sized to those
        // bounds instead of the view.
        Glide.with(context).load(usedPath).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }

    /**
     * Falls back to the original string when the cache gives null or an empty path, so a url with
     * no cached mapping is loaded exactly as passed in.
     */
    private String resolveUsablePath(String path) {
        String usedPath = MediaPathCache.getRealPath(path);
        return !TextUtils.isEmpty(usedPath) ? usedPath : path;
    }

    // 日志输出已关闭，不做任何处理
    private static void logDebug(String msg) {
    }
}
