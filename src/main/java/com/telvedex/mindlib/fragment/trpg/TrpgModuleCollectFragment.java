/*
 * Lists collected modules in a pull-to-refresh list wrapped in a load status view. The fragment
 * owns moduleList and passes that same list to the adapter and to each presenter call. The
 * presenter calls back through loadModuleList, loadModuleRange and refreshModuleList, which notify
 * the adapter or call finishActivity. The first load is lazy: onResume or setUserVisibleHint
 * starts it only once the view exists, the page is visible, the list is empty and a presenter is
 * set.
 */
package com.telvedex.mindlib.fragment.trpg;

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

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.trpg.TrpgModuleListPresenter;
import com.telvedex.mindlib.view.trpg.TrpgModuleListView;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.adapter.trpg.AllTrpgModuleAdapter;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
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

public class TrpgModuleCollectFragment extends BaseRefreshFragment<TrpgModuleListView> implements TrpgModuleListPresenter {
  @BindView(R.id.refresh_layout) SmartRefreshLayout refreshLayout;
  @BindView(R.id.list_recycler) RecyclerView recyclerView;
  private AllTrpgModuleAdapter adapter;
  private LoadService loadService;
  /**
   * Created in the constructor, so it exists before any view or presenter callback; it is not
   * reset when the view is recreated.
   */
  private List<TrpgModuleInfo> moduleList;
  /**
   * Set only through setPresenter; the lazy-load paths skip loading while it is null.
   */
  private TrpgModuleListView presenter;

  /**
   * Set in onViewCreated; it lets setUserVisibleHint, which can be called before the view exists,
   * skip loading until then.
   */
  private boolean viewCreated = false;

  /**
   * Get an instance of Fragment
   */
  public static TrpgModuleCollectFragment newInstance() {
    return new TrpgModuleCollectFragment();
  }

  public TrpgModuleCollectFragment() {
    moduleList = new ArrayList<>();
  }

  @Override
  public void loadModuleList() {
    adapter.notifyDataSetChanged();
  }

  @Override
  public void loadModuleRange(int positionStart, int itemCount) {
    // Announces only the inserted rows, starting at positionStart, instead of rebinding the whole
    // list.
    adapter.notifyItemRangeInserted(positionStart, itemCount);
  }

  @Override
  public void refreshModuleList() {
    finishActivity();
  }

  @Override
  protected Destroyable getPresenter() {
    return this.presenter;
  }

  @Override
  protected SmartRefreshLayout getRefreshLayout() {
    return this.refreshLayout;
  }

  @Override
  protected LoadService getLoadService() {
    return this.loadService;
  }

  protected void initViews() {
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // Pull-up load more calls showModules, and pull-down refresh calls appendModules, each
        // with the shared list.
        presenter.showModules(getContext(), moduleList);
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        presenter.appendModules(getContext(), moduleList);
      }
    });
    adapter = new AllTrpgModuleAdapter(moduleList);
    LinearLayoutManager layout = new LinearLayoutManager(getContext());
    layout.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layout);
    recyclerView.setAdapter(adapter);
    // Set padding
    int divider = DisplayUtils.dpToPxInt(getActivity(), 8f);
    recyclerView.addItemDecoration(new LinearItemDecoration(divider, LinearLayoutManager.VERTICAL, false));
    setupRecyclerView(recyclerView);
    // A tap asks the presenter to show the detail of the tapped item.
    adapter.setOnItemClickListener((data, position) -> presenter.showModuleDetail(getContext(), data));
  }

  protected void initLoadSir(View view) {
    // Retrying from the load status view reloads page 1 into the same shared list.
    loadService = LoadSir.getDefault().register(view, (Callback.OnReloadListener) v -> presenter.appendModules(getContext(), moduleList));
  }

  public void setPresenter(TrpgModuleListView presenter) {
    this.presenter = presenter;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_list, container, false);
    unbinder = ButterKnife.bind(this, view);
    initViews();
    initLoadSir(view);
    // The LoadSir wrapper is returned instead of the inflated view, so it must be registered
    // before this return; initViews runs first because it needs the bound views.
    return loadService.getLoadLayout();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The empty-list check means returning to the page does not load again once modules are
    // present.
    if (viewCreated && getUserVisibleHint() && moduleList.isEmpty() && presenter != null) {
      presenter.appendModules(getContext(), moduleList);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewCreated = true;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Mirrors onResume for hosts that report visibility through this hint; a hint that arrives
    // before onViewCreated is ignored, and the later onResume performs the load instead.
    if (viewCreated && isVisibleToUser && moduleList.isEmpty() && presenter != null) {
      presenter.appendModules(getContext(), moduleList);
    }
  }

}
