package com.telvedex.mindlib.view.user;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * 用户模组Presenter.
 */
public interface TrpgModulePresenter extends PagedView<TrpgModuleView> {
    /**
     * 刷新模组.
     */
    void finishLoading();

    /**
     * 加载模组列表数据.
     *
     * @param skip  数据开始的位置
     * @param limit 一次加载数据的数量
     */
    void setPageRange(int skip, int limit);

    void showNoData();

    void showMessageRes(int resId);
}
