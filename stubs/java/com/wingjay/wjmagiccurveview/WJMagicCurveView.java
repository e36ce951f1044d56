// Stand-in for WJMagicCurveView (com.wingjay.wjmagiccurveview); the library is not served by any
// registry here. Written from the app's callers (fragment/tools/MagicImageFragment): animates the
// drawing of the closed curve
//     x(t) = e * cos(a t) + cos(b t)^g,   y(t) = f * sin(c t) + sin(d t)^h,   0 <= t <= 2 pi
// for the eight parameters (a, b, c, d, e, f, g, h), scaled into the drawing size. A parameter
// given as -1 keeps the value of the current preset.
package com.wingjay.wjmagiccurveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WJMagicCurveView extends View {
    private static final int POINTS = 1800;
    private static final int POINTS_PER_FRAME = 18;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int[] preset = WJMagicCurveViewParameters.DEFAULT.values.clone();
    private final int[] params = preset.clone();
    private int drawWidth;
    private int drawHeight;
    private int drawn;
    private boolean drawing;
    private final Runnable step = this::drawStep;

    public WJMagicCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setSize(int width, int height) {
        drawWidth = width;
        drawHeight = height;
    }

    public void setParameters(WJMagicCurveViewParameters parameters) {
        System.arraycopy(parameters.values, 0, preset, 0, 8);
        System.arraycopy(parameters.values, 0, params, 0, 8);
    }

    public void setAllEightParameters(int a, int b, int c, int d, int e, int f, int g, int h) {
        int[] given = {a, b, c, d, e, f, g, h};
        for (int i = 0; i < 8; i++) {
            params[i] = given[i] == -1 ? preset[i] : given[i];
        }
    }

    public boolean isDrawing() {
        return drawing;
    }

    public void startDraw() {
        removeCallbacks(step);
        path.reset();
        drawn = 0;
        drawing = true;
        post(step);
    }

    public void stopDraw() {
        drawing = false;
        removeCallbacks(step);
    }

    public void destory() {
        stopDraw();
        path.reset();
        invalidate();
    }

    private void drawStep() {
        if (!drawing) {
            return;
        }
        int w = drawWidth > 0 ? drawWidth : getWidth();
        int h = drawHeight > 0 ? drawHeight : getHeight();
        float ampX = Math.abs(params[4]) + 1;
        float ampY = Math.abs(params[5]) + 1;
        float scaleX = w * 0.45f / ampX;
        float scaleY = h * 0.45f / ampY;
        int end = Math.min(POINTS, drawn + POINTS_PER_FRAME);
        for (int i = drawn; i <= end; i++) {
            double t = 2 * Math.PI * i / POINTS;
            float x = (float) (params[4] * Math.cos(params[0] * t) + Math.pow(Math.cos(params[1] * t), params[6]));
            float y = (float) (params[5] * Math.sin(params[2] * t) + Math.pow(Math.sin(params[3] * t), params[7]));
            float px = w / 2f + x * scaleX;
            float py = h / 2f - y * scaleY;
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        drawn = end;
        invalidate();
        if (drawn < POINTS) {
            postOnAnimation(step);
        } else {
            drawing = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    public enum WJMagicCurveViewParameters {
        DEFAULT(1, 7, 1, 7, 1, 1, 3, 3),
        DIAMOND(1, 1, 1, 1, 0, 0, 3, 3),
        RING(1, 1, 1, 1, 1, 1, 1, 1),
        PYRAMID(1, 2, 1, -2, 2, 2, 1, 1),
        SHELL(1, 3, 1, 3, 1, 1, 2, 2),
        FLOWER(1, 6, 1, 6, 1, 1, 1, 1);

        final int[] values;

        WJMagicCurveViewParameters(int... values) {
            this.values = values;
        }
    }
}
