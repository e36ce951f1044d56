package com.telvedex.mindlib.view.game;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telvedex.mindlib.entity.table.BmobGameDraft;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * 游戏草稿列表视图接口.
 */
public interface GameDraftView extends Destroyable {

    /**
     * 显示游戏草稿列表.
     *
     * @param context Context
     * @param list    游戏草稿列表
     */
    void showDrafts(Context context, List<BmobGameDraft> list);

    /**
     * 显示更多草稿.
     *
     * @param context Context
     * @param list    游戏草稿列表
     */
    void showMoreDrafts(Context context, List<BmobGameDraft> list);

    /**
     * 打开游戏草稿.
     *
     * @param fragment   当前Fragment
     * @param requestId  请求码
     * @param draft      草稿信息
     * @param openedFrom 来源
     */
    void openDraft(Fragment fragment, int requestId, BmobGameDraft draft, int openedFrom);

    /**
     * 显示草稿选项弹窗.
     *
     * @param context   Context
     * @param menuTitle 菜单标题
     * @param requestId 请求码
     * @param drafts    草稿列表
     */
    void showDraftOptions(Context context, String menuTitle, int requestId, List<BmobGameDraft> drafts);
}
