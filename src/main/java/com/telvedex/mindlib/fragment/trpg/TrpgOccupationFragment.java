/*
 * Shows a searchable, refreshable list of TRPG occupations and forwards every user action to the
 * presenter given through setPresenter. onCreateView binds the views, builds the list and adapter
 * in setupViews, then wraps the root with LoadSir and returns that wrapper, after which
 * onViewCreated asks the presenter for the first data. The one occupationList instance backs the
 * adapter and is handed to the presenter on each load, search and retry. The presenter reports
 * back through loadOccupations, loadOccupationPage and refreshOccupations, and setPresenter must
 * run before the view is created.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.telvedex.library.FairySearchView;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.trpg.TrpgOccupationPresenter;
import com.telvedex.mindlib.view.trpg.TrpgOccupationView;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.adapter.trpg.TrpgOccupationAdapter;
import com.telvedex.mindlib.entity.help.trpg.TrpgOccupationInfo;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * TRPG职业列表页面
 */
public class TrpgOccupationFragment extends BaseRefreshFragment<TrpgOccupationView> implements TrpgOccupationPresenter {

    @BindView(R.id.rv_list) RecyclerView recyclerView;
    @BindView(R.id.refresh_layout) SmartRefreshLayout refreshLayout;

    /**
     * Shared with the adapter and passed to every presenter call, so it has to stay the same
     * instance; the notify calls below only show what is in this list.
     */
    private List<TrpgOccupationInfo> occupationList;
    private TrpgOccupationAdapter adapter;

    private TrpgOccupationView presenter;
    private LoadService loadService;

    public static TrpgOccupationFragment newInstance() {
        return new TrpgOccupationFragment();
    }

    /**
     * 通知刷新列表
     */
    @Override
    public void loadOccupations() {
        // Redraws every row, the choice when the whole list may have changed rather than only its
        // tail.
        adapter.notifyDataSetChanged();
    }

    /**
     * 通知局部刷新列表
     */
    @Override
    public void loadOccupationPage(int positionStart, int itemCount) {
        // Animates only the appended rows: with 20 rows shown and a page of 10 added, the call is
        // (20, 10), so positions must match the list as already filled.
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    /**
     * 关闭页面
     */
    @Override
    public void refreshOccupations() {
        // Only closes the host activity; the list is not touched.
        finishActivity();
    }

    /**
     * 获取Presenter
     */
    @Override
    protected Destroyable getPresenter() {
        return presenter;
    }

    /**
     * 获取SmartRefreshLayout
     */
    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * 获取LoadService
     */
    @Override
    protected LoadService getLoadService() {
        return loadService;
    }

    /**
     * 配置视图
     */
    protected void setupViews() {
        // 配置搜索框
        FragmentActivity activity = getActivity();
        // The search box lives in the host activity's layout, so it is wired only while the
        // fragment is attached.
        if (activity != null) {
            FairySearchView searchView = activity.findViewById(R.id.searchView);
            searchView.setSearchHintColor(ThemeUtils.getColorById(getContext(), R.color.colorTextLightGray));
            // Each search jumps back to the top and reruns the query over the same shared list.
            searchView.setOnEnterClickListener(keyword -> {
                recyclerView.scrollToPosition(0);
                presenter.showOccupationsFor(getContext(), keyword, occupationList);
            });
            // Cancel reruns the query with whatever text the box reports at that moment.
            searchView.setOnCancelClickListener(() -> {
                recyclerView.scrollToPosition(0);
                presenter.showOccupationsFor(getContext(), searchView.getSearchText(), occupationList);
            });
            searchView.setOnBackClickListener(this::finishActivity);
        }

        // 初始化列表并设置下拉刷新、上拉加载的功能
        this.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.showOccupations(getContext(), occupationList);
            }

            // This callback reloads page 1 through appendOccupations, while the one above appends
            // the next page through showOccupations.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.appendOccupations(getContext(), occupationList);
            }
        });
        // Created after binding, so the adapter and all later presenter calls share this one list.
        this.occupationList = new ArrayList<>();
        this.adapter = new TrpgOccupationAdapter(occupationList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(adapter);
        setupRecyclerView(this.recyclerView);
        int offset = DisplayUtils.dpToPxInt(getActivity(), 8.0F);
        this.recyclerView.addItemDecoration(new LinearItemDecoration(offset, LinearLayout.VERTICAL, true));

        this.adapter.setOnItemClickListener((item, position) -> presenter.showOccupation(getContext(), item));
    }

    /**
     * 注册LoadSir
     */
    protected void registerLoadSir(View rootView) {
        // Tapping a LoadSir status page retries the first load the same way onViewCreated does.
        loadService = LoadSir.getDefault().register(rootView, v -> presenter.appendOccupations(getContext(), occupationList));
    }

    /**
     * 设置Presenter
     */
    public void setPresenter(TrpgOccupationView presenter) {
        this.presenter = presenter;
    }

    /**
     * 创建视图
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_trpg_occupation, container, false);
        // Binding must come first because setupViews dereferences recyclerView and refreshLayout.
        unbinder = ButterKnife.bind(this, rootView);
        setupViews();
        registerLoadSir(rootView);
        // Returning the LoadSir wrapper instead of rootView makes it the fragment's root, so
        // status pages can replace the content.
        return loadService.getLoadLayout();
    }

    /**
     * 初始化数据
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First load; the presenter must already be set, or this throws NullPointerException.
        presenter.appendOccupations(getContext(), occupationList);
    }
}
