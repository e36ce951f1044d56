package com.telvedex.mindlib.view.game;

import android.content.Context;

import com.telvedex.mindlib.entity.local.SimpleGameNode;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * 游戏界面视图.
 */
public interface GameNodeView extends Destroyable {

    /**
     * 显示游戏节点列表.
     *
     * @param context Context
     */
    void showNodes(Context context, List<SimpleGameNode> nodes);

    /**
     * 显示游戏节点.
     *
     * @param context Context
     * @param node    游戏节点
     */
    void showNode(Context context, SimpleGameNode node);

}
