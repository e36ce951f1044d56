/*
 * Shows a ranked list of users in a vertical RecyclerView inside a pull-to-refresh layout, which a
 * LoadSir load service wraps. onCreate reads the rank id from the fragment arguments. onCreateView
 * then inflates the layout, binds the views and builds an adapter over a list it shares with the
 * presenter object. It also registers the load service and asks that presenter for users. The
 * presenter fills the shared list and then calls loadUsers or loadUserPage so the adapter redraws.
 * setPresenter must be called before the view is created.
 */
package com.telvedex.mindlib.fragment.ranklist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.help.UserPresenter;
import com.telvedex.mindlib.view.help.UserListView;
import com.telvedex.mindlib.adapter.ranklist.UserRankListAdapter;
import com.telvedex.mindlib.entity.help.UserInfo;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.dinuscxj.itemdecoration.LinearDividerItemDecoration;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class UserRankListFragment extends BaseRefreshFragment<UserListView> implements UserPresenter {

    /**
     * Bundle key for the rank id, written by newInstance and read in onPreCreateView.
     */
    private static final String KEY_RANK_ID = "KEY_RANK_ID";

    @BindView(R.id.rank_list_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rank_list_recycler)
    RecyclerView recyclerView;

    private UserRankListAdapter adapter;
    private LoadService loadService;
    /**
     * The list instance the adapter displays and the presenter fills; swapping it after setupViews
     * would leave the adapter showing a different list than the one the presenter fills.
     */
    private List<UserInfo> users;
    /**
     * Set through setPresenter; onCreateView and every refresh, load-more and reload callback call
     * it, so it must be non-null by then.
     */
    private UserListView presenter;
    /**
     * Stays 0 if the fragment has no arguments bundle.
     */
    private int rankId;

    public UserRankListFragment() {
    }

    /**
     * @param rankId 排行Id
     * @return 句柄
     */
    public static UserRankListFragment newInstance(int rankId) {
        UserRankListFragment f = new UserRankListFragment();
        // Kept in the arguments bundle, which Android restores when it re-creates the fragment.
        Bundle args = new Bundle();
        args.putInt(KEY_RANK_ID, rankId);
        f.setArguments(args);
        return f;
    }


    @Override
    public void loadUsers() {
        // For when the shared list changed as a whole; all visible rows are rebound.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadUserPage(int position, int count) {
        // Only for rows appended to the shared list: 15 users added after 30 existing ones give
        // position 30 and count 15, inserting rows 30 to 44.
        adapter.notifyItemRangeInserted(position, count);
    }

    @Override
    protected void onPreCreateView() {
        super.onPreCreateView();
        if (getArguments() != null) {
            // Falls back to 101 when the bundle lacks the key; without a bundle, rankId stays 0.
            rankId = getArguments().getInt(KEY_RANK_ID, 101);
        }
    }

    @Override
    protected Destroyable getPresenter() {
        // Returned as Destroyable, so the UserListView type held here must be one.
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

    protected void setupViews() {
        // Pull-to-refresh calls appendUsers and load-more calls showUsers, each with the current
        // context and the shared list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.showUsers(getContext(), users);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.appendUsers(getContext(), users);
            }
        });
        // One list serves both the users field and the adapter, so presenter writes show up after
        // a notify call.
        ArrayList<UserInfo> list = new ArrayList<>();
        users = list;
        adapter = new UserRankListAdapter(list);
        // Needs rankId already read, which onCreate does before onCreateView reaches this method.
        adapter.onItemChanged(rankId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The divider is skipped when the fragment has no context; the list still works without
        // it.
        if (getContext() != null) {
            LinearDividerItemDecoration divider = new LinearDividerItemDecoration(getContext(), 1);
            divider.setDivider(ContextCompat.getDrawable(getContext(), R.drawable.rv_divider));
            recyclerView.addItemDecoration(divider);
        }
        // Handed to the base class only after its layout manager, adapter and divider are set.
        setupRecyclerView(recyclerView);
    }

    protected void setupLoadService(View view) {
        // The inflated view is wrapped in a load layout; reloading from that layout requests users
        // again into the same list.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.appendUsers(getContext(), users);
            }
        });
    }

    public void setPresenter(UserListView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done here so rankId is set before setupViews uses it.
        onPreCreateView(); // 先预处理一些内容
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_rank_list, container, false);
        // Binding must come before setupViews touches refreshLayout and recyclerView; the result
        // is stored in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        // Runs before the first request and the return, both of which need loadService.
        setupLoadService(view);
        presenter.appendUsers(getContext(), users);
        // The wrapper, not the inflated view, is what gets attached to the container.
        return loadService.getLoadLayout();
    }

}
