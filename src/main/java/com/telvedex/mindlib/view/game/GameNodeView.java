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
     * 提取节点列表.
     *
     * @param context Context
     * @param nodes   节点列表，就地填充
     */
    void loadNodes(Context context, List<SimpleGameNode> nodes);

    /**
     * 打开所选节点.
     *
     * @param context Context
     * @param node    游戏节点
     */
    void openNode(Context context, SimpleGameNode node);

}
