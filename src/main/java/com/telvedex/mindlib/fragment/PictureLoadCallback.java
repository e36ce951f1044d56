/*
 * Handles the outcome of one IllustrationLoader request made by a PictureFragment. Each instance
 * captures the request's position, and a result is dropped when the fragment's requestId or
 * imageSession no longer matches it. A failure reports the loader's error code, cancels the load
 * and shows a retry message. On success, a long image goes straight into the zoom view with its
 * own decode callbacks. Any other image clears the view and is handed to fragment.loadImage. Both
 * success paths close and drop the fragment's previousImageSession.
 */
package com.telvedex.mindlib.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telvedex.mindlib.utils.IllustrationLoader;
import com.telvedex.mindlib.widget.ProtectedZoomImageView;

import java.io.File;

class PictureLoadCallback implements IllustrationLoader.LoadCallback {
    PictureLoadCallback(PictureFragment fragment, int position, Context context) {
        this.fragment = fragment;
        this.position = position;
        this.context = context;
    }

    final PictureFragment fragment;
    /**
     * Acts as the request identity and is compared against fragment.requestId on every callback.
     */
    final int position;
    final Context context;

    @Override
    public void onFailure(IllustrationLoader loader) {
        // A newer request or a replaced session means this result is stale, so it must not
        // overwrite the current load's state.
        if (position != fragment.requestId || loader != fragment.imageSession)
            return;

        fragment.reportError(position, loader.getErrorCode());
        fragment.cancelLoad();
        fragment.showError(position, "图片加载失败\n点击重试，或返回内容页重新打开");
    }

    @Override
    public void onSuccess(IllustrationLoader loader, File file, int imageWidth, int imageHeight, boolean longImage) {
        // Besides staleness, this bails when the views are unbound, the fragment is detached or
        // the session is no longer valid. The loader is closed here because nothing will read its
        // file.
        if (position != fragment.requestId ||
                loader != fragment.imageSession ||
                fragment.photoView == null ||
                !fragment.isAdded() ||
                !loader.isSessionValid()) {
            loader.close();
            return;
        }

        // Scheduled before either display path, so it runs for both long and regular images.
        fragment.scheduleAccountCheck(position, loader);

        if (longImage) {
            fragment.photoView.showImage(file, loader.getOrientation(), new ProtectedZoomImageView.LoadCallback() {
                @Override
                public void onLoaded() {
                    // Decoding is asynchronous, so the request may have changed or the view may
                    // have been unbound since showImage was called.
                    if (position != fragment.requestId || fragment.photoView == null || !fragment.isAdded())
                        return;

                    // The timeout is cancelled only once the image is actually on screen, not when
                    // the file arrived.
                    fragment.cancelTimeout();
                    fragment.hideLoading();
                    TextView imageErrorMessage = fragment.imageErrorMessage;
                    if (imageErrorMessage != null)
                        imageErrorMessage.setVisibility(View.GONE);
                    fragment.onImageShown(position);
                }

                @Override
                public void onError() {
                    if (position != fragment.requestId)
                        return;

                    // A decode failure is reported under its own code, separate from the loader's
                    // error code.
                    fragment.reportError(position, "IMAGE_DECODE");
                    fragment.cancelLoad();
                    fragment.showError(position, "图片解码失败\n点击重试，或返回内容页重新打开");
                }
            });

            // The previous session is closed only after the new image has been handed to the view.
            if (fragment.previousImageSession != null) {
                fragment.previousImageSession.close();
                fragment.previousImageSession = null;
            }
            return;
        }

        // The regular path clears the view and releases the old session before loading the new
        // file.
        fragment.photoView.clear();
        if (fragment.previousImageSession != null) {
            fragment.previousImageSession.close();
            fragment.previousImageSession = null;
        }

        fragment.loadImage(position, context, file);
    }
}
