/*
 * Shows a paged list of comments in a RecyclerView inside a pull-to-refresh layout, with an input
 * box and a send button below it, and passes each user action to the presenter object given
 * through setPresenter. The `comments` list is created in initRefreshLayout, handed to the
 * adapter, and passed by reference to every presenter call. The presenter changes that list and
 * then calls back view methods such as setPageRange, setPageCount and setCurrentPage so the
 * adapter stays in step. The order is: onCreate reads the source argument, setPresenter must run,
 * then onCreateView binds the views, registers LoadSir, sets up the list and starts the first
 * load. Draft text in the input box is saved to UserPrefs in onDestroyView and restored on the
 * next view creation.
 */
package com.telvedex.mindlib.fragment.articlecollect;

import android.content.Context;
import android.content.DialogInterface;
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
import com.telvedex.mindlib.ui.articlecollect.ArticleCommentView;
import com.telvedex.mindlib.ui.articlecollect.ArticleCollectPageView;
import com.telvedex.mindlib.activity.account.UserProfileActivity;
import com.telvedex.mindlib.adapter.articlcollect.ArticleCollectCommentAdapter;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.table.BmobArticleCollectComment;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.dinuscxj.itemdecoration.LinearDividerItemDecoration;
import com.jakewharton.rxbinding.view.RxView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.jakewharton.rxbinding.widget.RxTextView;

/**
 * Presenters : ArticleCommentView
 * Views : ArticleCollectPageView
 */
public class ArticleCollectCommentFragment extends BaseRefreshFragment<ArticleCommentView>
        implements ArticleCollectPageView {
    /**
     * Set only through setPresenter and null until then; onCreateView and every listener
     * dereference it, so it must be set before the view is created.
     */
    private ArticleCommentView presenter;

    /**
     * The one list shared by the adapter and the presenter; null until initRefreshLayout runs, and
     * replaced by a new empty list each time the view is created.
     */
    private List<BmobArticleCollectComment> comments;
    private ArticleCollectCommentAdapter adapter;
    /**
     * Resolved from the theme in initRefreshLayout and reused as the hint colour of the edit
     * fields in the reply and edit dialogs.
     */
    private int hintColor;
    /**
     * Read in onPreCreateView: it stays 0 when there are no arguments, and becomes 1 when the key
     * is missing; only the value 2 makes the action_empty menu item visible.
     */
    private int source;
    /**
     * Wraps the inflated content in registerLoadSir; its load layout, not the raw content, is the
     * view that onCreateView returns.
     */
    private LoadService loadService;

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
     * The source goes into the arguments Bundle because the framework keeps fragment arguments
     * when it recreates the fragment; onPreCreateView reads it back under the same key.
     */
    public static ArticleCollectCommentFragment newInstance(int source) {
        Bundle args = new Bundle();
        args.putInt("KEY_EXTRA_SOURCE", source);
        ArticleCollectCommentFragment fragment = new ArticleCollectCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reached from the adapter's onFoldClick. On OK, the text is checked only after stripping HTML
     * whitespace, so input made only of spaces shows the toast_edit_empty message and sends
     * nothing. Otherwise the raw, unstripped text is sent to showCommentUpdates along with the
     * comment id, its position and the shared list.
     */
    private void showReplyDialog(final BmobArticleCollectComment bmobArticleCollectComment, final int position) {
        // The context is null when the fragment is detached; in that case no dialog is built.
        if (getContext() == null) return;
        View contentView = View.inflate(getContext(), R.layout.layout_fold_dialog, null);
        final EditText foldEdit = contentView.findViewById(R.id.fold_edit);
        foldEdit.setHintTextColor(hintColor);
        // Not cancelable, so only the OK and Cancel buttons close the dialog and an outside tap
        // does not drop the typed text.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_fold_comment_title)
                .setCancelable(false)
                .setView(contentView)
                .setPositiveButton(R.string.common_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (HtmlTextUtils.isEmptyString(
                                HtmlTextUtils.stripHtmlWhitespace(foldEdit.getText().toString()))) {
                            dialogInterface.dismiss();
                            setPosition(R.string.toast_edit_empty);
                        } else {
                            dialogInterface.dismiss();
                            presenter.showCommentUpdates(getContext(),
                                    bmobArticleCollectComment.getObjectId(),
                                    position, foldEdit.getText().toString(), comments);
                        }
                    }
                })
                .setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                }).create();
        // adaptDialogTheme returns the dialog, which is then shown directly.
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * Reached from the adapter's onEditClick. On confirm it calls showCommentSearch with both the
     * author's id and the comment's id.
     */
    private void showDeleteDialog(BmobArticleCollectComment comment, int position) {
        // The author is checked here because the confirm handler calls getAuthor().getObjectId()
        // with no check of its own.
        if (getContext() == null || comment.getAuthor() == null) return;
        // The root of layout_edit_dialog is cast to a TextView, so that layout's root element must
        // be a TextView.
        TextView textView = (TextView) View.inflate(getContext(),
                R.layout.layout_edit_dialog, null);
        textView.setText(R.string.dialog_edit_comment_point);
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_edit_comment_title)
                .setView(textView)
                .setPositiveButton(R.string.common_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        presenter.showCommentSearch(getContext(), comment.getAuthor().getObjectId(),
                                comment.getObjectId(), position, comments);
                    }
                })
                .setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                }).create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * Serves both onSetTop (isTop true) and onCancelTop (isTop false). The flag picks the title
     * and is also forwarded to showCommentReplies.
     */
    private void showToggleDialog(final boolean isTop, final BmobArticleCollectComment comment, final int position) {
        if (getContext() == null) return;
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(isTop ? R.string.dialog_set_top_title : R.string.dialog_cancel_top_title)
                .setPositiveButton(R.string.common_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        presenter.showCommentReplies(getContext(), isTop, comment.getObjectId(), position, comments);
                    }
                })
                .setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                }).create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * Reached from the adapter's onDeleteClick and built like showReplyDialog, but it sends the
     * text to showComments.
     */
    private void showEditDialog(final BmobArticleCollectComment bmobArticleCollectComment, final int position) {
        if (getContext() == null) return;
        View contentView = View.inflate(getContext(), R.layout.layout_comment_dialog, null);
        // This local variable shadows the commentEdit field, so the dialog reads its own input
        // rather than the bottom input box.
        final EditText commentEdit = contentView.findViewById(R.id.dialog_comment_edit);
        commentEdit.setHintTextColor(hintColor);
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_edit_comment_title)
                .setCancelable(false)
                .setView(contentView)
                .setPositiveButton(R.string.common_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (HtmlTextUtils.isEmptyString(
                                HtmlTextUtils.stripHtmlWhitespace(commentEdit.getText().toString()))) {
                            dialogInterface.dismiss();
                            setPosition(R.string.toast_edit_empty);
                        } else {
                            dialogInterface.dismiss();
                            presenter.showComments(getContext(),
                                    bmobArticleCollectComment.getObjectId(),
                                    position, commentEdit.getText().toString(),
                                    comments);
                        }
                    }
                })
                .setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                }).create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * Reached from the adapter's onUnfoldClick. On confirm it calls showCommentsByUser with the
     * comment id, the position and the shared list.
     */
    private void showRemoveDialog(BmobArticleCollectComment comment, int position) {
        if (getContext() == null) return;
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_remove_comment_title)
                .setCancelable(false)
                .setPositiveButton(R.string.common_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        presenter.showCommentsByUser(getContext(), comment.getObjectId(), position, comments);
                    }
                })
                .setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                }).create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }


    /**
     * Called from onCreate, so source is set before onCreateView and before the options menu is
     * prepared.
     */
    @Override
    protected void onPreCreateView() {
        super.onPreCreateView();
        if (getArguments() != null) {
            source = getArguments().getInt("KEY_EXTRA_SOURCE", 1);
        }
    }

    /**
     * Hands the presenter to BaseRefreshFragment; it is null if setPresenter has not been called.
     */
    @Override
    protected Destroyable getPresenter() {
        return presenter;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Null until registerLoadSir runs in onCreateView.
     */
    @Override
    protected LoadService getLoadService() {
        return loadService;
    }

    /**
     * Registers the content view with the default LoadSir. A reload tap makes the same
     * showMoreComments call that the first load and pull-to-refresh make.
     */
    protected void registerLoadSir(View successView) {
        loadService = LoadSir.getDefault().register(successView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.showMoreComments(getContext(), comments);
            }
        });
    }

    /**
     * Needs the ButterKnife-bound views, so it must run after bind in onCreateView. It also
     * creates `comments`, which the first presenter call depends on.
     */
    protected void initRefreshLayout() {
        hintColor = ThemeUtils.getColorById(getContext(), R.color.hint_color);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh calls showMoreComments, while load-more at the bottom calls
                // showCommentList; both pass the shared list.
                presenter.showMoreComments(getContext(), comments);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.showCommentList(getContext(), comments);
            }
        });
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);

        commentEdit.setHintTextColor(hintColor);

        // 创建适配器
        comments = new ArrayList<>();
        // The adapter keeps this same list instance, so changes the presenter makes to `comments`
        // show up once a notify method is called.
        adapter = new ArticleCollectCommentAdapter(comments);

        // 设置列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        LinearDividerItemDecoration itemDecoration = new LinearDividerItemDecoration(getActivity(), 1);
        itemDecoration.setDivider(ContextCompat.getDrawable(getActivity(), R.drawable.line_bg));
        recyclerView.addItemDecoration(itemDecoration);
        setupRecyclerView(recyclerView);

        // 设置监听器
        adapter.setOnItemClickListener(
                new ArticleCollectCommentAdapter.OnCommentActionListener() {
                    @Override
                    public void onContentClick(BmobUser user, BmobArticleCollectComment readTimeComment) {
                        // A content tap passes true with the tapped user and comment; the
                        // action_like menu item calls the same method with false and two nulls.
                        presenter.showCommentLike(getContext(), true, user, readTimeComment);
                    }

                    @Override
                    public void onEditClick(BmobArticleCollectComment readTimeComment, int position) {
                        if (readTimeComment != null && readTimeComment.getAuthor() != null) {
                            showDeleteDialog(readTimeComment, position);
                        }
                    }

                    @Override
                    public void onDeleteClick(BmobArticleCollectComment comment, int position) {
                        showEditDialog(comment, position);
                    }

                    @Override
                    public void onHeaderClick(BmobUser user) {
                        // Skips opening the profile when the fragment is detached.
                        if (getContext() != null)
                            UserProfileActivity.start(getContext(), user.getObjectId());
                    }

                    @Override
                    public void onFoldClick(BmobArticleCollectComment comment, int position) {
                        showReplyDialog(comment, position);
                    }

                    @Override
                    public void onUnfoldClick(BmobArticleCollectComment comment, int position) {
                        showRemoveDialog(comment, position);
                    }

                    @Override
                    public void onSetTop(BmobArticleCollectComment comment, int position) {
                        showToggleDialog(true, comment, position);
                    }

                    @Override
                    public void onCancelTop(BmobArticleCollectComment comment, int position) {
                        showToggleDialog(false, comment, position);
                    }
                });

        // 一秒内不重复提交
        RxView.clicks(sendView).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Sends the raw text from the bottom input box. The box is cleared only
                        // when the presenter calls hideEmptyView, so a failed send leaves the text
                        // in place.
                        presenter.showCommentsByArticle(getActivity(),
                                commentEdit.getText().toString(), comments);
                    }
                });

        // Subscribed before the draft is restored at the end of this method, so a restored draft
        // also updates the counter and the send button.
        RxTextView.textChangeEvents(commentEdit)
                .filter(new Func1<TextViewTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean call(TextViewTextChangeEvent event) {
                        return event.text() != null;
                    }
                })
                .subscribe(new Action1<TextViewTextChangeEvent>() {
                    @Override
                    public void call(TextViewTextChangeEvent onTextChangeEvent) {
                        // This is the current typed length, not the characters left; for example,
                        // 101 typed characters give 101.
                        int leaveLength = onTextChangeEvent.text().toString().length();
                        leaveLengthView.setText(getString(R.string.toast_leave_length, leaveLength));
                        // The counter appears only above 100 characters: at 100 it stays hidden,
                        // and at 101 it is shown with the value 101.
                        if (leaveLength > 100) {
                            leaveLengthView.setVisibility(View.VISIBLE);
                        } else {
                            leaveLengthView.setVisibility(View.GONE);
                        }
                        // An empty box, such as after hideEmptyView, disables send; typing one
                        // character enables it again.
                        sendView.setEnabled(leaveLength > 0);
                    }
                });

        // 设置上次输入
        String lastComment = UserPrefs.getString2(getActivity(),
                "KEY_LAST_ARTICLE_COLLECT_COMMENT", "");
        // Restores the draft saved by onDestroyView; an empty saved value leaves the box
        // untouched.
        if (!HtmlTextUtils.isEmptyString(lastComment)) commentEdit.setText(lastComment);
    }

    public void setPresenter(ArticleCommentView presenter) {
        this.presenter = presenter;
    }

    /**
     * Puts the given text in the input box's hint, focuses the box, and asks for the soft keyboard
     * only when the InputMethodManager reports it is active.
     */
    @Override
    public void setTitle2(String title) {
        commentEdit.setHint(title);
        if (!commentEdit.isFocused()) commentEdit.requestFocus();
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                imm.showSoftInput(commentEdit, 0);
            }
        }
    }

    @Override
    public void setSubtitle(String subtitle) {
        // Passes the string on as the adapter's owner id.
        adapter.setOwnerId(subtitle);
    }

    /**
     * After the base class shows its empty state, the local emptyView is hidden; showSuccess2 is
     * the method that makes it visible.
     */
    @Override
    public void showEmpty() {
        super.showEmpty();
        emptyView.setVisibility(View.GONE);
    }

    /**
     * A full rebind of every row, used when the presenter has changed the list in ways the range
     * notifications do not cover.
     */
    @Override
    public void showLoading2() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSuccess2() {
        loadService.showSuccess();
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView() {
        setProgress(R.string.loading_check_comment);
    }

    /**
     * The presenter must already have inserted the items into `comments`; for example, 10 items
     * appended to a list of 20 arrive as (20, 10).
     */
    @Override
    public void setPageRange(int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    /**
     * Clearing the text fires the watcher above, which hides the counter and disables send.
     */
    @Override
    public void hideEmptyView() {
        commentEdit.setText("");
    }

    @Override
    public void setPageCount(int position) {
        // Rebinds the single row at this position after the presenter has updated that comment in
        // place.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void hideLoading2() {
        // Closes the hosting activity, not just this fragment.
        finishActivity();
    }

    @Override
    public void setRefreshing7(boolean refreshing) {
        setProgress(refreshing ? R.string.my_articleCollect_refreshing : R.string.my_articleCollect_init);
    }

    @Override
    public void onRefreshComplete() {
        ViewDialogUtils.showMessageDialogRes(getContext(), R.string.top_toast_title, R.string.dialog_refresh_message);
    }

    /**
     * The presenter must remove the item from `comments` before this call so that the adapter's
     * count matches what RecyclerView expects.
     */
    @Override
    public void setCurrentPage(int position) {
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        setPosition(visible ? R.string.toast_like_comment_empty : R.string.toast_like_comment_ban);
    }

    @Override
    public void clearPages() {
        setPosition(R.string.loading_check_comment_ban);
    }

    /**
     * An order of 0 picks the fixed hot title; any other value is formatted into the few title,
     * for example 5 becomes dialog_title_comment_few with 5.
     */
    @Override
    public void setSortOrder(int order) {
        if (order == 0) {
            setActionBarTitle(R.string.dialog_title_comment_hot);
        } else {
            setActionBarTitle(getString(R.string.dialog_title_comment_few, order));
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.article_comment_menu, menu);
    }

    /**
     * action_like triggers showCommentLike with false and no user or comment, then shows a toast;
     * action_empty calls showCommentEmpty. Any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_like) {
            presenter.showCommentLike(getContext(), false, null, null);
            setPosition(R.string.toast_like_comment_refresh);
            return true;
        } else if (item.getItemId() == R.id.action_empty) {
            presenter.showCommentEmpty(getContext());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs before each display of the menu; action_empty is visible only when source is 2.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_empty);
        if (source == 2) {
            item.setVisible(true);
        } else {
            item.setVisible(false);
        }
    }

    /**
     * Saves the input text as the draft, or stores an empty string so that a cleared box does not
     * bring back an old draft. This runs before super.onDestroyView while commentEdit is still
     * bound.
     */
    @Override
    public void onDestroyView() {
        if (!HtmlTextUtils.isEmptyString(commentEdit.getText().toString()))
            UserPrefs.putString2(getActivity(), "KEY_LAST_ARTICLE_COLLECT_COMMENT",
                    commentEdit.getText().toString());
        else UserPrefs.putString2(getActivity(), "KEY_LAST_ARTICLE_COLLECT_COMMENT", "");
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_article_collect_comment, container, false);
        setHasOptionsMenu(true);
        unbinder = ButterKnife.bind(this, content);

        registerLoadSir(content);
        initRefreshLayout();

        // 刷新数据
        presenter.showMoreComments(getContext(), comments);
        // LoadSir has placed the content inside its own layout, so that wrapper is returned as the
        // fragment's view.
        return loadService.getLoadLayout();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreCreateView();
    }
}
