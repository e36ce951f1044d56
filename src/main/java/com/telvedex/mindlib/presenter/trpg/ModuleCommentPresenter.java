/*
 * Loads, pages, posts, deletes and moderates the comments of one module, keeping a caller-owned
 * list and the view in step. Each request fills a param object through PostInfoFiller and runs on
 * the io scheduler. Its result is delivered on the main thread and registered with
 * addSubscription. Paging shares the page counter between appendCommentList, which resets it to 1,
 * and showCommentList, which asks for page + 1. Posting shares isSending and the reply target
 * (isReply, replyUserId, replyComment), which showCommentReply must set before showCommentsByUser
 * sends a reply. Moderation calls send numbered action types and patch or remove the item at the
 * given list position on success.
 */
package com.telvedex.mindlib.presenter.trpg;

import android.content.Context;
import android.util.Log;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.view.trpg.TrpgCommentPresenter;
import com.telvedex.mindlib.view.trpg.TrpgCommentView;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.activity.LoginActivity;
import com.telvedex.mindlib.activity.trpg.TrpgModuleActivity;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.post.ManagerCommentType;
import com.telvedex.mindlib.entity.bmob.post.trpg.TrpgModuleCommentType;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.table.trpg.BmobTrpgModuleComment;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.FuncMsgConverter;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 模组评论 Presenter 实现
 */
public class ModuleCommentPresenter extends BasePresenterImpl implements TrpgCommentView {
    /**
     * Log tag for every AppLog and Log call in this class.
     */
    private static final String TAG = "ModuleCommentPresenter";

    /**
     * Source of every request; each call here returns an rx Observable that is chained with
     * subscribeOn and observeOn before subscribing.
     */
    private ApiService model;
    /**
     * Every result callback reports through this; destroy sets it to null.
     */
    private TrpgCommentPresenter view;
    /**
     * Sent with every list, post and delete request.
     */
    private String moduleId;
    private String moduleAuthorId;
    /**
     * Only handed to the view on refresh; no request built here carries it.
     */
    private int sortType;
    /**
     * Guards against double posting: set before the add request and cleared on success, failure
     * and error alike.
     */
    private boolean isSending;
    /**
     * Taken from isParent in showCommentReply; only when true does a post carry the reply ids.
     */
    private boolean isReply;
    /**
     * Empty string when the reply target has no user; compared with the current user to refuse
     * replies to oneself.
     */
    private String replyUserId;

    /**
     * The comment being answered; its parent, or itself when it has none, becomes the parent id of
     * the new comment.
     */
    private BmobTrpgModuleComment replyComment;
    /**
     * Last page merged into the list. Refresh resets it to 1, and load-more raises it only when
     * new items arrived. For example, after a refresh page 2 is requested next.
     */
    private int page = 1;

    /**
     * Only stores the view, the service and the module identity used by later requests; nothing is
     * loaded here.
     */
    public ModuleCommentPresenter(TrpgCommentPresenter view, ApiService model, ApiMarker marker, String moduleId, String moduleAuthorId, int sortType) {
        this.view = view;
        this.model = model;
        this.moduleId = moduleId;
        this.moduleAuthorId = moduleAuthorId;
        this.sortType = sortType;
    }

    /**
     * Reloads page 1 into a buffer and swaps it into dataList only on completion, so a failed
     * refresh leaves the old items on screen. An empty list gets the first-load indicator, a
     * filled one the pull-refresh indicator.
     */
    @Override
    public void appendCommentList(Context context, final List<BmobTrpgModuleComment> dataList) {
        view.setSortType(sortType);
        if (dataList.isEmpty()) {
            view.showFirstLoading();
        } else {
            view.showRefreshing();
        }
        view.setModuleAuthorId(moduleAuthorId);

        rx.Observable<BmobTrpgModuleComment> observable = loadCommentPage(context, 1);
        // Buffer for page 1; duplicates within the page are dropped by equals before the swap.
        final List<BmobTrpgModuleComment> temp = new ArrayList<>();
        Subscriber<BmobTrpgModuleComment> rxSubscriber = new Subscriber<BmobTrpgModuleComment>() {
            @Override
            public void onCompleted() {
                // The list is cleared and refilled in place, so the caller's reference stays
                // valid, and page returns to 1 to match its contents.
                dataList.clear();
                dataList.addAll(temp);
                view.notifyDataSetChanged();
                page = 1;
                view.finishRefresh();
                if (dataList.isEmpty()) {
                    view.showEmpty();
                } else {
                    view.showContent();
                }
            }

            @Override
            public void onNext(BmobTrpgModuleComment responseBody) {
                if (!temp.contains(responseBody)) {
                    temp.add(responseBody);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.finishRefresh();
                // With nothing shown yet the whole screen shows a load error; otherwise only a
                // refresh error, keeping the old items.
                if (dataList.isEmpty()) {
                    view.showLoadError();
                } else {
                    view.showRefreshError();
                }
                AppLog.warn(TAG, e.toString());
            }
        };
        addSubscription(observable
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rxSubscriber));
    }

    /**
     * Fetches page + 1 and appends straight into dataList, skipping comments already present. The
     * number of new items decides whether loading continues.
     */
    @Override
    public void showCommentList(Context context, final List<BmobTrpgModuleComment> dataList) {
        view.showLoadingMore();
        // Example: with 20 items, a page of 12 that contains 2 already shown gives count 10. That
        // leads to notifyItemRangeInserted(20, 10) and page++. A count of 0 means no more data,
        // and page stays unchanged.
        final int dataSizeBefore = dataList.size();
        rx.Observable<BmobTrpgModuleComment> observable = loadCommentPage(context, page + 1);
        Subscriber<BmobTrpgModuleComment> rxSubscriber = new Subscriber<BmobTrpgModuleComment>() {
            @Override
            public void onCompleted() {
                int dataSizeAfter = dataList.size();
                int count = dataSizeAfter - dataSizeBefore;
                if (count == 0) {
                    view.finishLoadMoreWithNoMoreData();
                    view.showNoMoreComments();
                } else {
                    view.finishLoadMore();
                    page++;
                    view.notifyItemRangeInserted(dataSizeBefore, count);
                }
            }

            @Override
            public void onNext(BmobTrpgModuleComment responseBody) {
                if (!dataList.contains(responseBody)) {
                    dataList.add(responseBody);
                }
            }

            // On failure page is not advanced, so the next load-more asks for the same page again.
            @Override
            public void onError(Throwable e) {
                AppLog.warn(TAG, e.toString());
                view.finishLoadMore();
                view.showLoadMoreError();
            }
        };
        addSubscription(observable
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rxSubscriber));
    }

    /**
     * Approves a comment (action 401) with statusInfo as its note. It returns silently without a
     * context or login, or when statusInfo is blank after stripping HTML whitespace.
     */
    @Override
    public void showCommentsSorted(Context context, String commentId, int position, String statusInfo, List<BmobTrpgModuleComment> dataList) {
        if (context == null
                || !SessionManager.isLoggedIn(context)
                || HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(statusInfo))) {
            return;
        }
        String userId = UserPrefs.getObjectId(context);
        approveComment(context, userId, commentId, statusInfo, position, dataList);
    }

    /**
     * Hides a comment (action 402); only a context and a login are required.
     */
    @Override
    public void showCommentsByType(Context context, String commentId, int position, List<BmobTrpgModuleComment> dataList) {
        if (context == null
                || !SessionManager.isLoggedIn(context)) {
            return;
        }
        String userId = UserPrefs.getObjectId(context);
        hideComment(context, userId, commentId, position, dataList);
    }

    /**
     * Deletes a comment, but only when the logged-in user's id equals useId; otherwise it returns
     * silently.
     */
    @Override
    public void showCommentsPaged(Context context, String useId, String commentId, int position, List<BmobTrpgModuleComment> dataList) {
        if (context == null
                || !SessionManager.isLoggedIn(context)
                || !UserPrefs.getObjectId(context).equals(useId)) {
            return;
        }

        // The object is captured before the request so the success path can find it by identity
        // even if the list changed meanwhile. An out-of-range position gives null, and then
        // nothing is removed although success is still reported.
        final BmobTrpgModuleComment deletedComment =
                position >= 0 && position < dataList.size() ? dataList.get(position) : null;
        TrpgModuleCommentType param = new TrpgModuleCommentType();
        PostInfoFiller.fillPostInfo(context, param);
        param.setCommentId(commentId);
        param.setModuleId(moduleId);

        addSubscription(model.deleteTrpgModuleComment(param)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FuncResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(FuncResult responseBody) {
                        String result = responseBody.getResult();
                        if ("succeed".equals(result)) {
                            // The comment is looked up again when the response arrives.
                            int index = deletedComment == null ? -1 : dataList.indexOf(deletedComment);
                            // A missing comment, for example after a refresh replaced the list,
                            // gives -1 and only the result message.
                            if (index >= 0) {
                                dataList.remove(index);
                                view.notifyItemRemoved(index);
                            }
                            view.showDeleteResult(true);
                            AppLog.debug(TAG, "删除评论成功");
                        } else {
                            view.showDeleteResult(false);
                            AppLog.warn(TAG, "删除评论失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showDeleteResult(false);
                        AppLog.warn(TAG, e.toString());
                    }
                }));
    }

    /**
     * Sets (action 405) or clears (action 406) a comment's priority; needs a context and a login.
     */
    @Override
    public void showCommentsFiltered(Context context, boolean isPriority, String commentId, int position, List<BmobTrpgModuleComment> dataList) {
        if (context == null
                || !SessionManager.isLoggedIn(context)) {
            return;
        }
        String userId = UserPrefs.getObjectId(context);
        setCommentPriority(context, isPriority, userId, commentId, position, dataList);
    }

    /**
     * Removes a comment as a manager (action 403) with statusInfo as its note. It has the same
     * silent guards as approval.
     */
    @Override
    public void showComments(Context context, String commentId, int position, String statusInfo, List<BmobTrpgModuleComment> dataList) {
        if (context == null
                || !SessionManager.isLoggedIn(context)
                || HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(statusInfo))) {
            return;
        }
        String userId = UserPrefs.getObjectId(context);
        removeComment(context, userId, commentId, statusInfo, position, dataList);
    }

    /**
     * Posts a new comment or a reply. Checks run in order: not logged in opens the login screen,
     * then a self-reply, a silenced user and an already running post are each refused with their
     * own message.
     */
    @Override
    public void showCommentsByUser(Context context, String commentText, List<BmobTrpgModuleComment> dataList) {
        if (!SessionManager.isLoggedIn(context)) {
            LoginActivity.launch(context);
            return;
        }
        String userId = UserPrefs.getObjectId(context);
        // replyUserId may still hold a value from an earlier showCommentReply, including one that
        // was refused there as the user's own id.
        if (!HtmlTextUtils.isEmptyString(replyUserId) && replyUserId.equals(userId)) {
            view.showCannotReplyToSelf();
            return;
        }
        if (UserPrefs.isSilent(context)) {
            view.showSilenced();
            return;
        }
        if (isSending) {
            view.showMessageRes(R.string.msg_publish_posting);
            return;
        }
        // Set before the request; every outcome below clears it, so only one post is in flight.
        isSending = true;

        TrpgModuleCommentType param = new TrpgModuleCommentType();
        PostInfoFiller.fillPostInfo(context, param);
        param.setModuleId(moduleId);
        param.setContent(commentText);
        param.setModuleAuthorId(moduleAuthorId);
        // Example: replying to reply R whose parent is P sends replyCommentId R and
        // parentCommentId P. Replying to top-level T sends T for both.
        if (isReply) {
            if (!HtmlTextUtils.isEmptyString(replyUserId)) {
                param.setReplyUserId(replyUserId);
            }
            if (replyComment != null) {
                param.setReplyCommentId(replyComment.getObjectId());
            }
            if (replyComment != null) {
                if (replyComment.getParentComment() != null) {
                    param.setParentCommentId(replyComment.getParentComment().getObjectId());
                } else {
                    param.setParentCommentId(replyComment.getObjectId());
                }
            }
        }

        addSubscription(model.addTrpgModuleComment(param)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(FuncMsgResult responseBody) {
                        String action = responseBody.getMsg();
                        // On success the whole list is reloaded from page 1 through
                        // appendCommentList so the new comment appears.
                        if ("succeed".equals(action)) {
                            isSending = false;
                            view.onCommentSent();
                            appendCommentList(context, dataList);
                        } else {
                            String msg = responseBody.getTips();
                            // Falls back to the generic failure text when the server gives no
                            // tips.
                            msg = HtmlTextUtils.defaultIfEmpty(msg, context.getString(R.string.msg_comment_post_failure));
                            view.showMessage(msg);
                            isSending = false;
                            Log.e(TAG, "评论发布失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors get the view's own send-error handling, not a text
                        // message.
                        view.onCommentSendError();
                        isSending = false;
                    }
                }));
    }

    /**
     * Opens the module screen for moduleId and closes this view; does nothing without a context.
     */
    @Override
    public void showCommentEmpty(Context context) {
        if (context == null) {
            return;
        }
        TrpgModuleActivity.startWithHost(context, moduleId);
        view.closeView();
    }

    /**
     * Sets the reply target for the next post. A null user gives an empty replyUserId and a fixed
     * hint.
     */
    @Override
    public void showCommentReply(Context context, boolean isParent, BmobUser user, BmobTrpgModuleComment commentInfo) {
        if (context == null) {
            return;
        }
        // Assigned before the self check, so a refused self-reply still leaves the id set, and a
        // later post is refused with showCannotReplyToSelf.
        replyUserId = user != null ? user.getObjectId() : "";
        if (SessionManager.isLoggedIn(context)
                && replyUserId.equals(UserPrefs.getObjectId(context))) {
            return;
        }
        this.replyComment = commentInfo;
        String hint = null;
        if (user != null) {
            hint = context.getString(R.string.hint_cmt_edit_reply, user.getNickname());
        } else {
            hint = "回复模组";
        }
        if (!HtmlTextUtils.isEmptyString(hint)) {
            view.setReplyHint(hint);
        }
        // Reached only past the self check, so a refused target keeps the previous replyComment
        // and isReply.
        isReply = isParent;
    }

    /**
     * Runs the base cleanup, then drops the view.
     */
    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
    }

    /**
     * Sends action 401 with statusInfo. handleResult shows a message for either outcome, and on
     * success the item at position gets status 1 and the new statusInfo.
     */
    private void approveComment(Context context, String userId, String commentId, final String statusInfo, final int position, final List<BmobTrpgModuleComment> dataList) {
        ManagerCommentType param = new ManagerCommentType();
        PostInfoFiller.fillPostInfo(context, param);
        param.setManagerId(userId);
        param.setActionType(401);
        param.setCommentId(commentId);
        param.setExtra(statusInfo);

        addSubscription(model.managerTrpgModuleComment(param)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(FuncMsgResult responseBody) {
                        handleResult(responseBody);
                        String action = responseBody.getMsg();
                        if ("succeed".equals(action)) {
                            // Unlike removal, the item is addressed by the position given at
                            // request time, not looked up again.
                            if (dataList.get(position) != null) {
                                dataList.get(position).setStatus(1);
                                dataList.get(position).setStatusInfo(statusInfo);
                                view.notifyItemChanged(position);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, "管理行为失败");
                        AppLog.warn(TAG, e.toString());
                        view.showManageResult(false);
                    }
                }));
    }

    /**
     * Sends action 405 or 406. On success the item at position gets priority 100 when set or 0
     * when cleared.
     */
    private void setCommentPriority(Context context, final boolean isPriority, String userId, String commentId, final int position, final List<BmobTrpgModuleComment> dataList) {
        ManagerCommentType param = new ManagerCommentType();
        PostInfoFiller.fillPostInfo(context, param);
        param.setManagerId(userId);
        param.setCommentId(commentId);
        if (isPriority) {
            param.setActionType(405);
        } else {
            param.setActionType(406);
        }

        addSubscription(model.managerTrpgModuleComment(param)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(FuncMsgResult responseBody) {
                        handleResult(responseBody);
                        String action = responseBody.getMsg();
                        if ("succeed".equals(action)) {
                            if (dataList.get(position) != null) {
                                dataList.get(position).setPriority(isPriority ? 100 : 0);
                                view.notifyItemChanged(position);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, "管理行为失败");
                        AppLog.warn(TAG, e.toString());
                        view.showManageResult(false);
                    }
                }));
    }

    /**
     * Sends action 402. On success the item at position gets status 0.
     */
    private void hideComment(Context context, String userId, String commentId, final int position, final List<BmobTrpgModuleComment> dataList) {
        ManagerCommentType param = new ManagerCommentType();
        PostInfoFiller.fillPostInfo(context, param);
        param.setManagerId(userId);
        param.setActionType(402);
        param.setCommentId(commentId);

        addSubscription(model.managerTrpgModuleComment(param)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(FuncMsgResult responseBody) {
                        handleResult(responseBody);
                        String action = responseBody.getMsg();
                        if ("succeed".equals(action)) {
                            if (dataList.get(position) != null) {
                                dataList.get(position).setStatus(0);
                                view.notifyItemChanged(position);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, "管理行为失败");
                        AppLog.warn(TAG, e.toString());
                        view.showManageResult(false);
                    }
                }));
    }

    /**
     * Sends management action 403. On success the comment that was at position is removed from
     * the list and the view.
     */
    private void removeComment(Context context, String userId, String commentId, String statusInfo, final int position, final List<BmobTrpgModuleComment> dataList) {
        // Captured before the request for the same reason as in showCommentsPaged: the removal
        // looks the object up again by identity. An out-of-range position gives null and removes
        // nothing.
        final BmobTrpgModuleComment deletedComment =
                position >= 0 && position < dataList.size() ? dataList.get(position) : null;
        ManagerCommentType param = new ManagerCommentType();
        PostInfoFiller.fillPostInfo(context, param);
        param.setManagerId(userId);
        param.setActionType(403);
        param.setCommentId(commentId);
        param.setExtra(statusInfo);

        addSubscription(model.managerTrpgModuleComment(param)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(FuncMsgResult responseBody) {
                        handleResult(responseBody);
                        String action = responseBody.getMsg();
                        if ("succeed".equals(action)) {
                            int index = deletedComment == null ? -1 : dataList.indexOf(deletedComment);
                            if (index >= 0) {
                                dataList.remove(index);
                                view.notifyItemRemoved(index);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, "管理行为失败");
                        AppLog.warn(TAG, e.toString());
                        view.showManageResult(false);
                    }
                }));
    }


    /**
     * Shared by the four moderation calls. On success it shows the tips or a generic success. On
     * failure it shows the tips or a generic failure and logs the server's err field.
     */
    private void handleResult(FuncMsgResult responseBody) {
        String result = responseBody.getMsg();
        String tips = responseBody.getTips();
        if ("succeed".equals(result)) {
            showTips(tips, true);
        } else {
            showTips(tips, false);
            AppLog.error(TAG, "管理行为失败，err: " + responseBody.getErr());
        }
    }

    /**
     * Server-provided text wins; only an empty tips falls back to the generic manage-result flag.
     */
    private void showTips(String tips, boolean success) {
        if (!HtmlTextUtils.isEmptyString(tips)) {
            view.showMessage(tips);
        } else {
            view.showManageResult(success);
        }
    }

    /**
     * Builds the list request for moduleId and the given page. The JSON string in the result is
     * parsed into a FuncResultObject and each comment is emitted on its own, so subscribers get
     * one onNext per comment and then onCompleted.
     */
    private rx.Observable<BmobTrpgModuleComment> loadCommentPage(Context context, int page) {
        TrpgModuleCommentType param = new TrpgModuleCommentType();
        PostInfoFiller.fillPostInfo(context, param);
        param.setModuleId(moduleId);
        param.setPage(page);
        return model.getTrpgModuleCommentList(param)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(bmobResult -> {
                    String result = bmobResult.getResult();
                    FuncResultObject<BmobTrpgModuleComment> listFuncResult;
                    // The type comes from CommentResultType because Gson needs the full generic
                    // type. Parsing runs after observeOn, on the main thread, and a parse
                    // exception reaches the subscriber's onError.
                    listFuncResult = GsonUtils.getGson().fromJson(result, new CommentResultType(ModuleCommentPresenter.this).getType());
                    return rx.Observable.from(listFuncResult.getResults());
                });
    }
}
