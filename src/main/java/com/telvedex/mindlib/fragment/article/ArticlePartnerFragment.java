/*
 * Lists UserInfo partners in a SwipeRecyclerView with pull-to-refresh, load-more and a LoadSir
 * status layout. Each row has a right swipe menu with one delete item. Choosing it opens a confirm
 * dialog, and the confirm button asks the presenter to update that user, passing the row's
 * position and the shared list. The presenter reports changes back through clearItems, updateRange
 * and notifyItemRemoved, which only notify the adapter. A result with request code 1000 and OK
 * status filters the list by a partner id. The first load starts in onViewCreated, so setPresenter
 * must be called before that.
 */
package com.telvedex.mindlib.fragment.article;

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
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.presenter.contract.detail.UserDetailListView;
import com.telvedex.mindlib.presenter.contract.detail.DetailActionView;
import com.telvedex.mindlib.adapter.article.ArticlePartnerAdapter;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.entity.help.UserInfo;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.view.base.Destroyable;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ArticlePartnerFragment extends BaseRefreshFragment<UserDetailListView> implements DetailActionView {

    private ArticlePartnerAdapter adapter;
    private LoadService loadService;
    private UserDetailListView listView;
    private List<UserInfo> userList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.partner_list_view)
    SwipeRecyclerView recyclerView;

    public static ArticlePartnerFragment newInstance() {
        return new ArticlePartnerFragment();
    }

    /**
     * 显示删除Dialog
     */
    private void showDeleteDialog(final int position) {
        // Returns silently when the fragment has no context, so no dialog is shown.
        if (getContext() == null) return;

        // The user is read while the dialog opens, so the confirm button acts on the item that was
        // at this position at that moment; a position outside the list throws.
        final UserInfo user = userList.get(position);

        // The cast requires the root of layout_dialog_content to be a TextView.
        TextView dialogView = (TextView) View.inflate(getContext(), R.layout.layout_dialog_content, null);
        dialogView.setText(R.string.partner_delete_dialog_content);

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.partner_delete_dialog_title)
                .setView(dialogView)
                .setPositiveButton(R.string.dialog_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Passes the captured user, its position and the list, so the presenter
                        // can change the list and then report a removal through notifyItemRemoved.
                        listView.updateUser(getContext(), user, position, userList);
                    }
                })
                .setNegativeButton(R.string.dialog_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();

        // adaptDialogTheme returns a dialog, and show is called on that result.
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    @Override
    public void clearItems() {
        // Only refreshes the rows and removes nothing from userList, so the caller must empty the
        // list first.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateRange(int positionStart, int itemCount) {
        // positionStart is the old list size; for example, 15 items plus 5 added gives
        // updateRange(15, 5).
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void notifyItemRemoved(int position) {
        // The item must already be gone from userList; otherwise the adapter's count and the list
        // no longer match.
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void showMessageRes(@StringRes int resId) {
        setPosition(resId);
    }

    @Override
    protected Destroyable getPresenter() {
        return listView;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected LoadService getLoadService() {
        return loadService;
    }

    protected void initLoadSir(View rootView) {
        // Unlike in the follow list, the presenter here takes the context as its first argument; a
        // reload repeats the first-page call.
        loadService = LoadSir.getDefault().register(rootView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                listView.appendUsers(getContext(), userList);
            }
        });
    }

    protected void initRecyclerView() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                listView.showUsers(getContext(), userList);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                listView.appendUsers(getContext(), userList);
            }
        });

        userList = new ArrayList<>();
        adapter = new ArticlePartnerAdapter(userList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // 配置侧滑菜单
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
                deleteItem.setText(R.string.partner_delete);
                deleteItem.setBackground(R.color.color_red);
                deleteItem.setTextColorResource(R.color.color_white);
                deleteItem.setTextSize(15);
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setWidth(DisplayUtils.dpToPxInt(getContext(), 80));
                rightMenu.addMenuItem(deleteItem);
            }
        });
        // 侧滑菜单点击的监听
        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(com.yanzhenjie.recyclerview.SwipeMenuBridge closeable, int position) {
                closeable.closeMenu();
                showDeleteDialog(position);
            }
        });

        // The swipe creator and menu listener are set above, before the adapter, as
        // SwipeRecyclerView needs them when it wraps the adapter.
        recyclerView.setAdapter(adapter);

        // Converts 8dp to pixels for the gap between rows; for example, 8dp at density 2 gives
        // 16px.
        int spaceSize = DisplayUtils.dpToPxInt(getActivity(), 8);
        recyclerView.addItemDecoration(new LinearItemDecoration(spaceSize, LinearLayoutManager.VERTICAL, false));

        setupRecyclerView(recyclerView);
    }

    /**
     * Must be called before onViewCreated, which starts the first load.
     */
    public void setPresenter(UserDetailListView presenter) {
        this.listView = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; only that result for request 1000 is handled here, and every
        // other result goes to the superclass.
        if (requestCode == 1000 && resultCode == -1) {
            // 获取搜索出来的用户
            String filterPartnerId = data.getStringExtra("KEY_PARTNER_ID");
            listView.filterUsers(getContext(), filterPartnerId, userList);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This menu only appears because onCreateView calls setHasOptionsMenu(true).
        inflater.inflate(R.menu.add_search, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_partner, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Without this call, onCreateOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true);

        // initRecyclerView runs first, so userList exists before the reload listener or
        // onViewCreated can use it.
        initRecyclerView();
        initLoadSir(rootView);

        // Returns the LoadSir wrapper instead of rootView, so the status pages can take its place.
        return loadService.getLoadLayout();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add action is consumed by returning true; any other item falls through to the
        // superclass.
        if (item.getItemId() == R.id.menu_action_add) {
            getString(R.string.hint_partner_id);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 进行数据的获取动作
        listView.appendUsers(getContext(), userList);
    }
}
