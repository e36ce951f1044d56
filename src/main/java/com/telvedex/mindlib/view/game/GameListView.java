package com.telvedex.mindlib.view.game;

import android.content.Context;

import com.telvedex.mindlib.entity.help.GameInfo;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * 游戏列表视图接口.
 */
public interface GameListView extends Destroyable {

    /**
     * 显示游戏列表.
     *
     * @param context Context
     * @param list    游戏列表
     */
    void showGames(Context context, List<GameInfo> list);

    /**
     * 显示更多游戏.
     *
     * @param context Context
     * @param list    游戏列表
     */
    void showMoreGames(Context context, List<GameInfo> list);

    /**
     * 显示指定的游戏.
     *
     * @param context Context
     * @param info    游戏信息
     */
    void showGameItem(Context context, GameInfo info);

    /**
     * 打开一个游戏.
     *
     * @param context Context
     * @param info    游戏信息
     */
    void showGameDetail(Context context, GameInfo info);

}
