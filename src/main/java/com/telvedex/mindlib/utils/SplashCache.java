/*
 * Serializes opaque ARGB pixel arrays to a cache stream and reads them back, checking a key and a
 * trailing SHA-256 digest. The layout is a magic int, the 64-hex key as writeUTF, the width and
 * height ints, the pixels as big-endian ints, and then 32 digest bytes covering everything before
 * them. buildCacheKey and sha256Hex make the key that write requires and read compares.
 * checkDimensions bounds sizes on both sides, and isFresh is a separate 24-hour age test.
 */
package com.telvedex.mindlib.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.DigestInputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;

public final class SplashCache {
    /**
     * Written first and checked first on read, so a stream in any other layout fails before its
     * key is used.
     */
    private static final int MAGIC_OPAQUE_ARGB_V1 = 0x494C5531;

    public static final class SplashBitmap {
        public final int width;
        public final int height;
        public final int[] pixels;

        SplashBitmap(int width, int height, int[] pixels) {
            this.width = width;
            this.height = height;
            this.pixels = pixels;
        }
    }

    public static String sha256Hex(String value) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder(64);
            for (byte b : hash)
                out.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String buildCacheKey(String configDigest, String imageUrl, String render, int width, int height) {
        // The URL is hashed on its own and the fields are joined with newlines. A 1080 by 1920
        // render ends in "1080x1920", so a change in config digest, URL, render mode or size gives
        // a different key.
        return sha256Hex("splash-opaque-argb-v1\n" + configDigest + "\n" + sha256Hex(imageUrl)
                + "\n" + render + "\n" + width + "x" + height);
    }

    public static void write(OutputStream rawOutput, String key, int width, int height,
                             int[] pixels) throws IOException {
        checkDimensions(width, height);
        // The pattern accepts only sha256Hex output, and the pixel count must equal the area; for
        // example, 1080x1920 needs 2,073,600 ints.
        if (!key.matches("[a-f0-9]{64}") || pixels.length != width * height)
            throw new IOException("Invalid Splash cache");
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            DigestOutputStream hashed = new DigestOutputStream(
                    new BufferedOutputStream(rawOutput, 65536), digest);
            DataOutputStream output = new DataOutputStream(hashed);
            output.writeInt(MAGIC_OPAQUE_ARGB_V1);
            output.writeUTF(key);
            output.writeInt(width);
            output.writeInt(height);
            byte[] bytes = new byte[65536];
            int offset = 0;
            while (offset < pixels.length) {
                // 16384 ints at 4 bytes each fill exactly the 65536-byte buffer.
                int count = Math.min(16384, pixels.length - offset);
                for (int i = offset; i < offset + count; i++) {
                    // A pixel whose top byte is not 0xFF aborts the write, and chunks before it
                    // may already be in the stream.
                    if (pixels[i] >>> 24 != 255)
                        throw new IOException("Splash cache must be opaque");
                }
                ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)
                        .asIntBuffer().put(pixels, offset, count);
                output.write(bytes, 0, count * 4);
                offset += count;
            }
            output.flush();
            // Digesting stops here so the 32 trailer bytes are not hashed into themselves; read
            // turns it off at the same point.
            hashed.on(false);
            output.write(digest.digest());
            output.flush();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    public static SplashBitmap read(InputStream rawInput, String expectedKey) throws IOException {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            DigestInputStream hashed = new DigestInputStream(
                    new BufferedInputStream(rawInput, 65536), digest);
            DataInputStream input = new DataInputStream(hashed);
            if (input.readInt() != MAGIC_OPAQUE_ARGB_V1
                    || !expectedKey.equals(input.readUTF()))
                throw new IOException("Splash cache key changed");
            int width = input.readInt();
            int height = input.readInt();
            // Checked before allocating, so a corrupt header can ask for at most 3,200,000 ints.
            checkDimensions(width, height);
            int[] pixels = new int[width * height];
            byte[] bytes = new byte[65536];
            int offset = 0;
            while (offset < pixels.length) {
                int count = Math.min(16384, pixels.length - offset);
                input.readFully(bytes, 0, count * 4);
                ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)
                        .asIntBuffer().get(pixels, offset, count);
                for (int i = offset; i < offset + count; i++) {
                    if (pixels[i] >>> 24 != 255)
                        throw new IOException("Invalid Splash cache pixels");
                }
                offset += count;
            }
            hashed.on(false);
            byte[] expectedDigest = digest.digest();
            byte[] storedDigest = new byte[expectedDigest.length];
            input.readFully(storedDigest);
            // Any byte after the stored digest is rejected, so a stream with trailing data fails
            // even when the digest matches.
            if (!Arrays.equals(expectedDigest, storedDigest) || input.read() != -1)
                throw new IOException("Splash cache digest mismatch");
            return new SplashBitmap(width, height, pixels);
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    public static boolean isFresh(long checkedAt, long now) {
        // Fresh means checkedAt is positive, not in the future, and at most 86,400,000 ms (24
        // hours) old. For example, checkedAt 1000 stays fresh until now reaches 86,401,000.
        return checkedAt > 0L && now >= checkedAt && now - checkedAt <= 86_400_000L;
    }

    private static void checkDimensions(int width, int height) throws IOException {
        // The area is computed in long. 1080x2400 (2,592,000) passes, while 4096x1000 (4,096,000)
        // is rejected.
        if (width <= 0 || height <= 0 || width > 4096 || height > 4096
                || (long) width * height > 3_200_000L)
            throw new IOException("Invalid Splash cache dimensions");
    }
}
