/*
 * Lists saved offline articles in a swipe list whose rows reveal a delete button, paged by an
 * OfflineArticleView presenter that fills articleList and reports back through the
 * OfflineArticlePageView callbacks. A single LoadSir service wraps the page, and onViewCreated
 * initialises the presenter before requesting the first page. Swiping and tapping delete opens a
 * confirmation dialog, and confirming passes the article, its position and the list to
 * presenter.showOfflineArticleDetail. The options menu switches whether the adapter shows article
 * descriptions.
 */
package com.telvedex.mindlib.fragment.tools;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.ui.offline.OfflineArticleView;
import com.telvedex.mindlib.ui.offline.OfflineArticlePageView;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.adapter.tools.OfflineArticleAdapter;
import com.telvedex.mindlib.entity.local.OfflineArticle;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OfflineCenterFragment extends BaseRefreshFragment<OfflineArticleView> implements OfflineArticlePageView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list_article)
    SwipeRecyclerView recyclerView;

    /**
     * The presenter fills this list, and the adapter and the delete dialog both index into this
     * same instance.
     */
    private List<OfflineArticle> articleList;
    private OfflineArticleAdapter articleAdapter;
    private LoadService loadService;
    private OfflineArticleView presenter;

    public static OfflineCenterFragment newInstance() {
        OfflineCenterFragment fragment = new OfflineCenterFragment();
        return fragment;
    }

    /**
     * The presenter is returned as a Destroyable for the base class.
     */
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

    protected void bindLoadSir(View view) {
        // One service covers the whole page, and its retry reloads the first page.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.showMoreOfflineArticles(getContext(), articleList);
            }
        });
    }

    protected void initViews() {
        // Pull-to-refresh calls showMoreOfflineArticles and load-more calls showOfflineArticles,
        // both on the shared list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.showMoreOfflineArticles(getContext(), articleList);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.showOfflineArticles(getContext(), articleList);
            }
        });

        articleList = new ArrayList<>();
        articleAdapter = new OfflineArticleAdapter(articleList);
        // A row click hands the article to presenter.removeOfflineArticle.
        articleAdapter.setOnItemClickListener(new OfflineArticleAdapter.OnArticleClickListener() {
            @Override
            public void onArticleClick(OfflineArticle article) {
                presenter.removeOfflineArticle(getContext(), article);
            }
        });
        // Every row gets the same single right-side delete item.
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
                deleteItem.setText(R.string.button_delete);
                deleteItem.setBackground(R.color.selector_theme_button);
                deleteItem.setTextColorResource(R.color.white);
                deleteItem.setTextSize(16);
                // A height of -1 is MATCH_PARENT, so the button fills the row's height.
                deleteItem.setHeight(-1);
                // 80dp is converted to pixels for the current screen density.
                deleteItem.setWidth(DisplayUtils.dpToPxInt(getContext(), 80.0F));
                rightMenu.addMenuItem(deleteItem);
            }
        });
        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The swipe menu is closed before the confirmation opens.
                menuBridge.closeMenu();
                menuBridge.getDirection();
                showDeleteConfirm(adapterPosition);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(articleAdapter);
        // Gives 8dp of vertical spacing between items, converted to pixels.
        int padding = DisplayUtils.dpToPxInt(getActivity(), 8.0F);
        recyclerView.addItemDecoration(new LinearItemDecoration(padding, LinearLayoutManager.VERTICAL, false));
        setupRecyclerView(recyclerView);
    }

    public void setPresenter(OfflineArticleView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_summary_preference, menu);
    }

    /**
     * setHasOptionsMenu is called first so that onCreateOptionsMenu adds the summary menu.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true);
        View root = inflater.inflate(R.layout.fragment_offline_center, container, false);
        unbinder = ButterKnife.bind(this, root);
        initViews();
        bindLoadSir(root);
        // Returns the LoadSir wrapper, which now holds root.
        return loadService.getLoadLayout();
    }

    /**
     * The adapter gets the description flag for either item, and the call then falls through to
     * the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_show_abstract) {
            articleAdapter.setShowDescription(true);
        } else if (item.getItemId() == R.id.menu_hide_abstract) {
            articleAdapter.setShowDescription(false);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run before the first page request.
        presenter.init(getContext());
        presenter.showMoreOfflineArticles(getContext(), articleList);
    }

    /**
     * The presenter appends the items first and then reports the inserted block.
     */
    @Override
    public void setPageRange(int insertedPosition, int insertedCount) {
        articleAdapter.notifyItemRangeInserted(insertedPosition, insertedCount);
    }

    /**
     * Success and failure each pass a different string resource to setPosition.
     */
    @Override
    public void showDeleteResult(boolean success) {
        setPosition(success ? R.string.offline_center_title : R.string.menu_library_offline);
    }

    /**
     * Here pageNum is handled as the adapter position of a removed row.
     */
    @Override
    public void setCurrentPage(int pageNum) {
        articleAdapter.notifyItemRemoved(pageNum);
    }

    /**
     * Rebinds every row after the presenter finishes loading.
     */
    @Override
    public void finishLoading() {
        articleAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoData() {
        showSuccess2();
    }

    /**
     * 显示删除确认对话框
     */
    private void showDeleteConfirm(int position) {
        // Returns early once detached, since inflation and the dialog need a context.
        if (getContext() == null) {
            return;
        }
        // This assumes the adapter position equals the index in articleList; the article is read
        // now, so the OK handler uses the row that was tapped.
        final OfflineArticle article = articleList.get(position);
        // The layout is inflated without a parent, hence the lint suppression, and the cast
        // requires its root to be a TextView.
        @SuppressLint("InflateParams") TextView message = (TextView) View.inflate(getContext(), R.layout.simple_editor_editable, null);
        message.setText(R.string.dialog_delete_offline_article_message);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_delete_offline_article_title)
                .setView(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Confirming passes the article, its position and the list to the
                        // presenter.
                        presenter.showOfflineArticleDetail(getContext(), article, position, articleList);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog dialog = builder.create();
        // The dialog is themed before it is shown.
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

}
