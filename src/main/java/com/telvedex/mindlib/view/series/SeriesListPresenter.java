package com.telvedex.mindlib.view.series;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * 系列列表页面Presenter.
 */
public interface SeriesListPresenter extends PagedView<SeriesListView> {
    /**
     * 刷新页面.
     */
    void refreshSeries();

    /**
     * 加载文章系列列表数据.
     *
     * @param skip  数据开始的位置
     * @param limit 一次加载数据的数量
     */
    void loadSeriesRange(int skip, int limit);
}
