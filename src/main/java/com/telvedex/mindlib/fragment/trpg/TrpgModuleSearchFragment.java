/*
 * Searches TRPG modules and lists the results in moduleList, which backs the adapter and is handed
 * to every presenter call. The activity's search view starts a search, the refresh layout reloads
 * from the start or loads more, and a result tap goes to presenter.showSearchResult. The presenter
 * answers through the load callbacks, which only notify the adapter. A page-range dialog changes
 * the search page and then reloads. setPresenter must run before the view is created.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.telvedex.library.FairySearchView;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.trpg.TrpgModuleChapterPresenter;
import com.telvedex.mindlib.view.trpg.TrpgModuleSearchView;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.adapter.trpg.AllTrpgModuleAdapter;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索TRPG模组信息的Fragment
 */
public class TrpgModuleSearchFragment extends BaseRefreshFragment<TrpgModuleSearchView> implements TrpgModuleChapterPresenter {

    @BindView(R.id.content_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_search_list)
    RecyclerView recyclerView;

    private TrpgModuleSearchView presenter;
    private LoadService loadService;
    /**
     * The adapter's backing list; it is filled only through presenter calls, never here.
     */
    private List<TrpgModuleInfo> moduleList;
    private AllTrpgModuleAdapter adapter;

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

    protected void initViews() {
        if (getActivity() != null) {
            FairySearchView searchView = getActivity().findViewById(R.id.sv_main_search);
            searchView.setSearchHintColor(ThemeUtils.getColorById(getContext(), R.color.white_100));
            // Scrolling to the top first means a new search starts in view at row 0 instead of at
            // an old scroll offset.
            searchView.setOnEnterClickListener(text -> {
                recyclerView.scrollToPosition(0);
                presenter.showSearchResultsFor(getContext(), text, moduleList);
            });
            searchView.setOnCancelClickListener(() -> {
                // Cancel reruns the search with whatever text the search view holds afterwards,
                // scrolled to the top.
                recyclerView.scrollToPosition(0);
                presenter.showSearchResultsFor(getContext(), searchView.getSearchText(), moduleList);
            });
            searchView.setOnBackClickListener(TrpgModuleSearchFragment.this::finishActivity);

            FloatingActionButton button = getActivity().findViewById(R.id.fab_show_menu);
            // The activity's menu button goes to presenter.clearSearch.
            button.setOnClickListener(v -> presenter.clearSearch());
        }
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.showSearchResults(getContext(), moduleList);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends any pending load-more, marking it as not successful, before the list is
                // reloaded from the start.
                refreshLayout.finishLoadMore(false);
                presenter.appendSearchResults(getContext(), moduleList);
            }
        });

        moduleList = new ArrayList<>();
        adapter = new AllTrpgModuleAdapter(moduleList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        int spaceHeight = DisplayUtils.dpToPxInt(getActivity(), 8.0F);
        // Puts 8 dp of spacing, converted to pixels, between result rows.
        recyclerView.addItemDecoration(new LinearItemDecoration(spaceHeight, 1, true));
        setupRecyclerView(recyclerView);
        adapter.setOnItemClickListener((moduleInfo, position) -> presenter.showSearchResult(getContext(), moduleInfo));
    }

    protected void initLoadService(View v) {
        // The retry callback reloads results in the same way as the first load in onViewCreated.
        loadService = LoadSir.getDefault().register(v, v1 -> presenter.appendSearchResults(getContext(), moduleList));
    }

    @Override
    public void loadChapters() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadChapterPage(int position, int count) {
        adapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void refreshChapterList() {
        // The presenter's refresh request closes the host activity instead of reloading the list.
        finishActivity();
    }

    @Override
    public void setChapterIndex(int checkedIndex) {
        if (getContext() == null) return;
        // Pre-selects checkedIndex. Each tap on an option is sent to presenter.setSearchPage right
        // away, so Cancel does not undo a choice already made. OK shows the retry state and
        // reloads with the chosen range.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.choice_page)
                .setSingleChoiceItems(R.array.search_range, checkedIndex, (dialog1, which) -> presenter.setSearchPage(which))
                .setPositiveButton(R.string.ok, (dialog1, which) -> {
                    dialog1.dismiss();
                    showRetry();
                    presenter.appendSearchResults(getContext(), moduleList);
                })
                .setNegativeButton(R.string.cancel, (dialog1, which) -> dialog1.cancel())
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    public void setPresenter(TrpgModuleSearchView presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding comes before initViews, which uses both bound views, and the load service wraps
        // the content before its layout is returned as the root.
        View contentView = inflater.inflate(R.layout.fragment_trpg_module_search, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        initViews();
        initLoadService(contentView);
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first search runs here, after onCreateView has built moduleList and the adapter.
        presenter.appendSearchResults(getContext(), moduleList);
    }

    public static TrpgModuleSearchFragment newInstance() {
        return new TrpgModuleSearchFragment();
    }
}
