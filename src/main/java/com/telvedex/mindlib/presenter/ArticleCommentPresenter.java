/*
 * Drives the comment list of one article. requestComments fetches one page and emits its comments
 * one by one; showHotComments reloads page 1 into the caller's list, and showTopComments appends
 * the next page. Posting goes through showCommentsFor, which reads the reply target that
 * onCommentLiked stores in replyUserId, replyComment and isReply, and reloads page 1 after a
 * successful post. The other public methods check the context and login, then forward to a private
 * manager action or to the author's delete, and edit the shared list when the reply says
 * "succeed". Every request's subscription is handed to the base class, so destroy() cancels them
 * before the view is dropped.
 */
package com.telvedex.mindlib.presenter;

import android.content.Context;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.ArticleActivity;
import com.telvedex.mindlib.activity.LoginActivity;
import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.BmobArticleComment;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PointerType;
import com.telvedex.mindlib.entity.bmob.post.ArticleCommentType;
import com.telvedex.mindlib.entity.bmob.post.ManagerCommentType;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.inject.provider.CommentPagedView;
import com.telvedex.mindlib.inject.provider.CommentView;
import com.telvedex.mindlib.utils.FuncMsgConverter;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Presenter for one article's comments. It loads pages, posts comments and replies, deletes the
 * user's own comments, and sends manager actions on single comments. The actions find their
 * comment by id when the reply arrives.
 */
public class ArticleCommentPresenter extends BasePresenterImpl implements CommentView {
    /**
     * Cleared by destroy() after the base class has cancelled the tracked subscriptions.
     */
    private CommentPagedView view;
    /**
     * Last page merged into the list: showHotComments resets it to 1, and showTopComments requests
     * page + 1 and advances it only when that page added comments.
     */
    private int page = 1;
    private String articleId;
    private String articleAuthorId;
    /**
     * User being replied to, set by onCommentLiked ("" when there is no target user);
     * showCommentsFor sends it as the reply target and refuses to post when it equals the current
     * user's id.
     */
    private String replyUserId;
    private ApiService commentApi;

    /**
     * Copied from onCommentLiked's isEmpty flag; showCommentsFor attaches reply fields only while
     * it is true.
     */
    private boolean isReply;
    /**
     * Passed to view.setLikeCount on each showHotComments call and not changed in this class.
     */
    private int commentCount;
    /**
     * Guards against double posting: set before addArticleComment is sent and cleared in onNext or
     * onError, so a second call in between gets the comment_too_fast message instead.
     */
    private boolean submitting;
    /**
     * Comment being replied to; its id becomes replyCommentId, and its parent's id (or its own)
     * becomes parentCommentId.
     */
    private BmobArticleComment<PointerType, BmobUser> replyComment;

    public ArticleCommentPresenter(CommentPagedView view,
                                   ApiService commentApi,
                                   ApiMarker marker,
                                   String articleId,
                                   String articleAuthorId,
                                   int commentCount) {
        this.view = view;
        this.commentApi = commentApi;
        this.articleId = articleId;
        this.articleAuthorId = articleAuthorId;
        this.commentCount = commentCount;
    }

    /**
     * Sends manager action 401 with the content as extra. On "succeed", the comment with that id is
     * changed in place: status becomes 1 and statusInfo becomes the content.
     */
    private void approveComment(Context context, final String managerId, final String commentId, final String
            content, final int position, final List<BmobArticleComment<PointerType, BmobUser>> commentList) {
        ManagerCommentType commentType = new ManagerCommentType();
        // The request is filled from the context first, then given the manager id, action code,
        // target comment and extra.
        PostInfoFiller.fillPostInfo(context, commentType);
        commentType.setManagerId(managerId);
        commentType.setActionType(401);
        commentType.setCommentId(commentId);
        commentType.setExtra(content);
        // The call runs on the io scheduler and its result is handled on the main thread; the
        // converter turns the raw reply into a FuncMsgResult carrying msg, tips and err.
        Subscription subscription = commentApi.managerComment(commentType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("ArticleCommentPresenter", "管理行为失败");
                        AppLog.warn("ArticleCommentPresenter", e.toString());
                        // A failed request reports false through setFollowState, the same signal
                        // handleResult gives for a rejected action that has no tips.
                        view.setFollowState(false);
                    }

                    @Override
                    public void onNext(FuncMsgResult result) {
                        handleResult(result);
                        // The index is looked up when the reply arrives, so removals made while
                        // the request was in flight cannot point it at the wrong comment; -1 (id
                        // no longer in the list) skips the local change.
                        int index = BmobObject.indexOfId(commentList, commentId);
                        if ("succeed".equals(result.getMsg()) && index >= 0) {
                            commentList.get(index).setStatus(1);
                            commentList.get(index).setStatusInfo(content);
                            view.setCommentCount(index);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Sends manager action 403 with the content as extra; on "succeed" the comment with that id is
     * taken out of the local list, and its former index is passed to view.setReplyCount.
     */
    private void removeComment(Context context, final String managerId, final String commentId, final String content,
                               final int position,
                               final List<BmobArticleComment<PointerType, BmobUser>> commentList) {
        ManagerCommentType commentType = new ManagerCommentType();
        PostInfoFiller.fillPostInfo(context, commentType);
        commentType.setManagerId(managerId);
        commentType.setActionType(403);
        commentType.setCommentId(commentId);
        commentType.setExtra(content);
        Subscription subscription = commentApi.managerComment(commentType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("ArticleCommentPresenter", "管理行为失败");
                        AppLog.warn("ArticleCommentPresenter", e.toString());
                        view.setFollowState(false);
                    }

                    @Override
                    public void onNext(FuncMsgResult result) {
                        handleResult(result);
                        int index = BmobObject.indexOfId(commentList, commentId);
                        if ("succeed".equals(result.getMsg()) && index >= 0) {
                            // Removal shifts every later comment down by one, so the index passed
                            // to the view is where the removed comment used to be.
                            commentList.remove(index);
                            view.setReplyCount(index);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Shared outcome reporting for the manager actions. Non-empty server tips are shown as a
     * message; otherwise setFollowState gets true for "succeed" and false for anything else.
     * Failures are also logged with the server's err field.
     */
    private void handleResult(FuncMsgResult result) {
        final String msg = result.getMsg();
        final String tips = result.getTips();
        if ("succeed".equals(msg)) {
            showResult(tips, true);
        } else {
            showResult(tips, false);
            AppLog.error("ArticleCommentPresenter", "管理行为失败，err: " + result.getErr());
        }
    }

    private void showResult(String tips, boolean changeState) {
        // The view gets either the tips message or the state flag, never both.
        if (!HtmlTextUtils.isEmptyString(tips)) {
            view.showMessage(tips);
        } else {
            view.setFollowState(changeState);
        }
    }

    /**
     * Builds a paged list request for this article and turns the reply into a stream of single
     * comments. The reply's result string is parsed with Gson into a FuncResultObject, and each
     * entry of getResults() is emitted in order before the stream completes. Subscribers therefore
     * see one onNext per comment and onCompleted after the last one.
     */
    private Observable<BmobArticleComment<PointerType, BmobUser>> requestComments(Context context, int page) {
        ArticleCommentType commentType = new ArticleCommentType();
        PostInfoFiller.fillPostInfo(context, commentType);
        commentType.setArticleId(articleId);
        commentType.setPage(page);
        return commentApi.getArticleCommentList(commentType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<BmobArticleComment<PointerType, BmobUser>>>() {
                    @Override
                    public Observable<BmobArticleComment<PointerType, BmobUser>> call(FuncResult funcResult) {
                        Gson gson = GsonUtils.getGson();
                        // The anonymous TypeToken subclass keeps the nested generic types, which
                        // Gson needs to build BmobArticleComment objects rather than plain maps.
                        TypeToken<FuncResultObject<BmobArticleComment<PointerType, BmobUser>>> type =
                                new TypeToken<FuncResultObject<BmobArticleComment<PointerType, BmobUser>>>() {
                                };
                        FuncResultObject<BmobArticleComment<PointerType, BmobUser>> result = gson.fromJson
                                (funcResult.getResult(),
                                        type.getType());
                        return Observable.from(result.getResults());
                    }
                });
    }

    /**
     * Sends action 405 when top is true and 406 otherwise; on "succeed" the local comment's
     * priority is set to 100 or 0 to match.
     */
    private void setCommentPriority(Context context, final boolean top, final String managerId, final String
            commentId, final int position, final List<BmobArticleComment<PointerType, BmobUser>> commentList) {
        ManagerCommentType commentType = new ManagerCommentType();
        PostInfoFiller.fillPostInfo(context, commentType);
        commentType.setManagerId(managerId);
        commentType.setCommentId(commentId);
        if (top) {
            commentType.setActionType(405);
        } else {
            commentType.setActionType(406);
        }
        Subscription subscription = commentApi.managerComment(commentType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("ArticleCommentPresenter", "管理行为失败");
                        AppLog.warn("ArticleCommentPresenter", e.toString());
                        view.setFollowState(false);
                    }

                    @Override
                    public void onNext(FuncMsgResult result) {
                        handleResult(result);
                        int index = BmobObject.indexOfId(commentList, commentId);
                        if ("succeed".equals(result.getMsg()) && index >= 0) {
                            int priority = 0;
                            if (top) priority = 100;
                            commentList.get(index).setPriority(priority);
                            view.setCommentCount(index);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Sends manager action 402 with no extra; on "succeed" the local comment's status is set to 0.
     */
    private void hideComment(Context context, final String managerId, final String commentId,
                             final int position, final List<BmobArticleComment<PointerType, BmobUser>> commentList) {
        ManagerCommentType commentType = new ManagerCommentType();
        PostInfoFiller.fillPostInfo(context, commentType);
        commentType.setManagerId(managerId);
        commentType.setActionType(402);
        commentType.setCommentId(commentId);
        Subscription subscription = commentApi.managerComment(commentType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("ArticleCommentPresenter", "管理行为失败");
                        AppLog.warn("ArticleCommentPresenter", e.toString());
                        view.setFollowState(false);
                    }

                    @Override
                    public void onNext(FuncMsgResult result) {
                        handleResult(result);
                        int index = BmobObject.indexOfId(commentList, commentId);
                        if ("succeed".equals(result.getMsg()) && index >= 0) {
                            commentList.get(index).setStatus(0);
                            view.setCommentCount(index);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Runs removeComment only when a context is given, the user is logged in and the content still
     * has text after HTML whitespace is stripped; otherwise it does nothing.
     */
    @Override
    public void showReplyDialog(Context context, String objectId, int position, String content,
                                List<BmobArticleComment<PointerType, BmobUser>> commentList) {
        if (context != null) {
            if (SessionManager.isLoggedIn(context)) {
                if (!HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(content))) {
                    // The logged-in user's object id is sent as the manager id.
                    removeComment(context, UserPrefs.getObjectId(context), objectId, content, position, commentList);
                }
            }
        }
    }

    @Override
    public void showTopComments(Context context,
                                final List<BmobArticleComment<PointerType, BmobUser>> commentList) {
        view.showFooter();
        // Size before appending; at completion, the difference is the number of comments this page
        // added.
        final int sizeFrom = commentList.size();

        Subscription subscription = requestComments(context, page + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BmobArticleComment<PointerType, BmobUser>>() {
                    @Override
                    public void onCompleted() {
                        // Example: with 20 comments before and a page of 20 of which 5 were
                        // already present, sizeTo is 15, page advances and setCommentRange(20, 15)
                        // is called. If all 20 were present, sizeTo is 0 and page stays, so the
                        // next call asks for the same page again.
                        int sizeTo = commentList.size() - sizeFrom;
                        if (sizeTo == 0) {
                            view.onLoadFinished();
                            view.hideFooter();
                        } else {
                            view.onLoadFailed();
                            page++;
                            view.setCommentRange(sizeFrom, sizeTo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error("ArticleCommentPresenter", e.toString());
                        view.onLoadFailed();
                        view.scrollToTop();
                    }

                    @Override
                    public void onNext(BmobArticleComment<PointerType, BmobUser> comment) {
                        // contains relies on the comment type's equals, so a comment that overlaps
                        // with an earlier page is dropped rather than shown twice.
                        if (!commentList.contains(comment)) {
                            commentList.add(comment);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Reloads page 1. Comments are gathered in a separate list and copied into commentList only in
     * onCompleted, so a failed refresh leaves the current list untouched.
     */
    @Override
    public void showHotComments(Context context,
                                final List<BmobArticleComment<PointerType, BmobUser>> commentList) {
        // setLikeCount receives the comment count given to the constructor.
        view.setLikeCount(commentCount);

        if (commentList.isEmpty()) {
            view.showRetry();
        } else {
            view.onRefreshStart();
        }

        view.setCommentText(articleAuthorId);

        Observable<BmobArticleComment<PointerType, BmobUser>> commentObservable = requestComments(context, 1);
        final List<BmobArticleComment<PointerType, BmobUser>> firstCommentList = new ArrayList<>();
        Subscription subscription = commentObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BmobArticleComment<PointerType, BmobUser>>() {
                    @Override
                    public void onCompleted() {
                        // Clearing and then calling addAll replaces the contents in place, so the
                        // caller's reference to the list sees the new page.
                        commentList.clear();
                        commentList.addAll(firstCommentList);
                        // Reset so that the next showTopComments asks for page 2.
                        page = 1;

                        view.onRefreshEnd();
                        if (commentList.isEmpty()) {
                            view.showSuccess2();
                        } else {
                            view.showEmpty();
                        }
                        view.clearComments();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // commentList still holds the old contents here, so the emptiness check
                        // reflects what was shown before the refresh.
                        view.onRefreshEnd();
                        if (commentList.isEmpty()) {
                            view.hideLoading();
                        } else {
                            view.onLoadMore();
                        }
                        AppLog.error("ArticleCommentPresenter", e.toString());
                    }

                    @Override
                    public void onNext(BmobArticleComment<PointerType, BmobUser> comment) {
                        if (!firstCommentList.contains(comment)) {
                            firstCommentList.add(comment);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * isEmpty is used as the top flag of setCommentPriority: true sends 405 and sets priority 100,
     * false sends 406 and sets priority 0. Requires a context and a logged-in user.
     */
    @Override
    public void showSubComments(Context context, boolean isEmpty, String objectId, int position,
                                List<BmobArticleComment<PointerType, BmobUser>> commentList) {
        if (context != null) {
            if (SessionManager.isLoggedIn(context)) {
                setCommentPriority(context, isEmpty, UserPrefs.getObjectId(context), objectId, position,
                        commentList);
            }
        }
    }

    /**
     * Uses the same guards as showReplyDialog (context, login, non-blank content) but runs
     * approveComment, whose content becomes the comment's statusInfo.
     */
    @Override
    public void showChildReplies(Context context, String objectId, int position,
                                 String content, List<BmobArticleComment<PointerType, BmobUser>> commentList) {
        if (context != null) {
            if (SessionManager.isLoggedIn(context)) {
                if (!HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(content))) {
                    approveComment(context, UserPrefs.getObjectId(context), objectId, content, position, commentList);
                }
            }
        }
    }

    /**
     * Deletes a comment through deleteArticleComment, and only when the logged-in user's id equals
     * authorId. Unlike the manager actions, it reports the outcome through setLikeState rather
     * than setFollowState.
     */
    @Override
    public void showNewComments(Context context, String authorId, String objectId, final int position,
                                final List<BmobArticleComment<PointerType, BmobUser>> commentList) {
        if (context != null) {
            if (SessionManager.isLoggedIn(context)) {
                if (UserPrefs.getObjectId(context).equals(authorId)) {
                    ArticleCommentType commentType = new ArticleCommentType();
                    PostInfoFiller.fillPostInfo(context, commentType);
                    commentType.setCommentId(objectId);
                    commentType.setArticleId(articleId);
                    Subscription subscription = commentApi.deleteArticleComment(commentType)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(FuncMsgConverter.funcMsgResultConverter())
                            .subscribe(new Subscriber<FuncMsgResult>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    view.setLikeState(false);
                                    AppLog.warn("ArticleCommentPresenter", e.toString());
                                }

                                @Override
                                public void onNext(FuncMsgResult result) {
                                    // On success, the comment with that id is removed, so later
                                    // positions shift down by one.
                                    if ("succeed".equals(result.getMsg())) {
                                        int index = BmobObject.indexOfId(commentList, objectId);
                                        if (index >= 0) {
                                            commentList.remove(index);
                                            view.setReplyCount(index);
                                        }

                                        view.setLikeState(true);
                                        AppLog.error("ArticleCommentPresenter", "删除评论成功");
                                    } else {
                                        if (!HtmlTextUtils.isEmptyString(result.getTips())) {
                                            view.showMessage(result.getTips());
                                        } else {
                                            view.setLikeState(false);
                                        }
                                        AppLog.warn("ArticleCommentPresenter", "删除评论失败");
                                    }
                                }
                            });
                    addSubscription(subscription);
                }
            }
        }
    }

    /**
     * After the context and login checks, runs hideComment with the current user as manager.
     */
    @Override
    public void showCommentsPage(Context context, String objectId, int position,
                                 List<BmobArticleComment<PointerType, BmobUser>> commentList) {
        if (context != null) {
            if (SessionManager.isLoggedIn(context)) {
                hideComment(context, UserPrefs.getObjectId(context), objectId, position, commentList);
            }
        }
    }

    /**
     * Posts a new comment or reply. The guards run in order and each returns early: not logged in
     * opens LoginActivity; blank content after stripping HTML whitespace calls refreshComments; a
     * reply target equal to the current user calls scrollToComment; a silent user gets
     * hideCommentInput; a post already in flight gets the comment_too_fast message.
     */
    @Override
    public void showCommentsFor(Context context, String content,
                                List<BmobArticleComment<PointerType, BmobUser>> commentList) {
        if (!SessionManager.isLoggedIn(context)) {
            LoginActivity.launch(context);
            return;
        }
        if (HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(content))) {
            view.refreshComments();
            return;
        }
        String userId = UserPrefs.getObjectId(context);
        if (!HtmlTextUtils.isEmptyString(replyUserId) && replyUserId.equals(userId)) {
            view.scrollToComment();
            return;
        }
        if (UserPrefs.isSilent(context)) {
            view.hideCommentInput();
            return;
        }

        if (submitting) {
            view.setPosition(R.string.comment_too_fast);
            return;
        }
        // Set before the request is built, so a second call before the reply arrives stops at the
        // guard above; it is cleared in both onNext and onError.
        submitting = true;

        ArticleCommentType commentType = new ArticleCommentType();
        PostInfoFiller.fillPostInfo(context, commentType);
        commentType.setAuthorId(userId);
        commentType.setArticleId(articleId);
        commentType.setContent(content);
        commentType.setArticleAuthorId(articleAuthorId);
        // Reply fields are attached only when onCommentLiked last set isReply; replyUserId and
        // replyComment are each added only if present.
        if (isReply) {
            if (!HtmlTextUtils.isEmptyString(replyUserId)) {
                commentType.setReplyUserId(replyUserId);
            }
            if (replyComment != null) {
                commentType.setReplyCommentId(replyComment.getObjectId());
                // Replies stay one level deep: replying to comment C whose parent is P sends
                // replyCommentId C and parentCommentId P, while replying to a top-level comment T
                // sends T for both.
                if (replyComment.getParentComment() != null) {
                    commentType.setParentCommentId(replyComment.getParentComment().getObjectId());
                } else {
                    commentType.setParentCommentId(replyComment.getObjectId());
                }
            }
        }
        // The context parameter is not final, so a final copy is made for use inside the anonymous
        // subscriber.
        final Context contextF = context;
        Subscription subscription = commentApi.addArticleComment(commentType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showCommentsEmpty();
                        submitting = false;
                        AppLog.warn("ArticleCommentPresenter", e.toString());
                    }

                    @Override
                    public void onNext(FuncMsgResult result) {
                        submitting = false;
                        if ("succeed".equals(result.getMsg())) {
                            view.hideCommentsEmpty();
                            // After a successful post, page 1 is reloaded so the new comment shows
                            // up from the server's list.
                            showHotComments(contextF, commentList);
                        } else {
                            // Falls back to the failure_empty_tip string when the server sends no
                            // tips.
                            view.showMessage(HtmlTextUtils.defaultIfEmpty(result.getTips(), contextF.getString(R
                                    .string.failure_empty_tip)));
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void destroy() {
        // The base class cancels the tracked requests first, and only then is the view reference
        // dropped.
        super.destroy();
        this.view = null;
    }

    /**
     * Opens ArticleActivity for this article's id, then calls showCommentInput on the view.
     */
    @Override
    public void showCommentEmpty(Context context) {
        ArticleActivity.startById(context, articleId);
        view.showCommentInput();
    }


    /**
     * Sets up the reply target that showCommentsFor reads; a null targetUser means replying to the
     * article itself, with replyUserId set to "". If the target is the logged-in user, the method
     * returns once replyUserId is set, leaving replyComment, isReply and the hint as they were;
     * showCommentsFor then stops at its self-reply check.
     */
    @Override
    public void onCommentLiked(Context context, boolean isEmpty, BmobUser targetUser,
                               BmobArticleComment<PointerType, BmobUser> comment) {
        if (context == null) return;

        if (targetUser != null) {
            replyUserId = targetUser.getObjectId();
        } else {
            replyUserId = "";
        }
        if (SessionManager.isLoggedIn(context)) {
            String userId = UserPrefs.getObjectId(context);
            if (replyUserId.equals(userId)) {
                return;
            }
        }
        this.replyComment = comment;

        // Default hint when there is no target user; with a target, the hint_reply_comment string
        // with that user's nickname is used instead.
        String replyStr = "回复文章";
        if (targetUser != null) {
            replyStr = context.getString(R.string.hint_reply_comment, targetUser.getNickname());
        }
        if (!HtmlTextUtils.isEmptyString(replyStr)) {
            view.showCommentText(replyStr);
        }
        // isEmpty decides whether the next post carries the reply fields.
        isReply = isEmpty;
    }
}
