/*
 * Lets a manager review applications to a series in a pull-to-refresh, paged list: agree approves
 * an application at once, while disagree first asks for a written reason. The fragment owns the
 * applies list and its adapter and passes that same list to every presenter call (refresh,
 * loadMore, approve, reject), so positions refer to rows of that list. The presenter comes from
 * setPresenter and must be set before the view is created. The ApplyPresenter methods at the end
 * forward adapter notifications to the adapter and view-state changes to base-class helpers.
 */
package com.telvedex.mindlib.fragment.manager;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.user.ApplyPresenter;
import com.telvedex.mindlib.view.user.ApplyView;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.adapter.manager.ManagerSeriesApplyAdapter;
import com.telvedex.mindlib.entity.BmobApply;
import com.telvedex.mindlib.entity.BmobUser;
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

public class ManageSeriesApplyFragment extends BaseRefreshFragment<ApplyView>
        implements ApplyPresenter {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view_apply)
    RecyclerView recyclerView;

    private LoadService loadService;
    /**
     * Created once in initList and shared by reference with the adapter and the presenter;
     * replacing it would leave the adapter showing a stale list.
     */
    private List<BmobApply> applies;
    private ManagerSeriesApplyAdapter adapter;

    /**
     * Stays null until setPresenter; the lifecycle methods and listeners call it without a check.
     */
    private ApplyView presenter;

    public static ManageSeriesApplyFragment newInstance() {
        return new ManageSeriesApplyFragment();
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
     * A reload runs init again before refreshing, the same pair of calls as the first load in
     * onViewCreated.
     */
    protected void initLoadService(View root) {
        loadService = LoadSir.getDefault().register(root, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.init(getContext());
                presenter.refresh(getContext(), applies);
            }
        });
    }

    /**
     * Must run after the views are bound, because it sets the listeners and the adapter on them.
     */
    protected void initList() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMore(getContext(), applies);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.refresh(getContext(), applies);
            }
        });

        applies = new ArrayList<>();
        adapter = new ManagerSeriesApplyAdapter(applies);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        setupRecyclerView(recyclerView);

        int margin = DisplayUtils.dpToPxInt(getActivity(), 8.0F);
        recyclerView.addItemDecoration(new LinearItemDecoration(margin, LinearLayoutManager.VERTICAL, false));

        // Agree approves straight away, with no confirmation. Disagree waits for a reason. Tapping
        // the author area opens that user's profile.
        adapter.setOnItemClickListener(new ManagerSeriesApplyAdapter.SeriesApplyListener() {
            @Override
            public void onAgree(BmobApply apply, int position) {
                presenter.approve(getContext(), apply, position, applies);
            }

            @Override
            public void onDisagree(BmobApply apply, int position) {
                showReasonDialog(apply, position);
            }

            @Override
            public void onAuthorLayoutClick(BmobUser user) {
                presenter.openUserProfile(getContext(), user);
            }
        });
    }

    public void setPresenter(ApplyView presenter) {
        this.presenter = presenter;
    }

    /**
     * The views are bound before initList uses them. The LoadSir wrapper layout is returned so
     * that state layouts can replace the list.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manage_series_apply, container, false);
        unbinder = ButterKnife.bind(this, view);
        initList();
        initLoadService(view);
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load: the presenter is initialised, then the shared applies list is refreshed.
        presenter.init(getContext());
        presenter.refresh(getContext(), applies);
    }

    /**
     * Returns silently if the fragment is detached. The dialog cannot be cancelled by tapping
     * outside or pressing back, so only the two buttons close it.
     */
    private void showReasonDialog(BmobApply apply, int position) {
        if (getContext() == null) {
            return;
        }

        View view = View.inflate(getContext(), R.layout.item_dialog_text_input, null);
        final EditText etReason = (EditText) view.findViewById(R.id.data_input);
        etReason.setHintTextColor(ThemeUtils.getColorById(getContext(), R.color.text_color_tips));
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.label_manage_write_disagree_reason)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(R.string.action_common_commit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The reason is read when commit is pressed and passed on as typed; an
                        // empty field gives an empty string, not null.
                        String reason = etReason.getText().toString();
                        presenter.reject(getContext(), apply, position, applies, reason);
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
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * These three forward straight to the adapter, which renders the same applies list the
     * presenter edits, so the positions and ranges given here index that list.
     */
    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void notifyItemRemoved(int position) {
        adapter.notifyItemRemoved(position);
    }

    /**
     * From here on, each view-state callback forwards to exactly one inherited BaseRefreshFragment
     * helper and adds no logic of its own.
     */
    @Override
    public void showLoadingView() {
        showRetry();
    }

    @Override
    public void showNotLoggedIn() {
        showLoading();
    }

    @Override
    public void showRefreshing() {
        onRefreshStart();
    }

    @Override
    public void finishRefresh() {
        onRefreshEnd();
    }

    @Override
    public void showEmptyView() {
        showSuccess2();
    }

    @Override
    public void showContentView() {
        showEmpty();
    }

    @Override
    public void showErrorView() {
        hideLoading();
    }

    /**
     * Passes the refresh-error string resource id to the inherited setPosition helper.
     */
    @Override
    public void showRefreshFailed() {
        setPosition(R.string.hint_error_refresh);
    }

    @Override
    public void showLoadingMore() {
        showFooter();
    }

    @Override
    public void finishLoadMore() {
        onLoadFailed();
    }

    @Override
    public void setNoMoreData() {
        onLoadFinished();
    }

    @Override
    public void showNoMoreDataTip() {
        hideFooter();
    }

    /**
     * Runs the inherited scrollToTop helper; this is the last of the state callbacks.
     */
    @Override
    public void showLoadMoreFailed() {
        scrollToTop();
    }
}
