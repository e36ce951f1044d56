/*
 * Supplies album lists and media pages to the picture selector library through one cached loader,
 * and records each item's path and real path in MediaPathCache. getLoader reuses the loader while
 * callers pass the same Context. It builds a new one from the global selector config when the
 * context changes or has been collected. Album loads resolve each folder's cover URI on an IO
 * thread before the caller's listener runs, while page loads record paths inside the loader's
 * callback. release drops the loader and the context, so the next load builds a fresh loader.
 */
package com.telvedex.mindlib.utils.media;

import android.content.Context;

import com.telvedex.mindlib.utils.AppLog;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.engine.ExtendLoaderEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.interfaces.OnQueryAlbumListener;
import com.luck.picture.lib.interfaces.OnQueryAllAlbumListener;
import com.luck.picture.lib.interfaces.OnQueryDataResultListener;
import com.luck.picture.lib.loader.IBridgeMediaLoader;
import com.luck.picture.lib.loader.LocalMediaLoader;
import com.luck.picture.lib.loader.LocalMediaPageLoader;
import com.luck.picture.lib.thread.PictureThreadUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PictureLoaderEngine implements ExtendLoaderEngine {

    /**
     * The context is held weakly so the engine does not keep it alive; once it has been collected,
     * the next call builds a new loader.
     */
    WeakReference<Context> contextRef;
    IBridgeMediaLoader loader;

    /**
     * The loader is also stored in the field so that getLoader can reuse it.
     */
    protected IBridgeMediaLoader createLoader(Context context, SelectorConfig config) {
        // The global config picks between the paged loader and the whole-list loader.
        loader = config.isPageStrategy ? new LocalMediaPageLoader(context, config) : new LocalMediaLoader(context, config);
        return loader;
    }

    protected IBridgeMediaLoader getLoader(Context context) {
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        // If no context is remembered, or it was garbage collected, the new context is adopted and
        // a fresh loader is built.
        if (contextRef == null || contextRef.get() == null) {
            contextRef = new WeakReference<>(context);
            return createLoader(context, config);
        }
        // The contexts are compared by identity, so a different Context object rebuilds the loader
        // and reads the config again.
        if ((context == contextRef.get() && loader != null)) {
            return loader;
        } else {
            contextRef = new WeakReference<>(context);
            return createLoader(context, config);
        }
    }

    protected void fillRealPaths(final Context context, final List<LocalMediaFolder> folders, final OnQueryAllAlbumListener<LocalMediaFolder> listener) {
        // The MediaStore lookup runs through PictureThreadUtils.executeByIo, and the caller's
        // listener is called only from onSuccess.
        PictureThreadUtils.executeByIo(new PictureThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                List<String> uris = new ArrayList<>();
                for (LocalMediaFolder folder : folders) {
                    // A cover path that is not a content URI is skipped by the query, so it is
                    // cached with a null real path.
                    uris.add(folder.getFirstImagePath());
                }
                Map<String, String> realPaths = MediaPathQuery.queryRealPaths(context, uris);

                // 更新 MediaPathCache 中的真实路径
                for (LocalMediaFolder folder : folders) {
                    String path = folder.getFirstImagePath();
                    String realPath = realPaths.get(path);
                    MediaPathCache.putRealPath(path, realPath);
                    AppLog.debug("CustomLoaderFactory", "loadAllAlbumData, path: " + path + ", realPath: " + realPath);
                }
                return null;
            }

            @Override
            public void onSuccess(Void result) {
                // The folder list is passed through unchanged; only MediaPathCache has been
                // updated.
                listener.onComplete(folders);
            }

        });
    }

    /**
     * loadFirstPageMediaData and loadMoreMediaData both route here; the limit argument of
     * loadMoreMediaData is not passed on.
     */
    protected void loadPageData(Context context, long id, int currentPage, int pageSize, final OnQueryDataResultListener<LocalMedia> listener) {
        IBridgeMediaLoader loader = getLoader(context);
        loader.loadPageMediaData(id, currentPage, pageSize, new OnQueryDataResultListener<LocalMedia>() {
            @Override
            public void onComplete(ArrayList<LocalMedia> result, boolean isHasMore) {
                // Each item's path is cached before the caller sees the page, so lookups made
                // inside the listener already find it.
                for (LocalMedia media : result) {
                    MediaPathCache.putRealPath(media.getPath(), media.getRealPath());
                }
                listener.onComplete(result, isHasMore);
            }
        });
    }

    /**
     * After release, the next load call builds a new loader from whatever selector config is in
     * effect at that time.
     */
    public void release() {
        if (loader != null) {
            loader = null;
        }
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
        AppLog.debug("CustomLoaderFactory", "release");
    }

    @Override
    public void loadAllAlbumData(final Context context, final OnQueryAllAlbumListener<LocalMediaFolder> listener) {
        IBridgeMediaLoader loader = getLoader(context);
        loader.loadAllAlbum(new OnQueryAllAlbumListener<LocalMediaFolder>() {
            @Override
            public void onComplete(List<LocalMediaFolder> result) {
                // A null or empty album list skips the real-path lookup and goes straight to the
                // caller.
                if (result == null || result.isEmpty()) {
                    listener.onComplete(result);
                } else {
                    fillRealPaths(context, result, listener);
                }
            }
        });
    }

    @Override
    public void loadOnlyInAppDirAllMediaData(Context context, OnQueryAlbumListener<LocalMediaFolder> listener) {
        IBridgeMediaLoader loader = getLoader(context);
        // The caller's listener is passed straight through, so this load caches no paths.
        loader.loadOnlyInAppDirAllMedia(listener);
    }

    @Override
    public void loadFirstPageMediaData(Context context, long id, int currentPage, int pageSize, OnQueryDataResultListener<LocalMedia> listener) {
        loadPageData(context, id, currentPage, pageSize, listener);
    }

    @Override
    public void loadMoreMediaData(Context context, long id, int currentPage, int limit, int pageSize, OnQueryDataResultListener<LocalMedia> listener) {
        loadPageData(context, id, currentPage, pageSize, listener);
    }
}
