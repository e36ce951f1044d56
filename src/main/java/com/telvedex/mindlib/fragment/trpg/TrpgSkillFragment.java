/*
 * Shows skills in a two-column grid with pull-to-refresh, load-more and a search box that lives in
 * the host activity. The presenter is set from outside through setPresenter, before the view is
 * created, and every load, refresh and search is handed to it together with the same skillList. It
 * reports changes back through onDataChanged and onItemsInserted. onCreateView binds views, builds
 * the list and wraps the layout in a LoadSir load layout, and onViewCreated triggers the first
 * load.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.telvedex.library.FairySearchView;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.adapter.decoration.GridItemDecoration;
import com.telvedex.mindlib.adapter.trpg.TrpgSkillAdapter;
import com.telvedex.mindlib.entity.help.trpg.TrpgSkillInfo;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.trpg.SkillListView;
import com.telvedex.mindlib.view.trpg.SkillPresenter;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 技能列表。
 */
public class TrpgSkillFragment extends BaseRefreshFragment<SkillListView> implements SkillPresenter {
    @BindView(R.id.refresh_layout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.list_trpg_skill) RecyclerView recyclerView;

    /**
     * A single list instance is shared by the adapter and every presenter call, so the adapter
     * shows whatever that list holds when notified.
     */
    private List<TrpgSkillInfo> skillList;
    private TrpgSkillAdapter adapter;
    private SkillListView presenter;
    private LoadService loadService;

    /**
     * Takes no arguments, so the presenter must still be supplied through setPresenter.
     */
    public static TrpgSkillFragment newInstance() {
        return new TrpgSkillFragment();
    }

    public TrpgSkillFragment() {
        // Required empty public constructor
    }

    @Override
    public void onDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadData() {
        // Called by the presenter; it closes the host activity through finishActivity.
        finishActivity();
    }

    @Override
    public void onItemsInserted(int start, int count) {
        // Animates only the new rows. For example, start 20 and count 10 insert positions 20 to
        // 29.
        adapter.notifyItemRangeInserted(start, count);
    }

    @Override
    protected Destroyable getPresenter() {
        // The presenter is handed to the base class as a Destroyable.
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
        Activity activity = getActivity();
        // The search view belongs to the activity, so search wiring is skipped when the fragment
        // has no activity.
        if (activity != null) {
            // 绑定搜索布局
            FairySearchView searchView = activity.findViewById(R.id.search_view);
            searchView.setSearchHintColor(ThemeUtils.getColorById(getContext(), R.color.dark));
            searchView.setOnEnterClickListener((query) -> {
                // Both enter and cancel scroll back to the top before searching. Cancel searches
                // again with the text the view currently holds.
                recyclerView.scrollToPosition(0);
                presenter.searchSkills(getContext(), query, skillList);
            });
            searchView.setOnCancelClickListener(() -> {
                recyclerView.scrollToPosition(0);
                presenter.searchSkills(getContext(), searchView.getSearchText(), skillList);
            });
            searchView.setOnBackClickListener(() -> finishActivity());
        }

        // 初始化下拉刷新控件
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                presenter.refreshSkills(getContext(), skillList);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.loadSkills(getContext(), skillList);
            }
        });

        // 构建列表视图
        skillList = new ArrayList<>();
        adapter = new TrpgSkillAdapter(skillList);
        // A GridLayoutManager with 2 spans is a LinearLayoutManager subclass, so it is stored in
        // that type and set to vertical.
        LinearLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        setupRecyclerView(recyclerView);

        // The decoration gets a 12dp gap, a 10dp offset and 8dp padding in pixels. At density 2
        // these are 24, 20 and 16px.
        int duration = 8;
        int padding = DisplayUtils.dpToPxInt(getActivity(), (float) duration);
        int gap = DisplayUtils.dpToPxInt(getContext(), 12.0F);
        int offset = DisplayUtils.dpToPxInt(getContext(), 10.0F);
        padding = DisplayUtils.dpToPxInt(getContext(), (float) duration);
        recyclerView.addItemDecoration(new GridItemDecoration(gap, offset, padding, true));

        // 设置点击事件
        adapter.setOnItemClickListener((model, position) -> presenter.openSkillDetail(getContext(), model));
    }

    protected void initLoadService(View view) {
        // LoadSir wraps the view in a load layout. Its reload action runs the same loadSkills call
        // as pull-to-refresh.
        loadService = LoadSir.getDefault().register(view, (Callback.OnReloadListener) v -> presenter.loadSkills(getContext(), skillList));
    }

    /**
     * 设置Presenter。
     *
     * @param presenter Presenter
     */
    public void setPresenter(SkillListView presenter) {
        // Must be called before the view is created, because initView's listeners and
        // onViewCreated call the presenter directly.
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trpg_skill, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initLoadService(view);
        // Returns the LoadSir wrapper rather than the inflated view. Views were already bound on
        // the inflated view before wrapping.
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化数据
        presenter.loadSkills(getContext(), skillList);
    }
}
