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

    void loadData(Context context);

    void parseText(Context context, String content);

    void onTouchBottom();

    void loadSavedGame(Context context, long saveId);

    void openSaveListForResult(Fragment fragment, int requestCode);

    void exportGame(Context context);

    void shareGame(Context context);

    void deleteGame(Context context);

    boolean canShare(Context context);

    boolean hasGameContent();

    boolean isPreviewEnabled();

    void setPreviewEnabled(Context context, boolean enabled);
}
