/*
 * Builds File paths for the public Music and Pictures folders, the external cache, and named
 * subfolders of the internal cache. Only File objects are built; nothing here creates directories
 * or files. The internal-cache getters take their context from MindApplication.getAppContext
 * rather than from a parameter.
 */
package com.telvedex.mindlib.utils;

import android.content.Context;
import android.os.Environment;

import com.telvedex.mindlib.app.MindApplication;

import java.io.File;

/**
 * 存储路径工具类，提供各种文件路径的统一管理和生成功能。
 *
 * <p>支持公共目录存储（音乐、图片）和应用私有缓存目录管理， 包括音乐文件、压缩图片、裁剪图片、转换文件等不同类型的文件路径。
 */
public class StoragePaths {

    /**
     * 获取公共音乐目录下的 MindMusic 子目录。
     *
     * @return MindMusic 目录
     */
    public static File getMindMusicDir() {
        File musicRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        return new File(musicRoot, "MindMusic");
    }

    /** 生成用于保存到系统相册的 JPEG 文件。 */
    public static File newPictureJpgFile() {
        File picturesRoot =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The name uses the current time in milliseconds, so two calls within the same millisecond
        // get the same file.
        String fileName = "mind_" + System.currentTimeMillis() + ".jpg";
        return new File(picturesRoot, fileName);
    }

    /**
     * Uses the same timestamp naming as the Pictures methods, but with the caller's directory and
     * prefix; the prefix is prepended without a separator.
     */
    public static File newTimestampedJpgFile(File directory, String prefix) {
        String fileName = prefix + System.currentTimeMillis() + ".jpg";
        return new File(directory, fileName);
    }

    /**
     * 生成一个用于保存图片的文件对象（PNG 格式，保存到 Pictures 目录）。
     *
     * @return 指向新 PNG 文件的 File 对象
     */
    public static File newPicturePngFile() {
        File picturesRoot =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String fileName = "mind_" + System.currentTimeMillis() + ".png";
        return new File(picturesRoot, fileName);
    }

    public static File getMindLibCacheDir(Context context) {
        // getExternalCacheDir can return null when shared storage is unavailable, and the File
        // constructor then yields the relative path MindLib.
        return new File(context.getExternalCacheDir(), "MindLib");
    }

    // 获取压缩图片存储文件夹
    public static File getCompressImagesDir() {
        File cacheDir = getInternalCacheDir();
        return new File(cacheDir, "MindCompressImages");
    }

    /**
     * 获取内部存储缓存目录，用于应用私有文件的缓存存储。
     *
     * @return 应用内部缓存目录
     */
    private static File getInternalCacheDir() {
        Context context = MindApplication.getAppContext();
        return context.getCacheDir();
    }

    // 获取转换文件夹的路径
    public static File getConvertDir() {
        File cacheDir = getInternalCacheDir();
        return new File(cacheDir, "MindConvert");
    }

    // 获取裁剪图片存储文件夹
    public static File getCropImagesDir() {
        File cacheDir = getInternalCacheDir();
        return new File(cacheDir, "MindCropImages");
    }

    /**
     * 检查外部存储是否已挂载，可用于文件读写操作。
     *
     * @return 外部存储已挂载返回true，否则返回false
     */
    public static boolean isExternalStorageMounted() {
        String state = android.os.Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        return state.equals(android.os.Environment.MEDIA_MOUNTED);
    }
}
