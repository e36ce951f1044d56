/*
 * Shows BmobGame items in a vertical list with pull-to-refresh and load-more, plus an options menu
 * to create a game or open drafts. onCreateView binds the views, turns on the options menu, builds
 * the list and adapter, and wraps the root in LoadSir; onViewCreated then initialises a
 * GameListView presenter and loads. One games list backs the adapter and is handed to each
 * presenter call. Editing goes through the presenter with request code 1000, and a RESULT_OK reply
 * under that code reloads the list.
 */
package com.telvedex.mindlib.fragment.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.base.PagedView;
import com.telvedex.mindlib.presenter.contract.GameListView;
import com.telvedex.mindlib.activity.editor.GameDraftActivity;
import com.telvedex.mindlib.adapter.account.MyGameAdapter;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.entity.table.BmobGame;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.utils.navigation.DeepLinkRouter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理“我的游戏”列表
 */
public class MyGameFragment extends BaseRefreshFragment<GameListView> implements PagedView<GameListView> {
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.recyclerview_game)
  RecyclerView recyclerView;

  /**
   * Registered around the inflated root; its load layout is returned as the fragment's view.
   */
  private LoadService loadService;

  private MyGameAdapter adapter;

  private GameListView presenter;
  /**
   * Created in initList and shared by reference with the adapter and every presenter load call.
   */
  private List<BmobGame> games;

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
    // Reload only loads and does not call presenter.init again, unlike the first load in
    // onViewCreated.
    loadService = LoadSir.getDefault().register(root, new Callback.OnReloadListener() {
      @Override
      public void onReload(View v) {
        presenter.appendGames(getContext(), games);
      }
    });
  }

  protected void initList() {
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      // Load-more goes to showGames and refresh to appendGames, both with the shared list.
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.showGames(getContext(), games);
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        presenter.appendGames(getContext(), games);
      }
    });
    // Rebuilt on each view creation, so a recreated view starts from an empty list.
    games = new ArrayList<>();
    adapter = new MyGameAdapter(games);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);

    // 8 dp between rows, converted to pixels using the activity.
    int verticalSpacing = DisplayUtils.dpToPxInt(getActivity(), 8.0F);
    recyclerView.addItemDecoration(new LinearItemDecoration(verticalSpacing, RecyclerView.VERTICAL, false));

    setupRecyclerView(recyclerView);

    adapter.setOnItemClickListener(new MyGameAdapter.GameActionListener() {
      @Override
      public void onItemClick(BmobGame game, int position) {
        // A plain tap opens the game through the presenter.
        presenter.openGame(getContext(), game);
      }

      @Override
      public void onDeleteClick(BmobGame game, int position) {
        // Deletion goes through a confirmation dialog first.
        showDeleteDialog(game, position);
      }

      @Override
      public void onEditClick(BmobGame game, int position) {
        // The 1000 passed here is the code onActivityResult checks, so the two must stay equal.
        presenter.openGameFragment(MyGameFragment.this, 1000, game, position);
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a successful return under code 1000 reloads; a cancel, or any other request, goes to
    // the base class.
    if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
      presenter.appendGames(getContext(), games);
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // The add and draft items only appear because onCreateView calls setHasOptionsMenu(true).
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_game, menu);
  }

  private void showDeleteDialog(final BmobGame game, final int position) {
    // A detached fragment has no context to build the dialog, so the tap is dropped.
    if (getContext() == null) {
      return;
    }
    // A single TextView inflated with no parent becomes the dialog's custom view.
    TextView messageView = (TextView) View.inflate(getContext(), R.layout.dialog_message_single, null);
    messageView.setText(R.string.game_delete_hint);
    AlertDialog dialog = new AlertDialog.Builder(getContext())
        .setTitle(R.string.game_delete)
        .setView(messageView)
        .setPositiveButton(R.string.default_btn_delete, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Dismisses first, then passes the game's object id, its adapter position and the
            // shared list to presenter.shareGames.
            dialog.dismiss();
            presenter.shareGames(getContext(), game.getObjectId(), position, games);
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

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // Inflated without attaching; the container only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_my_game, container, false);
    unbinder = ButterKnife.bind(this, root);
    // Enabled before the view is returned, so the menu is built for this fragment.
    setHasOptionsMenu(true);
    initList();
    // Must run before loadService is read on the next line; the LoadSir wrapper, not root, becomes
    // the view.
    initLoadSir(root);
    return loadService.getLoadLayout();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The presenter is initialised before the first load.
    presenter.init(getContext());
    presenter.appendGames(getContext(), games);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Add opens the game editor through DeepLinkRouter with a null argument, and drafts open
    // GameDraftActivity. Both consume the event; other items go to the base class.
    if (item.getItemId() == R.id.menu_add) {
      DeepLinkRouter.openGameEditor(getContext(), null);
      return true;
    } else if (item.getItemId() == R.id.menu_draft) {
      GameDraftActivity.start(getContext());
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }
}
