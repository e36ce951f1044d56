package com.telvedex.mindlib.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

/**
 * 单位转换工具
 */
public class DisplayUtils {

    /**
     * dp 转 px
     *
     * @param context 上下文
     * @param dpValue dp
     * @return px
     */
    public static float dpToPx(Context context, float dpValue) {
        // A null context gives -1 instead of throwing.
        if (context == null) {
            return -1;
        }
        Resources r = context.getResources();
        DisplayMetrics dm = r.getDisplayMetrics();
        return dpValue * dm.density;
    }

    /**
     * dp 转 px
     *
     * @param context 上下文
     * @param dpValue dp
     * @return int px
     */
    public static int dpToPxInt(Context context, float dpValue) {
        // Adding 0.5 rounds half up for positive values: 1.5 dp at density 3 gives 4.5, then 5. A
        // null context gives (int) -0.5, which is 0.
        return (int) (dpToPx(context, dpValue) + 0.5f);
    }

    /**
     * 获取屏幕绝对高度
     *
     * @param activity 上下文
     * @return 屏幕绝对高度
     */
    public static int getScreenHeight(Context activity) {
        // There is no null check here, unlike the conversions; a null context throws.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }


    /**
     * 获取屏幕绝对宽度
     *
     * @param activity 上下文
     * @return 屏幕绝对宽度
     */
    public static int getScreenWidth(Context activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * px 转 sp
     *
     * @param context 上下文
     * @param px      像素
     * @return sp
     */
    public static float pxToSp(Context context, float px) {
        if (context == null) {
            return -1;
        }
        Resources r = context.getResources();
        DisplayMetrics dm = r.getDisplayMetrics();
        // Uses scaledDensity, so the result follows the user's font scale. pxToDp does not.
        return (px / dm.scaledDensity);
    }

    /**
     * px 转 dp
     *
     * @param context 上下文
     * @param px      像素
     * @return dp
     */
    public static float pxToDp(Context context, float px) {
        if (context == null) {
            return -1;
        }
        Resources r = context.getResources();
        DisplayMetrics dm = r.getDisplayMetrics();
        return (px / dm.density);
    }

    /**
     * sp 转 px
     *
     * @param context 上下文
     * @param spValue sp
     * @return px
     */
    public static int spToPx(Context context, float spValue) {
        if (context == null) {
            return -1;
        }
        Resources r = context.getResources();
        DisplayMetrics dm = r.getDisplayMetrics();
        // The result is truncated rather than rounded, and a null context returns -1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, dm);
    }
}
