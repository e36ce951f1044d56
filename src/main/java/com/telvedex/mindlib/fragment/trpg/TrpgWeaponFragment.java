/*
 * Shows the TRPG weapon list in a RecyclerView inside a SmartRefreshLayout, wrapped in a LoadSir
 * load layout, and hands every load, search and detail request to the WeaponListView object given
 * through setPresenter. That object reports back through the WeaponPresenter callbacks below,
 * which drive the adapter, the refresh layout's load-more state and the LoadSir status screens.
 * weaponList is the one list the adapter renders, and it is passed into each presenter call, so
 * changes to it only appear after notifyDataChanged or onItemRangeInserted. setPresenter has to
 * run before onViewCreated, which starts the first load.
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

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.telvedex.library.FairySearchView;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.trpg.WeaponListView;
import com.telvedex.mindlib.view.trpg.WeaponPresenter;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.adapter.trpg.TrpgWeaponAdapter;
import com.telvedex.mindlib.entity.help.trpg.TrpgWeaponInfo;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.kingja.loadsir.core.LoadService;
import com.telvedex.mindlib.widget.status.ErrorCallback;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * TRPG 武器列表界面Fragment。
 */
public class TrpgWeaponFragment extends BaseRefreshFragment<WeaponListView> implements WeaponPresenter {

    @BindView(R.id.refreshLayout_trpg_weapon)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_trpg_weapon)
    RecyclerView recyclerView;

    private TrpgWeaponAdapter adapter;
    private LoadService loadService;
    /**
     * Created once in initViews and held by the adapter as the same instance, so it must be
     * changed in place; reassigning it would leave the adapter showing the old list.
     */
    private List<TrpgWeaponInfo> weaponList;
    /**
     * Null until setPresenter is called; every listener, the LoadSir retry and onViewCreated
     * dereference it.
     */
    private WeaponListView presenter;

    public static TrpgWeaponFragment newInstance() {
        return new TrpgWeaponFragment();
    }

    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Used for appended rows: with 20 rows shown and 10 added, the caller passes 20 and 10, so
     * only the new rows are bound.
     */
    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    /**
     * Delegates to the inherited finishActivity, the same call the search view's back button
     * makes.
     */
    @Override
    public void refresh() {
        finishActivity();
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        refreshLayout.setNoMoreData(noMoreData);
    }

    @Override
    public void showContent() {
        loadService.showSuccess();
    }

    @Override
    public void showError() {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void showLoadMoreError() {
        setPosition(R.string.hint_error_refresh);
    }

    @Override
    public void showLoadingMore() {
        showFooter();
    }

    @Override
    public void showNoMoreData() {
        hideFooter();
    }

    /**
     * Stops the pull-to-refresh indicator before showing the hint; showLoadMoreError shows the
     * same hint without ending a refresh.
     */
    @Override
    public void showRefreshError() {
        onRefreshEnd();
        setPosition(R.string.hint_error_refresh);
    }

    @Override
    public void showRefreshing() {
        onRefreshStart();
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

    /**
     * The search view belongs to the host activity's layout, not this fragment's, so it is looked
     * up through getActivity() and skipped while the fragment is detached. Enter and cancel both
     * scroll to the top first, so new results start at row 0. Cancel reruns the search with
     * whatever text the view reports after cancelling.
     */
    protected void initViews() {
        if (getActivity() != null) {
            final FairySearchView searchView = getActivity().findViewById(R.id.searchView_trpg_weapon);
            searchView.setSearchHintColor(ThemeUtils.getColorById(getContext(), R.color.mdlSupportBlack));
            searchView.setOnEnterClickListener((keyword) -> {
                recyclerView.scrollToPosition(0);
                presenter.searchWeapons(getContext(), keyword, weaponList);
            });
            searchView.setOnCancelClickListener(() -> {
                recyclerView.scrollToPosition(0);
                presenter.searchWeapons(getContext(), searchView.getSearchText(), weaponList);
            });
            searchView.setOnBackClickListener(this::finishActivity);
        }

        // Pull-to-refresh calls loadPage and load-more calls reloadWeapons; both pass the shared
        // list for the presenter to fill.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.reloadWeapons(getContext(), weaponList);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadPage(getContext(), weaponList);
            }
        });
        // The list must exist before the adapter is built, because the adapter keeps this
        // reference.
        weaponList = new ArrayList<>();
        adapter = new TrpgWeaponAdapter(weaponList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        setupRecyclerView(recyclerView);
        // 8dp converted for the screen density (for example, 24px at density 3.0) and passed to
        // the item decoration.
        int margin = DisplayUtils.dpToPxInt(getActivity(), 8.0F);
        recyclerView.addItemDecoration(new LinearItemDecoration(margin, LinearLayoutManager.VERTICAL, true));

        adapter.setOnItemClickListener((item, position) -> presenter.openWeaponDetail(getContext(), item));
    }

    protected void initLoadSir(View view) {
        // Registering wraps the inflated view; tapping the error screen retries through loadPage.
        loadService = LoadSir.getDefault().register(view, (v) -> presenter.loadPage(getContext(), weaponList));
    }

    public void setPresenter(WeaponListView presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Binding must come before initViews, which uses the bound views. initLoadSir must come
        // before getLoadLayout, which would otherwise be called on null. The returned root is
        // LoadSir's wrapper, so status screens can replace the content.
        View view = inflater.inflate(R.layout.fragment_trpg_weapon_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        initLoadSir(view);
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the initial load once the view hierarchy exists.
        presenter.loadPage(getContext(), weaponList);
    }
}
