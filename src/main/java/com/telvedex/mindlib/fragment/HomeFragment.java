/*
 * Shows the home list: a RecyclerView inside a pull-to-refresh layout, wrapped by a LoadSir layer
 * for status screens. onCreateView binds the views, registers LoadSir on the inflated layout,
 * wires the listeners and asks the presenter for sort options, then returns the LoadSir layout
 * instead of the raw view. Refresh, reload and first visibility all request the banner and filter,
 * load-more requests items, and tag or sort choices update the presenter and start a refresh.
 * Every presenter call receives the same beans list that the adapter displays.
 */
package com.telvedex.mindlib.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.base.PagedView;
import com.telvedex.mindlib.inject.provider.HomeView;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.adapter.home.HomeAdapter;
import com.telvedex.mindlib.entity.help.HomeBean;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.RouterUtils;
import com.telvedex.mindlib.widget.status.EmptyCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseRefreshFragment<HomeView> implements PagedView<HomeView> {

    /**
     * Final and shared with the adapter, so it must be filled in place, never replaced. Whether it
     * is empty decides if onResume and setUserVisibleHint start a load.
     */
    private final List<HomeBean> beans = new ArrayList<>();
    @BindView(R.id.rv_home)
    RecyclerView homeRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private HomeAdapter adapter;

    private HomeView presenter;
    private com.kingja.loadsir.core.LoadService loadService;

    @Override
    protected Destroyable getPresenter() {
        return presenter;
    }

    protected void initViews() {
        // 刷新
        refreshLayout.setOnRefreshListener(rl -> {
            presenter.showHomeBanner(getContext(), beans);
            presenter.showHomeFilter(getContext());
        });
        refreshLayout.setOnLoadMoreListener(rl -> presenter.showHomeItems(getContext(), beans));
        // The header stays over the content instead of pushing the list down, and is 60 dp tall.
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setHeaderHeight(60.0F);

        // 绑定适配器
        adapter = new HomeAdapter(beans);
        // 设置列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        homeRecyclerView.setLayoutManager(linearLayoutManager);
        homeRecyclerView.setAdapter(adapter);
        // 添加分隔线
        int space = DisplayUtils.dpToPxInt(getActivity(), 8.0F);
        homeRecyclerView.addItemDecoration(new LinearItemDecoration(space, LinearLayout.VERTICAL, false));
        setupRecyclerView(homeRecyclerView);
        adapter.setOnItemClickListener(order -> RouterUtils.openOnline(getContext(), order.getScheme()));
        // The header type is 20000 when the presenter reports a filter and 10000 otherwise. It is
        // read once per view creation, not after later tag choices.
        adapter.setHeaderViewType(presenter.isHomeFiltered() ? 20000 : 10000);
        // autoRefresh fires the refresh listener above, so a new tag or sort also reloads the
        // banner and filter.
        adapter.setOnTagSelectListener(type -> {
            presenter.filterByTag(type);
            refreshLayout.autoRefresh();
        });
        adapter.setOnSortSelectListener(type -> {
            presenter.sortHome(type);
            refreshLayout.autoRefresh();
        });
    }


    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected LoadService getLoadService() {
        return loadService;
    }

    protected void initLoadSir(View view) {
        // The retry action on a status layer repeats exactly what pull-to-refresh does.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.showHomeBanner(getContext(), beans);
                presenter.showHomeFilter(getContext());
            }
        });
        // The empty layer gets the tag-specific text only when the presenter reports 3 columns;
        // otherwise it keeps its default text.
        if (presenter.getHomeColumns() == 3) {
            loadService.setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    ((TextView) view.findViewById(R.id.tv_loadsir_empty_text)).setText(R.string.home_tag_empty);
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        onPreCreateView();
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before initViews, which uses the bound refreshLayout and
        // homeRecyclerView.
        unbinder = ButterKnife.bind(this, view);
        initLoadSir(view);
        initViews();
        presenter.showHomeSort(getContext());
        // The fragment's root is the LoadSir layout wrapping the inflated view, which lets the
        // status layers cover it.
        return loadService.getLoadLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while the fragment is marked visible to the user and nothing is loaded yet,
        // so returning to a filled list does not fetch again.
        if (getUserVisibleHint()) {
            if (beans.isEmpty() && presenter != null) {
                presenter.showHomeBanner(getContext(), beans);
                presenter.showHomeFilter(getContext());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers visibility changes made by a pager, which do not pass through onResume, under the
        // same empty-list condition.
        if (isVisibleToUser && beans.isEmpty() && presenter != null) {
            presenter.showHomeBanner(getContext(), beans);
            presenter.showHomeFilter(getContext());
        }
    }
}
