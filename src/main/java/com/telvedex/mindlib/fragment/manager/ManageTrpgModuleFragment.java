/*
 * Shows a refreshable, paged list of TrpgModuleInfo entries and loads it only once the fragment is
 * both created and visible. moduleList is created with the fragment and shared by the adapter and
 * by every presenter call; the presenter fills it, and this class only relays adapter
 * notifications and status views. After onViewCreated sets viewCreated, onResume and
 * setUserVisibleHint each call loadModulesIfOnline, but only while moduleList is still empty.
 * Pull-to-refresh and load-more gestures go to presenter.refresh and presenter.loadMore with the
 * same list.
 */
package com.telvedex.mindlib.fragment.manager;

import com.telvedex.mindlib.R;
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
import com.telvedex.mindlib.view.user.TrpgModulePresenter;
import com.telvedex.mindlib.view.user.TrpgModuleView;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.adapter.trpg.ManageTrpgModuleAdapter;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TrpgModulePresenter so that the object in presenter can call back into this UI, while
 * the field itself is typed TrpgModuleView.
 */
public class ManageTrpgModuleFragment extends BaseRefreshFragment<TrpgModuleView> implements TrpgModulePresenter {

    @BindView(R.id.layout_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview_common)
    RecyclerView recyclerView;

    private ManageTrpgModuleAdapter adapter;
    /**
     * Set only through setPresenter. onResume and setUserVisibleHint check it for null, but the
     * listeners, the retry callback and the reject dialog dereference it directly.
     */
    private TrpgModuleView presenter;
    private LoadService loadService;
    /**
     * Created once per fragment instance and never reassigned in this class, so a recreated view
     * gets an adapter over the items already loaded. Whether this list is empty is what gates the
     * automatic loads.
     */
    private List<TrpgModuleInfo> moduleList = new ArrayList<>();

    /**
     * Not cleared anywhere in this class, so after the first onViewCreated, any later visibility
     * change or resume with an empty list can start a load.
     */
    private boolean viewCreated = false; // 视图是否已创建

    public static ManageTrpgModuleFragment newInstance() {
        return new ManageTrpgModuleFragment();
    }

    /**
     * 显示拒绝理由输入对话框
     */
    private void showRejectDialog(TrpgModuleInfo moduleInfo) {
        // Returns without showing anything if no Context is available, because the dialog cannot
        // be built without one.
        if (getContext() == null) return;
        ViewDialogUtils.createShortInputDialog(
                getContext(),
                R.string.trpg_module_apply_disagree_title,
                R.string.trpg_module_apply_disagree_hint,
                -1,
                reason -> {
                    // Runs only when the dialog delivers the entered text, which goes to the
                    // presenter as reason along with the module that was tapped.
                    presenter.applyToModule(getContext(), moduleInfo, reason);
                }
        ).show();
    }

    @Override
    public void finishLoading() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPageRange(int positionStart, int itemCount) {
        // positionStart and itemCount describe items the presenter has already inserted into
        // moduleList.
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void showNoData() {
        showSuccess2();
    }

    @Override
    public void showMessageRes(int resId) {
        showMessage(resId);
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

    protected void initLoadSir(View root) {
        // Retry goes through loadModulesIfOnline, the same entry point as the visibility-triggered loads.
        loadService = LoadSir.getDefault().register(root, v ->
                presenter.loadModulesIfOnline(getContext(), moduleList)
        );
    }

    protected void initViews() {
        // 刷新和加载监听事件
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMore(getContext(), moduleList);  // 加载更多事件
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.refresh(getContext(), moduleList);  // 刷新事件
            }
        });

        // Built over the existing moduleList rather than a new list, so items loaded before a view
        // recreation show immediately.
        adapter = new ManageTrpgModuleAdapter(moduleList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        setupRecyclerView(recyclerView); // 创建滑动刷新帮助类

        // The 8 dp gap is converted to pixels for the current display.
        int itemSpace = DisplayUtils.dpToPxInt(getActivity(), 8);
        recyclerView.addItemDecoration(new LinearItemDecoration(itemSpace, 1, false)); // 列表间隔

        // 列表项点击监听
        adapter.setOnItemClickListener(new ManageTrpgModuleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TrpgModuleInfo moduleInfo, int position) {
                presenter.openModule(getContext(), moduleInfo);
            }

            @Override
            public void onAgreeClick(TrpgModuleInfo moduleInfo, int position) {
                presenter.joinModule(getContext(), moduleInfo);
            }

            @Override
            public void onDisagreeClick(TrpgModuleInfo moduleInfo, int position) {
                showRejectDialog(moduleInfo);
            }
        });
    }

    public void setPresenter(TrpgModuleView presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_manage_trpg_module, container, false);
        unbinder = ButterKnife.bind(this, root);
        // Turns on options-menu callbacks for this fragment as part of view creation.
        setHasOptionsMenu(true);

        initViews();
        initLoadSir(root);

        // loadService was set by initLoadSir just above. The wrapper it returns is what the system
        // attaches.
        return loadService.getLoadLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 仅在列表为空时加载数据
        if (viewCreated && getUserVisibleHint() && moduleList.isEmpty()) {
            // Reads the field once into a local, so the null check and the call use the same
            // reference.
            TrpgModuleView currentPresenter = presenter;
            if (currentPresenter != null) {
                currentPresenter.loadModulesIfOnline(getContext(), moduleList);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after onCreateView has built the adapter and loadService, so any load started from
        // here on has its views ready.
        viewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 只有在视图创建完成后且Fragment对用户可见时才加载数据
        if (viewCreated && isVisibleToUser && moduleList.isEmpty()) {
            // With a non-empty moduleList, no load is started here. Reloading is left to
            // pull-to-refresh or to the LoadSir retry.
            TrpgModuleView currentPresenter = presenter;
            if (currentPresenter != null) {
                currentPresenter.loadModulesIfOnline(getContext(), moduleList);
            }
        }
    }
}
