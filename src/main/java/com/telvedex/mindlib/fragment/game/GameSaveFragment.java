/*
 * Shows the locally stored game saves in a pull-to-refresh, paged list where the user can pick a
 * save to load or delete one. The fragment owns the saves list and its adapter, and passes that
 * same list to every presenter call (refresh, loadMore, deleteSave), so the adapter renders
 * whatever the presenter puts into it. Picking a save returns its id to the calling activity as an
 * OK result and finishes the activity. Deleting asks for confirmation in a dialog first.
 */
package com.telvedex.mindlib.fragment.game;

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
import com.telvedex.mindlib.view.base.PagedView;
import com.telvedex.mindlib.view.game.LocalSaveView;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.adapter.game.GameSaveAdapter;
import com.telvedex.mindlib.entity.local.LocalGameSave;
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
 * The base class reaches the presenter, refresh layout and load service only through the three
 * getters below, so each must return the instance this fragment built or was given.
 */
public class GameSaveFragment extends BaseRefreshFragment<LocalSaveView> implements PagedView<LocalSaveView> {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LoadService loadService;
    private LocalSaveView presenter;
    /**
     * Created in initList and shared by reference with the adapter and every presenter call, so it
     * must not be replaced after initList has run.
     */
    private List<LocalGameSave> saves;

    private GameSaveAdapter adapter;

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
     * The reload listener reads saves only when it fires, so the list must exist by then; it
     * reloads with the same refresh call as the first load.
     */
    protected void initLoadService(View root) {
        loadService = LoadSir.getDefault().register(root, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.refresh(getContext(), saves);
            }
        });
    }

    /**
     * Uses the views bound in onCreateView, so it must run after ButterKnife.bind and before the
     * list is loaded.
     */
    protected void initList() {
        // Pull-down reloads the list from scratch and pull-up asks for the next page, both working
        // on the shared saves list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMore(getContext(), saves);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.refresh(getContext(), saves);
            }
        });

        saves = new ArrayList<>();
        adapter = new GameSaveAdapter(saves);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // An 8 dp spacing value, converted to pixels for the item decoration.
        int margin = DisplayUtils.dpToPxInt(getActivity(), 8.0F);
        recyclerView.addItemDecoration(new LinearItemDecoration(margin, LinearLayoutManager.VERTICAL, false));

        // Applies the base class's shared RecyclerView setup after the layout manager, adapter and
        // decoration are in place.
        setupRecyclerView(recyclerView);

        adapter.setOnItemClickListener(new GameSaveAdapter.OnSaveActionListener() {
            @Override
            public void onLoad(LocalGameSave save, int position) {
                // 将选中的存档ID返回给调用方
                Intent intent = new Intent();
                // The caller reads the chosen save under this key from the OK result, just before
                // the activity is closed.
                intent.putExtra("KEY_EXTRA_SAVE_ID", save.getId());
                setActivityResult(Activity.RESULT_OK, intent);
                finishActivity();
            }

            @Override
            public void onDelete(LocalGameSave save, int position) {
                showDeleteConfirmDialog(save, position);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound and the list is built before the load service wraps the root view. The
        // LoadSir wrapper layout, not the inflated view, is returned, so it can swap in loading,
        // empty or error layouts over the content.
        View view = inflater.inflate(R.layout.fragment_game_save, container, false);
        unbinder = ButterKnife.bind(this, view);
        initList();
        initLoadService(view);
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is initialised before the first refresh, which fills the shared saves
        // list.
        presenter.init(getContext());
        presenter.refresh(getContext(), saves);
    }

    /**
     * Returns without showing anything if the fragment is no longer attached to a context. The
     * cast needs the root of item_dialog_text to be a TextView.
     */
    private void showDeleteConfirmDialog(LocalGameSave save, int position) {
        if (getContext() == null) {
            return;
        }
        View view = View.inflate(getContext(), R.layout.item_dialog_text, null);
        TextView tvMsg = (TextView) view;
        tvMsg.setText(R.string.message_common_sure_delete);
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.label_common_delete)
                .setView(view)
                .setPositiveButton(R.string.action_common_commit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The position is the one the adapter reported at click time; the
                        // presenter gets it together with the shared list, so it can remove that
                        // row.
                        presenter.deleteSave(getContext(), save.getId(), position, saves);
                    }
                })
                .setNegativeButton(R.string.action_common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 取消按钮的点击逻辑
                        dialog.cancel();
                    }
                })
                .create();
        // The built dialog is passed through the app's theme helper before it is shown.
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }
}
