/*
 * Shows a module's comment list in a RecyclerView inside a SmartRefreshLayout, wrapped by a
 * LoadSir load service, with an input box for writing new comments. User actions are forwarded to
 * the presenter field, always along with the shared comments list: pull-to-refresh, load-more,
 * retry, send, and the item actions confirmed through dialogs. The presenter calls back through
 * the overridden methods to notify the adapter, end the refresh or load-more state, switch the
 * load state and report results. onCreate reads the source argument first. Then onCreateView binds
 * views, registers LoadSir, builds the list and starts the first load, so setPresenter must be
 * called before the view is created. The unsent draft is stored in UserPrefs in onDestroyView and
 * put back into the input box in initView.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.trpg.TrpgCommentPresenter;
import com.telvedex.mindlib.view.trpg.TrpgCommentView;
import com.telvedex.mindlib.activity.account.UserProfileActivity;
import com.telvedex.mindlib.adapter.trpg.TrpgModuleCommentAdapter;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.table.trpg.BmobTrpgModuleComment;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.widget.status.LoadingCallback;
import com.dinuscxj.itemdecoration.LinearDividerItemDecoration;
import com.jakewharton.rxbinding.view.RxView;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 跑团模组评论界面
 */
public class TrpgModuleCommentFragment extends BaseRefreshFragment<TrpgCommentView> implements TrpgCommentPresenter {
    /**
     * Arguments key for the source value; newInstance writes it and onPreCreateView reads it.
     */
    private static final String KEY_EXTRA_SOURCE = "KEY_EXTRA_SOURCE";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.comment_edit)
    EditText commentEdit;
    @BindView(R.id.send_view)
    TextView sendView;
    @BindView(R.id.leave_length_view)
    TextView leaveLengthView;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    /**
     * Injected through setPresenter and dereferenced by onCreateView for the first load, so it
     * must be set before the view is created; getPresenter also hands it to the base class.
     */
    private TrpgCommentView presenter;
    private LoadService loadService;
    /**
     * Created in initView, then passed as the same instance to the adapter and to every presenter
     * call. Changes the presenter makes to it reach the screen only after one of the notify
     * callbacks below.
     */
    private List<BmobTrpgModuleComment> comments;
    private TrpgModuleCommentAdapter adapter;
    /**
     * Stays 0 when the fragment has no arguments and becomes 1 when the arguments lack the key;
     * onPrepareOptionsMenu shows the empty-view item only for 2.
     */
    private int source;


    /**
     * 显示折叠评论
     */
    private void showCollapseDialog(final BmobTrpgModuleComment comment, int position) {
        // The dialog needs a Context, so nothing is shown once the fragment is detached.
        if (getContext() == null) return;
        View dialogView = View.inflate(getContext(), R.layout.dialog_collapse_user_comment, null);
        final EditText reasonEdit = dialogView.findViewById(R.id.reason_edit);
        // Not cancelable, so only the two buttons close it and the typed reason is never lost by
        // an outside tap.
        AlertDialog collapseDialog = new AlertDialog.Builder(getContext()).setTitle(R.string.collapse_user_comment)
                .setCancelable(false)
                .setView(dialogView)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    // The reason is checked after HTML whitespace is stripped, so a reason of only
                    // spaces counts as empty and the presenter is not called. When the reason is
                    // accepted, the unstripped text is what gets passed on.
                    if (HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(reasonEdit.getText().toString()))) {
                        dialog.dismiss();
                        setPosition(R.string.empty_reason_tips);

                    } else {
                        dialog.dismiss();
                        presenter.showCommentsSorted(getContext(), comment.getObjectId(), position,
                                reasonEdit.getText().toString(), comments);
                    }

                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel())
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), collapseDialog).show();

    }

    /**
     * 显示删除评论
     */
    private void showDeleteCommentDialog(final BmobTrpgModuleComment comment, int position) {
        // Also guards the getAuthor().getObjectId() call in the confirm handler, because the
        // author may be null.
        if (getContext() == null || comment.getAuthor() == null) return;
        TextView textView = (TextView) View.inflate(getContext(), R.layout.dialog_content_textview, null);
        textView.setText(R.string.delete_comment_tips);
        AlertDialog moduleDialog = new AlertDialog.Builder(getContext()).setTitle(R.string.delete_comment_title)
                .setView(textView)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    dialog.dismiss();
                    // Passes both the author id and the comment id, plus the adapter position the
                    // presenter uses for its notify callback.
                    presenter.showCommentsPaged(getContext(), comment.getAuthor().getObjectId(), comment.getObjectId(), position, comments);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel())
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), moduleDialog).show();
    }

    /**
     * 显示置顶和取消置顶
     */
    private void showTopDialog(final boolean isTop, final BmobTrpgModuleComment comment, int position) {
        if (getContext() == null)
            return;
        // One dialog serves both top and un-top. isTop picks the title and is also the flag
        // forwarded to the presenter.
        AlertDialog collapseDialog = new AlertDialog.Builder(getContext())
                .setTitle(isTop ? R.string.top_comment_title : R.string.untop_comment_title)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    dialog.dismiss();
                    presenter.showCommentsFiltered(getContext(), isTop, comment.getObjectId(), position, comments);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel())
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), collapseDialog).show();
    }

    /**
     * 显示删除用户评论
     */
    private void showDeleteUserCommentDialog(final BmobTrpgModuleComment comment, final int position) {
        if (getContext() == null) return;
        View dialogView = View.inflate(getContext(), R.layout.dialog_delete_user_comment, null);
        final EditText reasonEdit = dialogView.findViewById(R.id.delete_reason_edit);
        // Same empty-reason rule as the collapse dialog, but the confirmed reason goes to
        // presenter.showComments instead.
        AlertDialog collapseDialog = new AlertDialog.Builder(getContext()).setTitle(R.string.delete_comment_title)
                .setCancelable(false)
                .setView(dialogView)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    if (HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(reasonEdit.getText().toString()))) {
                        dialog.dismiss();
                        setPosition(R.string.empty_reason_tips);
                    } else {
                        dialog.dismiss();
                        presenter.showComments(getContext(), comment.getObjectId(), position,
                                reasonEdit.getText().toString(), comments);
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel())
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), collapseDialog).show();
    }

    /**
     * 显示取消折叠评论
     */
    private void showUnCollapseDialog(final BmobTrpgModuleComment comment, final int position) {
        if (getContext() == null) return;
        // No input here, so confirming forwards only the comment id, the position and the list.
        AlertDialog collapseDialog = new AlertDialog.Builder(getContext()).setTitle(R.string.uncollapse_user_comment)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    dialog.dismiss();
                    presenter.showCommentsByType(getContext(), comment.getObjectId(), position, comments);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel())
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), collapseDialog).show();


    }

    /**
     * Keeps source in the arguments Bundle rather than a field, so the value is read back in
     * onPreCreateView whenever the fragment is created.
     */
    public static TrpgModuleCommentFragment newInstance(int source) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_EXTRA_SOURCE, source);
        TrpgModuleCommentFragment fragment = new TrpgModuleCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This and the other notify methods require that initView has already created the adapter.
     */
    @Override
    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void closeView() {
        finishActivity();
    }

    @Override
    public void notifyItemRemoved(int position) {
        adapter.notifyItemRemoved(position);
    }

    /**
     * A count of 0 uses the fixed mark_list_root_title. Any other count is formatted into the
     * title, e.g. 5 fills trpg_module_comment_title with 5.
     */
    @Override
    public void setSortType(int count) {
        if (count == 0) {
            setActionBarTitle(R.string.mark_list_root_title);
        } else {
            setActionBarTitle(getString(R.string.trpg_module_comment_title, count));
        }
    }

    public void showTopResult(boolean isTop) {
        setProgress(isTop ? R.string.top_comment_success : R.string.top_comment_failed);
    }

    @Override
    public void onCommentSendError() {
        ViewDialogUtils.showMessageDialogRes(getContext(), R.string.operation_failed,
                R.string.operation_failed_message);
    }

    public void showCollapseResult(boolean isSuccessful) {
        setPosition(isSuccessful ? R.string.collapse_comment_success : R.string.collapse_comment_failed);
    }

    @Override
    public void showLoadError() {
        setProgress(R.string.failed_tips);
    }

    @Override
    public void onCommentSent() {
        // Clearing the text fires the length watcher with 0, which disables the send button again.
        commentEdit.setText("");
    }

    @Override
    public void setReplyHint(final String hint) {
        // Sets the hint, focuses the input and opens the keyboard, so a reply can be typed
        // straight away.
        commentEdit.setHint(hint);
        if (!commentEdit.isFocused()) {
            commentEdit.requestFocus();
        }
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // isActive() with no argument only checks whether the input method is active at all;
            // the keyboard is requested only when that is true.
            if (imm != null && imm.isActive()) {
                imm.showSoftInput(commentEdit, 0);
            }
        }
    }

    @Override
    public void setModuleAuthorId(String authorId) {
        adapter.setModuleAuthorId(authorId);
    }

    @Override
    public void showRefreshError() {
        setPosition(R.string.comment_error_tips);
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showCannotReplyToSelf() {
        setPosition(R.string.trpg_comment_cannot_reply_self);
    }

    @Override
    public void showContent() {
        loadService.showSuccess();
    }

    @Override
    public void showDeleteResult(boolean success) {
        setPosition(success ? R.string.common_delete_success : R.string.operation_failed);
    }

    @Override
    public void showFirstLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    @Override
    public void showLoadMoreError() {
        setPosition(R.string.comment_error_tips);
    }

    @Override
    public void showLoadingMore() {
        // The refresh layout already shows its footer while the page loads.
    }

    @Override
    public void showManageResult(boolean success) {
        setPosition(success ? R.string.common_action_success : R.string.operation_failed);
    }

    @Override
    public void showMessageRes(int resId) {
        showMessage(resId);
    }

    @Override
    public void showNoMoreComments() {
        setPosition(R.string.Already_at_the_end);
    }

    @Override
    public void showRefreshing() {
        // Pull-to-refresh already shows its header; a reload from elsewhere shows nothing extra.
    }

    @Override
    public void showSilenced() {
        setPosition(R.string.msg_heart_full_dialog);
    }

    /**
     * The base empty state runs first, and then the inline empty view is hidden; showSuccess2 is
     * the path that shows it.
     */
    @Override
    public void showEmpty() {
        super.showEmpty();
        emptyView.setVisibility(View.GONE);
    }

    @Override
    protected void onPreCreateView() {
        super.onPreCreateView();
        // Runs from onCreate, so source is already set by the time the options menu is prepared.
        if (getArguments() != null) {
            source = getArguments().getInt(KEY_EXTRA_SOURCE, 1);
        }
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

    protected void initView() {
        // The hint color is taken from the current theme and applied to the input hint below.
        int color = ThemeUtils.getColorById(getContext(), R.color.textColorHint);
        //初始化刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> presenter.appendCommentList(getContext(), comments));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> presenter.showCommentList(getContext(), comments));
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        commentEdit.setHintTextColor(color);
        //初始化recyclerView
        comments = new ArrayList<>();
        adapter = new TrpgModuleCommentAdapter(comments);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        LinearDividerItemDecoration decoration = new LinearDividerItemDecoration(getActivity(), 1);
        decoration.setDivider(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_divider_line));
        recyclerView.addItemDecoration(decoration);

        setupRecyclerView(recyclerView);

        // Each adapter event either opens a confirmation dialog or acts directly. The presenter is
        // reached only from a dialog's confirm button, except for item clicks.
        adapter.setOnItemClickListener(new TrpgModuleCommentAdapter.OnItemClickListener() {
                    @Override
                    public void onCollapseUserComment(BmobTrpgModuleComment comment, int position) {
                        showCollapseDialog(comment, position);
                    }

                    @Override
                    public void onDeleteComment(BmobTrpgModuleComment comment, int position) {
                        // Comments without an author are skipped, because the delete call needs
                        // the author's id.
                        if (comment != null && comment.getAuthor() != null) {
                            showDeleteCommentDialog(comment, position);
                        }
                    }

                    @Override
                    public void onDeleteUserComment(BmobTrpgModuleComment comment, int position) {
                        showDeleteUserCommentDialog(comment, position);
                    }

                    @Override
                    public void onHeaderClick(BmobUser user) {
                        if (getContext() != null) {
                            UserProfileActivity.start(getContext(), user.getObjectId());
                        }
                    }

                    @Override
                    public void onItemClick(BmobUser user, BmobTrpgModuleComment comment) {
                        // An item click passes true with the clicked user and comment; the
                        // reply_top_user menu item makes the same call with false and nulls.
                        presenter.showCommentReply(getContext(), true, user, comment);
                    }

                    @Override
                    public void onTopUserComment(BmobTrpgModuleComment comment, int position) {
                        showTopDialog(true, comment, position);
                    }

                    @Override
                    public void onUnCollapseUserComment(BmobTrpgModuleComment comment, int position) {
                        showUnCollapseDialog(comment, position);
                    }

                    @Override
                    public void onUnTopUserComment(BmobTrpgModuleComment comment, int position) {
                        showTopDialog(false, comment, position);
                    }
                }
        );
        // 发送评论
        RxView.clicks(sendView).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(aVoid -> presenter.showCommentsByUser(getActivity(), commentEdit.getText().toString(), comments));
        // 当输入文本长度发生变化
        com.jakewharton.rxbinding.widget.RxTextView.afterTextChangeEvents(commentEdit)
                .filter(charSequence -> null != charSequence.editable())
                .subscribe(event -> {
                    // The count is in chars. The counter is always updated but only shown above
                    // 100, so 101 chars shows it and 100 hides it. Send is enabled for any
                    // non-empty text.
                    int number = event.editable().toString().length();
                    leaveLengthView.setText(getString(R.string.leave_length_tips, number));
                    if (number > 100) {
                        leaveLengthView.setVisibility(View.VISIBLE);
                    } else {
                        leaveLengthView.setVisibility(View.GONE);
                    }
                    sendView.setEnabled(number > 0);
                });

        // The draft saved by onDestroyView is restored here, after the watcher is subscribed, so
        // setText also updates the counter and the send button.
        String comment = UserPrefs.getString2(getActivity(), "KEY_LAST_TRPG_MODULE_COMMENT", "");
        if (!HtmlTextUtils.isEmptyString(comment)) {
            commentEdit.setText(comment);
        }
    }

    protected void registerLoadSir(View root) {
        // The retry click on a LoadSir callback reloads through the same appendCommentList call as
        // pull-to-refresh.
        loadService = LoadSir.getDefault().register(root, v -> presenter.appendCommentList(getContext(), comments));
    }

    public void setPresenter(TrpgCommentView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSuccess2() {
        // Unlike showContent, this also makes the inline empty view visible.
        loadService.showSuccess();
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreCreateView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_trpg_menu_comment, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        // Without this call onCreateOptionsMenu and onPrepareOptionsMenu would not be invoked.
        setHasOptionsMenu(true);

        unbinder = ButterKnife.bind(this, view);

        // LoadSir is registered before initView and the first load so the presenter can already
        // switch load states during that load. The returned view is LoadSir's wrapper around the
        // inflated layout.
        registerLoadSir(view);
        initView();
        // Runs after initView because comments and the adapter must exist before the presenter
        // uses them.
        presenter.appendCommentList(getContext(), comments);

        return loadService.getLoadLayout();
    }

    @Override
    public void onDestroyView() {
        // A non-empty draft is saved for the next initView; an empty input saves "" so an old
        // draft is not restored.
        if (!HtmlTextUtils.isEmptyString(commentEdit.getText().toString())) {
            UserPrefs.putString2(getActivity(), "KEY_LAST_TRPG_MODULE_COMMENT", commentEdit.getText().toString());
        } else {
            UserPrefs.putString2(getActivity(), "KEY_LAST_TRPG_MODULE_COMMENT", "");
        }
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.reply_top_user) {
            // Passes false with no user or comment, then calls setPosition with the reply tip.
            presenter.showCommentReply(getContext(), false, null, null);
            setPosition(R.string.comment_reply_tips);
            return true;
        } else if (item.getItemId() == R.id.menu_empty_view) {
            presenter.showCommentEmpty(getContext());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem emptyViewItem = menu.findItem(R.id.menu_empty_view);
        // Only source 2 shows the empty-view item.
        if (source == 2) {
            emptyViewItem.setVisible(true);
        } else {
            emptyViewItem.setVisible(false);
        }
    }
}
