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

    void refreshData(Context context, List<BmobGameDraft> list);

    void loadMoreData(Context context, List<BmobGameDraft> list);

    void openDraft(Fragment fragment, int requestId, BmobGameDraft draft, int position);

    void deleteDraft(Context context, String objectId, int position, List<BmobGameDraft> list);
}
