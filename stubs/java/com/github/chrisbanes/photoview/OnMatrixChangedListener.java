// Stand-in for PhotoView's OnMatrixChangedListener (com.github.chrisbanes:PhotoView); the library
// is not served by any registry here. Written from the app's callers.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
