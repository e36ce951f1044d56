/*
 * Lists the user's role cards with pull-to-refresh, load-more and an add button, and sends each
 * action to the TrpgRoleCardView held in presenter. onCreateView binds the views, creates
 * roleCardList and its adapter in initRefresh, and wraps the layout in LoadSir. onViewCreated then
 * starts the first load right away, with no visibility check. The RoleCardPresenter callbacks turn
 * into adapter notifications, and setActionVisible switches the adapter's action controls for all
 * rows. Role card update events from EventBus are passed, together with the list, to the
 * presenter.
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
import com.telvedex.mindlib.data.trpg.TrpgRoleCardHolder;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.trpg.RoleCardPresenter;
import com.telvedex.mindlib.view.trpg.TrpgRoleCardView;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.adapter.trpg.MyTrpgRoleCardAdapter;
import com.telvedex.mindlib.entity.help.trpg.TrpgRoleCardInfo;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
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

public class TrpgMyRoleCardFragment extends BaseRefreshFragment<TrpgRoleCardView>
  implements RoleCardPresenter {

  @BindView(R.id.refresh)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.btn_add_info)
  FloatingActionButton addRoleCardBtn;
  private TrpgRoleCardView presenter;
  private LoadService loadService;
  /**
   * Stays null until initRefresh, so nothing may read it before onCreateView. A new list is made
   * each time the view is created.
   */
  private List<TrpgRoleCardInfo> roleCardList;
  private MyTrpgRoleCardAdapter adapter;

  public static TrpgMyRoleCardFragment newInstance() {
    return new TrpgMyRoleCardFragment();
  }

  /**
   * Returns without a dialog when detached. The positive button dismisses the dialog, then passes
   * only the card's object id, with its position and the list, to showRoleCardsFor.
   */
  private void showDeleteConfirm(TrpgRoleCardInfo cardInfo, int index) {
    if (getContext() == null) return;

    Dialog dialog = ViewDialogUtils.createMessageDialogRes(getContext(), R.string.common_dialog_delete_title,
      R.string.msg_delete_role_card_confirm, (dialog1, which) -> {

      dialog1.dismiss();
      presenter.showRoleCardsFor(getContext(), cardInfo.getObjectId(), index, roleCardList);
    });
    dialog.show();
  }

  @Override
  public void notifyDataChanged() {
    adapter.notifyDataSetChanged();
  }

  @Override
  public void notifyItemsInserted(int start, int count) {
    adapter.notifyItemRangeInserted(start, count);
  }

  @Override
  public void refreshList() {
    finishActivity();
  }

  @Override
  public void notifyItemRemoved(int index) {
    adapter.notifyItemRemoved(index);
  }

  @Override
  public void notifyItemChanged(int index) {
    adapter.notifyItemChanged(index);
  }

  @Override
  public void setActionVisible(boolean visible) {
    // The flag is set first and then everything is redrawn, because the change affects every
    // visible row rather than one position.
    adapter.setShowAction(visible);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onRoleCardSelected(TrpgRoleCardInfo roleCardInfo) {
    // Pick mode: hand the card back to the screen that asked for it.
    presenter.showRoleCardInfo(getContext(), roleCardInfo);
  }

  /**
   * Unlike onRoleCardSelected, this waits for confirmation under the common dialog title. It then
   * dismisses the dialog and hands the card to the same showRoleCardInfo call.
   */
  public void confirmRoleCardRemoval(TrpgRoleCardInfo roleCardInfo) {
    if (getContext() == null) return;

    Dialog dialog = ViewDialogUtils.createMessageDialogRes(getContext(), R.string.dialog_common_title,
      R.string.msg_role_card_remove_confirm, (dialog1, which) -> {

      dialog1.dismiss();
      presenter.showRoleCardInfo(getContext(), roleCardInfo);
    });
    dialog.show();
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

  protected void initLoadSir(View view) {
    // Retry on the LoadSir container repeats init followed by appendRoleCards on the current list.
    this.loadService = LoadSir.getDefault().register(view, view1 -> {
      presenter.init(getContext());
      presenter.appendRoleCards(getContext(), roleCardList);
    });
  }

  protected void initRefresh() {
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.showRoleCards(getContext(), roleCardList);
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.appendRoleCards(getContext(), roleCardList);
      }
    });

    // Created before the adapter so that the adapter is built over this instance, which every
    // presenter call also receives.
    roleCardList = new ArrayList<>();
    adapter = new MyTrpgRoleCardAdapter(roleCardList);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);

    int space = DisplayUtils.dpToPxInt(getActivity(), 8.0F);
    recyclerView.addItemDecoration(new LinearItemDecoration(space, LinearLayoutManager.VERTICAL, false));
    setupRecyclerView(recyclerView);

    adapter.setOnItemClickListener(new MyTrpgRoleCardAdapter.OnItemClickListener() {
      @Override
      public void onEditClick(TrpgRoleCardInfo cardInfo, int index) {
        presenter.showRoleCardDetail(getContext(), cardInfo);
      }

      @Override
      public void onItemClick(TrpgRoleCardInfo cardInfo, int index) {
        presenter.showRoleCard(getContext(), cardInfo);
      }

      @Override
      public void onDeleteClick(TrpgRoleCardInfo cardInfo, int index) {
        showDeleteConfirm(cardInfo, index);
      }
    });

    // The add button has no row behind it, so showRoleCardEmpty gets only a context.
    addRoleCardBtn.setOnClickListener(view -> presenter.showRoleCardEmpty(getContext()));
  }

  public void setPresenter(TrpgRoleCardView presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.trpg_fragment_my_role_card, container, false);

    // Order matters: views must be bound before initRefresh, and initRefresh must create
    // roleCardList before initLoadSir's retry or onViewCreated can pass it on.
    this.unbinder = ButterKnife.bind(this, view);
    this.initRefresh();
    this.initLoadSir(view);

    return loadService.getLoadLayout();
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRoleCardUpdateEvent(TrpgRoleCardHolder cardHolder) {
    // Runs on the main thread and, unlike the module list's handler, also passes a context. Events
    // arrive while the fragment is registered, from onCreate to onDestroy.
    presenter.showRoleCardGroup(getContext(), cardHolder, roleCardList);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Loads as soon as the view exists. presenter must already be set through setPresenter, or
    // this throws a NullPointerException.
    presenter.init(getContext());
    presenter.appendRoleCards(getContext(), roleCardList);
  }
}
