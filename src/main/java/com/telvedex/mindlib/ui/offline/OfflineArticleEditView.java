package com.telvedex.mindlib.ui.offline;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telvedex.mindlib.view.base.Destroyable;

/**
 * Edit view for offline articles, driven by OfflineEditPageView. openEditFragment takes the parent
 * Fragment and the container id.
 */
public interface OfflineArticleEditView extends Destroyable {

    /**
     * 传入Fragment碎片对象Activity 和 碎片id
     *
     * @param fragment 父Fragment
     * @param container 容器id
     */
    void openEditFragment(Fragment fragment, int container);

    /**
     * 初始化
     *
     * @param context 上下文
     */
    void init(Context context);

    /**
     * 展示修改结果
     *
     * @param context 上下文
     * @param message 提示
     */
    void showEditResult(Context context, String message);

}
