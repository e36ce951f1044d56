/*
 * Shows BmobDrawing items in a two-column staggered grid with pull-to-refresh and load-more, and
 * routes edit, delete and item taps to a DrawingListView presenter. onCreateView binds the views,
 * builds the list and adapter, then wraps the root in LoadSir and returns that wrapper;
 * onViewCreated then initialises the presenter and loads. One drawings list backs the adapter and
 * is handed to every presenter call. The DrawingActionView callbacks only notify the adapter or
 * show a snackbar, and never touch the list themselves.
 */
package com.telvedex.mindlib.fragment.account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.presenter.contract.DrawingListView;
import com.telvedex.mindlib.presenter.contract.DrawingActionView;
import com.telvedex.mindlib.adapter.account.MyDrawingAdapter;
import com.telvedex.mindlib.adapter.decoration.GridItemDecoration;
import com.telvedex.mindlib.entity.table.drawing.BmobDrawing;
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

/**
 * 管理“我的创作”画布
 */
public class MyDrawingFragment extends BaseRefreshFragment<DrawingListView> implements DrawingActionView {
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.recyclerview_drawing)
  RecyclerView recyclerView;

  /**
   * Registered around the inflated root; its load layout becomes the fragment's view, and
   * getLoadService hands it out.
   */
  private LoadService loadService;

  private MyDrawingAdapter adapter;

  /**
   * Stays null until setPresenter runs, yet onViewCreated, the reload handler and every click use
   * it.
   */
  private DrawingListView presenter;
  /**
   * Created in initList and held by reference in the adapter, so the adapter draws whatever the
   * presenter calls leave in it.
   */
  private List<BmobDrawing> drawings;

  public static MyDrawingFragment newInstance() {
    return new MyDrawingFragment();
  }

  @Override
  public void clearItems() {
    // Redraws every row, since the whole list may have changed.
    adapter.notifyDataSetChanged();
  }

  @Override
  public void updateRange(int positionStart, int itemCount) {
    // Only announces the range, so the items must already sit in drawings at those positions; for
    // example, start 20 and count 10 after a second page of ten lands behind twenty rows.
    adapter.notifyItemRangeInserted(positionStart, itemCount);
  }

  @Override
  public void showCount4(int position) {
    // The drawing must already be gone from drawings, or the adapter's count and the list would
    // disagree.
    adapter.notifyItemRemoved(position);
  }

  @Override
  public void setRefreshing4(boolean success) {
    // Reports a delete's outcome as a short snackbar anchored on the list.
    showShortSnackbar(recyclerView, success ? R.string.common_delete_success : R.string.common_delete_fail);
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
    // Reload repeats the first load's order: init, then appendDrawings with the shared list.
    loadService = LoadSir.getDefault().register(root, new Callback.OnReloadListener() {
      @Override
      public void onReload(View v) {
        presenter.init(getContext());
        presenter.appendDrawings(getContext(), drawings);
      }
    });
  }

  protected void initList() {
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.showDrawings(getContext(), drawings);
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        presenter.appendDrawings(getContext(), drawings);
      }
    });
    // The list and adapter are rebuilt each time the view is created, so a recreated view starts
    // empty.
    drawings = new ArrayList<>();
    adapter = new MyDrawingAdapter(drawings);
    recyclerView.setAdapter(adapter);

    // Two vertical columns whose cells may differ in height.
    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    // 12 dp edge spacing and 8 dp gaps, converted to pixels for this context.
    int edgeSpacing = DisplayUtils.dpToPxInt(getContext(), 12.0F);
    int verticalSpacing = DisplayUtils.dpToPxInt(getContext(), 8.0F);
    int horizontalSpacing = DisplayUtils.dpToPxInt(getContext(), 8.0F);
    recyclerView.addItemDecoration(new GridItemDecoration(edgeSpacing, verticalSpacing, horizontalSpacing, true));

    setupRecyclerView(recyclerView);

    adapter.setOnItemClickListener(new MyDrawingAdapter.DrawingActionListener() {
      @Override
      public void onEditClick(BmobDrawing drawing, int position) {
        presenter.editDrawing(getContext(), drawing);
      }

      @Override
      public void onDeleteClick(final BmobDrawing drawing, final int position) {
        // Deletion asks for confirmation first; the drawing and position are captured for the
        // confirm handler.
        showDeleteDialog(drawing, position);
      }

      @Override
      public void onItemClick(BmobDrawing drawing, int position) {
        presenter.deleteDrawing(getContext(), drawing);
      }
    });
  }

  private void showDeleteDialog(final BmobDrawing drawing, final int position) {
    // A detached fragment has no context to build the dialog, so the tap is dropped.
    if (getContext() == null) {
      return;
    }
    // A single TextView inflated with no parent serves as the dialog's custom view.
    TextView messageView = (TextView) View.inflate(getContext(), R.layout.dialog_message_single, null);
    messageView.setText(R.string.my_drawing_delete_hint);
    AlertDialog dialog = new AlertDialog.Builder(getContext())
        .setTitle(R.string.my_action_delete)
        .setView(messageView)
        .setPositiveButton(R.string.default_btn_delete, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Dismisses first, then passes the drawing's object id, its adapter position and the
            // shared list to presenter.shareDrawings.
            dialog.dismiss();
            presenter.shareDrawings(getContext(), drawing.getObjectId(), position, drawings);
          }
        })
        .setNegativeButton(R.string.default_btn_no, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
          }
        })
        .create();
    // The dialog returned by adaptDialogTheme is the one shown.
    ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
  }


  /**
   * Must run before the view is created, since onViewCreated calls the presenter at once.
   */
  public void setPresenter(DrawingListView presenter) {
    this.presenter = presenter;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // Inflated without attaching; the container only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_my_drawing, container, false);
    // The unbinder goes into the inherited field.
    unbinder = ButterKnife.bind(this, root);
    // initList needs the bound views, and initLoadSir must run before loadService is read on the
    // return line.
    initList();
    initLoadSir(root);
    return loadService.getLoadLayout();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The presenter is initialised before the first load, the same order the reload handler uses.
    presenter.init(getContext());
    presenter.appendDrawings(getContext(), drawings);
  }
}
