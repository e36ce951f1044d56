/*
 * Drives the comment section of an article collection: it loads comments page by page, posts new
 * comments and replies, lets the author delete their own comment, and sends moderation actions to
 * the comment service. Each request is built as a post-info-filled parameter object and sent
 * through ApiService. It runs on the IO scheduler and its result is delivered on the Android main
 * thread, where the callback edits the caller's comment list in place and then tells the
 * ArticleCollectPageView what changed. Shared state is the current page number, the reply target
 * set by showCommentLike and read by showCommentsByArticle, and the isSending flag that keeps at
 * most one post in flight. Subscriptions are registered with addSubscription so the base
 * presenter's destroy can release them.
 */
package com.telvedex.mindlib.mvp.presenter.articlecollect;

import android.content.Context;
import android.util.Log;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.ui.articlecollect.ArticleCollectPageView;
import com.telvedex.mindlib.ui.articlecollect.ArticleCommentView;
import com.telvedex.mindlib.activity.LoginActivity;
import com.telvedex.mindlib.activity.articlecollect.ArticleCollectActivity;
import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.post.ArticleCollectCommentType;
import com.telvedex.mindlib.entity.bmob.post.ManagerCommentType;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.table.BmobArticleCollectComment;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.FuncMsgConverter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Func1;

/**
 * 文集评论的Presenter
 */

public class CollectCommentPresenter extends BasePresenterImpl implements ArticleCommentView {

    private static final String TAG = "CollectCommentPresenter";

    /**
     * Receives every UI update; it is set to null by destroy, so callbacks must not outlive the
     * presenter.
     */
    private ArticleCollectPageView view;
    /**
     * Handles every network call made here: list, add, delete and moderation of collection
     * comments.
     */
    private ApiService commentService;

    private String collectId;   // 文集 id
    private String collectAuthorId; // 文集作者 id

    private String replyUserId; // 评论用户 id
    private BmobArticleCollectComment replyComment;  // 回复的评论
    private boolean isReply;    // 是否可以回复，默认不可以回复
    private boolean isSending;  // 是否正在发送评论

    /**
     * Last page that was loaded successfully. A refresh resets it to 1, and load-more asks for
     * page + 1.
     */
    private int page = 1;
    /**
     * Passed unchanged to view.setSortOrder at the start of every refresh.
     */
    private int position;

    /**
     * The ApiMarker argument is accepted but not stored.
     */
    public CollectCommentPresenter(ArticleCollectPageView view, ApiService commentService, ApiMarker marker,
                                   String collectId, String collectAuthorId, int position) {
        this.view = view;
        this.commentService = commentService;
        this.collectId = collectId;
        this.collectAuthorId = collectAuthorId;
        this.position = position;
    }

    /**
     * 管理评论，通过评论
     *
     * @param context 上下文
     * @param commentId 评论 id
     * @param extra 被管理的附加信息，用于在评论加上标注通过原因
     */
    private void passComment(Context context, String userId, final String commentId, final String extra, final int position,
                             final List<BmobArticleCollectComment> commentList) {
        // Builds a moderation request with action code 401. On success the matching comment in
        // commentList is given status 1 and the extra text as its status info.
        ManagerCommentType params = new ManagerCommentType();
        PostInfoFiller.fillPostInfo(context, params);
        params.setManagerId(userId);
        params.setActionType(401);
        params.setCommentId(commentId);
        params.setExtra(extra);
        addSubscription(commentService.managerArticleCollectComment(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onNext(FuncMsgResult result) {
                        // The message or empty-state feedback is shown first, whether or not the
                        // list is then changed.
                        handleResult(result);
                        if ("succeed".equals(result.getMsg())) {
                            // The comment is looked up by id when the reply arrives, so changes
                            // to the list since the request was sent do not matter.
                            int index = BmobObject.indexOfId(commentList, commentId);
                            if (index >= 0) {
                                commentList.get(index).setStatus(1);
                                commentList.get(index).setStatusInfo(extra);
                                // The index of the changed row, not the requested position, is
                                // what the view is told about.
                                view.setPageCount(index);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parsing failure leaves the list untouched and calls
                        // setEmptyVisible(false), the same call handleResult makes for a failure
                        // without tips.
                        AppLog.warn(TAG, "管理行为失败");
                        AppLog.warn(TAG, e.toString());
                        view.setEmptyVisible(false);
                    }
                }));
    }

    /**
     * 管理评论，屏蔽评论
     *
     * @param context 上下文
     * @param commentId 评论 id
     * @param extra 被管理的附加信息，用于在评论加上标注屏蔽原因
     */
    private void blockComment(Context context, String userId, final String commentId, final String extra, final int position,
                              final List<BmobArticleCollectComment> commentList) {
        ManagerCommentType params = new ManagerCommentType();
        PostInfoFiller.fillPostInfo(context, params);
        params.setManagerId(userId);
        // Sends action code 403; on success the comment is removed from the list instead of being
        // updated.
        params.setActionType(403);
        params.setCommentId(commentId);
        params.setExtra(extra);
        addSubscription(commentService.managerArticleCollectComment(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onNext(FuncMsgResult result) {
                        handleResult(result);
                        if ("succeed".equals(result.getMsg())) {
                            // The comment is looked up by id when the reply arrives, so changes
                            // to the list since the request was sent do not matter.
                            int index = BmobObject.indexOfId(commentList, commentId);
                            if (index >= 0) {
                                // The comment is removed from the shared list before the view is
                                // notified, so the view reads the shortened list.
                                commentList.remove(index);
                                view.setCurrentPage(index);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, "管理行为失败");
                        AppLog.warn(TAG, e.toString());
                        view.setEmptyVisible(false);
                    }
                }));
    }

    /**
     * 管理评论请求结果处理方法
     */
    private void handleResult(FuncMsgResult result) {
        // Turns the server's msg and tips into UI feedback shared by all four moderation actions;
        // only the exact string "succeed" counts as success.
        String msg = result.getMsg();
        String tips = result.getTips();
        if ("succeed".equals(msg)) {
            showResult(tips, true);
        } else {
            showResult(tips, false);
            // The server error is logged only on the failure path.
            AppLog.error(TAG, "管理行为失败，err: " + result.getErr());
        }
    }

    /**
     * Server tips take priority; if tips are empty, the view gets setEmptyVisible with true for
     * success or false for failure.
     */
    private void showResult(String tips, boolean show) {
        if (!HtmlTextUtils.isEmptyString(tips)) {
            view.showMessage(tips);
        } else {
            view.setEmptyVisible(show);
        }
    }

    /**
     * Builds a list request for one page of this collection and turns the reply into a stream of
     * single comments. Subscribers therefore get one onNext per comment followed by onCompleted,
     * and an empty page completes with no items.
     */
    private rx.Observable<BmobArticleCollectComment> requestComments(Context context, int pageNum) {
        ArticleCollectCommentType params = new ArticleCollectCommentType();
        PostInfoFiller.fillPostInfo(context, params);
        params.setCollectId(collectId);
        params.setPage(pageNum);
        return commentService.getArticleCollectCommentList(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, rx.Observable<BmobArticleCollectComment>>() {
                    @Override
                    public rx.Observable<BmobArticleCollectComment> call(FuncResult funcUser) {
                        // The FuncResult's result field carries JSON, which Gson parses into a
                        // FuncResultObject using a TypeToken so that the generic element type is
                        // kept.
                        FuncResultObject<BmobArticleCollectComment> results = GsonUtils.getGson()
                                .fromJson(funcUser.getResult(), new TypeToken<FuncResultObject<BmobArticleCollectComment>>() {
                                }.getType());
                        // Observable.from emits the parsed results list item by item, in order.
                        return rx.Observable.from(results.getResults());
                    }
                });
    }

    /**
     * 置顶/取消置顶管理评论
     *
     * @param context 上下文
     * @param isTop 是否置顶
     * @param commentId 被管理评论的 id
     */
    private void changeCommentPriority(Context context, final boolean isTop, String userId, final String commentId, final int position,
                                       final List<BmobArticleCollectComment> commentList) {
        ManagerCommentType params = new ManagerCommentType();
        PostInfoFiller.fillPostInfo(context, params);
        params.setManagerId(userId);
        params.setCommentId(commentId);
        // The isTop flag selects action code 405 or 406. The local priority written on success is
        // 100 or 0 respectively.
        if (isTop) {
            params.setActionType(405);
        } else {
            params.setActionType(406);
        }
        addSubscription(commentService.managerArticleCollectComment(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onNext(FuncMsgResult result) {
                        handleResult(result);
                        if ("succeed".equals(result.getMsg())) {
                            int index = BmobObject.indexOfId(commentList, commentId);
                            if (index >= 0) {
                                // Only the in-memory priority changes here; the list order is not
                                // rearranged by this method.
                                commentList.get(index).setPriority(isTop ? 100 : 0);
                                view.setPageCount(index);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, "管理行为失败");
                        AppLog.warn(TAG, e.toString());
                        view.setEmptyVisible(false);
                    }
                }));
    }

    /**
     * 管理评论，将评论改回未审核状态
     */
    private void setCommentUnapproved(Context context, String userId, final String commentId, final int position,
                                      final List<BmobArticleCollectComment> commentList) {
        ManagerCommentType params = new ManagerCommentType();
        PostInfoFiller.fillPostInfo(context, params);
        params.setManagerId(userId);
        // Action code 402 carries no extra text. On success the local status is set back to 0.
        params.setActionType(402);
        params.setCommentId(commentId);
        addSubscription(commentService.managerArticleCollectComment(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onNext(FuncMsgResult result) {
                        handleResult(result);
                        if ("succeed".equals(result.getMsg())) {
                            int index = BmobObject.indexOfId(commentList, commentId);
                            if (index >= 0) {
                                commentList.get(index).setStatus(0);
                                view.setPageCount(index);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, "管理行为失败");
                        AppLog.warn(TAG, e.toString());
                        view.setEmptyVisible(false);
                    }
                }));
    }

    /**
     * 管理评论，屏蔽评论
     *
     * @param context 上下文
     * @param reason 本次屏蔽的说明理由
     * @param commentId 被管理的评论 id
     */
    @Override
    public void showComments(Context context, final String commentId, final int position, String reason,
                             final List<BmobArticleCollectComment> commentList) {
        // Despite its name, this entry point blocks a comment. It returns silently for a missing
        // context or a logged-out user.
        if (context == null) return;
        if (!SessionManager.isLoggedIn(context)) return;
        // The reason must have visible text after HTML whitespace is stripped. The original,
        // unstripped reason is what gets sent as the extra.
        String description = HtmlTextUtils.stripHtmlWhitespace(reason);
        if (HtmlTextUtils.isEmptyString(description)) return;
        // The logged-in user's object id is sent as the manager id.
        String userId = UserPrefs.getObjectId(context);
        blockComment(context, userId, commentId, reason, position, commentList);
    }

    /**
     * 加载下一页评论
     */
    @Override
    public void showCommentList(Context context, List<BmobArticleCollectComment> commentList) {
        // Loads the page after the current one and appends its new comments to the caller's list.
        view.onLoadMore();
        final List<BmobArticleCollectComment> origin = commentList;
        // The size is recorded before the request so that completion can count how many comments
        // were really added.
        final int oldSize = origin.size();
        // Requests page + 1; page itself is only advanced after the new page has completed.
        rx.Observable<BmobArticleCollectComment> observable = requestComments(context, page + 1);
        addSubscription(observable.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BmobArticleCollectComment>() {
                    @Override
                    public void onCompleted() {
                        // Example: with 20 comments held and 10 new ones arriving, count is 10,
                        // page goes from 1 to 2, and setPageRange(20, 10) is called.
                        int count = origin.size() - oldSize;
                        // If every returned comment was already in the list, or the page was
                        // empty, count is 0 and page stays the same, so the next load-more asks
                        // for the same page again.
                        if (count == 0) {
                            view.onLoadFinished();
                            view.hideFooter();
                        } else {
                            view.onLoadFailed();
                            page++;
                            view.setPageRange(oldSize, count);
                        }
                    }

                    @Override
                    public void onNext(BmobArticleCollectComment comment) {
                        // Uses List.contains, so a comment equal to one already held, for example
                        // after the list shifted between pages, is not added twice.
                        if (!origin.contains(comment)) {
                            origin.add(comment);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the list keeps whatever items arrived before the failure, and
                        // page is not advanced.
                        AppLog.warn(TAG, e.toString());
                        view.onLoadFailed();
                        view.scrollToTop();
                    }
                }));
    }

    /**
     * 显示文集的评论，刷新列表时调用
     */
    @Override
    public void showMoreComments(Context context, List<BmobArticleCollectComment> mArticleCommentList) {

        // Reloads page 1 and replaces the caller's list. It is also called after a successful post
        // so the new comment appears.
        view.setSortOrder(position);

        // Which loading indicator starts depends on whether there is already something on screen.
        if (mArticleCommentList.isEmpty()) {
            view.showRetry();
        } else {
            view.onRefreshStart();
        }

        view.setSubtitle(collectAuthorId);

        // The caller's list is kept as origin and the new page is collected into a separate list,
        // so the on-screen data stays intact until the request completes.
        final List<BmobArticleCollectComment> origin = mArticleCommentList;
        rx.Observable<BmobArticleCollectComment> observable = requestComments(context, 1);
        final List<BmobArticleCollectComment> commentList = new ArrayList<>();
        addSubscription(observable.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BmobArticleCollectComment>() {
                    @Override
                    public void onCompleted() {
                        // Clear and addAll replace the contents in place, so the adapter's
                        // reference to the same list object stays valid.
                        origin.clear();
                        origin.addAll(commentList);
                        view.showLoading2();
                        // The page counter returns to 1 only after a successful refresh; a failed
                        // refresh keeps the old page.
                        page = 1;
                        view.onRefreshEnd();
                        if (origin.isEmpty()) {
                            view.showSuccess2();
                        } else {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the old list is kept and only the refresh indicators are
                        // updated.
                        view.onRefreshEnd();
                        if (origin.isEmpty()) {
                            view.hideLoading();
                        } else {
                            view.onLoadMore();
                        }
                        AppLog.warn(TAG, e.toString());
                    }

                    @Override
                    public void onNext(BmobArticleCollectComment comment) {
                        // Duplicates within page 1 are dropped using List.contains.
                        if (!commentList.contains(comment)) {
                            commentList.add(comment);
                        }
                    }
                }));
    }

    /**
     * 置顶管理某条评语
     */
    @Override
    public void showCommentReplies(Context context, boolean isTop, String commentId, int position, List<BmobArticleCollectComment> commentList) {
        // Pins or unpins a comment as the logged-in user; it returns silently without a context or
        // login.
        if (context == null) return;
        if (!SessionManager.isLoggedIn(context)) return;
        String userId = UserPrefs.getObjectId(context);
        changeCommentPriority(context, isTop, userId, commentId, position, commentList);
    }

    /**
     * 通过某条评论
     */
    @Override
    public void showCommentUpdates(Context context, String commentId, int position, String reason,
                                   List<BmobArticleCollectComment> commentList) {
        // Despite its name, this entry point approves a comment. The reason must have visible text
        // once HTML whitespace is stripped.
        if (context == null) return;
        if (!SessionManager.isLoggedIn(context)) return;
        String description = HtmlTextUtils.stripHtmlWhitespace(reason);
        if (HtmlTextUtils.isEmptyString(description)) return;
        String userId = UserPrefs.getObjectId(context);
        passComment(context, userId, commentId, reason, position, commentList);
    }

    /**
     * 删除用户评论
     */
    @Override
    public void showCommentSearch(Context context, String userId, final String commentId, final int position, final List<BmobArticleCollectComment> commentList) {
        // Deletion is allowed only when the logged-in user's object id equals the given userId.
        // Otherwise the call returns without any feedback.
        if (context == null) return;
        if (!SessionManager.isLoggedIn(context)) return;
        if (!UserPrefs.getObjectId(context).equals(userId)) return;
        ArticleCollectCommentType params = new ArticleCollectCommentType();
        PostInfoFiller.fillPostInfo(context, params);
        params.setCommentId(commentId);
        params.setCollectId(collectId);
        addSubscription(commentService.deleteArticleCollectComment(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onNext(FuncMsgResult result) {
                        if ("succeed".equals(result.getMsg())) {
                            // The list is changed only on "succeed"; on any other message it stays
                            // as it was, and the tips, if present, replace the generic failure
                            // notice. The comment is looked up by id when the reply arrives.
                            int index = BmobObject.indexOfId(commentList, commentId);
                            if (index >= 0) {
                                commentList.remove(index);
                                view.setCurrentPage(index);
                            }
                            // The view gets setRefreshing7(true) on success and
                            // setRefreshing7(false) on failure without tips or on error.
                            view.setRefreshing7(true);
                            AppLog.error(TAG, "删除评论成功");
                        } else {
                            if (!HtmlTextUtils.isEmptyString(result.getTips())) {
                                view.showMessage(result.getTips());
                            } else {
                                view.setRefreshing7(false);
                            }
                            AppLog.warn(TAG, "删除评论失败");
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setRefreshing7(false);
                        AppLog.warn(TAG, e.toString());
                    }
                }));
    }

    /**
     * 将某条评论改回未审核状态
     */
    @Override
    public void showCommentsByUser(Context context, String commentId, final int position,
                                   final List<BmobArticleCollectComment> commentList) {
        // Sets a comment back to status 0 as the logged-in user; it returns silently without a
        // context or login.
        if (context == null) return;
        if (!SessionManager.isLoggedIn(context)) return;
        String userId = UserPrefs.getObjectId(context);
        setCommentUnapproved(context, userId, commentId, position, commentList);
    }

    /**
     * 发表评论或回复
     */
    @Override
    public void showCommentsByArticle(Context context, String content, final List<BmobArticleCollectComment> mComments) {
        // A logged-out user is sent to the login screen and nothing is posted.
        if (!SessionManager.isLoggedIn(context)) {
            LoginActivity.launch(context);
            return;
        }
        final String userId = UserPrefs.getObjectId(context);

        // Posting is refused when the current reply target is the user's own account; an empty
        // replyUserId means there is no target, so the post goes ahead.
        if (!HtmlTextUtils.isEmptyString(replyUserId) && replyUserId.equals(userId)) {
            // 不能回复自己
            view.clearPages();
            return;
        }

        // 判断是否被禁言
        if (UserPrefs.isSilent(context)) {
            // A silenced user gets onRefreshComplete and no request is made.
            view.onRefreshComplete();
            return;
        }

        // While a post is in flight, a second call only shows the sending notice. Every response
        // path clears the flag.
        if (isSending) {
            view.setProgress(R.string.comment_menu_sending);
            return;
        }
        // The flag is set only after all the early returns, so a rejected attempt never leaves it
        // stuck at true.
        isSending = true;

        final ArticleCollectCommentType params = new ArticleCollectCommentType();
        PostInfoFiller.fillPostInfo(context, params);
        params.setCollectId(collectId);
        params.setContent(content);
        params.setCollectAuthorId(collectAuthorId);

        // The reply fields are added only when showCommentLike last set isReply. Otherwise the
        // comment goes to the collection itself.
        if (isReply) {
            // 回复用户的评论
            if (!HtmlTextUtils.isEmptyString(replyUserId)) {
                params.setReplyUserId(replyUserId);
            }
            if (replyComment != null) {
                // 回复的评论 id
                params.setReplyCommentId(replyComment.getObjectId());   // 评论的被回复的评论 id
                // Example: replying to reply R whose parent is P sends reply id R and parent id P.
                // Replying to a top-level comment T sends T for both ids.
                if (replyComment.getParentComment() != null) {
                    // 1）长串谈论时，父评论是一级评论
                    params.setParentCommentId(replyComment.getParentComment().getObjectId());
                } else {
                    // 2）首次回复文集时，当前评论即为一级评论
                    params.setParentCommentId(replyComment.getObjectId());
                }
            }
        }

        // 发表留言
        addSubscription(commentService.addArticleCollectComment(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onNext(FuncMsgResult result) {
                        // On success the whole list is reloaded from page 1 through
                        // showMoreComments, rather than inserting the new comment locally.
                        if ("succeed".equals(result.getMsg())) {
                            isSending = false;
                            view.hideEmptyView();
                            showMoreComments(context, mComments);
                        } else {
                            // Server tips are shown if present; otherwise the comment_menu_failed
                            // string is shown.
                            view.showMessage(HtmlTextUtils.defaultIfEmpty(result.getTips(), context.getString(R.string.comment_menu_failed)));
                            isSending = false;
                            Log.e(TAG, "评论发布失败");
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        // A transport or parsing error releases the sending flag so the user can
                        // try again.
                        view.showEmptyView();
                        isSending = false;
                    }
                }));
    }

    /**
     * 设置回复的用户和评论
     */
    @Override
    public void showCommentLike(Context context, boolean isReply, BmobUser replyUser, BmobArticleCollectComment replyComment) {
        // Stores the reply target used by the next showCommentsByArticle call. A null replyUser
        // becomes an empty id, which means replying to the collection itself.
        if (context == null) return;
        replyUserId = replyUser != null ? replyUser.getObjectId() : "";
        if (SessionManager.isLoggedIn(context)) {
            final String userId = UserPrefs.getObjectId(context);
            // When a logged-in user picks themselves, the method returns here. replyComment and
            // isReply keep their previous values, but replyUserId has already been overwritten.
            if (replyUserId.equals(userId)) return;
        }
        // The comment is stored as given; a null comment means no reply or parent comment ids are
        // sent.
        this.replyComment = replyComment;
        String replyNickname = null;
        // The title shows the formatted nickname string for a user, or the fixed collection-reply
        // label when there is no user.
        if (replyUser != null) {
            replyNickname = context.getString(R.string.post_comment_function_contain_nickname, replyUser.getNickname());
        } else {
            replyNickname = "回复文集";
        }
        if (!HtmlTextUtils.isEmptyString(replyNickname)) {
            view.setTitle2(replyNickname);
        }
        // 是否回复文集评论
        this.isReply = isReply;
    }

    @Override
    public void destroy() {
        // The base presenter is torn down first, then the view reference is dropped.
        super.destroy();
        view = null;
    }

    /**
     * 打开文集页面
     */
    @Override
    public void showCommentEmpty(Context context) {
        // Opens the collection page by its id and then calls hideLoading2 on the view.
        if (context == null) return;
        ArticleCollectActivity.startWithMainId(context, collectId);
        view.hideLoading2();
    }


}
