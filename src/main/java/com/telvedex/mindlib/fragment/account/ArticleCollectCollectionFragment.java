/*
 * Shows the user's collected articles in a vertical pull-to-refresh list whose backing list
 * belongs to the fragment and is handed to the presenter on every request. onCreateView binds the
 * views, builds the list and listeners in initList, then wraps the inflated layout in a LoadSir
 * service whose layout becomes the fragment's root. onViewCreated asks the presenter for the first
 * batch. Pull-to-refresh, load-more and status-page reload all pass the same articles list, and
 * tapping a row asks the presenter to remove that collect. The base class gets the presenter,
 * refresh layout and load service through the three overridden getters.
 */
package com.telvedex.mindlib.fragment.account;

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
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.base.PagedView;
import com.telvedex.mindlib.presenter.contract.ArticleCollectListView;
import com.telvedex.mindlib.adapter.articlcollect.AllArticleCollectAdapter;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.entity.help.ArticleCollectInfo;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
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
 * 用以显示用户的所有文章收集的Fragment
 */
public class ArticleCollectCollectionFragment extends BaseRefreshFragment<ArticleCollectListView> implements PagedView<ArticleCollectListView> {

    /**
     * Filled from R.id.refresh when ButterKnife.bind runs in onCreateView, and set back to null by
     * the binding's unbind.
     */
    @BindView(R.id.refresh) SmartRefreshLayout refreshLayout;
    @BindView(R.id.list) RecyclerView recyclerView;

    /**
     * Every listener in this class calls into this field, and it reaches the base class as a
     * Destroyable through getPresenter.
     */
    private ArticleCollectListView presenter;
    private LoadService loadService;
    /**
     * The adapter is built on this same instance, so the presenter and the adapter always see one
     * shared list.
     */
    private List<ArticleCollectInfo> articles;
    private AllArticleCollectAdapter adapter;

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
     * Has to run after ButterKnife.bind, because it dereferences refreshLayout and recyclerView,
     * and before any presenter call, because it creates the articles list.
     */
    protected void initList() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more at the bottom goes to showCollects, while pull-to-refresh below goes
                // to appendCollects; both receive the shared list.
                presenter.showCollects(getContext(), articles);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.appendCollects(getContext(), articles);
            }
        });

        // The listeners read the field only when they fire, so creating it after registering them
        // still gives them this list.
        articles = new ArrayList<>();
        adapter = new AllArticleCollectAdapter(articles);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Adds 8 dp of spacing, converted to whole pixels for the current display, between the
        // vertical rows.
        recyclerView.addItemDecoration(new LinearItemDecoration(DisplayUtils.dpToPxInt(getActivity(), 8), LinearLayoutManager.VERTICAL, false));
        setupRecyclerView(recyclerView);

        // The row position is ignored; only the clicked collect is sent for removal.
        adapter.setOnItemClickListener((article, position) -> presenter.removeCollect(getContext(), article));
    }

    /**
     * A tap on a LoadSir status page repeats the same appendCollects request as pull-to-refresh.
     */
    protected void initLoadSir(View view) {
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.appendCollects(getContext(), articles);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_article_collect, container, false);

        unbinder = ButterKnife.bind(this, view);

        // initList must precede initLoadSir so the list exists before a reload can use it.
        initList();
        initLoadSir(view);

        // The LoadSir wrapper, not the inflated view, is returned so the base class can switch it
        // between content and status pages.
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first load waits until the base class's onViewCreated has run.
        presenter.appendCollects(getContext(), articles);
    }

}
