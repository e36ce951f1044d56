/*
 * Shows a vertical list of BmobToolModule entries and requests them through
 * presenter.showToolModules with the same list the ToolListAdapter holds. onCreateView computes
 * the item spacing, binds the views, sets up the list and pull-to-refresh, and returns a LoadSir
 * wrapper. Pull-to-refresh and the load service's reload always request the list. onResume and
 * setUserVisibleHint request it only while the list is empty and a presenter is set.
 */
package com.telvedex.mindlib.fragment;

import com.telvedex.mindlib.R;
import android.content.Context;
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

import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.base.DetailCallback;
import com.telvedex.mindlib.inject.provider.ToolView;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.adapter.tools.ToolListAdapter;
import com.telvedex.mindlib.entity.BmobToolModule;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ToolFragment extends BaseLoadStatusFragment<ToolView> implements DetailCallback<ToolView> {
    @BindView(R.id.tool_list) RecyclerView recyclerView;
    @BindView(R.id.tool_refresh_layout) SmartRefreshLayout refreshLayout;
    /**
     * Shared by the adapter and every showToolModules call; an empty list lets onResume and
     * setUserVisibleHint load automatically.
     */
    private List<BmobToolModule> modules = new ArrayList<>();
    private LoadService loadService;
    private ToolListAdapter adapter;
    private ToolView presenter;

    /**
     * Pixel gap between rows, read when the decoration is created. It stays 0 unless
     * initItemSpacing has run first.
     */
    private int itemSpacing;

    private void initItemSpacing(Context context) {
        // 10dp rounded to whole pixels, for example 30 px at density 3.0. The context passed in
        // must be non-null.
        this.itemSpacing = DisplayUtils.dpToPxInt(context, 10.0F);
    }

    @Override
    protected Destroyable getPresenter() {
        return presenter;
    }

    @Override
    protected LoadService getLoadService() {
        return loadService;
    }

    protected void initRecyclerView() {
        // Only turns off automatic load-more triggering; pull-down refresh still re-requests the
        // full list.
        refreshLayout.setEnableAutoLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.showToolModules(getContext(), modules);
            }
        });
        adapter = new ToolListAdapter(modules);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Reads itemSpacing, which is why initItemSpacing is called in onCreateView before this
        // method.
        recyclerView.addItemDecoration(new LinearItemDecoration(this.itemSpacing, LinearLayoutManager.VERTICAL, false));
    }

    protected void initLoadService(View view) {
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.showToolModules(getContext(), modules);
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tool, container, false);
        // Must precede initRecyclerView so the decoration gets the real spacing instead of 0.
        initItemSpacing(getActivity());
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        initLoadService(view);
        // The wrapper, not the inflated view, becomes the fragment's root so LoadSir can swap in
        // status pages.
        return loadService.getLoadLayout();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The presenter check avoids a NullPointerException when no presenter has been set yet.
        if (getUserVisibleHint() && modules.isEmpty()) { // 刷新列表数据
            if (presenter != null)
                presenter.showToolModules(getContext(), modules);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads when the page becomes visible with nothing shown yet. A page that already has
        // modules is left as is.
        if (isVisibleToUser && modules.isEmpty()) {
            if (presenter != null)
                presenter.showToolModules(getContext(), modules);
        }
    }
}
