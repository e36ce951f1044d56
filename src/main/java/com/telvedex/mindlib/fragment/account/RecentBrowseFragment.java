/*
 * Shows the user's recently browsed articles in a paged, pull-to-refresh list, with a menu action
 * that asks for confirmation before acting on the history. onCreateView binds the views, builds
 * the list and adapter, and wraps the root in a LoadSir status layout, then starts the first load
 * through the presenter. Every refresh, load-more and reload passes the same list instance to the
 * presenter. The presenter reports back through clearItems and updateRange, which only notify the
 * adapter. setPresenter has to be called before the view is created, because onCreateView uses the
 * presenter right away.
 */
package com.telvedex.mindlib.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.presenter.contract.ArticleEntryActionView;
import com.telvedex.mindlib.presenter.contract.ArticleListView;
import com.telvedex.mindlib.adapter.account.RecentBrowseAdapter;
import com.telvedex.mindlib.entity.BmobArticle;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PointerType;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.dinuscxj.itemdecoration.LinearDividerItemDecoration;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RecentBrowseFragment extends BaseRefreshFragment<ArticleListView> implements ArticleEntryActionView {
    @BindView(R.id.rv_recent_browse) RecyclerView recyclerView;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;

    /**
     * Injected through setPresenter and returned by getPresenter; there is no null check anywhere
     * it is used.
     */
    private ArticleListView presenter;
    private LoadService loadService;

    private RecentBrowseAdapter adapter;
    /**
     * Created in initRecyclerView and passed both to the adapter and to every presenter call, so
     * it stays null until the view has been created.
     */
    private List<BmobArticle<BmobSubject, BmobUser, PointerType>> articles;

    public static RecentBrowseFragment newInstance() {
        return new RecentBrowseFragment();
    }

    private void showClearDialog() {
        // Skips the dialog when the fragment has no context or the history list has no items, so
        // an empty history never prompts.
        if (getContext() == null || articles.isEmpty()) return;

        TextView message = (TextView) View.inflate(getContext(), R.layout.layout_single_line_message, null);
        message.setText(R.string.tip_clear_history);

        AlertDialog clearDialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.action_clear_history)
                .setView(message)
                .setPositiveButton(R.string.sure, (dialog, which) -> {
                    dialog.dismiss();
                    // Confirming hands the current list to the presenter's showArticles; cancel
                    // only closes the dialog.
                    presenter.showArticles(articles);
                }).setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel()).create();

        // The dialog goes through ViewDialogUtils first, and the value that call returns is what
        // gets shown.
        ViewDialogUtils.adaptDialogTheme(getContext(), clearDialog).show();
    }

    @Override
    public void clearItems() {
        // Carries no positions, so the adapter has to rebind the whole list rather than a range.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateRange(int start, int count) {
        // Used for inserted pages: with start 20 and count 10, rows 20 to 29 are animated in as
        // new and earlier rows are left alone.
        adapter.notifyItemRangeInserted(start, count);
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

    protected void initRecyclerView() {
        // Both gestures hand the same list to the presenter: load-more calls appendItems and
        // refresh calls replaceItems.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            // Load more
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.appendItems(articles);
            }

            // Refresh
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.replaceItems(articles);
            }
        });

        // The listener above reads the articles field only when a gesture fires, so creating the
        // list after registering it works.
        articles = new ArrayList<>();
        adapter = new RecentBrowseAdapter(articles);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The divider takes the activity as its context and draws the divider_line drawable
        // between rows.
        LinearDividerItemDecoration divider = new LinearDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        divider.setDivider(ContextCompat.getDrawable(getActivity(), R.drawable.divider_line));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);

        // Hands the fully configured list to the base class once the adapter and decoration are in
        // place.
        setupRecyclerView(recyclerView);
    }

    protected void initLoadService(View root) {
        // register wraps root in a LoadSir layout; tapping a status view reloads by asking the
        // presenter to replace the list contents.
        loadService = LoadSir.getDefault().register(root, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.replaceItems(articles);
            }
        });
    }

    /**
     * Must run before onCreateView, which calls init and replaceItems on this presenter.
     */
    public void setPresenter(ArticleListView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The inflated menu holds the clear action that onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_history, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_refresh, container, false);
        // Binding has to come first, because initRecyclerView reads refreshLayout and
        // recyclerView, which stay null until ButterKnife fills them.
        unbinder = ButterKnife.bind(this, root);

        initRecyclerView();
        setHasOptionsMenu(true);

        initLoadService(root);

        // The presenter receives a context before the first load, which targets the list created
        // in initRecyclerView.
        presenter.init(getContext());
        presenter.replaceItems(articles);

        // Returns the LoadSir wrapper rather than root, so that loading, error and content states
        // can replace each other inside the container.
        return  loadService.getLoadLayout();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the clear action is consumed here; every other item falls through to the default
        // handling.
        if (item.getItemId() == R.id.action_clear) {
            showClearDialog();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
