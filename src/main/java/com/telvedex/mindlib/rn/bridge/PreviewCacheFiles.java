/*
 * Manages a cache folder named illu-pdf-previews under a base directory, holding PNG and PDF
 * previews named by a 36-character id. getPreviewCacheDir creates the folder and checks, by
 * canonical path, that it sits directly in the base directory. getPreviewFile repeats that check
 * for the file, and the deletion methods get their paths through these two.
 */
package com.telvedex.mindlib.rn.bridge;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

final class PreviewCacheFiles {
    static File getPreviewCacheDir(File baseDirectory) throws IOException {
        File previews = new File(baseDirectory, "illu-pdf-previews");
        if (!previews.isDirectory() && !previews.mkdirs()) {
            throw new IOException("无法创建预览缓存");
        }
        File canonicalPreviews = previews.getCanonicalFile();
        File canonicalBase = baseDirectory.getCanonicalFile();
        if (!canonicalPreviews.getParentFile().equals(canonicalBase)) {
            throw new IOException("预览缓存路径无效");
        }
        return previews;
    }

    static File getPreviewFile(File baseDirectory, String previewId, String extension) throws IOException {
        // Accepts only ids of 36 lowercase hex digits and hyphens, the length of a UUID string,
        // with the extension png or pdf.
        if (previewId == null || !previewId.matches("[a-f0-9-]{36}")
                || (!"png".equals(extension) && !"pdf".equals(extension))) {
            throw new IOException("预览标识无效");
        }
        File previewCacheDir = getPreviewCacheDir(baseDirectory);
        File file = new File(previewCacheDir, previewId + "." + extension);
        if (!file.getCanonicalFile().getParentFile().equals(previewCacheDir.getCanonicalFile())) {
            throw new IOException("预览文件路径无效");
        }
        return file;
    }

    static void deleteStalePreviews(File baseDirectory, long now) throws IOException {
        File dir = getPreviewCacheDir(baseDirectory);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Newest first, so only the two most recent PNG previews survive.
        Arrays.sort(files, (first, second) -> Long.compare(second.lastModified(), first.lastModified()));
        int pngCount = 0;
        for (File file : files) {
            // A matching file older than five minutes is deleted. Otherwise, because of
            // short-circuiting, only fresh PNGs are counted, newest first, and the third and later
            // ones are deleted. For example, four fresh PNGs keep the two newest, while PDFs are
            // removed only by age.
            if (file.isFile() && file.getName().matches("[a-f0-9-]{36}\\.(png|pdf)")
                    && (now - file.lastModified() > 300000
                    || (file.getName().endsWith(".png") && ++pngCount > 2))) {
                file.delete();
            }
        }
    }

    static void deletePreviewPng(File baseDirectory, String previewId) throws IOException {
        File file = getPreviewFile(baseDirectory, previewId, "png");
        file.delete();
    }
}
