/*
 * Shows article-collection entries in a pull-to-refresh RecyclerView and passes refresh,
 * load-more, reload and item-click events to a presenter. onCreateView binds the views, reads the
 * in-home flag, builds the list and adapter, and then wraps the root in a LoadSir load layout.
 * onViewCreated asks the presenter for the first data. The presenter is handed the same list
 * object that the adapter displays. refreshArticleCollects and updateCollectCount only notify the
 * adapter, so changes to that list become visible through them. setPresenter must be called before
 * the view is created, because onViewCreated uses the presenter at once.
 */
package com.telvedex.mindlib.fragment.articlecollect;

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
import com.telvedex.mindlib.ui.articlecollect.ArticleCollectCallback;
import com.telvedex.mindlib.ui.articlecollect.ArticleCollectView;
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

public class AllArticleCollectFragment extends BaseRefreshFragment<ArticleCollectView> implements ArticleCollectCallback {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * This list is shared with the adapter and passed to every presenter call. It is created in
     * setupRefreshLayout, so it stays null until onCreateView runs.
     */
    private List<ArticleCollectInfo> articles;
    private AllArticleCollectAdapter adapter;
    private ArticleCollectView presenter;
    private LoadService loadService;
    /**
     * Stays false when the fragment has no arguments. When it is true, the fragment reports no
     * options menu.
     */
    private boolean inHome = false;

    public static AllArticleCollectFragment newInstance() {
        return newInstanceInHome(false);
    }

    /**
     * The flag is stored in the fragment arguments under "KEY_IN_HOME" so it survives re-creation.
     * onCreateView reads it back from there.
     */
    public static AllArticleCollectFragment newInstanceInHome(boolean isInHome) {
        AllArticleCollectFragment fragment = new AllArticleCollectFragment();
        Bundle args = new Bundle();
        args.putBoolean("KEY_IN_HOME", isInHome);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refreshArticleCollects() {
        // Redraws every row, so it suits any kind of change to the shared list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateCollectCount(int positionStart, int itemCount) {
        // Only reports inserted rows. For example, positionStart 10 and itemCount 10 tell the
        // adapter that rows 10 to 19 are new, so the list must already hold them at those
        // positions.
        adapter.notifyItemRangeInserted(positionStart, itemCount);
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
     * Wraps containerLayout through the default LoadSir. A reload from a status page calls
     * showMoreArticleCollects, the same call used by pull-to-refresh.
     */
    protected void setupLoadSir(View containerLayout) {
        loadService = LoadSir.getDefault().register(containerLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.showMoreArticleCollects(getContext(), articles);
            }
        });
    }

    @Override
    public ArticleCollectView getPresenter() {
        return presenter;
    }

    protected void setupRefreshLayout() {
        // Load-more adds the next page through showArticleCollects; refresh reloads page 1 through
        // showMoreArticleCollects.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.showArticleCollects(getContext(), articles);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.showMoreArticleCollects(getContext(), articles);
            }
        });

        // The list and adapter are created here, so this method must run before setupLoadSir and
        // before any presenter call.
        articles = new ArrayList<>();
        adapter = new AllArticleCollectAdapter(articles);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        setupRecyclerView(recyclerView);

        // Converts 8 dp to pixels for the screen density; at density 2.0 this gives 16 px of
        // spacing between rows.
        int verticalSpacing = DisplayUtils.dpToPxInt(getActivity(), 8f);
        recyclerView.addItemDecoration(new LinearItemDecoration(verticalSpacing, RecyclerView.VERTICAL, false));
        // A click on a row asks the presenter to remove that entry rather than to open it.
        adapter.setOnItemClickListener(new AllArticleCollectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ArticleCollectInfo articleCollect, int position) {
                presenter.removeArticleCollect(getContext(), articleCollect);
            }
        });
    }

    public void setPresenter(ArticleCollectView presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_all_article_collects, container, false);
        // unbinder is inherited, not declared here. Binding has to happen before
        // setupRefreshLayout touches refreshLayout and recyclerView.
        unbinder = ButterKnife.bind(this, rootView);

        Bundle arguments = getArguments();
        if (arguments != null)
            inHome = arguments.getBoolean("KEY_IN_HOME", false);
        // The options menu is enabled only when the fragment is not in home.
        setHasOptionsMenu(!inHome);

        setupRefreshLayout();
        setupLoadSir(rootView);
        // Returns the LoadSir wrapper instead of rootView, so the wrapper becomes the fragment's
        // view and can lay status pages over the content.
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load uses showMoreArticleCollects, the same call as pull-to-refresh, and
        // passes the list while it is still empty.
        presenter.showMoreArticleCollects(getContext(), articles);
    }
}
