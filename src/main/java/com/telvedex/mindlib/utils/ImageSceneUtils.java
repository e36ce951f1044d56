/*
 * Maps an upload scene name to a maximum image size. normalizeScene turns null or empty into other
 * and rejects any unlisted name with IllegalArgumentException. getSceneMaxSize then picks 5, 20 or
 * 50 MB (1024-based), and the KB and limit checks build on it.
 */
package com.telvedex.mindlib.utils;

/**
 * 图片业务场景与大小限制映射工具类，
 * 用于在上传前快速校验文件大小。
 */
public final class ImageSceneUtils {

    /**
     * 按业务场景获取图片最大允许大小（字节）。
     *
     * @param scene 业务场景标识
     * @return 该场景允许上传的最大字节数
     */
    public static long getSceneMaxSize(String scene) {
        String normalizedScene = normalizeScene(scene);
        switch (normalizedScene) {
            case "comment":
                return 5L * 1024 * 1024;
            case "article":
            case "drawing":
                return 50L * 1024 * 1024;
            case "trends":
            case "other":
                return 20L * 1024 * 1024;
            default:
                throw new IllegalArgumentException("IMAGE_SCENE_INVALID");
        }
    }

    /**
     * 返回按 KB 取整的最大大小。
     */
    public static int getSceneMaxSizeKb(String scene) {
        // Integer division gives exact values: 5 MB gives 5120 and 50 MB gives 51200.
        return (int) (getSceneMaxSize(scene) / 1024);
    }

    /**
     * 校验文件大小是否在场景允许范围内。
     */
    public static boolean isSizeWithinLimit(long sizeBytes, String scene) {
        // Sizes of 0 or less are rejected, and an unknown scene throws instead of returning false.
        return sizeBytes > 0 && sizeBytes <= getSceneMaxSize(scene);
    }

    /**
     * 规范化场景值，空场景按 other 处理，未知场景抛出异常。
     */
    public static String normalizeScene(String scene) {
        if (scene == null || scene.isEmpty()) {
            return "other";
        }
        // Matching is case-sensitive, so "Trends" throws.
        switch (scene) {
            case "trends":
            case "comment":
            case "article":
            case "drawing":
            case "other":
                return scene;
            default:
                throw new IllegalArgumentException("IMAGE_SCENE_INVALID");
        }
    }
}
