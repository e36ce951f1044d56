/*
 * Shows a refreshable, paged list of subject applications and passes each row action to the object
 * held in presenter. onCreateView inflates and binds the layout. initViews then creates applyList
 * and gives that same list to the adapter, and initLoadSir wraps the root in the LoadSir layout
 * that the fragment returns. After the view exists, onViewCreated calls presenter.init and then
 * presenter.refresh with the list. The presenter fills applyList and calls back the notify and
 * show methods here, which forward to the adapter or to inherited BaseRefreshFragment helpers.
 * setPresenter must be called before the view is created, because onViewCreated dereferences
 * presenter without a check.
 */
package com.telvedex.mindlib.fragment.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.telvedex.mindlib.view.user.SubjectApplyPresenter;
import com.telvedex.mindlib.view.user.SubjectApplyView;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.adapter.manager.ManagerSubjectApplyAdapter;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.table.BmobSubjectApply;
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
 * Implements SubjectApplyPresenter so that the object in presenter can drive this UI, while the
 * field itself is typed SubjectApplyView.
 */
public class ManageSubjectApplyFragment extends BaseRefreshFragment<SubjectApplyView> implements SubjectApplyPresenter {

    @BindView(R.id.layout_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview_apply)
    RecyclerView recyclerView;

    private ManagerSubjectApplyAdapter adapter;
    /**
     * Set only through setPresenter. Every listener, retry and lifecycle call below uses it
     * without a null check.
     */
    private SubjectApplyView presenter;
    /**
     * Assigned in initLoadSir during onCreateView. Before that, getLoadService returns null.
     */
    private LoadService loadService;

    /**
     * Shared by reference with the adapter and passed to every presenter call, so changes the
     * presenter makes appear once a notify method runs. Each initViews run replaces it with a new
     * list.
     */
    private List<BmobSubjectApply> applyList;

    public static ManageSubjectApplyFragment newInstance() {
        return new ManageSubjectApplyFragment();
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        // Positions index into applyList, so the presenter must have already inserted the items
        // there before it calls this.
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    protected Destroyable getPresenter() {
        // Handed to BaseRefreshFragment as a Destroyable. It is null if setPresenter was never
        // called.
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
        // 刷新和加载监听事件
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Both listener methods read the applyList field when they fire, so they always
                // pass the list the adapter currently shows.
                presenter.loadMore(getContext(), applyList);  // 加载更多事件
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.refresh(getContext(), applyList);  // 刷新事件
            }
        });

        // The list and adapter are built here during onCreateView. The first refresh comes from
        // onViewCreated, which runs afterwards, so the list already exists by then.
        applyList = new ArrayList<>();
        adapter = new ManagerSubjectApplyAdapter(applyList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        setupRecyclerView(recyclerView);  // 创建滑动刷新帮助类

        // The 8 dp gap is converted to pixels for the current display before it is given to the
        // decoration.
        int itemSpace = DisplayUtils.dpToPxInt(getActivity(), 8);
        recyclerView.addItemDecoration(new LinearItemDecoration(itemSpace, 1, false));  // 列表间隔

        // The adapter position is passed along with the item, so the presenter gets the row index
        // it can later report through notifyItemChanged.
        adapter.setOnItemClickListener(new ManagerSubjectApplyAdapter.SubjectApplyListener() {

            @Override
            public void onAgree(BmobSubjectApply data, int position) {
                presenter.approve(getContext(), data, position);
            }

            @Override
            public void onDisagree(BmobSubjectApply data, int position) {
                presenter.reject(getContext(), data, position);
            }

            @Override
            public void onAuthorLayoutClick(BmobUser author) {
                presenter.openUserProfile(getContext(), author);
            }
        });
    }

    protected void initLoadSir(View root) {
        // Retry repeats the same init-then-refresh sequence as the first load in onViewCreated.
        loadService = LoadSir.getDefault().register(root, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.init(getContext());
                presenter.refresh(getContext(), applyList);
            }
        });
    }


    public void setPresenter(SubjectApplyView presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container. The view handed back to the system is the
        // LoadSir wrapper, not root.
        View root = inflater.inflate(R.layout.fragment_manage_subject_apply, container, false);
        // unbinder is an inherited field. Binding must come before initViews, which dereferences
        // refreshLayout and recyclerView.
        unbinder = ButterKnife.bind(this, root);

        initViews();
        // Must run before the return below, which reads loadService.
        initLoadSir(root);

        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so applyList and the adapter already exist when init and the
        // first refresh fill the list.
        presenter.init(getContext());
        presenter.refresh(getContext(), applyList);
    }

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

    @Override
    public void showLoadMoreFailed() {
        scrollToTop();
    }
}
