/*
 * Renders an article to a PDF, or to a one-page PNG preview, on request from JavaScript. Both
 * entry points take SingleFlightGuard on the calling thread and reject at once with
 * PDF_EXPORT_BUSY if it is held; they then run render on a new thread and release the guard in
 * finally. render is shared and differs only by its PageSink: export starts a new PdfDocument page
 * on every request, while the preview hands out one bitmap canvas and then null. Images are
 * downloaded and decoded one at a time inside render, and their failures keep their own error
 * codes through ImageExportException.
 */
package com.telvedex.mindlib.rn.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.text.Html;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.inject.builder.RetrofitProvider;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.safety.JNISafeUtils;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Exports an article (its HTML) as a PDF of A4 pages, and renders the first page as a PNG
 * preview. One export or preview runs at a time (SingleFlightGuard). JS passes
 * {html, title, originalImages?: [{src, originalUrl, expiresAt (ms), verified, width, height}]}.
 */
public class PdfExportModule extends BaseRNModule {
    private static final String TAG = "PdfExportModule";
    /**
     * A4 in PDF points (1/72 inch); with 40-point margins the content area is 515 by 762.
     */
    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;
    private static final float MARGIN = 40f;
    private static final float CONTENT_WIDTH = PAGE_WIDTH - 2 * MARGIN;
    private static final float CONTENT_HEIGHT = PAGE_HEIGHT - 2 * MARGIN;
    private static final float GAP = 12f;
    /**
     * 128 MiB, that is 134,217,728 bytes, checked against both the declared length and the bytes
     * actually read.
     */
    private static final long MAX_IMAGE_BYTES = 128L * 1024 * 1024;

    /** Hands out the canvas of each next page, or null when no more pages are wanted. */
    private interface PageSink {
        Canvas nextPage();
    }

    public PdfExportModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return TAG;
    }

    /** Resolves {path, pageCount} of the written PDF. */
    @ReactMethod
    public void exportArticlePdf(ReadableMap options, Promise promise) {
        // Taken before the thread starts, so a second call made while one is running rejects at
        // once; export and preview share this same guard.
        if (!SingleFlightGuard.tryAcquire()) {
            promise.reject("PDF_EXPORT_BUSY", "正在导出，请稍候");
            return;
        }
        Context context = getReactApplicationContext();
        new Thread(() -> {
            PdfDocument document = new PdfDocument();
            // One-element holder so the sink lambda can replace the page that is open and not yet
            // finished.
            PdfDocument.Page[] page = new PdfDocument.Page[1];
            try {
                int pageCount = render(options, () -> {
                    // A PdfDocument page must be finished before the next one starts, so the sink
                    // closes the previous page first and numbers the new one one past the pages
                    // already finished.
                    if (page[0] != null) document.finishPage(page[0]);
                    page[0] = document.startPage(new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT,
                            document.getPages().size() + 1).create());
                    return page[0].getCanvas();
                });
                // render always asks for a first page and this sink never returns null, so a page
                // is open here; clearing the holder keeps finally from finishing it twice.
                document.finishPage(page[0]);
                page[0] = null;
                File directory = new File(context.getFilesDir(), "pdf");
                File file = PdfFileWriter.writePdfFile(directory, fileName(safeGetString(options, "title")),
                        document::writeTo);
                WritableMap result = new WritableNativeMap();
                result.putString("path", file.getAbsolutePath());
                result.putInt("pageCount", pageCount);
                promise.resolve(result);
            } catch (ImageExportException e) {
                // Image failures keep their own code; anything else becomes PDF_EXPORT_FAILED, and
                // a null message is sent as the text "null".
                promise.reject(e.errorCode, e.getMessage());
            } catch (Exception e) {
                promise.reject("PDF_EXPORT_FAILED", String.valueOf(e.getMessage()));
            } finally {
                // A failed render leaves its page open, and an open page keeps the document from closing.
                if (page[0] != null) document.finishPage(page[0]);
                // The document is closed whatever happened, and the guard is reset last so that a
                // new export can start.
                document.close();
                SingleFlightGuard.reset();
            }
        }, "illu-pdf-export").start();
    }

    /** Renders the first page as a PNG in the preview cache; resolves {previewId, path}. */
    @ReactMethod
    public void createPdfPreview(ReadableMap options, Promise promise) {
        if (!SingleFlightGuard.tryAcquire()) {
            promise.reject("PDF_EXPORT_BUSY", "正在导出，请稍候");
            return;
        }
        File cacheDir = getReactApplicationContext().getCacheDir();
        new Thread(() -> {
            // Allocated before the try so that finally can recycle it; 595 × 842 × 4 bytes is
            // about 2 MB.
            Bitmap bitmap = Bitmap.createBitmap(PAGE_WIDTH, PAGE_HEIGHT, Bitmap.Config.ARGB_8888);
            try {
                // Older previews are cleared, judged against the current time, before a new one is
                // added.
                PreviewCacheFiles.deleteStalePreviews(cacheDir, System.currentTimeMillis());
                // A new ARGB bitmap starts transparent, so it is painted white to look like a
                // page.
                bitmap.eraseColor(Color.WHITE);
                // The first request gets the bitmap canvas and any later one gets null, so only
                // the first page is drawn.
                boolean[] started = new boolean[1];
                render(options, () -> {
                    if (started[0]) return null;
                    started[0] = true;
                    return new Canvas(bitmap);
                });
                String previewId = UUID.randomUUID().toString();
                File file = PreviewCacheFiles.getPreviewFile(cacheDir, previewId, "png");
                try (FileOutputStream output = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality value of 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                }
                WritableMap result = new WritableNativeMap();
                result.putString("previewId", previewId);
                result.putString("path", file.getAbsolutePath());
                promise.resolve(result);
            } catch (ImageExportException e) {
                promise.reject(e.errorCode, e.getMessage());
            } catch (Exception e) {
                promise.reject("PDF_PREVIEW_FAILED", String.valueOf(e.getMessage()));
            } finally {
                // Frees the pixels on success and on failure alike.
                bitmap.recycle();
                SingleFlightGuard.reset();
            }
        }, "illu-pdf-preview").start();
    }

    @ReactMethod
    public void deletePdfPreview(String previewId, Promise promise) {
        try {
            // Runs on the bridge thread without taking the guard; any exception from the cache
            // helper becomes PDF_PREVIEW_INVALID.
            PreviewCacheFiles.deletePreviewPng(getReactApplicationContext().getCacheDir(), previewId);
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject("PDF_PREVIEW_INVALID", e.getMessage());
        }
    }

    private static String fileName(String title) {
        // Each run of \ / : * ? " < > | or whitespace becomes one underscore, and the result is
        // cut to 50 characters; for example "My: Story?" becomes "My_Story_". Only an empty title
        // gives "article", because a title made of spaces becomes "_".
        String name = title.replaceAll("[\\\\/:*?\"<>|\\s]+", "_");
        return name.isEmpty() ? "article" : name.substring(0, Math.min(name.length(), 50));
    }

    /** Lays the title, text runs and images out on pages; returns the number of pages used. */
    private int render(ReadableMap options, PageSink sink) throws Exception {
        List<ArticleImageExtractor.ArticleSegment> segments =
                ArticleImageExtractor.extractSegments(safeGetString(options, "html"));
        ReadableArray originals = safeGetArray(options, "originalImages");
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        Canvas canvas = sink.nextPage();
        int pages = 1;
        float y = 0;
        int imageIndex = 0;
        String title = safeGetString(options, "title");
        // s = -1 stands for the title, which is laid out before the first segment; the loop also
        // ends once the sink has no more canvases.
        for (int s = -1; s < segments.size() && canvas != null; s++) {
            ArticleImageExtractor.ArticleSegment segment = s < 0 ? null : segments.get(s);
            if (segment != null && segment.imageSrc != null) {
                // 1-based image number, carried into error reports.
                imageIndex++;
                Bitmap bitmap = loadImage(imageIndex, segment.imageSrc, findOriginal(originals, segment.imageSrc));
                float[] size = ImageLayoutUtils.computeFittedSize(bitmap.getWidth(), bitmap.getHeight(),
                        CONTENT_WIDTH, CONTENT_HEIGHT);
                if (ImageLayoutUtils.needsPageBreak(y + size[1], CONTENT_HEIGHT - y, size[1], false, false)) {
                    canvas = sink.nextPage();
                    pages++;
                    y = 0;
                    if (canvas == null) break;
                } else if (size[1] > CONTENT_HEIGHT - y) {
                    size = ImageLayoutUtils.computeFittedSize(bitmap.getWidth(), bitmap.getHeight(),
                            CONTENT_WIDTH, CONTENT_HEIGHT - y);
                }
                // Centres the image horizontally; a 300-point-wide image starts at 40 + (515 −
                // 300) / 2 = 147.5.
                float left = MARGIN + (CONTENT_WIDTH - size[0]) / 2;
                canvas.drawBitmap(bitmap, null, new RectF(left, MARGIN + y, left + size[0], MARGIN + y + size[1]), paint);
                // Each bitmap is freed right after drawing, so only one decoded image is held at a
                // time.
                bitmap.recycle();
                y += size[1] + GAP;
                continue;
            }
            CharSequence text = segment == null ? title : Html.fromHtml(segment.text, Html.FROM_HTML_MODE_COMPACT);
            // Trailing whitespace is trimmed so that it does not lay out as empty lines before the
            // gap.
            text = PunctuationFontFeatures.applyPunctuationSpans(TextUtils.isEmpty(text) ? "" : trimEnd(text));
            // Empty text is skipped without adding the gap.
            if (text.length() == 0) continue;
            paint.setTextSize(segment == null ? 20f : 12f);
            paint.setTypeface(segment == null ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, (int) CONTENT_WIDTH).build();
            int line = 0;
            while (line < layout.getLineCount() && canvas != null) {
                int first = line;
                // Each pass takes the longest run of lines, starting at first, whose height
                // measured from the top of line first still fits below y. With y = 700 and
                // 16-point lines, 3 lines fit (748 ≤ 762) and a fourth would not (764).
                float top = layout.getLineTop(first);
                while (line < layout.getLineCount() && y + layout.getLineBottom(line) - top <= CONTENT_HEIGHT) line++;
                // On a fresh page, a line taller than the whole content area is drawn anyway;
                // otherwise the loop would never advance.
                if (line == first && y == 0) line++;
                if (line > first) {
                    canvas.save();
                    // Shifts layout coordinate top to the current position on the page, and the
                    // clip limits drawing to the chosen lines, so the full layout can be drawn
                    // while only this slice shows.
                    canvas.translate(MARGIN, MARGIN + y - top);
                    canvas.clipRect(0, top, CONTENT_WIDTH, layout.getLineBottom(line - 1));
                    layout.draw(canvas);
                    canvas.restore();
                    y += layout.getLineBottom(line - 1) - top;
                }
                // Lines remain, so drawing continues on a new page; when the sink returns null,
                // the loop ends and the rest is not drawn.
                if (line < layout.getLineCount()) {
                    canvas = sink.nextPage();
                    pages++;
                    y = 0;
                }
            }
            y += GAP;
        }
        // When the last request returned null, the page counted for it was never drawn, so it is
        // taken off the count.
        return canvas == null ? pages - 1 : pages;
    }

    private static CharSequence trimEnd(CharSequence text) {
        // Scans back from the end past whitespace and returns the prefix; text that is all
        // whitespace becomes empty.
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) end--;
        return text.subSequence(0, end);
    }

    /** The original-image ticket JS gave for this source, or null. */
    private static ReadableMap findOriginal(ReadableArray originals, String source) {
        // Linear search by exact src match; the first match wins, and a missing array gives null.
        for (int i = 0; originals != null && i < originals.size(); i++) {
            ReadableMap original = originals.getMap(i);
            if (original != null && original.hasKey("src") && source.equals(original.getString("src"))) return original;
        }
        return null;
    }

    /**
     * Downloads the image from its original URL when the ticket passes OriginalImageValidator,
     * else from its source, and decodes it; a decode that runs out of memory is retried smaller.
     */
    private Bitmap loadImage(int index, String source, ReadableMap ticket) throws ImageExportException {
        String url = source;
        // The original URL is used only when OriginalImageValidator accepts the ticket's URL, its
        // expiry in milliseconds, the verified flag, the size and the current time; otherwise the
        // segment source is downloaded.
        if (ticket != null && OriginalImageValidator.isOriginalImageAllowed(safeGetString(ticket, "originalUrl", null),
                (long) safeGetDouble(ticket, "expiresAt"), safeGetBoolean(ticket, "verified"),
                safeGetDouble(ticket, "width"), safeGetDouble(ticket, "height"), System.currentTimeMillis())) {
            url = ticket.getString("originalUrl");
        }
        if (url.isEmpty()) throw new ImageExportException(index, "PDF_IMAGE_SOURCE_MISSING");
        byte[] bytes = download(index, url);
        try {
            Bitmap bitmap;
            try {
                // Decodes at full size first; decodeByteArray returns null rather than throwing
                // when the bytes are not an image.
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (OutOfMemoryError e) {
                BitmapFactory.Options decode = new BitmapFactory.Options();
                // After running out of memory, retries with a sample size chosen from the data
                // length in KiB (5 MiB of data gives 5120); inSampleSize divides each dimension by
                // that factor.
                decode.inSampleSize = SampleSizeTier.sampleSizeFor(bytes.length / 1024L);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decode);
            }
            if (bitmap == null || bitmap.getWidth() < 1 || bitmap.getHeight() < 1) {
                throw new ImageExportException(index, "PDF_IMAGE_DECODE_FAILED");
            }
            return bitmap;
        } catch (OutOfMemoryError e) {
            throw new ImageExportException(index, "PDF_IMAGE_MEMORY");
        }
    }

    private byte[] download(int index, String url) throws ImageExportException {
        Context context = getReactApplicationContext();
        // A malformed URL makes Request.Builder.url throw before the try below, so it reaches the
        // caller as a general failure rather than an image code.
        Request.Builder request = new Request.Builder().url(url).header("Cache-Control", "no-store");
        // The client key and the session go to the app's own API origin only, never to another image host.
        HttpUrl target = HttpUrl.get(url), api = HttpUrl.get(RetrofitProvider.BASE_URL);
        // Own host means the scheme, host and port all equal those of RetrofitProvider.BASE_URL.
        boolean ownHost = target.scheme().equals(api.scheme()) && target.host().equals(api.host()) && target.port() == api.port();
        if (ownHost) request.header("X-Illu-Client-Key", JNISafeUtils.getSecretKey());
        String userId = UserPrefs.getObjectId(context);
        String token = UserPrefs.getToken(context);
        // Session headers require the own host, a non-empty user id and a token of at least 32
        // characters; otherwise the request goes without them.
        if (ownHost && userId != null && !userId.isEmpty() && token != null && token.length() >= 32) {
            request.header("X-Illu-User-Id", userId).header("Authorization", "Bearer " + token);
        }
        // Built for each download with redirects turned off, so a 3xx response is not followed and
        // counts as a failed download.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS).followRedirects(false).followSslRedirects(false).build();
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                // 404 maps to IMAGE_FILE_NOT_READABLE; any other failing status, or a missing
                // body, maps to PDF_IMAGE_DOWNLOAD_FAILED.
                throw new ImageExportException(index, response.code() == 404 ? "IMAGE_FILE_NOT_READABLE" : "PDF_IMAGE_DOWNLOAD_FAILED");
            }
            // contentLength is -1 when the server does not declare a length, so this check only
            // catches declared sizes; the loop below enforces the limit on the bytes actually
            // read.
            if (response.body().contentLength() > MAX_IMAGE_BYTES) throw new ImageExportException(index, "PDF_IMAGE_TOO_LARGE");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = response.body().byteStream()) {
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) != -1; ) {
                    // Checked before each write, so the buffer never grows past 128 MiB.
                    if (out.size() + n > MAX_IMAGE_BYTES) throw new ImageExportException(index, "PDF_IMAGE_TOO_LARGE");
                    out.write(chunk, 0, n);
                }
            }
            return out.toByteArray();
        } catch (SocketTimeoutException e) {
            // Both connect and read timeouts map to PDF_IMAGE_TIMEOUT.
            throw new ImageExportException(index, "PDF_IMAGE_TIMEOUT");
        } catch (ImageExportException e) {
            // Rethrown unchanged so that the catch-all below does not relabel it.
            throw e;
        } catch (Exception e) {
            throw new ImageExportException(index, "PDF_IMAGE_DOWNLOAD_FAILED");
        }
    }
}
