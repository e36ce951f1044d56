/*
 * Shows the user's own articles in a pull-to-refresh list with edit and delete actions on each row
 * and a menu entry for writing a new article. newInstance puts a page type and an extra mode into
 * the arguments, and onCreate reads them before the view exists; the page type goes to the
 * presenter and the mode picks the adapter's row mode. onCreateView binds the views, builds the
 * list, registers LoadSir with a custom empty message and starts the first load. Presenter
 * callbacks then notify the adapter or show messages. A successful edit patches the edited row's
 * title and description in place instead of reloading.
 */
package com.telvedex.mindlib.fragment.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.presenter.contract.ArticleActionView;
import com.telvedex.mindlib.presenter.contract.ArticleView;
import com.telvedex.mindlib.adapter.account.MyArticleAdapter;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.entity.BmobArticle;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PointerType;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.utils.navigation.DeepLinkRouter;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.widget.status.EmptyCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 用以展示用户的文章列表，根据情况展示不同的列表。
 */
public class MyArticleFragment extends BaseRefreshFragment<ArticleView> implements ArticleActionView {

    @BindView(R.id.refresh) SmartRefreshLayout refreshLayout;
    @BindView(R.id.list_my_article) RecyclerView recyclerView;

    private ArticleView presenter;
    private MyArticleAdapter adapter;
    private List<BmobArticle<BmobSubject, BmobUser, PointerType>> articles;
    private LoadService loadService;
    /**
     * Read from KEY_PAGE_TYPE, which defaults to 1, and passed to presenter.showArticleAt before
     * the first load.
     */
    private int pageType;
    /**
     * Read from KEY_EXTRA_MODE; it only decides which row mode the adapter uses.
     */
    private int extraMode;
    /**
     * The row last opened for editing, kept so onActivityResult knows which item to patch; it
     * stays 0 until an edit is started.
     */
    private int clickedPosition;

    /**
     * Values placed in the arguments survive fragment recreation and are read back by
     * onPreCreateView with the same keys.
     */
    public static MyArticleFragment newInstance(int pageType, int extraMode) {
        MyArticleFragment fragment = new MyArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_PAGE_TYPE", pageType);
        bundle.putInt("KEY_EXTRA_MODE", extraMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns early when the fragment is detached. Confirming dismisses the dialog and calls
     * presenter.shareArticles with the article's id, its subject's id, the position and the shared
     * list.
     */
    private void showDeleteDialog(final BmobArticle<BmobSubject, BmobUser, PointerType> article, final int position) {
        if (getContext() == null) {
            return;
        }

        TextView textView = (TextView) View.inflate(getContext(), R.layout.layout_edit_dialog_message, null);
        textView.setText(R.string.text_dialog_delete_article_message);

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.text_dialog_delete_article_title)
                .setView(textView)
                .setPositiveButton(R.string.text_common_button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // An article without a subject sends an empty string as the subject id
                        // instead of dereferencing null.
                        String article_id = article.getSubject() != null ? article.getSubject().getObjectId() : "";
                        presenter.shareArticles(getContext(), article.getObjectId(), article_id, position, articles);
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

    /**
     * Redraws every row, which covers any change to the shared list.
     */
    @Override
    public void clearItems() {
        adapter.notifyDataSetChanged();
    }

    /**
     * For example, 10 articles appended after 20 existing ones arrive as (20, 10).
     */
    @Override
    public void updateRange(int pos, int count) {
        adapter.notifyItemRangeInserted(pos, count);
    }

    @Override
    public void showCount2(int pos) {
        adapter.notifyItemRemoved(pos);
    }

    /**
     * true shows the article-deleted text and false the delete-failed text, both in an indefinite
     * snackbar.
     */
    @Override
    public void setRefreshing2(boolean deleted) {
        showIndefiniteSnackbar(recyclerView, deleted ? R.string.text_article_deleted : R.string.common_delete_fail);
    }

    /**
     * Both string message callbacks show the same long toast.
     */
    @Override
    public void showMessage(String msg) {
        showLongToast(msg);
    }

    @Override
    public void showMessage2(String msg) {
        showLongToast(msg);
    }

    @Override
    public void showMessageRes(int resId) {
        showLongToast(resId);
    }

    @Override
    protected void onPreCreateView() {
        super.onPreCreateView();
        // Without arguments both fields keep Java's default of 0, not the 1 used when a single key
        // is missing.
        if (getArguments() != null) {
            pageType = getArguments().getInt("KEY_PAGE_TYPE", 1);
            extraMode = getArguments().getInt("KEY_EXTRA_MODE", 1);
        }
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
     * A reload tap on the empty page starts over with refreshArticles, while a tap on any other
     * status page appends through appendArticles.
     */
    protected void initLoadSir(View view) {
        loadService = LoadSir.getDefault().register(view, v -> {
            if (loadService.getCurrentCallback() == EmptyCallback.class) {
                presenter.refreshArticles(getContext());
            } else {
                presenter.appendArticles(articles, getContext());
            }
        });
        // Sets the empty page's notice to the my-article empty text.
        loadService.setCallBack(EmptyCallback.class, (context, view1) -> {
            TextView emptyNotice = view1.findViewById(R.id.empty_notice);
            emptyNotice.setText(R.string.text_my_article_empty_notice);
        });
    }

    /**
     * Needs extraMode to be set already, which onCreate ensures by calling onPreCreateView before
     * the view is created.
     */
    protected void initRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.showArticles(articles, getContext());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.appendArticles(articles, getContext());
            }
        });

        articles = new ArrayList<>();
        adapter = new MyArticleAdapter(articles);
        // Only an extra mode of 2 gives adapter mode 2; 0, 1 or 3 all give mode 1.
        adapter.setMode(extraMode != 2 ? 1 : 2);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new LinearItemDecoration(DisplayUtils.dpToPxInt(getActivity(), 8), LinearLayoutManager.VERTICAL, false));
        setupRecyclerView(recyclerView);

        adapter.setOnItemClickListener(new MyArticleAdapter.OnItemActionListener() {
            @Override
            public void onEdit(BmobArticle<BmobSubject, BmobUser, PointerType> article, int position) {
                // Remembered before the editor opens so the result can update this same row.
                clickedPosition = position;
                // 1000 must match the request code that onActivityResult tests.
                presenter.openArticleFragment(MyArticleFragment.this, 1000, article, position);
            }

            @Override
            public void onDelete(BmobArticle<BmobSubject, BmobUser, PointerType> article, int position) {
                showDeleteDialog(article, position);
            }
        });
    }

    public void setPresenter(ArticleView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the snackbar, the row is patched only if both returned strings are non-empty and
        // the remembered position is still inside the list; for example, position 5 is skipped
        // when only 5 items remain, because 5 >= 5.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            showIndefiniteSnackbar(recyclerView, R.string.text_article_refresh_success);

            String title = data.getStringExtra("KEY_EXTRA_ARTICLE_NAME");
            String description = data.getStringExtra("KEY_EXTRA_ARTICLE_DESCRIPTION");

            if (HtmlTextUtils.isEmptyString(title) || HtmlTextUtils.isEmptyString(description) || clickedPosition >= adapter.getItemCount()) {
                return;
            }

            articles.get(clickedPosition).setTitle(title);
            articles.get(clickedPosition).setDescription(description);
            // Only the edited row is redrawn, not the whole list.
            adapter.notifyItemChanged(clickedPosition);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reading the arguments here makes pageType and extraMode ready before onCreateView builds
        // the adapter.
        onPreCreateView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_article_list, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_article, container, false);

        unbinder = ButterKnife.bind(this, view);

        initRefresh();
        // Turns on onCreateOptionsMenu, which adds the article-list menu with its create entry.
        setHasOptionsMenu(true);
        initLoadSir(view);

        // The page type is handed over before appendArticles makes the first request.
        presenter.showArticleAt(getContext(), pageType);
        presenter.appendArticles(articles, getContext());

        return loadService.getLoadLayout();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_create_article) {
            // The create entry opens the article editor through DeepLinkRouter, passing null as
            // the second argument.
            DeepLinkRouter.openArticleEditor(getContext(), null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
