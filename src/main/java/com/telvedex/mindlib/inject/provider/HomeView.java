/*
 * Contract for the home screen: it shows banner and item lists of HomeBean and opens filter and
 * sort views. It applies a HomeFilterView.TagKind or a HomeSortView.SortKind, and reports its
 * column count and whether a filter is active.
 */
package com.telvedex.mindlib.inject.provider;

import android.content.Context;

import com.telvedex.mindlib.entity.help.HomeBean;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.widget.home.HomeFilterView;
import com.telvedex.mindlib.widget.home.HomeSortView;

import java.util.List;

public interface HomeView extends Destroyable {
    void filterByTag(HomeFilterView.TagKind tag);

    void showHomeFilter(Context context);

    void showHomeItems(Context context, List<HomeBean> items);

    void showHomeBanner(Context context, List<HomeBean> items);

    void showHomeSort(Context context);

    void sortHome(HomeSortView.SortKind sort);

    int getHomeColumns();

    boolean isHomeFiltered();
}
