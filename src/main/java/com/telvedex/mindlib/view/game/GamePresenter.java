package com.telvedex.mindlib.view.game;

import com.telvedex.mindlib.view.base.DetailCallback;

/**
 * 游戏Presenter.
 */
public interface GamePresenter extends DetailCallback<GameNodeView> {

    void notifyDataChanged();

    /**
     * 标题显示节点数量.
     */
    void showNodeCount(int count);

    /**
     * 完成选择，关闭页面.
     */
    void finishSelection();

    void showContentPage();

    void showEmptyPage();

    void showErrorPage();

    void showLoadingPage();
}
