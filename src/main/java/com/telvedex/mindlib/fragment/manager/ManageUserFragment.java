/*
 * Shows a refreshable, paged list of users, with an options menu that switches which users are
 * listed. onCreateView binds the layout, builds userList and its adapter in initViews, enables the
 * menu, and wraps the root with LoadSir. It then calls presenter.onRefreshed and returns the
 * LoadSir layout. onActivityCreated makes the first replaceItems call into userList. After that,
 * refresh and retry call replaceItems, load-more calls appendItems, and the two menu items call
 * presenter.refresh with true or false. Which of the two items is visible depends on
 * presenter.isCommonType.
 */
package com.telvedex.mindlib.fragment.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.user.UserListPresenter;
import com.telvedex.mindlib.view.user.UserListView;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.adapter.manager.ManageUserAdapter;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements UserListPresenter so that the object in presenter can call back into this UI, while
 * the field itself is typed UserListView.
 */
public class ManageUserFragment extends BaseRefreshFragment<UserListView> implements UserListPresenter {

    @BindView(R.id.layout_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview_manage_user)
    RecyclerView recyclerView;

    private ManageUserAdapter adapter;
    /**
     * Set only through setPresenter. It must be set before onCreateView, which calls
     * presenter.onRefreshed without a null check.
     */
    private UserListView presenter;
    private LoadService loadService;

    /**
     * Replaced on every initViews run and shared with the adapter. replaceItems and appendItems
     * receive this same list and change it in place.
     */
    private List<BmobUser> userList; // 用户列表

    public static ManageUserFragment newInstance() {
        return new ManageUserFragment();
    }

    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        // positionStart and itemCount refer to items the presenter has already appended to
        // userList.
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void prepareRefresh() {
        invalidateMenu();
    }

    @Override
    public void showNoPermission() {
        setPosition(R.string.manage_user_no_permission);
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
    public void finishLoadMoreWithNoData() {
        onLoadFinished();
    }

    @Override
    public void showNoMoreData() {
        hideFooter();
    }

    @Override
    public void showLoadMoreError() {
        scrollToTop();
    }

    @Override
    public void showLoadingView() {
        showRetry();
    }

    @Override
    public void showRefreshing() {
        onRefreshStart();
    }

    @Override
    public void hideRefreshing() {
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

    @Override
    public void showRefreshError() {
        setPosition(R.string.hint_error_refresh);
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

    protected void initViews() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The two gestures differ only in the presenter call: load-more appends to
                // userList, and refresh replaces its contents.
                presenter.appendItems(userList);  // 加载更多事件
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.replaceItems(userList);  // 刷新事件
            }
        });

        userList = new ArrayList<>();
        adapter = new ManageUserAdapter(userList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The 12 dp gap is converted to pixels with getContext. Here the decoration is added
        // before the adapter is set.
        int itemSpace = DisplayUtils.dpToPxInt(getContext(), 12);
        recyclerView.addItemDecoration(new LinearItemDecoration(itemSpace, 1, true));  // 列表间隔
        recyclerView.setAdapter(adapter);

        setupRecyclerView(recyclerView);  // 创建滑动刷新帮助类
    }

    protected void initLoadSir(View root) {
        loadService = LoadSir.getDefault().register(root, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry makes the same replaceItems call as pull-to-refresh, so it reloads the
                // whole list.
                presenter.replaceItems(userList);
            }
        });
    }


    public void setPresenter(UserListView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCommonType(boolean isSelectMode) {
        // Maps the boolean to the adapter's tag type. For example, showCommonType(true) sets 1 and
        // showCommonType(false) sets 2.
        adapter.setTagType(isSelectMode ? 1 : 2);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView and onViewCreated, so userList and the adapter
        // exist for this first replaceItems call.
        presenter.replaceItems(userList);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This callback only runs because onCreateView calls setHasOptionsMenu(true).
        inflater.inflate(R.menu.menu_manage_user, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_manage_user, container, false);
        unbinder = ButterKnife.bind(this, root);

        initViews();
        // Enables the menu declared by menu_manage_user, whose two items are handled in
        // onOptionsItemSelected and onPrepareOptionsMenu.
        setHasOptionsMenu(true);
        initLoadSir(root);

        // Called after the list, adapter and loadService are all in place.
        presenter.onRefreshed();

        return loadService.getLoadLayout();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both items refresh the same userList and return true to consume the event.
        // menu_show_silent_user passes true, and menu_show_abandon_user passes false.
        if (item.getItemId() == R.id.menu_show_silent_user) {
            presenter.refresh(getContext(), true, userList);
            return true;
        } else if (item.getItemId() == R.id.menu_show_abandon_user) {
            presenter.refresh(getContext(), false, userList);
            return true;
        }
        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem selectItem = menu.findItem(R.id.menu_show_silent_user);
        MenuItem closeItem = menu.findItem(R.id.menu_show_abandon_user);
        // Only one of the two items is shown at a time. When isCommonType is true, only
        // menu_show_abandon_user is visible; otherwise only menu_show_silent_user is.
        if (presenter.isCommonType()) {
            selectItem.setVisible(false);
            closeItem.setVisible(true);
        } else {
            selectItem.setVisible(true);
            closeItem.setVisible(false);
        }
    }
}
