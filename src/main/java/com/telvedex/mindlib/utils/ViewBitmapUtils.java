/*
 * Renders a View into an ARGB_8888 bitmap over a background color, and writes bitmaps to files as
 * JPEG or PNG. Capture forces the view's bounds to start at the origin with the given size before
 * drawing, which changes its current layout.
 */
package com.telvedex.mindlib.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewBitmapUtils {

    public static void saveJpeg(Bitmap bitmap, File f, int quality) throws IOException {
        // An existing file is deleted first; errors opening or writing the file are printed here
        // rather than passed to the caller.
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            try {
                // flush runs only when compress reports success; the finally block closes the
                // stream either way. quality must be within 0 to 100.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                    out.flush();
                }
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void savePng(Bitmap bitmap, File f) throws IOException {
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            try {
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    out.flush();
                }
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Bitmap captureView(View view) {
        return captureViewWithColor(view, Color.TRANSPARENT);
    }


    public static Bitmap captureViewWithColor(View view, int bgColor) {
        // Uses the view's current size, so it must already be laid out; a width or height of 0
        // makes createBitmap throw.
        int width = view.getWidth();
        int height = view.getHeight();
        return captureViewSized(view, bgColor, width, height);
    }


    public static Bitmap captureViewSized(View view, int bgColor, int width, int height) {
        Bitmap snap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(snap);
        canvas.drawColor(bgColor);
        // Laying out at the origin makes drawing start at the bitmap's top-left corner; the given
        // width and height replace the view's own bounds.
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return snap;
    }

}
