package com.telvedex.mindlib.view.game;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.telvedex.mindlib.data.misc.PageRange;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * 游戏主界面视图.
 */
public interface GameMainView extends Destroyable {

    /**
     * 显示信息.
     */
    void showInfo(Context context, String message);

    /**
     * 显示错误信息.
     */
    void showError(Context context, String message);

    /**
     * 选择图片.
     *
     * @param fragment  当前Fragment
     * @param requestId 请求码
     * @param selected  选择的个数
     */
    void pickImage(Fragment fragment, int requestId, int selected);

    /**
     * 申请权限.
     */
    void requestPermissions(Fragment fragment, List<String> permissions, boolean useCamera);

    /**
     * 显示文本信息.
     *
     * @param message 信息
     */
    void showMessage(String message);

    /**
     * 上传选择的图片.
     *
     * @param context Context
     * @param uri     图片Uri
     */
    void uploadImage(Context context, Uri uri);

    /**
     * 获取已选数量.
     *
     * @return 已选数量
     */
    int getSelectedCount();

    /**
     * 刷新.
     */
    void refresh();

    /**
     * 设置加载状态.
     */
    void setLoading(boolean loading);

    /**
     * 初始化.
     *
     * @param context Context
     */
    void init(Context context);

    /**
     * 是否加载中.
     */
    boolean isLoading();

    /**
     * 设置页码范围.
     *
     * @param pageRange 页码范围
     */
    void setPageRange(PageRange pageRange);

    /**
     * 复制链接.
     *
     * @param context Context
     * @param link    要复制的链接
     */
    void shareLink(Context context, String link);

    /**
     * 清理缓存.
     *
     * @param context Context
     */
    void clearCache(Context context);

    /**
     * 是否处于编辑状态.
     */
    boolean isEditing();

    /**
     * 创建文章系列.
     *
     * @param context Context
     */
    void createSubject(Context context, String fileName, String jsonContent,
                       String coverUri, boolean isPrivate, BmobSubject series);

    /**
     * 更新文章系列.
     *
     * @param context   Context
     * @param title     文章系列标题
     * @param mainArea  创作区域
     * @param summary   文章系列简述
     * @param isPrivate 是否可见
     * @param series    文章系列
     */
    void updateSubject(Context context, String title, String mainArea, String summary,
                       boolean isPrivate, BmobSubject series);

    /**
     * 删除文章系列.
     *
     * @param context Context
     * @param title   文章系列标题
     * @param code    文章系列标识码
     */
    void deleteSubject(Context context, String title, String code,
                       String summary, boolean include, BmobSubject series);

    /**
     * 申请编辑文章系列.
     *
     * @param context Context
     * @param title   文章系列标题
     * @param code    文章系列标识码
     */
    void applyToSubject(Context context, String title, String code, boolean followUp);

}
