package com.telvedex.mindlib.view.game;

import android.content.Context;

import com.telvedex.mindlib.entity.local.LocalGameSave;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * 本地游戏存档列表视图接口.
 */
public interface LocalSaveView extends Destroyable {

    /**
     * 初始化列表.
     *
     * @param context Context
     */
    void init(Context context);

    void refresh(Context context, List<LocalGameSave> list);

    void loadMore(Context context, List<LocalGameSave> list);

    /**
     * 删除本地存档.
     *
     * @param context Context
     * @param saveId  存档标识
     * @param index   存档索引
     * @param list    存档列表
     */
    void deleteSave(Context context, long saveId, int index, List<LocalGameSave> list);
}
