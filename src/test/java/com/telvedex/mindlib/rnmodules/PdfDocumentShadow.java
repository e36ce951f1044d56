/*
 * Replaces PdfDocument's native methods with plain Java so exports can run under Robolectric.
 * Documents are numbered handles that map to lists of page sizes; each page draws onto a real
 * bitmap canvas whose native handle is returned, and writeTo writes a small PDF listing one empty
 * page per recorded size. All maps and lists are static and shared across documents, guarded by
 * the documents map's monitor.
 */
package com.telvedex.mindlib.rnmodules;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Robolectric runs none of android.graphics.pdf.PdfDocument's native code. This shadow stands in
 * for it: each page draws on a bitmap canvas, and writeTo writes a PDF with one empty page of the
 * page's size per finished page.
 */
@Implements(PdfDocument.class)
public class PdfDocumentShadow {
    /**
     * Maps each document handle to the width and height of each page started on it, in order.
     */
    private static final Map<Long, List<int[]>> documents = new HashMap<>();
    /**
     * Holds a reference to each page canvas so its native wrapper stays valid while the platform
     * code draws through it.
     */
    private static final List<Canvas> canvases = new ArrayList<>();
    private static long next = 1;

    @Implementation
    protected long nativeCreateDocument() {
        synchronized (documents) {
            documents.put(next, new ArrayList<>());
            return next++;
        }
    }

    @Implementation
    protected static long nativeStartPage(long document, int width, int height,
                                          int left, int top, int right, int bottom) {
        synchronized (documents) {
            documents.get(document).add(new int[]{width, height});
        }
        // The bitmap is created outside the lock; only the shared lists need guarding.
        Canvas canvas = new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        synchronized (documents) {
            canvases.add(canvas);
        }
        return ReflectionHelpers.callInstanceMethod(canvas, "getNativeCanvasWrapper");
    }

    @Implementation
    protected void nativeFinishPage(long document) {
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        List<int[]> pages;
        synchronized (documents) {
            pages = documents.get(document);
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [");
        // Object 1 is the catalog and object 2 the page tree, so page i is object i + 3; with two
        // pages the kids read "3 0 R 4 0 R".
        for (int i = 0; i < pages.size(); i++) pdf.append(i + 3).append(" 0 R ");
        pdf.append("] /Count ").append(pages.size()).append(" >> endobj\n");
        for (int i = 0; i < pages.size(); i++) {
            pdf.append(i + 3).append(" 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 ")
                    .append(pages.get(i)[0]).append(' ').append(pages.get(i)[1]).append("] >> endobj\n");
        }
        out.write(pdf.append("trailer << /Root 1 0 R >>\n%%EOF\n").toString().getBytes(StandardCharsets.US_ASCII));
    }

    @Implementation
    protected void nativeClose(long document) {
        synchronized (documents) {
            documents.remove(document);
            canvases.clear();
        }
    }
}
