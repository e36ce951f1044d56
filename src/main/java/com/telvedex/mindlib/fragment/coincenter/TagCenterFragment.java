/*
 * Shows the user's tags in a pull-to-refresh list and lets the user act on a tag through a
 * confirmation dialog. One list, tags, is shared by the adapter and by every presenter call. The
 * page-view callbacks below only notify the adapter or show a message, so rows change only when
 * that shared list itself changes. setPresenter must run before onViewCreated, because that method
 * and the refresh, load-more and reload listeners all call the presenter without a null check.
 */
package com.telvedex.mindlib.fragment.coincenter;

import android.content.DialogInterface;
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
import com.telvedex.mindlib.ui.usertag.UserTagView;
import com.telvedex.mindlib.ui.usertag.UserTagPageView;
import com.telvedex.mindlib.activity.account.MyHonorActivity;
import com.telvedex.mindlib.adapter.coincenter.TagCenterAdapter;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.entity.help.UserTagInfo;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TagCenterFragment extends BaseRefreshFragment<UserTagView>
        implements UserTagPageView {

    public static TagCenterFragment newInstance() {
        return new TagCenterFragment();
    }

    /**
     * Supplied from outside through setPresenter, and also handed to the base class through
     * getPresenter as a Destroyable.
     */
    private UserTagView presenter;

    @BindView(R.id.rv_tag_center)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private LoadService loadService;
    private TagCenterAdapter adapter;

    /**
     * Created once and never reassigned; the adapter holds this exact instance, so replacing it
     * would leave the list showing rows from the old one.
     */
    private List<UserTagInfo> tags = new ArrayList<>();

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
     * Wraps the inflated layout in a LoadSir status container whose reload action repeats the same
     * request that onViewCreated and pull-to-refresh make. It must run before onCreateView reads
     * getLoadLayout, or loadService is still null there.
     */
    protected void bindLoadService(View loadView) {
        loadService = LoadSir.getDefault().register(loadView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.showMoreUserTags(getContext(), tags);
            }
        });
    }

    protected void setupViews() {
        // Pull-to-refresh and load-more call two different presenter methods, each given the
        // shared tags list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.showMoreUserTags(getContext(), tags);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.showUserTags(getContext(), tags);
            }
        });
        // The adapter is built on the shared list, so later notify calls describe changes made to
        // that same list.
        adapter = new TagCenterAdapter(tags);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Spacing of 8 dp between items, converted to whole pixels for the current display.
        int itemHuge = DisplayUtils.dpToPxInt(getActivity(), 8.0F);
        recyclerView.addItemDecoration(new LinearItemDecoration(itemHuge,
                LinearLayoutManager.VERTICAL, true));
        // The list reaches the base class only after its layout manager, adapter and decoration
        // are set.
        setupRecyclerView(recyclerView);
        // Tapping a row opens the confirmation dialog for that tag instead of acting on it at
        // once.
        adapter.setOnItemClickListener(new TagCenterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UserTagInfo userTagInfo) {
                showDeleteDialog(userTagInfo);
            }
        });
    }

    public void setPresenter(UserTagView presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns without showing anything when the fragment has no context, such as after it is
     * detached.
     */
    private void showDeleteDialog(UserTagInfo tagInfo) {
        if (getContext() == null) return;
        TextView textView = (TextView) View.inflate(getContext(), R.layout.view_dialog_alert, null);
        textView.setText(R.string.tag_delete_msg);
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.tag_delete_tip)
                .setView(textView)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button closes the dialog and then passes the chosen tag to
                        // the presenter's showUserTagEdit; the negative button only cancels.
                        dialog.dismiss();
                        presenter.showUserTagEdit(getContext(), tagInfo);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        // The dialog returned by adaptDialogTheme is the one shown, not the one built above.
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before setupViews, which uses recyclerView and refreshLayout. The
        // LoadSir wrapper is returned instead of the raw view, so loading, error and content
        // states can swap in place.
        View view = inflater.inflate(R.layout.fragment_tag_center, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        bindLoadService(view);
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts here, once the view hierarchy exists; it throws a
        // NullPointerException if setPresenter was never called.
        this.presenter.showMoreUserTags(getContext(), tags);
    }

    @Override
    public void showLoading4() {
        // Rebinds every row from the shared list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPageRange(int positionStart, int itemCount) {
        // Marks itemCount rows as inserted from positionStart. For example, (20, 10) animates rows
        // 20 to 29 without rebinding the first 20.
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void hideLoading4() {
        // Shows the last-page message only; it does not turn off load-more.
        showMessage(R.string.msg_last_page);
    }

    @Override
    public void onTagSaved() {
        // The listener is attached to the dialog's acknowledgement button.
        ViewDialogUtils.createMessageDialogRes(getContext(), R.string.i_know, R.string.tag_saved
                , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 跳转到我的荣誉
                MyHonorActivity.start(getContext());
            }
        }).show();
    }

    @Override
    public void onTagDeleted() {
        showMessage(R.string.tag_has_deleted);
    }

    @Override
    public void clearTags() {
        // Only shows the empty-tags message; the tags list and the adapter are left unchanged.
        showMessage(R.string.user_tags_empty);
    }

    @Override
    public void setRefreshing9(boolean isRefreshing) {
        // Picks one of two messages from the flag; the refresh layout's own spinner state is not
        // touched here.
        showMessage(isRefreshing ? R.string.is_refreshing : R.string.not_refreshing);
    }
}
