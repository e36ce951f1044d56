/*
 * Shows locally stored article drafts in a RecyclerView that sits inside a refresh layout wrapped
 * by LoadSir. The fragment owns draftList and passes that same list to the adapter and to every
 * presenter call. The LocalArticleDraftPageView methods here only notify the adapter or call
 * base-class helpers; they never change the list themselves. onCreateView binds the views, builds
 * the list and registers LoadSir, and onViewCreated then asks the presenter to fill the list from
 * cache.
 */
package com.telvedex.mindlib.fragment.editor;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.AddArticleActivity;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.adapter.editor.ArticleDraftAdapter;
import com.telvedex.mindlib.entity.local.LocalArticleDraft;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.ui.localdraft.LocalArticleDraftPageView;
import com.telvedex.mindlib.ui.localdraft.LocalArticleDraftView;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.view.base.Destroyable;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The local article draft box. setPresenter must be called before the view is created.
 */
public class ArticleDraftFragment extends BaseRefreshFragment<LocalArticleDraftView> implements LocalArticleDraftPageView {
    /**
     * Bound by ButterKnife in onCreateView and nulled again on unbind, so code that uses these
     * views must run only while the view exists.
     */
    @BindView(R.id.fragment_game_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fragment_draft_recycler_view)
    RecyclerView recyclerView;

    /**
     * Assigned in onCreateView after initRecyclerView, so it is null until the first view is
     * created.
     */
    private LoadService loadService;
    private LocalArticleDraftView presenter;
    // One list shared with the adapter and every presenter call; it must not be replaced.
    private final List<LocalArticleDraft> draftList = new ArrayList<>();
    /**
     * Created in initRecyclerView; the page callbacks below dereference it, so they need the view
     * to have been created first.
     */
    private ArticleDraftAdapter adapter;

    public static ArticleDraftFragment newInstance() {
        return new ArticleDraftFragment();
    }

    public void setPresenter(LocalArticleDraftView presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns without showing anything when the fragment has no Context, as happens once it is
     * detached.
     */
    private void showDeleteDialog(LocalArticleDraft draft, int position) {
        if (getContext() == null) {
            return;
        }
        // The hint layout's root must be a TextView, because the inflated view is cast to one.
        TextView view = (TextView) View.inflate(getContext(), R.layout.layout_hint_dialog, null);
        view.setText(R.string.message_delete_information);
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.title_delete)
                .setView(view)
                .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Confirming passes three things to the presenter: the draft id (through
                        // ParseUtils.longOrDefault, with -1L as the fallback), its adapter
                        // position and the shared list. The dialog itself removes nothing.
                        presenter.showDraftSyncResult(ParseUtils.longOrDefault(draft.getId(), -1L), position, draftList);
                    }
                })
                .setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog; the draft and the list stay as they were.
                        dialog.cancel();
                    }
                })
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    private void openDraft(LocalArticleDraft draft) {
        Intent intent = new Intent(getContext(), AddArticleActivity.class);
        // Opens the editor in mode 2 with the local draft id, using -1L as the fallback passed to
        // ParseUtils.longOrDefault.
        intent.putExtra(AddArticleActivity.EXTRA_MODE, 2);
        intent.putExtra(AddArticleActivity.EXTRA_LOCAL_DRAFT_ID, ParseUtils.longOrDefault(draft.getId(), -1L));
        startActivity(intent);
    }

    /**
     * Gives the base class the presenter as a Destroyable; this is null if setPresenter was never
     * called.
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

    /**
     * Needs refreshLayout and recyclerView to be bound already, which is why onCreateView calls it
     * right after ButterKnife.bind.
     */
    protected void initRecyclerView() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                presenter.showDrafts(draftList, getContext());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                presenter.showMoreDrafts(draftList, getContext());
            }
        });

        // The adapter reads this same list instance, so every notify call below assumes the list
        // has already been changed.
        adapter = new ArticleDraftAdapter(draftList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Spacing of 8 dp between vertical rows, converted to pixels for the current display.
        int space = DisplayUtils.dpToPxInt(getActivity(), 8.0F);
        recyclerView.addItemDecoration(new LinearItemDecoration(space, LinearLayout.VERTICAL, false));
        // Base-class hook, run after the layout manager, adapter and spacing are in place.
        setupRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new ArticleDraftAdapter.OnDraftActionListener() {
            @Override
            public void onDraftOpen(LocalArticleDraft draft, int position) {
                openDraft(draft);
            }

            @Override
            public void onDraftDelete(LocalArticleDraft draft, int position) {
                showDeleteDialog(draft, position);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_draft_list, container, false);
        // The Unbinder is kept in the inherited field; binding must happen before initRecyclerView
        // touches the views.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        // Reload from a LoadSir status screen calls presenter.showMoreDrafts with the shared list,
        // the same call that a pull to refresh makes.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.showMoreDrafts(draftList, getContext());
            }
        });
        // Returns the LoadSir wrapper rather than the inflated layout, so its status screens can
        // cover the list.
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the adapter already exists when rows are reported as
        // inserted.
        presenter.showDraftsFromCache(getContext(), draftList);
    }

    @Override
    public void setPageRange(int from, int count) {
        // For example, with 10 drafts shown and 5 appended the call is setPageRange(10, 5); those
        // rows must already be in draftList.
        adapter.notifyItemRangeInserted(from, count);
    }

    @Override
    public void setCurrentPage(int position) {
        // Only updates the view: the item at position must already be gone from draftList, or the
        // adapter's count and the list disagree.
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void showLoading3() {
        showRetry();
    }

    @Override
    public void hideLoading3() {
        showEmpty();
    }

    @Override
    public void setRefreshing8(boolean isRefreshing) {
        // Only the end of a refresh is acted on; passing true does nothing here.
        if (!isRefreshing) {
            onRefreshEnd();
        }
    }

    @Override
    public void onDraftsDeleted() {
        showHint("草稿正在同步，请稍后再离开");
    }

    @Override
    public void showNoDrafts() {
        showSuccess2();
    }

    @Override
    public void notifyDraftsChanged() {
        // Full rebind, for changes that are not a single inserted range or a single removal.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSyncIdle() {
        finishActivity();
    }

    @Override
    public void showDeleteResult(boolean success) {
        // Shown as a hint whether the deletion succeeded or failed.
        showHint(success ? "已删除" : "删除失败");
    }
}
