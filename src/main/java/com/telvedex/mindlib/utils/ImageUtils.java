/*
 * Helpers for choosing, cropping, compressing and converting images. Picking comes in two forms.
 * Matisse selectors are themed from the stored app theme and launched from an Activity or
 * Fragment. A PictureSelector gallery returns its result through getSelectionResult as a
 * SelectResult of paths plus an original-image flag. The gallery uses PictureLoaderEngine and
 * MediaPathCache, both released when its fragment is destroyed, and copies each chosen file into
 * the app sandbox. Format checks look only at the file-name suffix.
 */
package com.telvedex.mindlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.rn.bridge.image.PictureImageEngine;
import com.telvedex.mindlib.utils.media.MediaPathCache;
import com.telvedex.mindlib.utils.media.PictureLoaderEngine;
import com.luck.picture.lib.basic.IBridgeViewLifecycle;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.SelectionCreator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 图片辅助工具类
 */
public class ImageUtils {

    /**
     * API level 21 and above.
     */
    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * The four suffix checks are case-sensitive and return false for null, so "IMG.GIF" is not
     * treated as a GIF.
     */
    public static boolean isGif2(String path) {
        return path != null && path.endsWith(".gif");
    }

    public static boolean isHeic(String path) {
        return path != null
                && (path.endsWith(".heic") || path.endsWith(".heif"));
    }

    public static boolean isWebp(String path) {
        return path != null && path.endsWith(".webp");
    }

    public static boolean isJpeg(String path) {
        return path != null
                && (path.endsWith(".jpg") || path.endsWith(".jpeg"));
    }

    /**
     * True unless the suffix marks a GIF, HEIC/HEIF or WebP file. JPEG, unknown suffixes and even
     * a null path therefore count as compressible.
     */
    public static boolean isCompressible(String path) {
        return !isGif2(path)
                && !isHeic(path)
                && !isWebp(path);
    }

    /**
     * Decodes the whole file at full size and re-encodes it as JPEG or PNG at quality 100. The
     * bytes are written to output, replacing any existing file there. Write errors are only
     * printed, so the caller is not told about them.
     */
    public static void transcodeImage(String input, String output, boolean isJpeg) {
        Bitmap bm = BitmapFactory.decodeFile(input);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(isJpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, baos);

        // 把压缩后的数据baos存到手机中
        byte[] datas = baos.toByteArray();
        File file2 = new File(output);
        try (FileOutputStream fos = new FileOutputStream(file2)) {
            fos.write(datas);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-selection variant shared by both openImagePicker entry points.
     */
    private static SelectionCreator createImageSelector(Matisse from, Context context) {
        return configureImageSelector(from, context, 1);
    }

    /**
     * The selection comes back to the Activity under requestCode.
     */
    public static void openImagePicker(Activity activity, int requestCode) {
        SelectionCreator selector = createImageSelector(Matisse.from(activity), activity);
        selector.forResult(requestCode);
    }

    /**
     * Builds an images-only Matisse selector with no camera capture, the original-image toggle
     * enabled, and Glide thumbnails at 0.85 scale. The theme comes from KEY_APP_THEME: 2 picks
     * Dracula, and any other value, including the default 1, picks Zhihu. The selector is returned
     * unlaunched, so the caller can adjust it before forResult.
     */
    public static SelectionCreator configureImageSelector(Matisse builder, Context context, int maxImageCount) {
        int appTheme = UserPrefs.getInt2(context, "KEY_APP_THEME", 1);
        int selectorThemeResId = appTheme == 2 ? R.style.Matisse_Pattern_Dracula : R.style.Matisse_Pattern_Zhihu;
        SelectionCreator selector = builder.choose(MimeType.ofImage());
        selector.showSingleMediaType(true);
        selector.capture(false);
        selector.originalEnable(true);
        selector.maxSelectable(maxImageCount);
        selector.gridExpectedSize(context.getResources().getDimensionPixelSize(R.dimen.matisse_grid_expected_size));
        selector.restrictOrientation(-1);
        selector.thumbnailScale(0.85f);
        selector.imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine());
        selector.theme(selectorThemeResId);
        return selector;
    }

    /**
     * A Fragment without a context cannot build the selector, so the call silently does nothing.
     */
    public static void openImagePickerFromFragment(Fragment fragment, int requestCode) {
        if (fragment.getContext() == null) {
            return;
        }
        SelectionCreator selector = createImageSelector(Matisse.from(fragment), fragment.getContext());
        selector.forResult(requestCode);
    }

    /**
     * Sets up a crop screen with free-form cropping and hidden bottom controls. The toolbar and
     * the status bar both take the themed colorPrimary resource for the stored app theme, and
     * toolbar widgets are white.
     */
    public static UCrop.Options createCropOptions(Context context) {
        int appTheme = UserPrefs.getInt2(context, "KEY_APP_THEME", 1);
        // getThemedColorRes yields a resource id, which ContextCompat.getColor resolves to a
        // colour further down.
        int primaryColor = AppThemeHelper.getThemedColorRes(context, R.color.colorPrimary, AppThemeHelper.getThemeName(appTheme));
        int darkColor = AppThemeHelper.getThemedColorRes(context, R.color.colorPrimary, AppThemeHelper.getThemeName(appTheme));
        UCrop.Options uOption = new UCrop.Options();
        uOption.setHideBottomControls(true);
        uOption.setFreeStyleCropEnabled(true);
        uOption.setToolbarColor(ContextCompat.getColor(context, primaryColor));
        uOption.setToolbarWidgetColor(Color.WHITE);
        uOption.setStatusBarColor(ContextCompat.getColor(context, darkColor));
        return uOption;
    }

    /**
     * Compresses one file asynchronously with Luban into targetDir and reports through
     * compressListener. Files under the ignoreBy threshold of 110, which Luban counts in
     * kilobytes, are left as they are, and the filter rejects empty paths and GIFs.
     */
    public static void compressImage(Context context, String file, String targetDir, OnCompressListener compressListener) {
        Luban.with(context)
                .load(file)
                .ignoreBy(110)
                .setTargetDir(targetDir)
                .filter(path -> !HtmlTextUtils.isEmptyString(path) && !isGif2(path))
                .setCompressListener(compressListener)
                .launch();
    }

    /**
     * Walks the PictureSelector result in order and collects each item's available path. original
     * becomes true if any single item was chosen as original. For example, three picks with only
     * the second marked original give three paths and true; no picks give an empty list and false.
     */
    public static SelectResult getSelectionResult(Intent data) {
        List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
        List<String> images = new ArrayList<>();
        boolean original = false;
        for (LocalMedia media : selectList) {
            // 用户选择的路径
            String path = media.getAvailablePath();
            images.add(path);

            if (media.isOriginal()) {
                original = true;
            }
        }

        return SelectResult.create(images, original);
    }

    /**
     * Plain holder with public fields; create stores the given list reference as is.
     */
    public static class SelectResult {
        public List<String> paths;
        public boolean original;

        public static SelectResult create(List<String> paths, boolean original) {
            SelectResult sr = new SelectResult();
            sr.paths = paths;
            sr.original = original;
            return sr;
        }
    }

    /**
     * Opens the PictureSelector gallery for images only: four columns, no camera tile, GIFs
     * included, at least one and at most maxSelect picks. maxSelect above 1 selects multiple mode,
     * so 9 allows nine picks, while 1 switches to single mode. Originals skip compression.
     */
    public static void openPictureGallery(Context context, int requestCode, int maxSelect) {
        int selectMode = maxSelect > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE;
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        SelectMainStyle mainStyle = new SelectMainStyle();
        // Numbered check marks on the grid and in preview, with the primary colour on the confirm
        // text "完成".
        mainStyle.setSelectNumberStyle(true);
        mainStyle.setPreviewSelectNumberStyle(true);
        mainStyle.setSelectBackground(R.drawable.ps_selector_check);
        mainStyle.setPreviewSelectBackground(R.drawable.ps_selector_preview_check);
        mainStyle.setSelectText("完成");
        mainStyle.setSelectTextColor(ContextCompat.getColor(context, R.color.primary));
        BottomNavBarStyle bottomNavStyle = new BottomNavBarStyle();
        bottomNavStyle.setBottomPreviewSelectTextColor(context.getResources().getColor(R.color.primary));
        bottomNavStyle.setBottomSelectNumResources(R.drawable.ps_ic_checkbox);
        bottomNavStyle.setBottomOriginalDrawableLeft(R.drawable.ps_demo_original);

        selectorStyle.setSelectMainStyle(mainStyle);
        selectorStyle.setBottomBarStyle(bottomNavStyle);
        PictureLoaderEngine loaderEngine = new PictureLoaderEngine();
        // Ties the lifetimes of the loader engine and the path cache to the picker fragment; both
        // are freed when it is destroyed.
        IBridgeViewLifecycle listener = new IBridgeViewLifecycle() {
            @Override
            public void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {
                AppLog.debug("ImageUtils", "onViewCreated, fragment: " + fragment);
            }

            @Override
            public void onDestroy(Fragment fragment) {
                loaderEngine.release();
                MediaPathCache.clear();
            }
        };
        // Each builder call sets one option. forResult launches the gallery, and the selection
        // comes back under requestCode in the form getSelectionResult reads.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setExtendLoaderEngine(loaderEngine)
                .isPreloadFirst(false)
                .setImageEngine(PictureImageEngine.getInstance())
                .setSelectorUIStyle(selectorStyle)
                .isOriginalControl(true)  // 是否开启原图
                .isOriginalSkipCompress(true) // 是否设置原图 原图不压缩
                .setMaxSelectNum(maxSelect)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(selectMode)
                .isPreviewImage(true)
                .isDisplayCamera(false)
                .isSelectZoomAnim(true)
                .isGif(true)
                .setAttachViewLifecycle(listener)
                .setSandboxFileEngine(new UriToFileTransformEngine() {
                    // When PictureSelector asks for a usable file for srcPath, the file is copied
                    // into the app sandbox and the callback receives srcPath with the copied path.
                    // Nothing happens when no callback is given.
                    @Override
                    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {

                        if (call != null) {
                            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
                        }
                    }
                })
                .forResult(requestCode);
    }
}
