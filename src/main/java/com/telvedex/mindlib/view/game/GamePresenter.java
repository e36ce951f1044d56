package com.telvedex.mindlib.view.game;

import com.telvedex.mindlib.view.base.DetailCallback;

/**
 * 游戏Presenter.
 */
public interface GamePresenter extends DetailCallback<GameNodeView> {

    /**
     * 选择节点.
     */
    void selectNode(int nodeId);

    /**
     * 加载当前游戏.
     */
    void loadGame();

    /**
     * 保存当前游戏.
     */
    void saveGame();

}
