/*
 * Geometry helpers for placing images on pages: fitting a source size into a box, and deciding
 * whether an image starts a new page.
 */
package com.telvedex.mindlib.rn.bridge;

final class ImageLayoutUtils {
    static float[] computeFittedSize(double sourceWidth, double sourceHeight, float maxWidth, float maxHeight) {
        if (!Double.isFinite(sourceWidth) || !Double.isFinite(sourceHeight)
                || sourceWidth <= 0 || sourceHeight <= 0 || maxWidth <= 0 || maxHeight <= 0) {
            throw new IllegalArgumentException("图片排版尺寸无效");
        }
        // Scales to the max width first, caps the result by the max height, then rescales the
        // width to keep the aspect ratio. For example, 2000x1000 into 500x200 gives height
        // min(200, 250)=200 and width min(500, 400)=400.
        final float height = (float) Math.min(maxHeight, (sourceHeight * maxWidth) / sourceWidth);
        final float width = (float) Math.min(maxWidth, (sourceWidth * height) / sourceHeight);
        return new float[]{width, height};
    }

    static boolean needsPageBreak(float currentY, float pageContentHeight, float imageHeight,
                                  boolean keepWithPrevious, boolean keepWithNext) {
        // When both keep flags are set, a break is forced regardless of position.
        if (keepWithPrevious && keepWithNext) {
            return true;
        }
        if (!(currentY <= pageContentHeight) && !(pageContentHeight >= imageHeight)) {
            return keepWithPrevious || keepWithNext || pageContentHeight < imageHeight * 0.75f;
        }
        return false;
    }
}
