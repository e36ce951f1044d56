/*
 * Lets the user manage collected articles through a pull-to-refresh list with share, edit and
 * delete actions on each row. The presenter is injected with setPresenter; once the view exists it
 * is initialised and asked to reload into the fragment-owned list. It reports back through the
 * ArticleCollectTabView callbacks, which only notify the adapter or show a snackbar, because the
 * list itself is shared by reference. Deleting goes through a confirmation dialog, and editing
 * opens a screen with request code 1000, whose OK result triggers a full reload.
 */
package com.telvedex.mindlib.fragment.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.presenter.contract.ArticleCollectController;
import com.telvedex.mindlib.presenter.contract.ArticleCollectTabView;
import com.telvedex.mindlib.adapter.account.MyArticleCollectAdapter;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.entity.help.ArticleCollectInfo;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供一个视图用以管理用户已经收藏的文章的Fragment
 */
public class MyArticleCollectFragment extends BaseRefreshFragment<ArticleCollectController> implements ArticleCollectTabView {

    @BindView(R.id.refresh) SmartRefreshLayout refreshLayout;
    @BindView(R.id.list_my_article_collect) RecyclerView recyclerView;

    /**
     * Assigned only in setPresenter, which must be called before onViewCreated because that method
     * calls init and reloadCollects on it.
     */
    private ArticleCollectController presenter;
    /**
     * Created in initRefresh and passed to the adapter and to every presenter call; the notify
     * callbacks below only tell the adapter which rows of this list changed.
     */
    private List<ArticleCollectInfo> articles;
    private LoadService loadService;
    private MyArticleCollectAdapter adapter;

    public static MyArticleCollectFragment newInstance() {
        return new MyArticleCollectFragment();
    }

    /**
     * Returns without a dialog when the fragment is detached and getContext is null. The positive
     * button dismisses the dialog and hands the article, its position and the shared list to
     * presenter.deleteCollect; the negative button only cancels.
     */
    private void showDeleteDialog(final ArticleCollectInfo article, final int position) {
        if (getContext() == null) {
            return;
        }

        TextView textView = (TextView) View.inflate(getContext(), R.layout.layout_edit_dialog_message, null);
        textView.setText(R.string.text_dialog_delete_collect_message);

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.text_dialog_delete_title)
                .setView(textView)
                .setPositiveButton(R.string.text_common_button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.deleteCollect(getContext(), article, position, articles);
                    }
                })
                .setNegativeButton(R.string.text_common_button_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    @Override
    public void clearItems() {
        // Redraws all rows instead of a range, so it covers any change to the list's contents.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateRange(int pos, int count) {
        // pos is the index of the first inserted row and count the number inserted; for example,
        // 10 items appended after 20 existing ones give (20, 10).
        adapter.notifyItemRangeInserted(pos, count);
    }

    @Override
    public void showCount3(int pos) {
        // pos is the index of the removed row; the rows after it shift up by one position and are
        // animated into place.
        adapter.notifyItemRemoved(pos);
    }

    @Override
    public void setRefreshing3(boolean deleted) {
        // The presenter passes true once the delete succeeded and false when it failed; both show
        // in the same indefinite snackbar style.
        showIndefiniteSnackbar(recyclerView, deleted ? R.string.text_collect_deleted : R.string.common_delete_fail);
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
     * The status-page reload starts over with reloadCollects, the same call that pull-to-refresh
     * makes.
     */
    protected void initLoadSir(View view) {
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.reloadCollects(getContext(), articles);
            }
        });
    }

    /**
     * Must run after view binding: it registers the refresh listeners, creates the list and
     * adapter, and lays out the vertical list with 8 dp spacing.
     */
    protected void initRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next batch with loadCollects into the same list that the
                // reloads fill.
                presenter.loadCollects(getContext(), articles);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.reloadCollects(getContext(), articles);
            }
        });

        articles = new ArrayList<>();
        adapter = new MyArticleCollectAdapter(articles);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new LinearItemDecoration(DisplayUtils.dpToPxInt(getActivity(), 8), LinearLayoutManager.VERTICAL, false));
        setupRecyclerView(recyclerView);

        adapter.setOnItemClickListener(new MyArticleCollectAdapter.ArticleCollectActionListener() {
            @Override
            public void onItemClick(ArticleCollectInfo article, int position) {
                // Tapping the row body shares the collect; edit and delete have their own row
                // controls.
                presenter.shareCollect(getContext(), article);
            }

            @Override
            public void onEditClick(ArticleCollectInfo article, int position) {
                // 1000 is the request code that onActivityResult tests, so the two values must
                // stay equal.
                presenter.openCollect(MyArticleCollectFragment.this, 1000, article, position);
            }

            @Override
            public void onDeleteClick(ArticleCollectInfo article, int position) {
                // Deletion goes through the confirmation dialog before the presenter is called.
                showDeleteDialog(article, position);
            }
        });
    }

    public void setPresenter(ArticleCollectController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1000 with RESULT_OK reloads the list; a cancelled edit or any other request
        // goes to the base implementation.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            presenter.reloadCollects(getContext(), articles);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_article_collection, container, false);

        // Stores the Unbinder in the inherited field so the bound views can be released later.
        unbinder = ButterKnife.bind(this, view);

        // initRefresh must run before initLoadSir, so the list exists before a reload can reach
        // it.
        initRefresh();
        initLoadSir(view);

        // The LoadSir wrapper is the fragment's root view, which lets it show empty or error pages
        // in place of the list.
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init receives the context before the first reloadCollects request is made.
        presenter.init(getContext());
        presenter.reloadCollects(getContext(), articles);
    }

}
