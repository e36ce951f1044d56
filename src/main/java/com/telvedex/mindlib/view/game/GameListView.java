package com.telvedex.mindlib.view.game;

import android.content.Context;

import com.telvedex.mindlib.entity.help.GameInfo;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * 游戏列表视图接口.
 */
public interface GameListView extends Destroyable {

    void refreshData(Context context, List<GameInfo> list);

    void loadMoreData(Context context, List<GameInfo> list);

    void openGame(Context context, GameInfo info);

    void playGame(Context context, GameInfo info);
}
