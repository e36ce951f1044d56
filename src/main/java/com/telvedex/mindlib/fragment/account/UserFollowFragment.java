/*
 * Shows a list of users in a RecyclerView inside a SmartRefreshLayout, wrapped by a LoadSir status
 * layout for empty and reload states. A presenter set through setPresenter does the loading: the
 * fragment passes it the shared allUserList on the first load, refresh, load-more and reload. The
 * presenter then reports changes back through clearItems and updateRange, which only notify the
 * adapter. The base class gets the presenter, refresh layout and status layout through the three
 * getters. setPresenter must run before onCreateView, because onCreateView starts the first load.
 */
package com.telvedex.mindlib.fragment.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.presenter.contract.UserListView;
import com.telvedex.mindlib.presenter.contract.UserActionView;
import com.telvedex.mindlib.adapter.account.FollowUserAdapter;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.widget.status.EmptyCallback;
import com.dinuscxj.itemdecoration.LinearDividerItemDecoration;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class UserFollowFragment extends BaseRefreshFragment<UserListView> implements UserActionView {
 
    /**
     * Adapter built over allUserList itself, so anything added to that list shows up once the
     * adapter is notified.
     */
    private FollowUserAdapter secondAdapter;
    private LoadService firstStatusLayout;
    /**
     * Stays null until setPresenter is called; every load call below dereferences it.
     */
    private UserListView userListView;
    /**
     * Created in initRecyclerView and shared by the adapter and every presenter call; it is null
     * before onCreateView.
     */
    private List<BmobUser> allUserList;

    /**
     * Filled by ButterKnife.bind in onCreateView through the generated binding, and set back to
     * null on unbind.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.follow_users_list)
    RecyclerView recyclerView;

    /**
     * Takes no arguments bundle; the presenter is supplied separately through setPresenter.
     */
    public static UserFollowFragment newInstance() {
        return new UserFollowFragment();
    }

    @Override
    public void clearItems() {
        // Only refreshes the rows and removes nothing from allUserList, so the caller must empty
        // the list before calling this.
        secondAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateRange(int positionStart, int itemCount) {
        // Positions refer to allUserList after the items are added; for example, 20 users plus 10
        // appended gives updateRange(20, 10).
        secondAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    protected Destroyable getPresenter() {
        // The presenter is returned as a Destroyable, so UserListView has to be that type for this
        // to compile.
        return userListView;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected LoadService getLoadService() {
        return firstStatusLayout;
    }

    protected void initRecyclerView() {
        // Load-more adds the next page through showUsers; refresh reloads page 1 through appendUsers.
        // Both read allUserList when they run, so the assignment below is still seen.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                userListView.showUsers(allUserList, getContext());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                userListView.appendUsers(allUserList, getContext());
            }
        });

        allUserList = new ArrayList<>();
        // The adapter keeps this same list instance rather than a copy of it.
        secondAdapter = new FollowUserAdapter(allUserList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(secondAdapter);

        // The divider is skipped when there is no context; the layout manager above is created
        // either way.
        if (getContext() != null) {
            LinearDividerItemDecoration divider = new LinearDividerItemDecoration(
                    getContext(), LinearLayoutManager.VERTICAL
            );
            divider.setDivider(ContextCompat.getDrawable(getContext(), R.drawable.divider_list_shape));
            recyclerView.addItemDecoration(divider);
        }

        setupRecyclerView(recyclerView);
    }

    protected void initLoadSir(View rootView) {
        // Registering wraps rootView, so the status views can replace the list; a reload runs the
        // same first-page call as onCreateView.
        firstStatusLayout = LoadSir.getDefault().register(rootView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                userListView.appendUsers(allUserList, getContext());
            }
        });

        // Changes the empty-state text for this screen only; the EmptyCallback layout must contain
        // load_empty_tips_view, or tipsView is null.
        firstStatusLayout.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                TextView tipsView = view.findViewById(R.id.load_empty_tips_view);
                tipsView.setText(R.string.title_follow_empty_tips);
            }
        });
    }

    /**
     * Must be called before the fragment creates its view.
     */
    public void setPresenter(UserListView presenter) {
        this.userListView = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_follows, container, false);
        // Binding has to come first, because initRecyclerView uses refreshLayout and recyclerView.
        unbinder = ButterKnife.bind(this, rootView);

        // This creates allUserList, which the load call below needs to be non-null.
        initRecyclerView();
        initLoadSir(rootView);

        // 获取用户数据
        userListView.appendUsers(allUserList, getContext());

        // Returns the LoadSir wrapper instead of rootView, so the status pages can be shown over
        // the content.
        return firstStatusLayout.getLoadLayout();
    }
}
