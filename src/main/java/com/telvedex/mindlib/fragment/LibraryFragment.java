/*
 * Shows a vertical list of BmobFindModule entries and requests them through
 * presenter.showFindModules, always passing the one modules list that the adapter was built with.
 * onCreateView binds the views, sets up the recycler view and pull-to-refresh, then wraps the
 * inflated view in a LoadSir load service and returns that wrapper. A load is requested from four
 * places: pull-to-refresh, the load service's reload, onResume and setUserVisibleHint. The last
 * two request only while the list is empty. The base class reaches the presenter, refresh layout
 * and load service through the three getters.
 */
package com.telvedex.mindlib.fragment;

import com.telvedex.mindlib.R;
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
import com.telvedex.mindlib.view.base.PagedView;
import com.telvedex.mindlib.inject.provider.FindView;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.adapter.find.LibraryModuleAdapter;
import com.telvedex.mindlib.entity.BmobFindModule;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LibraryFragment extends BaseRefreshFragment<FindView> implements PagedView<FindView> {
    @BindView(R.id.recyclerview_library) RecyclerView recyclerView;
    @BindView(R.id.library_refresh_layout) SmartRefreshLayout refreshLayout;

    /**
     * The same list instance goes to the adapter and to every showFindModules call, so it must not
     * be reassigned. Its emptiness decides whether onResume and setUserVisibleHint trigger a load.
     */
    private List<BmobFindModule> modules = new ArrayList<>();
    private LoadService loadService;
    private LibraryModuleAdapter adapter;
    private FindView presenter;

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

    protected void initRecyclerView() {
        // Converts 8dp to whole pixels for the item decoration, for example 24 px on a 3.0 density
        // screen. It needs an attached activity, which holds because this runs from onCreateView.
        int itemSpacing = DisplayUtils.dpToPxInt(getActivity(), 8.0F);
        // Only pull-down refresh is offered, and a refresh re-requests the whole module list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.showFindModules(getContext(), modules);
            }
        });

        adapter = new LibraryModuleAdapter(modules);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        LinearItemDecoration decoration = new LinearItemDecoration(itemSpacing, LinearLayoutManager.VERTICAL, false);
        recyclerView.addItemDecoration(decoration);
        // Called last, after the layout manager, adapter and decoration are already in place.
        setupRecyclerView(recyclerView);
    }

    protected void initLoadService(View view) {
        // Registering wraps the view in a LoadSir layout. A reload tap on a status page issues the
        // same request as a pull-to-refresh.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.showFindModules(getContext(), modules);
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_library, container, false);
        // Binding must come first, because initRecyclerView dereferences refreshLayout and
        // recyclerView.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        // Must run before the return below, which would otherwise hit a null loadService.
        initLoadService(view);
        // Returns the LoadSir wrapper rather than the inflated view, so status pages can take the
        // content's place.
        return loadService.getLoadLayout();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && modules.isEmpty() && refreshLayout != null) { //刷新列表数据
            presenter.showFindModules(getContext(), modules);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreateView, while refreshLayout is still null,
        // and then no load is made. Once the views exist, onResume sees the visible hint and the
        // still-empty list and loads then.
        if (isVisibleToUser && modules.isEmpty() && refreshLayout != null) {
            presenter.showFindModules(getContext(), modules);
        }
    }

}
