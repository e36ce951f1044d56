/*
 * Prepares splash pixel data. fillTransparentPixels makes every pixel opaque by borrowing colors
 * from visible neighbours, and calculateSampleSize picks a power-of-two decode step that respects
 * fixed size limits.
 */
package com.telvedex.mindlib.utils;

public final class SplashPixelUtils {

    /**
     * Rounds up in long arithmetic so large values do not overflow int; ceilDiv(5, 2) = (5 + 1) /
     * 2 = 3.
     */
    private static long ceilDiv(int value, int divisor) {
        return (value + (long) divisor - 1L) / divisor;
    }

    /** 用同一行最近的可见像素填充透明像素并设为不透明，全透明行复制相邻行；返回是否存在可见行。 */
    public static boolean fillTransparentPixels(int[] pixels, int width, int height) {
        if (pixels == null
                || width <= 0
                || height <= 0
                || (long) width * height != pixels.length) {
            throw new IllegalArgumentException("Invalid Splash pixel dimensions");
        }
        int referenceRow = -1;
        for (int y = 0; y < height; y++) {
            int rowStart = y * width;
            boolean hasVisibleRow = false;
            for (int x = 0; x < width; x++) {
                if ((pixels[rowStart + x] >>> 24) != 0) {
                    hasVisibleRow = true;
                    break;
                }
            }
            if (!hasVisibleRow) {
                if (referenceRow >= 0) {
                    // The row above has already been filled, so each blank row below the first
                    // visible one repeats the row before it.
                    System.arraycopy(pixels, rowStart - width, pixels, rowStart, width);
                }
                continue;
            }

            int previous = -1;
            for (int x = 0; x < width; x++) {
                int index = rowStart + x;
                if ((pixels[index] >>> 24) != 0) {
                    pixels[index] |= 0xFF000000;
                    previous = x;
                    continue;
                }
                int gapStart = x;
                while (x < width && (pixels[rowStart + x] >>> 24) == 0) {
                    x++;
                }
                int nextVisible = x < width ? x : -1;
                for (int fill = gapStart; fill < x; fill++) {
                    // The nearest visible pixel wins, with ties going left. With visible pixels at
                    // 1 and 5, pixel 3 copies 1 and pixel 4 copies 5. A leading gap copies from
                    // the right, and a trailing gap from the left.
                    int source =
                            previous < 0
                                            || (nextVisible >= 0
                                                    && fill - previous > nextVisible - fill)
                                    ? nextVisible
                                    : previous;
                    pixels[rowStart + fill] = pixels[rowStart + source] | 0xFF000000;
                }
                // Steps back so the outer loop's x++ lands on the visible pixel that ended the
                // gap.
                x--;
            }
            if (referenceRow < 0) {
                // Blank rows above the first visible row are filled with copies of it.
                for (int fill = 0; fill < y; fill++) {
                    System.arraycopy(pixels, rowStart, pixels, fill * width, width);
                }
                referenceRow = y;
            }
        }
        // False means no pixel had any alpha, and the array is left unchanged.
        return referenceRow >= 0;
    }

    public static int calculateSampleSize(int width, int height, int reqWidth, int reqHeight) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Invalid Splash dimensions");
        }

        // First loop: 8000x6000 halves to 4000x3000, which is still over 3,200,000 pixels, so the
        // step reaches 4 (2000x1500). The second loop doubles further only while both halved sides
        // still reach the requested size.
        int sampleSize = 1;
        while (ceilDiv(width, sampleSize) > 4096
                || ceilDiv(height, sampleSize) > 4096
                || ceilDiv(width, sampleSize) * ceilDiv(height, sampleSize) > 3_200_000) {
            sampleSize *= 2;
        }
        while (width / ((sampleSize * 2L)) >= Math.max(1, reqWidth)
                && height / ((sampleSize * 2L)) >= Math.max(1, reqHeight)) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
