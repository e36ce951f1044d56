/*
 * Shows the user's game drafts in a paged list with pull-to-refresh, load-more and LoadSir states.
 * onCreateView binds views, builds the list and registers LoadSir, and onViewCreated does the
 * first refresh through the presenter. Opening a draft starts a screen for result with request
 * code 1000. A RESULT_OK for that code refreshes the list. Delete goes through a confirmation
 * dialog before the presenter gets the draft's objectId, its position and the shared draftList.
 */
package com.telvedex.mindlib.fragment.game;

import android.app.Activity;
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
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.adapter.game.GameDraftAdapter;
import com.telvedex.mindlib.entity.table.BmobGameDraft;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.base.PagedView;
import com.telvedex.mindlib.view.game.GameDraftView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class GameDraftFragment extends BaseRefreshFragment<GameDraftView> implements PagedView<GameDraftView> {
    @BindView(R.id.fragment_game_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fragment_draft_recycler_view)
    RecyclerView recyclerView;

    private LoadService loadService;
    private GameDraftView presenter;
    private List<BmobGameDraft> draftList;
    private GameDraftAdapter adapter;

    /**
     * Builds an OK/Cancel dialog around a hint TextView. Only OK passes objectId, position and
     * draftList to the presenter. A null context returns early because inflate and the builder
     * need one.
     */
    private void showDeleteDialog(BmobGameDraft article, int position) {
        if (getContext() == null) {
            return;
        }
        TextView view = (TextView) View.inflate(getContext(), R.layout.layout_hint_dialog, null);
        view.setText(R.string.message_delete_information);
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.title_delete)
                .setView(view)
                .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is dismissed first. The position is the one captured when the
                        // row was tapped.
                        presenter.deleteDraft(getContext(), article.getObjectId(), position, draftList);
                    }
                })
                .setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        // adaptDialogTheme returns the dialog, which is shown directly.
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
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
     * Registers the load layout. A reload tap runs the same refresh as a pull-down, on draftList.
     */
    protected void initLoadSir(View view) {
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.refreshData(getContext(), draftList);
            }
        });
    }

    /**
     * draftList is created here, so this must precede the presenter calls in onViewCreated and
     * onActivityResult.
     */
    protected void initRecyclerView() {
        // onLoadMore loads more and onRefresh refreshes; both use draftList.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                presenter.loadMoreData(getContext(), draftList);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                presenter.refreshData(getContext(), draftList);
            }
        });

        // The adapter holds this list instance. The presenter gets the same object on every call.
        draftList = new ArrayList<>();
        adapter = new GameDraftAdapter(draftList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The 8 dp gap is converted to pixels. For example, at density 2.0 it is 16 px between
        // rows.
        int space = DisplayUtils.dpToPxInt(getActivity(), 8.0F);
        recyclerView.addItemDecoration(new LinearItemDecoration(space, LinearLayout.VERTICAL, false));
        setupRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new GameDraftAdapter.OnDraftActionListener() {
            @Override
            public void onDelete(BmobGameDraft article, int position) {
                // Delete is deferred to the confirmation dialog rather than sent at once.
                showDeleteDialog(article, position);
            }

            @Override
            public void onOpen(BmobGameDraft article, int position) {
                // 1000 is the request code that onActivityResult checks to decide on a refresh.
                presenter.openDraft(GameDraftFragment.this, 1000, article, position);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the draft screen reloads. Other codes and results go to
        // the superclass.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            presenter.refreshData(getContext(), draftList);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_draft_list, container, false);
        // Must bind before initRecyclerView, which reads both bound views.
        unbinder = ButterKnife.bind(this, view);

        initRecyclerView();
        initLoadSir(view);
        // The LoadSir wrapper becomes the fragment's root view.
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs after the view is created, on the list built in initRecyclerView.
        presenter.refreshData(getContext(), draftList);
    }
}
