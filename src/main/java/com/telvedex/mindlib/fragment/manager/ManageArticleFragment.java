/*
 * Shows a manager's pull-to-refresh, paged article list, loaded by a presenter that the host
 * supplies through setPresenter. The fragment owns the articles list and its adapter and hands
 * that same list to the presenter: replaceItems reloads it and appendItems adds the next page. The
 * presenter must be set before the view is created, because onCreateView calls prepareArticle on
 * it.
 */
package com.telvedex.mindlib.fragment.manager;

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
import com.telvedex.mindlib.view.user.ArticleDetailPresenter;
import com.telvedex.mindlib.view.user.ArticleDetailView;
import com.telvedex.mindlib.adapter.ArticleAdapter;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.entity.BmobArticle;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PointerType;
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
 * 文章管理
 */
public class ManageArticleFragment extends BaseRefreshFragment<ArticleDetailView>
        implements ArticleDetailPresenter {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view_article)
    RecyclerView recyclerView;

    private LoadService loadService;
    /**
     * Shared by reference with the adapter and the presenter, so it is created once in initList
     * and only its contents change after that.
     */
    private List<BmobArticle<BmobSubject, BmobUser, PointerType>> articles;
    private ArticleAdapter adapter;
    /**
     * Is null until setPresenter is called; every lifecycle and listener method below calls it
     * without a null check.
     */
    private ArticleDetailView presenter;

    public static ManageArticleFragment newInstance() {
        return new ManageArticleFragment();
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
     * Needs the bound views, so it runs right after ButterKnife.bind. Pull-down replaces the items
     * and pull-up appends to them, both in the shared list.
     */
    protected void initList() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.appendItems(articles);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.replaceItems(articles);
            }
        });

        articles = new ArrayList<>();
        adapter = new ArticleAdapter(articles);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // An 8 dp spacing value, converted to pixels. The third argument is true here, while the
        // other list fragments pass false.
        int margin = DisplayUtils.dpToPxInt(getContext(), 8.0F);
        recyclerView.addItemDecoration(new LinearItemDecoration(margin, LinearLayoutManager.VERTICAL, true));

        recyclerView.setAdapter(adapter);

        setupRecyclerView(recyclerView);
    }

    /**
     * A reload from an error or empty layout runs the same full replace as a pull-down refresh.
     */
    protected void initLoadService(View root) {
        loadService = LoadSir.getDefault().register(root, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.replaceItems(articles);
            }
        });
    }

    public void setPresenter(ArticleDetailView presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Order matters: views are bound, the list and adapter are built, the load service wraps
        // the root, and only then is the presenter asked to prepare.
        View view = inflater.inflate(R.layout.fragment_manage_article, container, false);
        unbinder = ButterKnife.bind(this, view);
        initList();
        initLoadService(view);
        presenter.prepareArticle();
        // The LoadSir wrapper layout is returned in place of the inflated view, so that state
        // layouts can cover the list.
        return loadService.getLoadLayout();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load happens here, after the view and the articles list exist, and it replaces
        // the list contents.
        presenter.replaceItems(articles);
    }
}
