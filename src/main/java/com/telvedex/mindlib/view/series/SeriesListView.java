package com.telvedex.mindlib.view.series;

import android.content.Context;

import com.telvedex.mindlib.entity.BmobArticleSeries;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * 文章系列列表视图接口.
 */
public interface SeriesListView extends Destroyable {
    /**
     * 显示文章系列列表.
     *
     * @param context Context
     * @param list    文章系列列表
     */
    void showSeries(Context context, List<BmobArticleSeries> list);

    /**
     * 显示更多文章系列.
     *
     * @param context Context
     * @param list    文章系列列表
     */
    void showMoreSeries(Context context, List<BmobArticleSeries> list);
}
