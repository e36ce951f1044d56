/*
 * Shows the comments of an article, with a text composer, and passes every user action to a
 * CommentView presenter that setPresenter supplies. onCreateView binds the views, wraps the root
 * in a LoadSir load layout, builds the adapter over the comments list and asks the presenter for
 * the first load. That same list is passed to each presenter call, and the presenter answers
 * through the CommentPagedView callbacks, which notify the adapter, change the title or show
 * messages. Row actions from the adapter open confirm dialogs whose positive button calls the
 * presenter, and an unsent draft is kept in preferences between views.
 */
package com.telvedex.mindlib.fragment;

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
import com.telvedex.mindlib.activity.account.UserProfileActivity;
import com.telvedex.mindlib.adapter.ArticleCommentAdapter;
import com.telvedex.mindlib.entity.BmobArticleComment;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PointerType;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.inject.provider.CommentPagedView;
import com.telvedex.mindlib.inject.provider.CommentView;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.dinuscxj.itemdecoration.LinearDividerItemDecoration;
import com.jakewharton.rxbinding.view.RxView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 文章评论
 */

public class ArticleCommentFragment extends BaseRefreshFragment<CommentView> implements CommentPagedView {

    /**
     * Argument key for the opening source; onPrepareOptionsMenu shows the clear item only when the
     * stored value is 2.
     */
    public static final String KEY_EXTRA_SOURCE = "KEY_EXTRA_SOURCE";// 打开来源的关键字
    /**
     * Preference key under which onDestroyView stores the unsent composer text and initViews reads
     * it back.
     */
    public static final String KEY_LAST_ARTICLE_COMMENT = "KEY_LAST_ARTICLE_COMMENT";
    private static final String TAG = "ArticleCommentFragment";

    /**
     * Must be set through setPresenter before onCreateView runs, because onCreateView calls it at
     * once and every listener and dialog button dereferences it.
     */
    private CommentView presenter;
    private ArticleCommentAdapter adapter;
    private LoadService loadService;
    /**
     * Created in initViews and given both to the adapter and to each presenter call, so it must
     * exist before the first load. The setX and clear callbacks below only notify the adapter
     * about changes made to it.
     */
    private List<BmobArticleComment<PointerType, BmobUser>> comments;
    /**
     * Read in onPreCreateView: it stays 0 when the fragment has no arguments and becomes 1 when
     * the key is absent.
     */
    private int source;// 打开来源

    /**
     * Resolved from the theme in initViews and applied to the composer and to the dialog inputs,
     * so dialogs rely on initViews having run.
     */
    private int hintColor;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.container)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.comment)
    EditText commentEdit;
    @BindView(R.id.send)
    TextView sendView;
    @BindView(R.id.message)
    TextView leaveLengthView;
    /**
     * Hidden by showEmpty and made visible by showSuccess2.
     */
    @BindView(R.id.notice)
    LinearLayout emptyView;

    /**
     * Stores source in the arguments; a caller still has to call setPresenter before the view is
     * created.
     */
    public static ArticleCommentFragment newInstance(int source) {
        Bundle args = new Bundle();
        args.putInt(KEY_EXTRA_SOURCE, source);
        ArticleCommentFragment fragment = new ArticleCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 回复对话框
     *
     * @param position
     */
    private void showReplyDialog(final BmobArticleComment<PointerType, BmobUser> comment, final int position) {
        // Returns without a dialog once the fragment has no context, since both inflate and the
        // builder need one.
        if (getContext() == null)
            return;

        View view = View.inflate(getContext(), R.layout.view_dialog_comment, null);
        final EditText editText = (EditText) view.findViewById(R.id.edit_text);
        editText.setHintTextColor(hintColor);
        // Not cancelable, so only the buttons close it. A blank reply, judged after stripping HTML
        // whitespace, closes the dialog and shows comment_less without reaching the presenter.
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(R.string.action_reply).setCancelable(false)
                .setView(view).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(editText.getText().toString()))) {
                            dialog.dismiss();
                            showMessage(R.string.comment_less);
                            return;
                        }
                        // 回复评论
                        dialog.dismiss();
                        // The raw text, not the stripped one, is sent along with the row position
                        // and the shared list.
                        presenter.showChildReplies(getContext(), comment.getObjectId(), position,
                                editText.getText().toString(), comments);
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * 删除评论
     *
     * @param position
     */
    private void showDeleteCommentDialog(final BmobArticleComment<PointerType, BmobUser> comment, final int position) {
        if (getContext() == null)
            return;

        // Delete confirmation for the adapter's onDelete action; unlike the reply dialog it can be
        // dismissed with back.
        TextView textView = (TextView) View.inflate(getContext(), R.layout.view_dialog_text, null);
        textView.setText(R.string.delete_tips);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(R.string.delete_tip).setView(textView)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Needs a non-null author, which onDelete checks before opening this
                        // dialog.
                        presenter.showNewComments(getContext(), comment.getAuthor().getObjectId(),
                                comment.getObjectId(), position, comments);
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * 赞评论
     *
     * @param agree
     * @param comment
     * @param position
     */
    private void showVoteDialog(final boolean agree, final BmobArticleComment<PointerType, BmobUser> comment, final int position) {
        if (getContext() == null)
            return;

        // agree picks the title, true from onTop and false from onCancelTop, and the same flag
        // goes on to showSubComments.
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(agree ? R.string.like_cmt : R.string.hate_cmt)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.showSubComments(getContext(), agree, comment.getObjectId(), position, comments);
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * 反馈对话框
     *
     * @param position
     */
    private void showReportDialog(final BmobArticleComment<PointerType, BmobUser> comment, final int position) {
        if (getContext() == null)
            return;

        View view = View.inflate(getContext(), R.layout.view_dialog_report, null);
        final EditText editText = (EditText) view.findViewById(R.id.report_edit);
        editText.setHintTextColor(hintColor);
        // Opened by the adapter's onReply callback. Its input is checked like the reply dialog's:
        // blank text shows comment_less and sends nothing.
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(R.string.report_cmt).setCancelable(false)
                .setView(view).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(editText.getText().toString()))) {
                            dialog.dismiss();
                            showMessage(R.string.comment_less);
                            return;
                        }
                        // 发送反馈
                        dialog.dismiss();
                        presenter.showReplyDialog(getContext(), comment.getObjectId(), position,
                                editText.getText().toString(), comments);
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    /**
     * 删除对话框
     *
     * @param position
     */
    private void showDeleteDialog(final BmobArticleComment<PointerType, BmobUser> comment, final int position) {
        if (getContext() == null)
            return;

        // Opened by the adapter's onUnfold callback; confirming sends the comment id and position
        // to showCommentsPage.
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(R.string.delete_tip).setCancelable(false)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 删除评论
                        dialog.dismiss();
                        presenter.showCommentsPage(getContext(), comment.getObjectId(), position, comments);
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    @Override
    public void setCommentCount(int position) {
        // Presenter callback after it changed the entry at position in the shared list; only that
        // row is rebound.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void setReplyCount(int position) {
        // Presenter callback after it removed the entry at position. The list must already be one
        // shorter, or the RecyclerView's item count falls out of step.
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void setLikeCount(int count) {
        // Zero shows the plain ract_tip title; any other count is formatted into ract_count, so 5
        // gives that string with 5 filled in.
        if (count == 0)
            setActionBarTitle(R.string.ract_tip);
        else
            setActionBarTitle(getString(R.string.ract_count, count));
    }

    @Override
    public void setLikeState(boolean isLiked) {
        setProgress(isLiked ? R.string.ract_success : R.string.ract_cancel);
    }

    @Override
    public void setCommentRange(int positionStart, int itemCount) {
        // The presenter appends the rows before this call; 10 rows added after 20 existing ones
        // would arrive as (20, 10).
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void refreshComments() {
        showMessage(R.string.cmt_success);
    }

    @Override
    public void setCommentText(String authorId) {
        // Ignored while the adapter does not exist yet, that is before initViews has run.
        if (adapter != null)
            adapter.setArticleAuthorId(authorId);
    }

    @Override
    public void clearComments() {
        // Rebinds every row after bulk changes to the shared list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCommentsEmpty() {
        setProgress(R.string.cmt_empty_toast);
    }

    @Override
    public void hideCommentsEmpty() {
        // Empties the composer; the text watcher then hides the length counter and disables send.
        commentEdit.setText("");
    }

    @Override
    public void showCommentInput() {
        this.finishActivity();
    }

    @Override
    public void showCommentText(String replyToName) {
        AppLog.error(TAG, "replyToName:" + replyToName);
        // The hint carries replyToName. Focus is requested only if missing, and the keyboard is
        // shown only when an input method manager exists and is active.
        commentEdit.setHint(replyToName);
        if (!commentEdit.isFocused())
            commentEdit.requestFocus();

        if (getActivity() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (mInputMethodManager != null && mInputMethodManager.isActive()) {
                AppLog.error(TAG, "弹出软键盘");
                //弹出软键盘
                mInputMethodManager.showSoftInput(commentEdit, 0);
            }
        }
    }

    @Override
    public void hideCommentInput() {
        ViewDialogUtils.showMessageDialogRes(getContext(), R.string.login_by_comment, R.string.login);
    }

    @Override
    public void setFollowState(boolean isFollowing) {
        showMessage(isFollowing ? R.string.follow_finish : R.string.ract_un_follow);
    }

    @Override
    public void scrollToComment() {
        showMessage(R.string.cmt_like_success);
    }

    @Override
    public void showEmpty() {
        // Lets the base class show its empty state, then hides the notice layout as well.
        super.showEmpty();
        emptyView.setVisibility(View.GONE);
    }

    @Override
    protected void onPreCreateView() {
        super.onPreCreateView();
        // Runs from onCreate before the view exists, so source is known by the time the options
        // menu is prepared.
        if (getArguments() != null) {
            source = getArguments().getInt(KEY_EXTRA_SOURCE, 1);
        }
    }

    @Override
    protected Destroyable getPresenter() {
        // Handed to the base class; it is null until setPresenter is called.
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

    protected void setupLoadSir(View view) {
        LoadSir loadSir = LoadSir.getDefault();
        // register wraps view in a LoadSir layout; a reload tap calls showHotComments with the
        // shared list, as the first load does.
        loadService = loadSir.register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // 重新加载
                presenter.showHotComments(getContext(), comments);
            }
        });
    }

    protected void initViews() {
        hintColor = ThemeUtils.getColorById(getContext(), R.color.Grey_500);
        // 设置刷新和加载方式
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.showHotComments(getContext(), comments);
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.showTopComments(getContext(), comments);
            }
        });

        // Overscroll bounce and drag are turned off, so the list does not move past its ends.
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        commentEdit.setHintTextColor(hintColor);

        // Created before the adapter and before onCreateView's first showHotComments call, so both
        // receive this same reference.
        comments = new ArrayList<>();
        adapter = new ArticleCommentAdapter(comments);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        LinearDividerItemDecoration itemDecoration = new LinearDividerItemDecoration(getActivity(), 1);
        itemDecoration.setDivider(ContextCompat.getDrawable(getActivity(), R.drawable.divider_line));
        recyclerView.addItemDecoration(itemDecoration);
        setupRecyclerView(recyclerView);

        // 设置监听
        adapter.setOnItemClickListener(new ArticleCommentAdapter.OnCommentActionListener() {
            @Override
            public void onHeaderClick(BmobUser user) {
                if (getContext() != null) {
                    UserProfileActivity.start(getContext(), user.getObjectId());
                }
            }

            @Override
            public void onContentClick(BmobArticleComment<PointerType, BmobUser> comment, BmobUser user) {
                //点赞评论
                presenter.onCommentLiked(getContext(), true, user, comment);
            }

            @Override
            public void onDelete(BmobArticleComment<PointerType, BmobUser> comment, int position) {
                // 删除评论
                if (comment == null || comment.getAuthor() == null)
                    return;

                showDeleteCommentDialog(comment, position);
            }

            @Override
            public void onTop(BmobArticleComment<PointerType, BmobUser> comment, int position) {
                // 赞评论
                showVoteDialog(true, comment, position);
            }

            @Override
            public void onCancelTop(BmobArticleComment<PointerType, BmobUser> comment, int position) {
                // 取消赞评论
                showVoteDialog(false, comment, position);
            }

            @Override
            public void onReply(BmobArticleComment<PointerType, BmobUser> comment, int position) {
                showReportDialog(comment, position);
            }

            @Override
            public void onFold(BmobArticleComment<PointerType, BmobUser> comment, int position) {
                showReplyDialog(comment, position);
            }

            @Override
            public void onUnfold(BmobArticleComment<PointerType, BmobUser> comment, int position) {
                showDeleteDialog(comment, position);
            }
        });

        // 发布评论
        RxView.clicks(sendView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // 评论该文章
                        presenter.showCommentsFor(getActivity(), commentEdit.getText().toString(), comments);
                    }
                });

        // Keeps the counter and the send button in step with the text. The counter shows the
        // length through comment_length and is visible only above 100 characters, so 100 hides it
        // and 101 shows it. Send is enabled for any non-empty text, and the first event comes from
        // the current text, so an empty composer starts with send disabled.
        com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(commentEdit)
                .filter(new Func1<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean call(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent textViewTextChangeEvent) {
                        return textViewTextChangeEvent.text() != null;
                    }
                })
                .subscribe(new Action1<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent>() {
                    @Override
                    public void call(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent textViewTextChangeEvent) {
                        int length = 0;
                        if (textViewTextChangeEvent.text() != null)
                            length = textViewTextChangeEvent.text().toString().length();
                        leaveLengthView.setText(getString(R.string.comment_length, length));
                        if (length > 100)
                            leaveLengthView.setVisibility(View.VISIBLE);
                        else
                            leaveLengthView.setVisibility(View.GONE);

                        sendView.setEnabled(length > 0);
                    }
                });

        // 加载上次未完成的输入
        String cach = UserPrefs.getString2(getActivity(), KEY_LAST_ARTICLE_COMMENT, "");
        if (!HtmlTextUtils.isEmptyString(cach)) {
            commentEdit.setText(cach);
        }
    }

    public void setPresenter(CommentView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSuccess2() {
        // Shows the content and the notice layout together; showEmpty hides the notice again.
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
        inflater.inflate(R.menu.menu_comment, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comment, container, false);
        // Needed so that onCreateOptionsMenu and onPrepareOptionsMenu are called for this
        // fragment.
        setHasOptionsMenu(true);

        // The order matters. Views are bound first, setupLoadSir then wraps the bound root, and
        // initViews needs those views and creates the list. Only after that does the presenter
        // load the first comments.
        unbinder = ButterKnife.bind(this, rootView);
        setupLoadSir(rootView);
        initViews();
        // 加载热门评论
        presenter.showHotComments(getContext(), comments);
        // The LoadSir layout takes the inflated root's place, so it is what the fragment returns
        // as its view.
        return loadService.getLoadLayout();
    }

    @Override
    public void onDestroyView() {
        // Saves unsent text, or an empty string when the composer is blank, so a later initViews
        // restores only real drafts.
        if (!HtmlTextUtils.isEmptyString(commentEdit.getText().toString()))
            UserPrefs.putString2(getActivity(), KEY_LAST_ARTICLE_COMMENT, commentEdit.getText().toString());
        else
            UserPrefs.putString2(getActivity(), KEY_LAST_ARTICLE_COMMENT, "");
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.like) {
            // 点赞文章
            presenter.onCommentLiked(getContext(), false, null, null);
            // like_success is shown right after the call, without waiting for the presenter's
            // result.
            showMessage(R.string.like_success);
            return true;
        }
        if (item.getItemId() == R.id.clear) {
            // 清空评论
            presenter.showCommentEmpty(getContext());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.clear);
        // Source 2 shows clear. 1, the default when the key is missing, and 0, when there are no
        // arguments, hide it.
        if (source == 2)
            item.setVisible(true);
        else
            item.setVisible(false);
    }
}
