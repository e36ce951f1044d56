/*
 * Shows a pull-to-refresh, pageable list of article series for picking one. A tap returns that
 * series' id, title, description and type to the calling activity as RESULT_OK and finishes it.
 * seriesList is one list object shared by the adapter and the presenter: the presenter gets the
 * list in each call and answers through refreshSeries or loadSeriesRange so the adapter redraws.
 * onCreateView binds views, runs initView, wraps the root with LoadSir and returns the wrapper;
 * the first fetch starts in onActivityCreated.
 */
package com.telvedex.mindlib.fragment.subject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.adapter.subject.AllArticleSeriesAdapter;
import com.telvedex.mindlib.entity.BmobArticleSeries;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.series.SeriesListPresenter;
import com.telvedex.mindlib.view.series.SeriesListView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ArticleSeriesFragment extends BaseRefreshFragment<SeriesListView> implements SeriesListPresenter {
    @BindView(R.id.series_list_refresh_layout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.series_list_recycler_view) RecyclerView recyclerView;
    private SeriesListView presenter;
    private LoadService loadService;
    /**
     * The adapter and every presenter call receive this same instance. Changes show up only when
     * made to this object and followed by a notify callback.
     */
    private List<BmobArticleSeries> seriesList;
    private AllArticleSeriesAdapter adapter;

    public static ArticleSeriesFragment newInstance() {
        return new ArticleSeriesFragment();
    }

    @Override
    public void refreshSeries() {
        // Redraws every row, for when the list contents were replaced instead of appended.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadSeriesRange(int positionStart, int itemCount) {
        // Example: with 10 series shown and 10 more appended, the call is loadSeriesRange(10, 10).
        // The items must already be in seriesList when this runs.
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    protected Destroyable getPresenter() {
        return presenter;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected LoadService getLoadService() {
        return loadService;
    }

    protected void initView() {
        // 刷新加载
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more (pull up) calls showSeries. Refresh (below) calls showMoreSeries, the
                // same method used for the first fetch and for reload.
                presenter.showSeries(getContext(), seriesList);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                presenter.showMoreSeries(getContext(), seriesList);
            }
        });

        // 专题列表
        seriesList = new ArrayList<>();
        // Built right after the list so it wraps that exact object.
        adapter = new AllArticleSeriesAdapter(seriesList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // 设置条目间距
        final int gapSpace = DisplayUtils.dpToPxInt(getContext(), 8);
        LinearItemDecoration itemDecoration =
                new LinearItemDecoration(gapSpace, RecyclerView.VERTICAL, true);
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setAdapter(adapter);
        // Inherited set-up, run after the layout manager, decoration and adapter are in place.
        setupRecyclerView(recyclerView);

        // 设置点击监听
        adapter.setOnItemClickListener(series -> {
            Intent intent = new Intent();
            intent.putExtra("KEY_EXTRA_SELECTED_SERIES_ID", series.getObjectId());
            intent.putExtra("KEY_EXTRA_SELECTED_SERIES_NAME", series.getTitle());
            intent.putExtra("KEY_EXTRA_SELECTED_SERIES_CONTENT", series.getDescription());
            intent.putExtra("KEY_EXTRA_SELECTED_SERIES_TYPE", series.getType());
            // These extras under the KEY_EXTRA_SELECTED_SERIES_* keys are what the calling
            // activity receives with RESULT_OK.
            setActivityResult(Activity.RESULT_OK, intent);
            finishActivity();
        });
    }

    /**
     * LoadSir wraps topView in its own load layout. Tapping the reload view calls showMoreSeries,
     * the same call used for the first load.
     */
    protected void registerLoadSir(View topView) {
        // 可定制加载 View
        loadService = LoadSir.getDefault().register(topView, (Callback.OnReloadListener) v -> {
            // 重新加载 View 点击事件，重新获取数据执行初始化
            presenter.showMoreSeries(getContext(), seriesList);
        });
    }

    public void setPresenter(SeriesListView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so seriesList, the adapter and loadService all exist when the
        // presenter fills the list.
        presenter.showMoreSeries(getContext(), seriesList);   // 显示系列
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_series_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        registerLoadSir(view);
        // Returns LoadSir's wrapper instead of the inflated view; registerLoadSir must run first,
        // or loadService would still be null here.
        return loadService.getLoadLayout();
    }
}
