package com.telvedex.mindlib.view.game;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telvedex.mindlib.view.base.Destroyable;

/**
 * 游戏工具栏视图.
 */
public interface GameToolbarView extends Destroyable {

    /**
     * 初始化.
     *
     * @param context Context
     */
    void init(Context context);

    /**
     * 是否处于编辑状态.
     *
     * @return true 编辑状态, false 非编辑状态
     */
    boolean isEditing();

    /**
     * 显示游戏版本.
     *
     * @param context   Context
     * @param timestamp 游戏版本
     */
    void showTime(Context context, long timestamp);

    /**
     * 显示游戏标题.
     *
     * @param context Context
     * @param title   游戏标题
     */
    void showTitle(Context context, String title);

    /**
     * 显示游戏菜单.
     */
    void showMenu();

    /**
     * 显示保存按钮.
     */
    void showSave(Context context);

    /**
     * 显示加载按钮.
     */
    void showLoad(Context context);

    /**
     * 显示导出按钮.
     */
    void showExport(Context context);

    /**
     * 显示/隐藏编辑按钮.
     */
    void setVisible(Context context, boolean visible);

    /**
     * 撤销.
     */
    void undo();

    /**
     * 能否撤销.
     */
    boolean canUndo(Context context);

    /**
     * 重做.
     */
    void redo(Context context);

    /**
     * 能否重做.
     */
    boolean canRedo();

    /**
     * 打开存档.
     *
     * @param fragment  当前Fragment
     * @param requestId 请求码
     */
    void openDialog(Fragment fragment, int requestId);
}
