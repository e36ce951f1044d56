/*
 * Shows one TRPG module as a scrolling list whose rows are either TrpgModuleInfo header items or
 * TrpgModuleChapterInfo chapter items, all kept in the single dataList that backs the adapter.
 * dataList is never filled in this class. It is handed to presenter calls from the load service,
 * the refresh layout, the swipe menu, the header and chapter click listeners, the dialogs and the
 * EventBus subscribers. The load and set callbacks further down then only tell the adapter which
 * rows to redraw. setPresenter must run before the view is created, because onViewCreated calls
 * the presenter straight away.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.data.trpg.TrpgItem;
import com.telvedex.mindlib.data.trpg.LabeledItem;
import com.telvedex.mindlib.data.trpg.TextBundle;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.trpg.TrpgModuleManageView;
import com.telvedex.mindlib.view.trpg.TrpgModuleManagePresenter;
import com.telvedex.mindlib.adapter.trpg.TrpgModuleChapteViewBinder;
import com.telvedex.mindlib.adapter.trpg.TrpgModuleHeaderViewBinder;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleChapterInfo;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.widget.seekbar.SeekBarAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 显示TRPG模组信息及章节列表的Fragment
 */
public class TrpgModuleFragment extends BaseRefreshFragment<TrpgModuleManageView> implements TrpgModuleManagePresenter {

    @BindView(R.id.content_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_content_list)
    SwipeRecyclerView recyclerView;

    /**
     * Looked up in the host activity's layout, not the fragment's, so it stays null if initViews
     * runs with no activity attached.
     */
    private FloatingActionButton fabAddChapter;
    private LoadService loadService;
    /**
     * Injected through setPresenter and also handed to the base class through getPresenter; every
     * user action in this fragment ends in a call on it.
     */
    private TrpgModuleManageView presenter;
    private MultiTypeAdapter adapter;
    /**
     * Kept as a field, unlike the header binder, so setManageActive can switch its state after
     * setup.
     */
    private TrpgModuleChapteViewBinder chapterViewBinder;
    /**
     * The same list instance the MultiTypeAdapter reads from; assigning a new list here would
     * leave the adapter showing the old one.
     */
    private List<Object> dataList;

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

    /**
     * LoadSir wraps v in its own layout. The retry callback repeats the same init then
     * appendManageList sequence that onViewCreated uses for the first load.
     */
    protected void initLoadService(View v) {
        loadService = LoadSir.getDefault().register(v, v1 -> {
            presenter.init(getContext());
            presenter.appendManageList(getContext(), dataList);
        });
    }

    protected void initViews() {
        if (getActivity() != null) {
            // The add button lives in the activity, and its click goes to
            // presenter.hideManageDialog.
            fabAddChapter = getActivity().findViewById(R.id.fab_trpg_module_address);
            fabAddChapter.setOnClickListener(v -> presenter.hideManageDialog(getContext()));
        }

        // The first callback appends the next page through showManageList. The second reloads
        // page 1 through appendManageList.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.showManageList(getContext(), dataList);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.appendManageList(getContext(), dataList);
            }
        });

        // Created before the adapter so that the adapter and every later presenter call share this
        // one list.
        dataList = new ArrayList<>();
        adapter = new MultiTypeAdapter(dataList);
        TrpgModuleHeaderViewBinder headerViewBinder = new TrpgModuleHeaderViewBinder();
        chapterViewBinder = new TrpgModuleChapteViewBinder();

        // A tap on a chapter row hands that chapter to the presenter to show its details.
        chapterViewBinder.setOnItemClickListener(item -> presenter.showManageChapterInfo(getContext(), item));

        // The like, collect and reward callbacks pass the row's current isPraise, isCollect or
        // isReward flag, so the presenter knows the state being changed from. Both delete
        // callbacks ignore the position argument.
        headerViewBinder.setOnItemClickListener(new TrpgModuleHeaderViewBinder.OnItemClickListener() {
            @Override
            public void onThumbUpClick(TrpgModuleInfo moduleInfo) {
                presenter.setManageVisible(getContext(), moduleInfo.isPraise());
            }

            @Override
            public void onCommentClick(TrpgModuleInfo moduleInfo) {
                presenter.showManageDialog(getContext());
            }

            @Override
            public void onCollectClick(TrpgModuleInfo moduleInfo) {
                presenter.setManageEnabled(getContext(), moduleInfo.isCollect());
            }

            @Override
            public void onAuthorLayoutClick(BmobUser author) {
                presenter.showManageUser(getContext(), author);
            }

            @Override
            public void onRewardClick(TrpgModuleInfo moduleInfo) {
                presenter.setManageLoading(getContext(), moduleInfo.isReward());
            }

            @Override
            public void onDeleteArticleCollect(TrpgModuleInfo moduleInfo, int position) {
                confirmDeleteModule(moduleInfo);
            }

            @Override
            public void onDeleteUserArticleCollect(TrpgModuleInfo moduleInfo, int position) {
                showUserCollectDialog(moduleInfo);
            }
        });

        // MultiType numbers view types in registration order, so header rows get view type 0 and
        // chapter rows 1; the swipe menu check below depends on this order.
        adapter.register(TrpgModuleInfo.class, headerViewBinder);
        adapter.register(TrpgModuleChapterInfo.class, chapterViewBinder);

        recyclerView.setSwipeMenuCreator((swipeLeftMenu, swipeRightMenu, viewType) -> {
            // Edit and delete are offered only while presenter.isManageEmpty() returns true, and
            // never on header rows, which have view type 0.
            if (presenter.isManageEmpty() && viewType > 0) {
                SwipeMenuItem deleteItem = createSwipeMenuItem(R.string.menu_middle_delete, R.color.softRed_500_dark);

                SwipeMenuItem updateItem = createSwipeMenuItem(R.string.menu_middle_edit, R.color.blue_500_dark);

                swipeRightMenu.addMenuItem(updateItem);
                swipeRightMenu.addMenuItem(deleteItem);
            }
        });

        recyclerView.setOnItemMenuClickListener((bridge, i) -> {
            bridge.closeMenu();

            // Position 1 is delete, as the swipe menu creator adds edit first, then delete. Edit
            // opens the chapter editor, and only for chapter rows.
            if (bridge.getPosition() == 1) {
                showDeleteChapterDialog(i);
            } else if (dataList.get(i) instanceof TrpgModuleChapterInfo) {
                presenter.showManageChapter(getContext(), (TrpgModuleChapterInfo) dataList.get(i));
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        setupRecyclerView(recyclerView);
    }

    /**
     * Builds one swipe button 55 dp wide, converted to pixels, with a height of -1, which is match
     * parent, so it fills the row height; the text is 13 in size and uses a shared text colour.
     */
    private SwipeMenuItem createSwipeMenuItem(int titleId, int colorId) {
        return new SwipeMenuItem(getContext())
                .setText(titleId)
                .setBackground(colorId)
                .setTextColorResource(R.color.swipe_menu_text)
                .setTextSize(13)
                .setHeight(-1)
                .setWidth(DisplayUtils.dpToPxInt(getContext(), 55.0F));
    }

    /**
     * Asks for confirmation first and calls presenter.showManageModule only on the positive
     * button; nothing happens if the fragment has no context.
     */
    private void confirmDeleteModule(final TrpgModuleInfo moduleInfo) {
        if (getContext() == null) return;
        ViewDialogUtils.createMessageDialogRes(getContext(), R.string.notice, R.string.question_module_delete, (dialog, which) -> {
            dialog.dismiss();
            presenter.showManageModule(getContext(), moduleInfo);
        }).show();
    }

    /**
     * Shows the TRPG module guide text in a plain message dialog.
     */
    private void showHelpTip() {
        int titleResource = R.string.tip;
        int messageResource = R.string.guide_trpg_module;
        ViewDialogUtils.showMessageDialogRes(getContext(), titleResource, messageResource);
    }

    /**
     * 显示删除章节的对话框
     */
    private void showDeleteChapterDialog(int position) {
        // Skips out on a header row or with no context, so the cast below is always on a chapter
        // row.
        if (getContext() == null || !(dataList.get(position) instanceof TrpgModuleChapterInfo)) return;
        TrpgModuleChapterInfo chapterInfo = (TrpgModuleChapterInfo) dataList.get(position);
        ViewDialogUtils.createMessageDialogRes(getContext(), R.string.notice, R.string.question_trpg_module_delete, (dialog, which) -> {
            dialog.dismiss();
            // The adapter position goes to the presenter together with dataList, so the presenter
            // can work on the matching row of the shared list.
            presenter.showManageChapterList(getContext(), chapterInfo, dataList, position);
        }).show();
    }

    /**
     * Builds a dialog with a seek bar for the article limit. The text shows the presenter's
     * current count, and the indicator shows the value being picked.
     */
    private void showPageLimitDialog() {
        if (getContext() == null) return;
        final View limitView = View.inflate(getContext(), R.layout.dialog_page_limit, null);
        TextView limitNumberText = limitView.findViewById(R.id.tv_dialog_limit_number);
        SeekBar limitSeekBar = limitView.findViewById(R.id.sb_dialog_limit);
        TextView limitNumberTextIndicator = limitView.findViewById(R.id.tv_dialog_limit_number_indicator);

        limitNumberText.setText(getString(R.string.message_numbers_of_article_limit, presenter.getManageCount()));

        // 按用户类型设置可选的最大数量
        final int type = UserPrefs.getType(getContext());
        // With offsetIndex adding 1, type 2 picks from 1 to 400, type 3 from 1 to 900 and type 4
        // from 1 to 2000. Other types keep the seek bar maximum from the layout.
        if (type == 2) {
            limitSeekBar.setMax(399);
        } else if (type == 3) {
            limitSeekBar.setMax(899);
        } else if (type == 4) {
            limitSeekBar.setMax(1999);
        }
        // The indicator changes only when the bar moves, so it shows nothing new until the first
        // change.
        limitSeekBar.setOnSeekBarChangeListener(new SeekBarAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int value = offsetIndex(progress);
                limitNumberTextIndicator.setText(String.valueOf(value));
            }
        });

        AlertDialog limitDialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.article_settings_limit)
                .setView(limitView)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // The value is read from the bar when OK is pressed, not from the last
                    // indicator update; progress 399 saves 400.
                    int limitNumber = offsetIndex(limitSeekBar.getProgress());
                    dialog.dismiss();
                    presenter.setManageCount(getContext(), limitNumber);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel()).create();
        ViewDialogUtils.adaptDialogTheme(getContext(), limitDialog).show();
    }

    @Override
    public void loadManage() {
        // Full redraw, used when the presenter has replaced or reordered many rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadManagePage(int position, int count) {
        // Redraws only the added block, so scroll position is kept; position 10 with count 5
        // animates rows 10 to 14 as new.
        adapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void setManagePage(int position) {
        // Removes one row after the presenter has taken it out of dataList, which keeps the
        // positions of the other rows in step.
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void setManageChecked(boolean isChecked) {
        // Passes the night-theme string to setProgress when checked and the day-theme string
        // otherwise.
        setProgress(isChecked ? R.string.theme_night : R.string.theme_day);
    }

    @Override
    public void setManageKeyword(String keyword) {
        setActionBarTitle(keyword);
    }

    @Override
    public void startManage() {
        // Opens the amount picker and sends the chosen number to presenter.showManageStatus.
        if (getContext() == null) return;
        ViewDialogUtils.showAmountChoiceDialog(getContext(), number -> presenter.showManageStatus(getContext(), number));
    }

    @Override
    public void stopManage() {
        // Rebuilds the options menu, so onPrepareOptionsMenu reads the presenter's flags again.
        invalidateMenu();
    }

    @Override
    public void setManageIndex(int position) {
        // Redraws one row in place, for example after its like or collect state changes.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void setManageFlag(boolean isVisible) {
        // Shows or hides the add-chapter button in the activity.
        if (isVisible) {
            fabAddChapter.show();
        } else {
            fabAddChapter.hide();
        }
    }

    @Override
    public void setManageLimit(int position) {
        // Animates a single new row at the given position.
        adapter.notifyItemInserted(position);
    }

    @Override
    public void setManageActive(boolean isActive) {
        // Sets the state on the chapter binder; rows drawn after this call use the new state.
        chapterViewBinder.setMainState(isActive);
    }

    /**
     * Asks for the module name in a dialog that cannot be closed by back or an outside tap. Only
     * OK or Cancel end it.
     */
    private void showUserCollectDialog(final TrpgModuleInfo moduleInfo) {
        if (getContext() == null) return;

        View contentView = View.inflate(getContext(), R.layout.dialog_trpg_module_delete, null);
        final EditText moduleNameInput = contentView.findViewById(R.id.tv_dialog_de_module_name);

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.notice)
                .setView(contentView)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog1, which) -> {
                    // The name is checked after stripping HTML whitespace, but the raw text as
                    // typed is what reaches the presenter. A blank entry closes the dialog and
                    // passes the empty-name error to setPosition.
                    if (!HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(moduleNameInput.getText().toString()))) {
                        dialog1.dismiss();
                        presenter.showManageModuleName(getContext(), moduleInfo, moduleNameInput.getText().toString());
                    } else {
                        dialog1.dismiss();
                        setPosition(R.string.error_empty_name);
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog1, which) -> dialog1.cancel())
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the views, adapter and dataList already exist when the first
        // page is asked for.
        presenter.init(getContext());
        presenter.appendManageList(getContext(), dataList);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime and unregistered in onDestroy, so events
        // still arrive while the view is being rebuilt.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initViews, which uses refreshLayout and recyclerView, and the
        // load service must wrap the content before its layout can be returned as the root.
        View contentView = inflater.inflate(R.layout.fragment_trpg_list, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        initViews();
        setHasOptionsMenu(true);
        initLoadService(contentView);
        return loadService.getLoadLayout();
    }

    /**
     * EventBus picks a subscriber by parameter type. MAIN mode is needed because each handler
     * passes dataList, the adapter's backing list, to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrpgModuleChangeEvent(TextBundle bundle) {
        presenter.showManageGroup(bundle, dataList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrpgChapterAddEvent(TrpgItem trpgInfo) {
        presenter.showManageItems(trpgInfo, dataList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrpgChapterUpdateEvent(LabeledItem labelledInfo) {
        presenter.showManageRecords(labelledInfo, dataList);
    }

    /**
     * Unregisters before the base teardown so no event reaches a fragment that is being destroyed.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_trpg_module, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Help and clear-size are shown under the same isManageEmpty() condition that decides
        // whether chapter rows get the swipe menu.
        MenuItem clearSize = menu.findItem(R.id.menu_clear_size);
        MenuItem help = menu.findItem(R.id.menu_help);
        help.setVisible(presenter.isManageEmpty());
        clearSize.setVisible(presenter.isManageEmpty());

        MenuItem limitSize = menu.findItem(R.id.menu_limit_size);
        MenuItem clearChecked = menu.findItem(R.id.menu_clear_checked);
        clearChecked.setVisible(presenter.isManageSelected());
        // A logged-out user never sees the limit item, whatever type is stored.
        if (!SessionManager.isLoggedIn(getContext())) {
            limitSize.setVisible(false);
            return;
        }

        // Only types 2, 3 and 4 see the limit item, which are the same types showPageLimitDialog
        // gives a range for.
        int type = UserPrefs.getType(getContext());
        if (type == 2 || type == 3 || type == 4) {
            limitSize.setVisible(true);
        } else {
            limitSize.setVisible(false);
        }
    }

    /**
     * Returns true for the five items handled here; any other id falls through to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_clear_size) {
            presenter.refreshManage(getContext());
        } else if (item.getItemId() == R.id.menu_limit_size) {
            showPageLimitDialog();
        } else if (item.getItemId() == R.id.menu_clear_view) {
            presenter.clearManageView(getContext());
        } else if (item.getItemId() == R.id.menu_help) {
            showHelpTip();
        } else if (item.getItemId() == R.id.menu_clear_checked) {
            presenter.showManageTip(getContext());
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * SeekBar的进度从0开始，显示的数量从1开始
     */
    private int offsetIndex(int sourceIndex) {
        return sourceIndex + 1;
    }

    /**
     * Must be called before the fragment's view is created, since onViewCreated and every listener
     * use this reference.
     */
    public void setPresenter(TrpgModuleManageView presenter) {
        this.presenter = presenter;
    }

    /**
     * The instance is built with no arguments; the presenter is attached afterwards through
     * setPresenter.
     */
    public static TrpgModuleFragment newInstance() {
        return new TrpgModuleFragment();
    }

}
