/*
 * Shows an image either in a PhotoView child or in a SubsamplingScaleImageView that is created for
 * each image and decodes it in tiles, and exposes one API for listeners, matrix and display-rect
 * queries over both. showImage hides the PhotoView and builds a fresh tile view; reset and clear
 * tear the tile view down and show the PhotoView again; usingTiles decides which child answers
 * each query. Each of these calls bumps sessionId. Load callbacks, decoder factories and state
 * listeners compare against the session or tile view they were made for, so work from a replaced
 * image is ignored or aborted. Listener setters store the listener and rewire whichever children
 * exist, which is why showImage applies them again.
 */
package com.telvedex.mindlib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.davemorrissey.labs.subscaleview.decoder.SkiaImageDecoder;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

// 在PhotoView与分块解码的SubsamplingScaleImageView之间切换显示图片
public final class ProtectedZoomImageView extends FrameLayout {

    private final PhotoView photoView;
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;
    private GestureDetector.OnDoubleTapListener doubleTapListener;
    private OnMatrixChangedListener matrixListener;
    /**
     * Incremented by showImage, reset and clear. It is volatile because the decoder factories
     * compare against it while decoding on the tile view's executor.
     */
    private volatile int sessionId;
    /**
     * Current tile view, or null in PhotoView mode. Callbacks compare it by identity to detect
     * that their view was replaced.
     */
    private volatile SubsamplingScaleImageView tileView;
    private boolean usingTiles;
    /**
     * Reports only the rotated source size, so getDrawable and getDisplayRect have dimensions in
     * tile mode; it is null until the image loads.
     */
    private Drawable sizeDrawable;
    private SerialExecutor decoderExecutor;
    private GestureDetector gestureDetector;

    public ProtectedZoomImageView(Context context) {
        this(context, null);
    }

    public ProtectedZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        photoView = new PhotoView(context);
        addView(photoView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        photoView.setOnMatrixChangeListener(new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                if (matrixListener != null) {
                    matrixListener.onMatrixChanged(rect);
                }
            }
        });
    }

    /**
     * The session is bumped and the old tile view released before the new one is added, so late
     * events from the old view fail the session check.
     */
    public void showImage(final File file, final int orientation, final LoadCallback callback) {
        final int session = ++sessionId;
        photoView.setImageDrawable(null);
        photoView.setVisibility(GONE);
        releaseTileView();
        sizeDrawable = null;
        usingTiles = true;

        tileView = createTileView(session, orientation);
        addView(tileView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The stored listeners are applied again so the new tile view gets its click, long-click
        // and double-tap wiring.
        setOnClickListener(clickListener);
        setOnLongClickListener(longClickListener);
        setOnDoubleTapListener(doubleTapListener);
        tileView.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
            @Override
            public void onTileLoadError(Exception e) {
                if (session == sessionId) {
                    callback.onError();
                }
            }

            @Override
            public void onImageLoaded() {
                if (session == sessionId && usingTiles) {
                    // At 90 or 270 degrees the displayed size swaps the source width and height:
                    // for example, a 4000x3000 source is reported as 3000x4000.
                    final int orientation = tileView.getAppliedOrientation();
                    final boolean rotated = orientation == SubsamplingScaleImageView.ORIENTATION_90
                            || orientation == SubsamplingScaleImageView.ORIENTATION_270;
                    final int width = rotated ? tileView.getSHeight() : tileView.getSWidth();
                    final int height = rotated ? tileView.getSWidth() : tileView.getSHeight();
                    // Draws nothing; it exists only to carry the intrinsic size.
                    sizeDrawable = new Drawable() {
                        @Override
                        public int getIntrinsicWidth() {
                            return width;
                        }

                        @Override
                        public int getIntrinsicHeight() {
                            return height;
                        }

                        @Override
                        public void draw(Canvas canvas) {
                        }

                        @Override
                        public int getOpacity() {
                            return PixelFormat.TRANSPARENT;
                        }

                        @Override
                        public void setAlpha(int alpha) {
                        }

                        @Override
                        public void setColorFilter(ColorFilter colorFilter) {
                        }
                    };
                    // This runs after sizeDrawable is set, because notifyMatrixChanged does
                    // nothing while getDrawable returns null.
                    notifyMatrixChanged();
                    callback.onLoaded();
                }
            }

            @Override
            public void onImageLoadError(Exception e) {
                if (session == sessionId) {
                    callback.onError();
                }
            }
        });
        tileView.setImage(ImageSource.uri(file.getAbsolutePath()).tilingEnabled());
    }

    /**
     * Bumping the session first invalidates pending loads. Unlike clear, this also drops the
     * PhotoView's drawable.
     */
    public void reset() {
        sessionId++;
        releaseTileView();
        sizeDrawable = null;
        usingTiles = false;
        photoView.setImageDrawable(null);
        photoView.setVisibility(VISIBLE);
    }

    public PhotoView getPhotoView() {
        return photoView;
    }

    public void zoomTo(float f, float x, float y, boolean b) {
        // 仅在PhotoView模式下生效
        if (!usingTiles) {
            photoView.setScale(f, x, y, b);
        }
    }

    /**
     * Same as reset, except that the PhotoView keeps whatever drawable it already holds.
     */
    public void clear() {
        sessionId++;
        releaseTileView();
        sizeDrawable = null;
        usingTiles = false;
        photoView.setVisibility(VISIBLE);
    }

    public RectF getDisplayRect() {
        if (!usingTiles) {
            return photoView.getDisplayRect();
        }
        // In tile mode the rect is the intrinsic size mapped through getImageMatrix; before the
        // image loads there is no size, so the result is null.
        if (sizeDrawable == null) {
            return null;
        }
        final RectF rect = new RectF(0, 0,
                sizeDrawable.getIntrinsicWidth(), sizeDrawable.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        return rect;
    }

    public Drawable getDrawable() {
        return usingTiles ? sizeDrawable : photoView.getDrawable();
    }

    public Matrix getImageMatrix() {
        if (!usingTiles) {
            return photoView.getImageMatrix();
        }
        // Scale then translate to the view position of source point (0,0). For example, scale 0.5
        // with the origin at (100,40) maps source (2000,1000) to (1100,540). If that point is not
        // available yet, the matrix stays identity.
        final Matrix matrix = new Matrix();
        final PointF originPoint = tileView.sourceToViewCoord(0, 0);
        if (originPoint != null) {
            matrix.setScale(tileView.getScale(), tileView.getScale());
            matrix.postTranslate(originPoint.x, originPoint.y);
        }
        // A mirrored tile view (scaleX -1) is flipped on screen, so the source rect is pushed
        // through the view's own transform to find the mirrored box's top-left. The matrix is then
        // rebuilt as the same scale translated there; setScale discards the earlier contents.
        if (tileView.getScaleX() < 0 && sizeDrawable != null) {
            matrix.postConcat(tileView.getMatrix());
            final RectF originRect = new RectF(0,0,
                    sizeDrawable.getIntrinsicWidth(), sizeDrawable.getIntrinsicHeight());
            matrix.mapRect(originRect);
            matrix.setScale(tileView.getScale(), tileView.getScale());
            matrix.postTranslate(originRect.left, originRect.top);
        }
        return matrix;
    }

    @Override
    protected void onDetachedFromWindow() {
        // reset runs first, so pending work from the current session is invalidated and the tile
        // view is released before the view leaves the window.
        reset();
        super.onDetachedFromWindow();
    }

    /**
     * These scale limits reach only the PhotoView; the tile view keeps the limits set in
     * createTileView.
     */
    public void setMaximumScale(float scale) {
        photoView.setMaximumScale(scale);
    }

    public void setMediumScale(float scale) {
        photoView.setMediumScale(scale);
    }

    public void setMinimumScale(float scale) {
        photoView.setMinimumScale(scale);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(ProtectedZoomImageView.this);
                }
            }
        });
        if (tileView != null) {
            // While a double-tap listener is set, the tile view gets no click listener, and single
            // taps arrive through onSingleTapConfirmed in dispatchGesture instead.
            tileView.setOnClickListener(doubleTapListener == null ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(ProtectedZoomImageView.this);
                    }
                }
            } : null);
        }
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        doubleTapListener = listener;
        // A null listener is not passed to the PhotoView, so the PhotoView keeps its previous
        // double-tap listener.
        if (listener != null) {
            photoView.setOnDoubleTapListener(listener);
        }
        if (tileView == null) {
            return;
        }
        // 设置了双击监听时，分块视图的点击交由手势检测处理
        tileView.setOnClickListener(listener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(ProtectedZoomImageView.this);
                }
            }
        } : null);
        // Clearing the listener also drops the touch listener and the detector, so touches go back
        // to the tile view's own handling.
        if (listener == null) {
            tileView.setOnTouchListener(null);
            gestureDetector = null;
            return;
        }
        // The int given to dispatchGesture selects the callback: 0 for single tap, 1 for double
        // tap and 2 for double-tap event.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return dispatchGesture(e, 1);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return dispatchGesture(e, 2);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return dispatchGesture(e, 0);
            }
        });
        tileView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When this returns true the tile view's own touch handling does not see the
                // event.
                return gestureDetector != null && gestureDetector.onTouchEvent(event);
            }
        });
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return longClickListener != null && longClickListener.onLongClick(
                        ProtectedZoomImageView.this);
            }
        });
        if (tileView != null) {
            tileView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return longClickListener != null && longClickListener.onLongClick(
                            ProtectedZoomImageView.this);
                }
            });
        }
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        matrixListener = listener;
    }

    /**
     * Works on a copy of the event mapped through the tile view's transform matrix, which includes
     * the mirroring scaleX. The copy is recycled in finally, whatever the listener returns or
     * throws.
     */
    private boolean dispatchGesture(MotionEvent e, int which) {
        if (doubleTapListener == null || tileView == null) {
            return false;
        }
        final MotionEvent shifted = MotionEvent.obtain(e);
        shifted.transform(tileView.getMatrix());
        try {
            switch (which) {
                case 0:
                    return doubleTapListener.onSingleTapConfirmed(shifted);
                case 1:
                    return doubleTapListener.onDoubleTap(shifted);
                default:
                    return doubleTapListener.onDoubleTapEvent(shifted);
            }
        } finally {
            shifted.recycle();
        }
    }

    private SubsamplingScaleImageView createTileView(final int session, final int orientation) {
        final SubsamplingScaleImageView view = new SubsamplingScaleImageView(getContext());
        // Center-inside minimum scale, tiles capped at 1024 pixels, minimum tile dpi 0, and a
        // black tile background.
        view.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
        view.setMaxTileSize(1024);
        view.setMinimumTileDpi(0);
        view.setTileBackgroundColor(Color.BLACK);

        final boolean flipX;
        final int degrees;
        // 根据方向值计算旋转角度及是否水平镜像
        switch (orientation) {
            case 2:  flipX = true;  degrees = 0;   break;
            case 3:  flipX = false; degrees = 180; break;
            case 4:  flipX = true;  degrees = 180; break;
            case 5:  flipX = true;  degrees = 90;  break;
            case 6:  flipX = false; degrees = 90;  break;
            case 7:  flipX = true;  degrees = 270; break;
            case 8:  flipX = false; degrees = 270; break;
            default: flipX = false; degrees = 0;   break;
        }
        // For example, 6 rotates 90 degrees without mirroring, while 5 rotates 90 degrees and
        // mirrors. Rotation uses the tile view's orientation, but mirroring flips the whole child
        // through a negative scaleX, which getImageMatrix and dispatchGesture take into account.
        view.setOrientation(degrees);
        view.setScaleX(flipX ? -1f : 1f);
        // Each tile view gets its own executor, which is kept so releaseTileView can queue the
        // recycle on it.
        view.setExecutor(decoderExecutor = new SerialExecutor());
        view.setRegionDecoderFactory(()
                -> new TileRegionDecoder(() -> sessionId == session && tileView == view));
        view.setBitmapDecoderFactory(()
                -> (c, u) -> {
            // The check runs before decoding to skip stale work, and again after it: if the
            // session ended meanwhile, the bitmap is recycled and the exception reports the decode
            // as failed, so a replaced view never receives it.
            if (sessionId != session || tileView != view) {
                throw new IllegalStateException("IMAGE_SESSION_ENDED");
            }
            final Bitmap bitmap = new SkiaImageDecoder(Bitmap.Config.ARGB_8888).decode(c, u);
            if (sessionId != session || tileView != view) {
                bitmap.recycle();
                throw new IllegalStateException("IMAGE_SESSION_ENDED");
            }
            return bitmap;
        });
        // Double tap zooms to scale 1, and zoom is capped at 8.
        view.setDoubleTapZoomScale(1f);
        view.setMaxScale(8f);
        view.setOnStateChangedListener(new SubsamplingScaleImageView.DefaultOnStateChangedListener() {
            @Override
            public void onScaleChanged(float newScale, int origin) {
                // Changes from a view that has since been replaced are not reported.
                if (tileView == view) {
                    notifyMatrixChanged();
                }
            }

            @Override
            public void onCenterChanged(PointF newCenter, int origin) {
                if (tileView == view) {
                    notifyMatrixChanged();
                }
            }
        });
        return view;
    }

    private void releaseTileView() {
        if (tileView == null) {
            return;
        }
        // tileView is nulled before teardown, so the identity checks in callbacks and decoders
        // already see this view as replaced.
        final SubsamplingScaleImageView view = tileView;
        tileView = null;
        view.setOnImageEventListener(null);
        view.setOnStateChangedListener(null);
        removeView(view);
        final SerialExecutor executor = decoderExecutor;
        decoderExecutor = null;
        if (executor != null) {
            // Recycling is handed to that view's decoder executor as a task rather than run at
            // once; without an executor the view is recycled directly.
            executor.enqueue(view::recycle);
        } else {
            view.recycle();
        }
    }

    private void notifyMatrixChanged() {
        // In tile mode this is silent until the image has loaded, because the size drawable does
        // not exist before then.
        if (matrixListener != null && getDrawable() != null) {
            matrixListener.onMatrixChanged(getDisplayRect());
        }
    }

    /**
     * Results of showImage. Each fires only while its session is still current, and onLoaded fires
     * only in tile mode.
     */
    public interface LoadCallback {

        void onLoaded();
        void onError();
    }
}
