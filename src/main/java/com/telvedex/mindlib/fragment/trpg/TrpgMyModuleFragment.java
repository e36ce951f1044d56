/*
 * Shows the user's own TRPG modules in a pull-to-refresh list and forwards each user action to the
 * TrpgSearchView held in presenter. onCreateView binds the views, builds the adapter and listeners
 * over moduleList, and wraps the layout in a LoadSir container whose retry reloads. The
 * TrpgSearchPresenter callbacks translate into adapter notifications. The first data request is
 * lazy: it waits until the view exists, the page is visible and the list is empty. Module change
 * events from EventBus are passed through to the presenter.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.app.Dialog;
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
import com.telvedex.mindlib.data.trpg.TextBundle;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.trpg.TrpgSearchPresenter;
import com.telvedex.mindlib.view.trpg.TrpgSearchView;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.adapter.trpg.MyTrpgModuleAdapter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrpgMyModuleFragment
  extends BaseRefreshFragment<TrpgSearchView>
  implements TrpgSearchPresenter {

  @BindView(R.id.refresh)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  private LoadService loadService;
  private TrpgSearchView presenter;
  private MyTrpgModuleAdapter adapter;
  /**
   * Created with the fragment, so it exists before any view. The same instance goes to the adapter
   * and to every presenter call, and its emptiness gates the lazy loads below.
   */
  private List<TrpgModuleInfo> moduleList = new ArrayList<>();
  /**
   * Set in onViewCreated and never reset here. It keeps setUserVisibleHint from loading before the
   * views and adapter exist.
   */
  private boolean loaded = false;

  public static TrpgMyModuleFragment newInstance() {
    return new TrpgMyModuleFragment();
  }

  /**
   * Returns silently when the fragment is detached, because the dialog needs a context. The
   * positive button passes the module, its adapter position and the whole list to
   * showSearchDetailList.
   */
  private void showDeleteConfirm(TrpgModuleInfo moduleInfo, int index) {
    if (getContext() == null) return;

    Dialog dialog = ViewDialogUtils.createMessageDialogRes(getContext(), R.string.common_dialog_delete_title,
      R.string.msg_delete_module_confirm, (dialog1, which) -> {

      presenter.showSearchDetailList(getContext(), moduleInfo, index, moduleList);
    });
    dialog.show();
  }

  @Override
  public void loadSearch() {
    // Whole-list redraw, for when the list was replaced or cleared rather than changed at known
    // positions.
    adapter.notifyDataSetChanged();
  }

  @Override
  public void loadSearchPage(int start, int count) {
    // Range insert: after ten items are appended to twenty, start 20 and count 10 animate only the
    // new rows and leave existing rows untouched.
    adapter.notifyItemRangeInserted(start, count);
  }

  @Override
  public void refreshSearch() {
    // Closes the hosting activity through the base class instead of reloading the list.
    finishActivity();
  }

  @Override
  public void setSearchOffset(int index) {
    // RecyclerView expects the adapter's data to already lack the item at index when this is
    // called, or its item count will disagree.
    adapter.notifyItemRemoved(index);
  }

  @Override
  public void setSearchLimit(int index) {
    adapter.notifyItemChanged(index);
  }

  @Override
  protected Destroyable getPresenter() {
    // Handed to BaseRefreshFragment as a Destroyable; it is null until setPresenter runs.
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

  protected void initLoadSir(View view) {
    // Tapping the LoadSir retry area reinitialises the presenter and requests the list again, the
    // same pair of calls the lazy load uses.
    this.loadService = LoadSir.getDefault().register(view, view1 -> {
      presenter.init(getContext());
      presenter.appendSearchList(getContext(), moduleList);
    });
  }

  protected void initRefresh() {
    // Load-more and refresh both pass moduleList, so the presenter works on the same list the
    // adapter was given.
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.showSearchList(getContext(), moduleList);
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.appendSearchList(getContext(), moduleList);
      }
    });

    // Built here, so initRefresh must run before any presenter callback touches adapter.
    adapter = new MyTrpgModuleAdapter(moduleList);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);

    // An 8dp gap between rows, converted to pixels for the activity's display.
    int space = DisplayUtils.dpToPxInt(getActivity(), 8.0F);
    recyclerView.addItemDecoration(new LinearItemDecoration(space, LinearLayoutManager.VERTICAL, false));
    setupRecyclerView(recyclerView);

    // Edit and row tap each map to their own presenter call, while delete goes through the
    // confirmation dialog first.
    adapter.setOnItemClickListener(new MyTrpgModuleAdapter.OnItemClickListener() {
      @Override
      public void onEditClick(TrpgModuleInfo moduleInfo, int position) {
        presenter.showSearchInfo(getContext(), moduleInfo);
      }

      @Override
      public void onItemClick(TrpgModuleInfo moduleInfo, int position) {
        presenter.showSearchDetail(getContext(), moduleInfo);
      }

      @Override
      public void onDeleteClick(TrpgModuleInfo moduleInfo, int position) {
        showDeleteConfirm(moduleInfo, position);
      }
    });
  }

  /**
   * Must be called before the first load, click or event. Only onResume and setUserVisibleHint
   * check presenter for null.
   */
  public void setPresenter(TrpgSearchView presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered from onCreate to onDestroy, so change events still arrive while the view is
    // destroyed but the fragment is alive.
    EventBus.getDefault().register(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.trpg_fragment_my_module, container, false);

    // Binding comes first because initRefresh uses refreshLayout and recyclerView. initLoadSir
    // must run before getLoadLayout, or loadService is null.
    this.unbinder = ButterKnife.bind(this, view);
    this.initRefresh();
    this.initLoadSir(view);

    // The LoadSir layout, not the inflated view, becomes the fragment's root.
    return loadService.getLoadLayout();
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    // 页面可见且列表为空时加载数据
    if (loaded && getUserVisibleHint() && moduleList.isEmpty() && presenter != null) {
      // Covers a page that was already marked visible when it resumed with an empty list.
      presenter.init(getContext());
      presenter.appendSearchList(getContext(), moduleList);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // From here on the hint and resume paths are allowed to load.
    loaded = true;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Covers a page that becomes visible after its view exists. Before onViewCreated the hint is
    // stored but nothing loads, and a non-empty list is not reloaded when it becomes visible
    // again.
    if (loaded && isVisibleToUser && moduleList.isEmpty() && presenter != null) {
      presenter.init(getContext());
      presenter.appendSearchList(getContext(), moduleList);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onTrpgModuleChangeEvent(TextBundle bundle) {
    // Delivered on the main thread, so any list and adapter changes that follow stay on the UI
    // thread.
    presenter.showSearchGroup(bundle, moduleList);
  }
}
