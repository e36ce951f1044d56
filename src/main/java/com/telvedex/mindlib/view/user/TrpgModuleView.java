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
    void refresh(Context context, List<TrpgModuleInfo> list);

    /**
     * 显示更多模组.
     *
     * @param context Context
     * @param list    模组列表
     */
    void loadMore(Context context, List<TrpgModuleInfo> list);

    /**
     * 已登录的管理员加载模组申请.
     *
     * @param context Context
     * @param list    模组列表
     */
    void loadModulesIfOnline(Context context, List<TrpgModuleInfo> list);

    /**
     * 显示指定的模组.
     *
     * @param context Context
     * @param module  模组信息
     */
    void openModule(Context context, TrpgModuleInfo module);

    /**
     * 同意指定的模组申请.
     *
     * @param context Context
     * @param module  模组信息
     */
    void joinModule(Context context, TrpgModuleInfo module);

    /**
     * 拒绝指定的模组申请.
     *
     * @param context Context
     * @param module  模组信息
     */
    void applyToModule(Context context, TrpgModuleInfo module, String reason);
}
