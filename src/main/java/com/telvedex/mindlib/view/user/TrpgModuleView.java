package com.telvedex.mindlib.view.user;

import android.content.Context;

import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * 用户模组列表视图接口.
 */
public interface TrpgModuleView extends Destroyable {

    /**
     * 显示模组列表.
     *
     * @param context Context
     * @param list    模组列表
     */
    void showModules(Context context, List<TrpgModuleInfo> list);

    /**
     * 显示更多模组.
     *
     * @param context Context
     * @param list    模组列表
     */
    void showMoreModules(Context context, List<TrpgModuleInfo> list);

    /**
     * 显示筛选过的模组.
     *
     * @param context Context
     * @param list    模组列表
     */
    void showFilteredModules(Context context, List<TrpgModuleInfo> list);

    /**
     * 显示指定的模组.
     *
     * @param context Context
     * @param module  模组信息
     */
    void showModule(Context context, TrpgModuleInfo module);

    /**
     * 编辑指定的模组.
     *
     * @param context Context
     * @param module  模组信息
     */
    void editModule(Context context, TrpgModuleInfo module);

    /**
     * 重命名指定的模组.
     *
     * @param context Context
     * @param module  模组信息
     */
    void renameModule(Context context, TrpgModuleInfo module, String newTitle);
}
