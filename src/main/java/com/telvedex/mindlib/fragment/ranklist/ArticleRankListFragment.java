/*
 * Shows a ranked list of articles in a vertical RecyclerView inside a pull-to-refresh layout,
 * which a LoadSir load service wraps. onCreate reads the rank id from the fragment arguments.
 * onCreateView then inflates the layout, binds the views and builds an adapter over a list it
 * shares with the presenter object. It also registers the load service and asks that presenter for
 * articles. The presenter fills the shared list and then calls loadArticles or loadArticlePage so
 * the adapter redraws. setPresenter must run before the view is created.
 */
package com.telvedex.mindlib.fragment.ranklist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.help.ArticlePresenter;
import com.telvedex.mindlib.view.help.ArticleListView;
import com.telvedex.mindlib.adapter.ranklist.ArticleRankListAdapter;
import com.telvedex.mindlib.entity.help.ArticleInfo;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.dinuscxj.itemdecoration.LinearDividerItemDecoration;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ArticleRankListFragment extends BaseRefreshFragment<ArticleListView> implements ArticlePresenter {

    /**
     * Bundle key for the rank id: newInstance writes it and onPreCreateView reads it.
     */
    private static final String KEY_RANK_ID = "KEY_RANK_ID";

    @BindView(R.id.rank_list_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rank_list_recycler)
    RecyclerView recyclerView;

    private LoadService loadService;
    private ArticleRankListAdapter adapter;
    /**
     * The same list instance the adapter displays and the presenter writes into; replacing it
     * after setupViews would leave the adapter showing a different list than the presenter fills.
     */
    private List<ArticleInfo> articles;
    /**
     * Set through setPresenter; onCreateView and every refresh, load-more and reload callback call
     * it, so it must be non-null by then.
     */
    private ArticleListView presenter;
    /**
     * Stays 0 when the fragment has no arguments bundle; see onPreCreateView.
     */
    private int rankId;

    public ArticleRankListFragment() {
    }

    /**
     * @param rankId 排行Id
     * @return 句柄
     */
    public static ArticleRankListFragment newInstance(int rankId) {
        ArticleRankListFragment f = new ArticleRankListFragment();
        // The rank id is kept in the arguments bundle, which Android restores when it re-creates
        // the fragment, rather than in a field.
        Bundle args = new Bundle();
        args.putInt(KEY_RANK_ID, rankId);
        f.setArguments(args);
        return f;
    }


    @Override
    public void loadArticles() {
        // For when the shared list changed as a whole; every visible row is rebound.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadArticlePage(int position, int count) {
        // Only for rows appended to the shared list: a page of 20 added after 40 existing items
        // gives position 40 and count 20, inserting rows 40 to 59.
        adapter.notifyItemRangeInserted(position, count);
    }


    @Override
    protected void onPreCreateView() {
        super.onPreCreateView();
        if (getArguments() != null) {
            // Falls back to 204 when the bundle lacks the key; with no bundle at all, rankId keeps
            // 0.
            rankId = getArguments().getInt(KEY_RANK_ID, 204);
        }
    }

    @Override
    protected Destroyable getPresenter() {
        // Returned as Destroyable, so the ArticleListView type held here must be one.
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

    protected void setupViews() {
        // Pull-to-refresh calls appendArticles and load-more calls showArticles, each with the
        // current context and the shared list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.showArticles(getContext(), articles);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.appendArticles(getContext(), articles);
            }
        });
        // The one list goes into both articles and the adapter, so presenter writes show up after
        // a notify call.
        ArrayList<ArticleInfo> list = new ArrayList<>();
        articles = list;
        adapter = new ArticleRankListAdapter(list);
        // Relies on rankId already being read, which onCreate does before onCreateView calls this
        // method.
        adapter.onItemChanged(rankId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // getContext is null when the fragment is detached; the divider is then skipped but the
        // list still works.
        if (getContext() != null) {
            LinearDividerItemDecoration divider = new LinearDividerItemDecoration(getContext(), 1);
            divider.setDivider(ContextCompat.getDrawable(getContext(), R.drawable.rv_divider));
            recyclerView.addItemDecoration(divider);
        }
        // Passed to the base class only after its layout manager, adapter and divider are in
        // place.
        setupRecyclerView(recyclerView);
    }

    protected void setupLoadService(View view) {
        // Register wraps the inflated view in a load layout; reloading from that layout requests
        // articles again into the same list.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.appendArticles(getContext(), articles);
            }
        });
    }

    public void setPresenter(ArticleListView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs here so rankId is set before setupViews uses it during onCreateView.
        onPreCreateView(); // 先预处理一些内容
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_rank_list, container, false);
        // Binding must precede setupViews, which uses refreshLayout and recyclerView; the result
        // goes into the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        // Comes before the first request and the return, both of which need loadService to be set.
        setupLoadService(view);
        presenter.appendArticles(getContext(), articles);
        // Returns the load service wrapper instead of the inflated view, so the wrapper is what
        // gets attached to the container.
        return loadService.getLoadLayout();
    }

}
