/*
 * Manages a paged list of subject applications for review: refresh reloads page 1 into a list the
 * caller owns, loadMore appends the next page, and approve or reject send a review vote. Reject
 * first asks for an optional reason in a dialog, and only its OK button sends the request. A
 * successful vote keeps the entry in the list and bumps its agree or disagree count in place. The
 * page counter is shared by refresh and loadMore, and the submitting flag allows one vote request
 * at a time. Requests run on the io scheduler and callbacks are observed on the main thread.
 */
package com.telvedex.mindlib.manage.apply;

import com.telvedex.mindlib.R;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.telvedex.mindlib.activity.account.UserProfileActivity;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.bmob.post.ApplySubjectType;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.table.BmobSubjectApply;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.ui.DialogUtils;
import com.telvedex.mindlib.view.user.SubjectApplyView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SubjectApplyPresenter extends BasePresenterImpl implements SubjectApplyView {
    /**
     * Named with its full package because it shares a simple name with this class; it receives all
     * UI callbacks.
     */
    private com.telvedex.mindlib.view.user.SubjectApplyPresenter view;
    private ApiService api;
    /**
     * Last page loaded successfully; it is reset by refresh and advanced by loadMore only when
     * rows were added.
     */
    private int page = 1;
    /**
     * True while a vote request is pending; it is cleared on reply or on error.
     */
    private boolean submitting;

    public SubjectApplyPresenter(com.telvedex.mindlib.view.user.SubjectApplyPresenter view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    @Override
    public void loadMore(final Context context, final List<BmobSubjectApply> items) {
        view.showLoadingMore();
        // Size before appending: with 15 rows and 5 new items, onCompleted computes 20 - 15 = 5
        // and notifies the range (15, 5).
        final int offset = items.size();
        PostBodyType postBodyType = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, postBodyType);
        // Requests the page after the last loaded one; page is not advanced on failure or on an
        // empty result.
        postBodyType.setPage(page + 1);

        addSubscription(api.getSubjectApplyList(postBodyType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<BmobSubjectApply>>() {
                    @Override
                    public Observable<BmobSubjectApply> call(FuncResult funcResult) {
                        FuncResultObject<BmobSubjectApply> result = GsonUtils.
                                getGson().fromJson(
                                funcResult.getResult(),
                                new TypeToken<FuncResultObject<BmobSubjectApply>>() {
                                }.getType());
                        return Observable.from(result.getResults());
                    }
                }).subscribe(new Subscriber<BmobSubjectApply>() {
                    @Override
                    public void onCompleted() {
                        final int size = items.size() - offset;
                        // Zero means an empty page, or that every item returned was already
                        // present.
                        if (size == 0) {
                            view.setNoMoreData();
                            view.showNoMoreDataTip();
                        } else {
                            view.finishLoadMore();
                            view.notifyItemRangeInserted(offset, size);
                            page = page + 1;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("ManageSubjectApplyPresenter", e.toString());
                        view.finishLoadMore();
                        view.showLoadMoreFailed();
                    }

                    @Override
                    public void onNext(BmobSubjectApply item) {
                        // Duplicates are detected with equals on BmobSubjectApply, so overlapping
                        // pages don't repeat rows.
                        if (!items.contains(item)) {
                            items.add(item);
                        }
                    }
                }));
    }

    @Override
    public void approve(final Context context, final BmobSubjectApply item, final int position) {
        // A null reason means the request carries no reason field.
        submitReview(1, context, item, null, position);
    }

    @Override
    public void reject(final Context context, final BmobSubjectApply item, final int position) {
        // Without an Activity, no dialog can be shown, so the call does nothing.
        if (!(context instanceof Activity)) return;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // One optional text field, whose text comes back as texts[0].
                DialogUtils.DialogTextOption[] editTexts = new DialogUtils.DialogTextOption[]{
                        new DialogUtils.DialogTextOption("操作理由（可选）", "本次操作的理由（用于发送应用内消息）")
                };
                DialogUtils.showTextInputDialog(context, "确认拒绝申请", editTexts, null, true, new DialogUtils.OnTextInputClickListener() {
                    @Override
                    public void onOkButtonClick(DialogInterface dialogInterface, String[] texts) {
                        // The text may be empty; submitReview checks only for null, so an empty
                        // reason is still set on the request.
                        String reason = texts[0];
                        submitReview(0, context, item, reason, position);
                    }

                    // Cancelling sends nothing and leaves submitting unchanged.
                    @Override
                    public void onCancelButtonClick(DialogInterface dialogInterface) {

                    }
                });
            }
        });
    }

    @Override
    public void refresh(Context context, final List<BmobSubjectApply> items) {
        // Without a context or a logged-in session it returns silently and leaves the view as it
        // is.
        if (context == null || !SessionManager.isLoggedIn(context))
            return;
        // A full-screen loading view appears for an empty list; otherwise the refresh indicator
        // appears over the existing rows.
        if (items.isEmpty()) {
            view.showLoadingView();
        } else {
            view.showRefreshing();
        }
        PostBodyType postBodyType = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, postBodyType);
        postBodyType.setPage(1);
        // Collected apart so the existing rows stay visible until the page completes, and stay
        // intact on error.
        final List<BmobSubjectApply> newItems = new ArrayList<>();

        addSubscription(api.getSubjectApplyList(postBodyType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<BmobSubjectApply>>() {
                    @Override
                    public Observable<BmobSubjectApply> call(FuncResult funcResult) {
                        FuncResultObject<BmobSubjectApply> result = GsonUtils.
                                getGson().fromJson(
                                funcResult.getResult(),
                                new TypeToken<FuncResultObject<BmobSubjectApply>>() {
                                }.getType());
                        return Observable.from(result.getResults());
                    }
                }).subscribe(new Subscriber<BmobSubjectApply>() {
                    @Override
                    public void onCompleted() {
                        view.finishRefresh();
                        // The list is replaced only after the whole page has arrived.
                        items.clear();
                        items.addAll(newItems);
                        // Resetting to 1 makes the next loadMore request page 2.
                        page = 1;
                        if (items.isEmpty())
                            view.showEmptyView();
                        else view.showContentView();
                        view.notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(BmobSubjectApply item) {
                        if (!newItems.contains(item)) {
                            newItems.add(item);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.finishRefresh();
                        // The error view appears only when there is nothing to show; otherwise the
                        // old rows stay with a failure hint.
                        if (items.isEmpty()) {
                            view.showErrorView();
                        } else {
                            view.showRefreshFailed();
                        }
                        AppLog.warn("ManageSubjectApplyPresenter", e.toString());
                    }
                }));
    }

    /**
     * 打开发起人的个人资料页
     */
    @Override
    public void openUserProfile(Context context, BmobUser user) {
        // Does nothing when the context or the user is null.
        if (context != null && user != null)
            UserProfileActivity.start(context, user.getObjectId());
    }

    @Override
    public void init(Context context) {
        // The loading view is always shown first; without a session, the not-logged-in state then
        // replaces it.
        view.showLoadingView();
        if (context == null || !SessionManager.isLoggedIn(context))
            view.showNotLoggedIn();
    }

    // action 1 agrees to the application, 0 rejects it
    final void submitReview(int action, final Context context, final BmobSubjectApply item, String reason, final int position) {
        // A second vote while one is pending only shows a tip; nothing is queued.
        if (submitting) {
            view.setPosition(R.string.subject_apply_doing_action_tips);
            return;
        }
        submitting = true;

        ApplySubjectType postBodyType = new ApplySubjectType();
        PostInfoFiller.fillPostInfo(context, postBodyType);
        postBodyType.setMainId(item.getObjectId());
        postBodyType.setAction(action);
        // Approve passes null and sends no reason; reject always passes the dialog text, which may
        // be empty.
        if (reason != null)
            postBodyType.setReason(reason);

        // Each call adds a subscription through BasePresenterImpl, and the reply arrives later on
        // the main thread.
        addSubscription(api.handleSubjectApply(postBodyType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<FuncResult, FuncMsgResult>() {
                    @Override
                    public FuncMsgResult call(FuncResult funcResult) {
                        return GsonUtils.getGson().fromJson(
                                funcResult.getResult(),
                                new TypeToken<FuncMsgResult>() {
                                }.getType());
                    }
                }).subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("ManageSubjectApplyPresenter", e.toString());
                        view.showMessage(context.getString(R.string.subject_apply_do_action_fail));
                        submitting = false;
                    }

                    @Override
                    public void onNext(FuncMsgResult result) {
                        // Only the message "succeed" counts as success; server tips are preferred
                        // over the local strings.
                        if ("succeed".equals(result.getMsg())) {
                            view.showMessage(HtmlTextUtils.defaultIfEmpty(result.getTips(), context.getString(R.string.subject_apply_do_action_success)));
                            // The stored count is read with 0 as the fallback of intOrDefault, so
                            // an approval on a count of 2 sets 3, and on a missing count sets 1.
                            if (action == 1) {
                                item.setAgreeCount(ParseUtils.intOrDefault(item.getAgreeCount(), 0) + 1);
                            } else {
                                item.setDisagreeCount(ParseUtils.intOrDefault(item.getDisagreeCount(), 0) + 1);
                            }
                            // The entry stays in the list and only its row is redrawn, so position
                            // must still point at this item.
                            view.notifyItemChanged(position);
                        } else {
                            view.showMessage(HtmlTextUtils.defaultIfEmpty(result.getTips(), context.getString(R.string.subject_apply_do_action_fail)));
                        }
                        // Cleared after either outcome so that another vote can be sent.
                        submitting = false;
                    }
                }));
    }
}
