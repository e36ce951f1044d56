/*
 * Copies an image from an https URL, a file path, or a file or content URI into a fresh private
 * file in the app cache, on a shared pool of two threads. It follows at most three redirects,
 * limits the size, checks completeness and dimensions, reads the JPEG orientation and decides
 * whether the image is large enough to re-encode. The result is posted to the main thread. The
 * user object id and token are captured when the loader is built, and any later change to them
 * cancels the load. After onSuccess the caller owns the loader and must call close() to delete the
 * file; on failure the loader closes itself.
 */
package com.telvedex.mindlib.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.model.GlideUrl;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class IllustrationLoader implements Closeable {

    public interface LoadCallback {
        /**
         * target stays registered to this loader until close() is called, which deletes it.
         * reencodeLargeImage is true only for large, non-animated JPEG, PNG or WebP images.
         */
        void onSuccess(IllustrationLoader loader, File target, int imageWidth, int imageHeight, boolean reencodeLargeImage);

        void onFailure(IllustrationLoader loader);
    }

    public interface ProgressListener {
        void onProgress(long loadedSize, long totalSize);
    }

    /**
     * Shared by every loader, so at most two images download at once and later loads wait in the
     * queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Absolute paths of the temp files live loaders still hold, across all instances.
     * Synchronizing on this set also orders temp-file creation, the opening of output, and
     * close().
     */
    private static final Set<String> tempFilePaths = new HashSet<>();
    private static final long MAX_TRANSFER_IMAGE_BYTES = 128L * 1024 * 1024; // 传输保护上限
    /**
     * Re-encoding is chosen above either limit. A 5 MiB file exceeds the byte limit, and a
     * 2500x2000 image (5,000,000 pixels) exceeds the area limit even when the file is small.
     */
    private static final long REENCODE_SOURCE_BYTES = 4L * 1024 * 1024;
    private static final long REENCODE_AREA = 4_000_000L;
    private static final int PROGRESS_NOTIFY_STEP = 256 * 1024;
    private final Context context;
    /**
     * Captured once at construction; isSessionValid compares them with the current preferences.
     */
    private final String expectedPackage, expectedVersion;

    private volatile boolean cancelled;

    private volatile ProgressListener progressListener;
    /**
     * Touched only by the worker thread, so it needs no volatile.
     */
    private long lastProgressBytes;

    private File tempFile;
    private volatile HttpURLConnection connection;
    private volatile InputStream inputStream;
    /**
     * Stays IMAGE_UNKNOWN when no rule in the failure mapping matches. It is set to null when the
     * load was cancelled or refused with 401 or 403.
     */
    private volatile String errorCode = "IMAGE_UNKNOWN";
    private volatile int responseCode;
    private int orientation = ExifInterface.ORIENTATION_NORMAL;

    private IllustrationLoader(Context context) {
        this.context = context.getApplicationContext();
        this.expectedPackage = UserPrefs.getObjectId(this.context);
        this.expectedVersion = UserPrefs.getToken(this.context);
    }

    /**
     * Reads a fixed 16-byte header, so a file shorter than that throws EOFException. GIF files
     * always count as animated. RIFF files with the matching marker bytes are judged by flag bit
     * 0x02 at offset 20, and PNG files by a chunk scan.
     */
    private static boolean isAnimatedImage(File image) throws IOException {
        try (RandomAccessFile rs = new RandomAccessFile(image, "r")) {
            byte[] header = new byte[16];
            rs.readFully(header);
            if (header[0] == 'G' && header[1] == 'I' && header[2] == 'F') return true;
            if (header[0] == 'R' && header[1] == 'I' && header[8] == 'W' && header[12] == 'V' && header[15] == 'X') {
                rs.seek(20);
                return (rs.readUnsignedByte() & 0x02) != 0;
            }
            if ((header[0] & 0xff) != 0x89 || header[1] != 'P' || header[2] != 'N' || header[3] != 'G') return false;
            rs.seek(8);
            // Each chunk needs at least 12 bytes: a 4-byte length, a 4-byte type and a 4-byte CRC.
            // The scan ends true at one chunk type, false at either of two others, and false if
            // the file runs out.
            while (rs.getFilePointer() + 12 <= rs.length()) {
                long chunkLength = Integer.toUnsignedLong(rs.readInt());
                int chunkType = rs.readInt();
                if (chunkType == 0x6163544C) return true;
                if (chunkType == 0x49444154 || chunkType == 0x49454E44) return false;
                // Skips the data and the 4-byte CRC. After reading the header of a chunk of length
                // 13 that starts at 8, the pointer is at 16 and the next chunk begins at 16 + 13 +
                // 4 = 33.
                long nextChunk = rs.getFilePointer() + chunkLength + 4;
                if (nextChunk > rs.length()) throw new IOException("IMAGE_CHUNK_INVALID");
                rs.seek(nextChunk);
            }
            return false;
        }
    }

    /**
     * Called between steps and after every buffer read, so close(), a session change or an
     * interrupt stops the load within one 64 KiB read.
     */
    private void checkCancelled() throws IOException {
        if (cancelled || !isSessionValid() || Thread.currentThread().isInterrupted()) {
            throw new IOException("IMAGE_REQUEST_CANCELLED");
        }
    }

    /**
     * Runs under the shared lock so its cleanup cannot delete a file another loader is creating.
     * It first deletes leftover temp files that no live loader has registered, then creates a file
     * that only the owner can read and write, and registers it.
     */
    private File createTempFile() throws IOException {
        synchronized (tempFilePaths) {
            checkCancelled();
            File directory = new File(context.getCacheDir(), "illu-picture-session");
            if (!directory.isDirectory() && !directory.mkdirs()) throw new IOException("IMAGE_TEMP_DIRECTORY");
            // Rejects the directory if, once links are resolved, it is not a direct child of the
            // cache directory.
            if (!directory.getCanonicalFile().getParentFile().equals(context.getCacheDir().getCanonicalFile())) {
                throw new IOException("IMAGE_TEMP_PATH");
            }
            File[] existing = directory.listFiles();
            if (existing != null) for (File file : existing) {
                // Matches only names of the shape made below, "image-" plus a 36-character UUID
                // plus ".tmp", so other files in the directory are left alone.
                if (file.getName().matches("image-[a-f0-9-]{36}\\.tmp") && !tempFilePaths.contains(file.getAbsolutePath())
                        && file.isFile()) file.delete();
            }
            File target = new File(directory, "image-" + UUID.randomUUID() + ".tmp");
            if (!target.createNewFile()) throw new IOException("IMAGE_TEMP_EXISTS");
            // Read and write access is first cleared for everyone and then granted back to the
            // owner only. If the grant fails, the file is deleted rather than left with loose
            // permissions.
            target.setReadable(false, false);
            target.setWritable(false, false);
            if (!target.setReadable(true, true) || !target.setWritable(true, true)) {
                target.delete();
                throw new IOException("IMAGE_TEMP_PERMISSION");
            }
            tempFilePaths.add(target.getAbsolutePath());
            tempFile = target;
            return target;
        }
    }

    /**
     * Returns at once, before any I/O, so the caller can attach a progress listener or call
     * close() while the work is queued or running.
     */
    public static IllustrationLoader load(Context context, Object source, LoadCallback callback) {
        IllustrationLoader loader = new IllustrationLoader(context);
        executor.execute(() -> loader.loadImage(source, callback));
        return loader;
    }

    private void loadImage(Object source, LoadCallback callback) {
        try {
            checkCancelled();
            File target = createTempFile();
            String location = source instanceof GlideUrl ? ((GlideUrl) source).toStringUrl() : String.valueOf(source);
            // Only GlideUrl sources carry request headers; any other source is turned into text
            // with String.valueOf.
            Map<String, String> headers = source instanceof GlideUrl ? ((GlideUrl) source).getHeaders()
                    : Collections.<String, String>emptyMap();
            Uri uri = Uri.parse(location);
            long totalSize = -1;

            if ("https".equalsIgnoreCase(uri.getScheme())) {
                URL requestUrl = new URL(location);
                // When true, redirects must stay on the same protocol, host and port. Any
                // non-empty header map sets it, so custom headers are never sent to another
                // origin.
                boolean sameOrigin = ImageTypeUtils.isValidOriginalImageUrl(location)
                        || StickerUtils.isStickerUrl(location) || !headers.isEmpty();
                // redirects counts the hops followed. Hops 0, 1 and 2 are followed, and a fourth
                // redirect response (redirects == 3) is rejected.
                for (int redirects = 0; ; redirects++) {
                    checkCancelled();
                    connection = (HttpURLConnection) requestUrl.openConnection();
                    // Redirects are handled by hand so every hop is checked for https, origin and
                    // count before it is followed.
                    connection.setInstanceFollowRedirects(false);
                    connection.setUseCaches(false);
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(20000);
                    connection.setRequestProperty("Cache-Control", "no-store");
                    // Identity encoding keeps the Content-Length equal to the bytes actually read,
                    // which the completeness check after the copy relies on.
                    connection.setRequestProperty("Accept-Encoding", "identity");
                    for (Map.Entry<String, String> header : headers.entrySet())
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    responseCode = connection.getResponseCode();
                    if (responseCode >= 300 && responseCode <= 399) {
                        String redirect = connection.getHeaderField("Location");
                        // A relative Location is resolved against the current URL. A missing
                        // Location leaves null, which is rejected below.
                        URL redirectUrl = redirect == null ? null : new URL(requestUrl, redirect);
                        connection.disconnect();
                        if (redirects >= 3 || redirectUrl == null || !"https".equalsIgnoreCase(redirectUrl.getProtocol())
                                || (sameOrigin && !isSameOrigin(requestUrl, redirectUrl))) {
                            throw new IOException("IMAGE_REDIRECT_REJECTED");
                        }
                        requestUrl = redirectUrl;
                        continue;
                    }
                    if (responseCode != HttpURLConnection.HTTP_OK) throw new IOException("IMAGE_ACCESS_FAILED");
                    String length = connection.getHeaderField("Content-Length");
                    // A malformed header throws NumberFormatException. That is not an IOException,
                    // so with a 200 status the failure mapping leaves IMAGE_UNKNOWN.
                    totalSize = length == null ? -1 : Long.parseLong(length);
                    // An unknown length (-1) is allowed and limited during the copy instead, but a
                    // declared length of zero is refused.
                    if (totalSize > MAX_TRANSFER_IMAGE_BYTES || totalSize == 0) {
                        throw new IOException("IMAGE_BYTES_LIMIT");
                    }
                    inputStream = connection.getInputStream();
                    break;
                }
            } else {
                // A source with no scheme is treated as a plain file path. isSupportedScheme
                // accepts this case for the same reason.
                if (uri.getScheme() == null) uri = Uri.fromFile(new File(location));
                if (!"file".equalsIgnoreCase(uri.getScheme()) && !"content".equalsIgnoreCase(uri.getScheme())) {
                    throw new IOException("IMAGE_SCHEME_REJECTED");
                }
                inputStream = context.getContentResolver().openInputStream(uri);
            }

            if (inputStream == null) throw new IOException("IMAGE_STREAM_MISSING");
            long loadedBytes = 0;
            FileOutputStream targetOutput;
            // close() clears tempFile under this same lock. A mismatch therefore means the loader
            // was closed and its file deleted, and opening the stream inside the lock keeps
            // close() from deleting the file before it is open.
            synchronized (tempFilePaths) {
                checkCancelled();
                if (tempFile != target) throw new IOException("IMAGE_TEMP_CANCELLED");
                targetOutput = new FileOutputStream(target);
            }
            try (FileOutputStream output = targetOutput) {
                byte[] buffer = new byte[64 * 1024];
                for (int count; (count = inputStream.read(buffer)) != -1; ) {
                    checkCancelled();
                    loadedBytes += count;
                    // Posts at most once per 256 KiB, and only while a listener is set. With 64
                    // KiB reads, updates go out at 256 KiB, 512 KiB and so on.
                    if (progressListener != null && loadedBytes - lastProgressBytes >= PROGRESS_NOTIFY_STEP) {
                        lastProgressBytes = loadedBytes;
                        mainHandler.post(new RangeCallbackRunnable(this, loadedBytes, totalSize));
                    }
                    // Checked before writing, so the file on disk never holds more than the 128
                    // MiB cap.
                    if (loadedBytes > MAX_TRANSFER_IMAGE_BYTES) throw new IOException("IMAGE_BYTES_LIMIT");
                    output.write(buffer, 0, count);
                }
            }
            checkCancelled();
            // An empty copy fails, and so does any copy whose byte count differs from a declared
            // Content-Length.
            if (loadedBytes < 1 || (totalSize >= 0 && loadedBytes != totalSize)) {
                throw new IOException("IMAGE_BYTES_INCOMPLETE");
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth, outHeight and outMimeType without allocating
            // pixels. An undecodable file leaves the sizes non-positive and fails the check below.
            options.inJustDecodeBounds = true;
            try {
                BitmapFactory.decodeFile(target.getAbsolutePath(), options);
            } catch (OutOfMemoryError error) {
                throw new IOException("IMAGE_DIMENSIONS_INVALID", error);
            }
            // The product is taken as a long because a 50000x50000 image (2.5 billion pixels)
            // would overflow int and could pass the limit.
            if (options.outWidth < 1 || options.outHeight < 1 || (long) options.outWidth * options.outHeight > 400_000_000L) {
                throw new IOException("IMAGE_DIMENSIONS_INVALID");
            }
            if ("image/jpeg".equals(options.outMimeType)) {
                orientation = new ExifInterface(target.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                // Any value outside 1 to 8, the range of ExifInterface's orientation constants, is
                // reset to normal.
                if (orientation < ExifInterface.ORIENTATION_NORMAL || orientation > ExifInterface.ORIENTATION_ROTATE_270) {
                    orientation = ExifInterface.ORIENTATION_NORMAL;
                }
            }
            checkCancelled();
            // Requires the size or area condition, one of three still-image MIME types, and a
            // non-animated file. The header is read only when the first two conditions hold.
            boolean reencodeLarge = (loadedBytes > REENCODE_SOURCE_BYTES || (long) options.outWidth * options.outHeight > REENCODE_AREA)
                    && ("image/jpeg".equals(options.outMimeType) || "image/png".equals(options.outMimeType)
                    || "image/webp".equals(options.outMimeType)) && !isAnimatedImage(target);

            final File successTarget = target;
            final int imageWidth = options.outWidth;
            final int imageHeight = options.outHeight;
            // Checked again on the main thread, because close() or a session change can happen
            // while this runnable waits in the queue. In that case the file is deleted and no
            // callback fires.
            mainHandler.post(() -> {
                if (cancelled || !isSessionValid()) close();
                else callback.onSuccess(this, successTarget, imageWidth, imageHeight, reencodeLarge);
            });
        } catch (Exception exception) {
            // Read before close() below, which sets cancelled. Without this, onFailure would never
            // be posted.
            boolean notify = !cancelled;
            try {
                // Rules are tried in order, so the status code comes first. A 404 gives
                // IMAGE_NOT_FOUND even if the byte limit was also hit. A 503 refusal gives
                // IMAGE_NETWORK, as does any other IOException. A runtime exception with a status
                // below 500 keeps IMAGE_UNKNOWN.
                if (cancelled || !isSessionValid() || "IMAGE_REQUEST_CANCELLED".equals(exception.getMessage()) || responseCode == HttpURLConnection.HTTP_UNAUTHORIZED
                        || responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    errorCode = null;
                } else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    errorCode = "IMAGE_NOT_FOUND";
                } else if ("IMAGE_BYTES_LIMIT".equals(exception.getMessage())) {
                    errorCode = "IMAGE_RESOURCE_LIMIT";
                } else if ("IMAGE_DIMENSIONS_INVALID".equals(exception.getMessage())
                        || "IMAGE_CHUNK_INVALID".equals(exception.getMessage())) {
                    errorCode = "IMAGE_DECODE";
                } else if (exception instanceof SocketTimeoutException || responseCode >= HttpURLConnection.HTTP_INTERNAL_ERROR
                        || exception instanceof IOException) {
                    errorCode = "IMAGE_NETWORK";
                }
            } catch (Throwable ignored) {
                errorCode = null;
            }
            // Deletes and unregisters the temp file before onFailure runs, so callers only read
            // getErrorCode.
            close();
            if (notify) mainHandler.post(() -> callback.onFailure(this));
        } finally {
            // Runs on every path, including success, since the file is fully written by then. The
            // field is copied and cleared first so the stream is closed only once.
            InputStream pending = inputStream;
            inputStream = null;
            if (pending != null) try {
                pending.close();
            } catch (IOException ignored) {
            }
            HttpURLConnection pendingConnection = connection;
            connection = null;
            if (pendingConnection != null) pendingConnection.disconnect();
        }
    }

    private static boolean isSameOrigin(URL original, URL target) {
        int originalPort = original.getPort() == -1 ? original.getDefaultPort() : original.getPort();
        int targetPort = target.getPort() == -1 ? target.getDefaultPort() : target.getPort();
        return original.getProtocol().equalsIgnoreCase(target.getProtocol())
                && original.getHost().equalsIgnoreCase(target.getHost()) && originalPort == targetPort;
    }

    /**
     * Accepts the same schemes loadImage accepts, with no scheme meaning a file path. Null input
     * gives false.
     */
    public static boolean isSupportedScheme(String source) {
        if (source == null) return false;
        String scheme = Uri.parse(source).getScheme();
        return "https".equalsIgnoreCase(scheme) || "file".equalsIgnoreCase(scheme)
                || "content".equalsIgnoreCase(scheme) || scheme == null;
    }

    /**
     * Read after onFailure. Null means the load was cancelled or refused with 401 or 403, and
     * nothing should be shown to the user.
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * True only while both the object id and the token still equal the values captured when this
     * loader was built.
     */
    public boolean isSessionValid() {
        return expectedPackage.equals(UserPrefs.getObjectId(context)) && expectedVersion.equals(UserPrefs.getToken(context));
    }

    public void notifyProgress(long loadedSize, long totalSize) {
        // The volatile field is read once, so a concurrent setProgressListener(null) cannot make
        // this call a listener that is gone.
        ProgressListener listener = progressListener;
        if (listener != null) {
            listener.onProgress(loadedSize, totalSize);
        }
    }

    /**
     * Set only for JPEG images that pass the checks. Otherwise it stays ORIENTATION_NORMAL.
     */
    public int getOrientation() {
        return orientation;
    }

    /**
     * Returns this so it can be chained onto load(). A listener set later only gets updates posted
     * after the worker sees it.
     */
    public IllustrationLoader setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    @Override
    public void close() {
        cancelled = true;
        synchronized (tempFilePaths) {
            if (tempFile != null) {
                tempFile.delete();
                tempFilePaths.remove(tempFile.getAbsolutePath());
                tempFile = null;
            }
        }
    }
}
