/*
 * Shows UserTagInfo items in a vertical list with separate refresh and load-more listeners and an
 * adapter that can switch mode. Loading starts in onViewCreated with appendUserTags followed by
 * refreshUserTags. Pull-to-refresh uses the same pair, and so does reload from any non-empty
 * state; reload from the empty state calls clearUserTags instead. The UserTagActionView callbacks
 * only notify the adapter or report a result, and leave tags untouched. The presenter comes from
 * setPresenter and must be set before the view is created.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.presenter.contract.UserTagListView;
import com.telvedex.mindlib.presenter.contract.UserTagActionView;
import com.telvedex.mindlib.adapter.account.MyTagAdapter;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.entity.help.UserTagInfo;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.widget.status.EmptyCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理“我的标签”列表
 */
public class MyTagFragment extends BaseRefreshFragment<UserTagListView> implements UserTagActionView {

  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.recyclerview_my_tag)
  RecyclerView recyclerView;

  /**
   * Null until setPresenter runs; onViewCreated, both listeners and the reload handler use it.
   */
  private UserTagListView presenter;
  private LoadService loadService;
  private MyTagAdapter adapter;

  /**
   * Created with the fragment, not in initList, so an adapter rebuilt after view recreation sees
   * the same list and its old contents.
   */
  private List<UserTagInfo> tags = new ArrayList<>();

  public static MyTagFragment newInstance() {
    return new MyTagFragment();
  }

  @Override
  public void clearItems() {
    // Redraws every row, since the whole list may have changed.
    adapter.notifyDataSetChanged();
  }

  @Override
  public void updateRange(int positionStart, int itemCount) {
    // The items must already be in tags at those positions before this is called.
    adapter.notifyItemRangeInserted(positionStart, itemCount);
  }

  @Override
  public void showCount5(int mode) {
    // Sets the tag mode the header shows, then redraws the whole list.
    adapter.setMode(mode);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void setRefreshing5(boolean success) {
    // Reports a tag change's outcome through the inherited setPosition, with a success or failure
    // string.
    setPosition(success ? R.string.my_tag_change_tag_succeed : R.string.my_tag_change_tag_fail);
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
    (loadService = LoadSir.getDefault().register(root, new Callback.OnReloadListener() {
      @Override
      public void onReload(View v) {
        // The reload action depends on which LoadSir state is showing when it is tapped.
        if (loadService.getCurrentCallback() == EmptyCallback.class) {
          presenter.clearUserTags(getContext());
        } else {
          presenter.appendUserTags(getContext(), tags);
          presenter.refreshUserTags(getContext());
        }
      }
    })).setCallBack(EmptyCallback.class, new Transport() {
      @Override
      public void order(Context context, View view) {
        // Puts the tag-specific empty hint into that state's text view.
        TextView txtLoading = view.findViewById(R.id.empty_text_view);
        txtLoading.setText(R.string.my_tag_empty_tips);
      }
    });
  }

  protected void initList() {
    // Refresh repeats the first load's pair: appendUserTags, then refreshUserTags.
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        presenter.appendUserTags(getContext(), tags);
        presenter.refreshUserTags(getContext());
      }
    });
    // Load-more hands the shared list to showUserTags.
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.showUserTags(getContext(), tags);
      }
    });

    // The adapter holds the same tags list the presenter calls receive.
    adapter = new MyTagAdapter(tags);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);

    // 8 dp between rows, converted to pixels using the activity.
    int ITEM_MARGIN = DisplayUtils.dpToPxInt(getActivity(), 8.0F);
    recyclerView.addItemDecoration(new LinearItemDecoration(ITEM_MARGIN, RecyclerView.VERTICAL, true));

    setupRecyclerView(recyclerView);
    adapter.setOnItemClickListener(new MyTagAdapter.TagActionListener() {
      @Override
      public void onTagAction(UserTagInfo userTagInfo) {
        // Wears or takes off the tag at once, with no confirmation dialog.
        presenter.removeUserTag(getContext(), userTagInfo, tags);
      }

      @Override
      public void onModeChanged(int position) {
        // The adapter reports a mode switch only by position.
        presenter.openUserTag(getContext(), position);
      }
    });
  }

  /**
   * Must run before the view is created, since onViewCreated calls the presenter at once.
   */
  public void setPresenter(UserTagListView presenter) {
    this.presenter = presenter;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // Inflated without attaching; the container only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_my_tag, container, false);
    unbinder = ButterKnife.bind(this, root);
    initList();
    // Must run before loadService is read on the return line; the LoadSir wrapper becomes the
    // fragment's view.
    initLoadSir(root);
    return loadService.getLoadLayout();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Unlike the drawing and game lists, no presenter.init call comes before the first load.
    presenter.appendUserTags(getContext(), tags);
    presenter.refreshUserTags(getContext());
  }
}
