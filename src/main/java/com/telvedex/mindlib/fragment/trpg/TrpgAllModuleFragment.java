/*
 * Shows a paged, pull-to-refresh list of modules. The presenter fills the shared moduleList and
 * then calls back loadModules or loadModulePage, which only notify the adapter built over that
 * same list. Loads are started by pull-to-refresh, load-more, the LoadSir retry, and lazily by
 * onResume or setUserVisibleHint when the view exists and the list is empty. The fragment's root
 * view is the LoadSir wrapper around the inflated layout, and setPresenter must be called before
 * any of these paths run.
 */
package com.telvedex.mindlib.fragment.trpg;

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
import com.telvedex.mindlib.adapter.trpg.AllTrpgModuleAdapter;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.trpg.TrpgModuleDetailView;
import com.telvedex.mindlib.view.trpg.TrpgModulePresenter;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部跑团模组列表
 */
public class TrpgAllModuleFragment extends BaseRefreshFragment<TrpgModuleDetailView> implements TrpgModulePresenter {
    private TrpgModuleDetailView presenter;
    /**
     * The single list instance shared by the adapter and every presenter load call; it must be
     * changed in place, not replaced, or the adapter keeps showing the old list.
     */
    private List<TrpgModuleInfo> moduleList = new ArrayList<>();
    private AllTrpgModuleAdapter adapter;
    private LoadService loadService;
    /**
     * Guards the lazy loads in onResume and setUserVisibleHint, which can run before the view and
     * adapter exist.
     */
    private boolean viewCreated = false;

    public static TrpgAllModuleFragment newInstance() {
        return new TrpgAllModuleFragment();
    }

    @BindView(R.id.srl_trpg)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_trpg)
    RecyclerView recyclerView;

    @Override
    public void loadModules() {
        // Rebinds every row from moduleList, whatever the presenter changed in it.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadModulePage(int positionStart, int itemCount) {
        // The presenter must already have added the rows to moduleList; e.g. positionStart 20 and
        // itemCount 10 announce rows 20 to 29 as new without rebinding rows 0 to 19.
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void refreshModules() {
        // Called only after a module is picked in pick mode; the pick closes the host activity.
        finishActivity();
    }

    @Override
    protected Destroyable getPresenter() {
        return presenter;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Null until registerLoadSir runs in onCreateView.
     */
    @Override
    protected LoadService getLoadService() {
        return loadService;
    }

    /**
     * 设置列表
     */
    protected void initList() {
        // onLoadMore adds the next page through showModuleList. onRefresh reloads page 1 through
        // appendModuleList. Both write into moduleList.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.showModuleList(getContext(), moduleList);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.appendModuleList(getContext(), moduleList);
            }
        });
        // The adapter holds moduleList itself, so presenter writes appear once one of the notify
        // callbacks runs.
        adapter = new AllTrpgModuleAdapter(moduleList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        setupRecyclerView(recyclerView);
        // 8 dp converted to pixels for the current display, e.g. 16 px at a density of 2.0.
        int decorationPadding = DisplayUtils.dpToPxInt(getActivity(), 8.0F);
        recyclerView.addItemDecoration(new LinearItemDecoration(decorationPadding, 1, false));
        // 设置点击事件
        adapter.setOnItemClickListener((itemData, position) -> presenter.showModule(getContext(), itemData));
    }

    /**
     * 加载页
     *
     * @param targetView 目标View
     */
    protected void registerLoadSir(View targetView) {
        LoadSir loadSir = LoadSir.getDefault();
        // A retry from the load page reloads page 1 into the current list.
        loadService = loadSir.register(targetView, v -> presenter.appendModuleList(getContext(), moduleList));
    }

    public void setPresenter(TrpgModuleDetailView presenter) {
        this.presenter = presenter;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rawView = inflater.inflate(R.layout.fragment_trpg_all, container, false);
        unbinder = ButterKnife.bind(this, rawView);
        setHasOptionsMenu(true);

        // initList needs the bound views, and registerLoadSir must run before
        // loadService.getLoadLayout is read below.
        initList();
        registerLoadSir(rawView);
        // Returns the LoadSir wrapper rather than rawView, so the wrapper becomes the fragment's
        // root and is what onViewCreated receives.
        return loadService.getLoadLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 可见使用懒加载重新加载
        if (viewCreated && getUserVisibleHint() && moduleList.isEmpty() && presenter != null) {
            // Only an empty list triggers a load, so returning to a filled list keeps its current
            // rows.
            presenter.appendModuleList(getContext(), moduleList);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 可见使用懒加载重新加载
        if (viewCreated && isVisibleToUser && moduleList.isEmpty() && presenter != null) {
            // This callback can arrive before onCreateView, so viewCreated keeps the presenter
            // from loading before the list exists; the same empty-list check as in onResume
            // applies.
            presenter.appendModuleList(getContext(), moduleList);
        }
    }

}
