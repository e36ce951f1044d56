/*
 * Manages a paged list of article series applications: refresh fetches page 1 and replaces the
 * contents of a list the caller owns, loadMore fetches the next page and appends to it, and
 * approve or reject post a decision and drop the handled entry. The page counter is shared by
 * refresh and loadMore, and the submitting flag lets only one decision request run at a time.
 * Network calls subscribe on the io scheduler and every callback is observed on the main thread.
 * The list is changed in place, and the view is told which adapter notification to issue.
 */
package com.telvedex.mindlib.manage.apply;

import com.telvedex.mindlib.R;
import android.content.Context;

import com.telvedex.mindlib.activity.account.UserProfileActivity;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.entity.BmobApply;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.bmob.post.ApplyArticleSeriesType;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.view.user.ApplyPresenter;
import com.telvedex.mindlib.view.user.ApplyView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SeriesApplyPresenter extends BasePresenterImpl implements ApplyView {
    /**
     * Receives every UI callback: loading states, adapter notifications and messages.
     */
    private ApplyPresenter view;
    private ApiService api;
    /**
     * Last page loaded successfully; refresh resets it to 1 and loadMore advances it only when a
     * page added rows.
     */
    private int page = 1;
    /**
     * True from sending a decision until its reply or error arrives; it is cleared in onNext and
     * onError.
     */
    private boolean submitting;

    public SeriesApplyPresenter(ApplyPresenter view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    @Override
    public void loadMore(final Context context, final List<BmobApply> items) {
        view.showLoadingMore();
        // Size before appending, used to count new rows: with 20 rows and 10 new items,
        // onCompleted computes 30 - 20 = 10 and notifies the range (20, 10).
        final int offset = items.size();
        PostBodyType postBodyType = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, postBodyType);
        // Asks for the page after the last loaded one; page only advances on success, so a failed
        // or empty load asks for the same page next time.
        postBodyType.setPage(page + 1);

        addSubscription(api.getSeriesApplyList(postBodyType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<BmobApply>>() {
                    @Override
                    public Observable<BmobApply> call(FuncResult funcResult) {
                        FuncResultObject<BmobApply> result = GsonUtils.
                                getGson().fromJson(
                                funcResult.getResult(),
                                new TypeToken<FuncResultObject<BmobApply>>() {
                                }.getType());
                        // An empty result list completes the stream without items, which leads to
                        // the no-more-data branch.
                        return Observable.from(result.getResults());
                    }
                }).subscribe(new Subscriber<BmobApply>() {
                    @Override
                    public void onCompleted() {
                        final int size = items.size() - offset;
                        // Zero covers both an empty page and a page whose items were all already
                        // in the list.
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
                        AppLog.warn("ManagerSeriesApplyPresenter", e.toString());
                        view.finishLoadMore();
                        view.showLoadMoreFailed();
                    }

                    @Override
                    public void onNext(BmobApply item) {
                        // Duplicates are detected with equals on BmobApply, so items repeated
                        // across overlapping pages are shown once.
                        if (!items.contains(item)) {
                            items.add(item);
                        }
                    }
                }));
    }

    @Override
    public void reject(final Context context, final BmobApply item, final int position, final List<BmobApply> items, String reason) {
        // Action 0 rejects; the reason is sent only if it is non-empty.
        submitAction(0, context, item, position, items, reason);
    }

    @Override
    public void approve(final Context context, final BmobApply item, final int position, final List<BmobApply> items) {
        // Action 1 approves; the empty reason makes submitAction leave the reason field unset.
        submitAction(1, context, item, position, items, "");
    }

    @Override
    public void refresh(Context context, final List<BmobApply> items) {
        // Without a context or a logged-in session it returns silently and leaves the view as it
        // is.
        if (context == null || !SessionManager.isLoggedIn(context))
            return;
        // A full-screen loading view appears when there is nothing to show yet; otherwise the
        // pull-to-refresh indicator appears over the current rows.
        if (items.isEmpty()) {
            view.showLoadingView();
        } else {
            view.showRefreshing();
        }
        PostBodyType postBodyType = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, postBodyType);
        postBodyType.setPage(1);
        // Results are collected separately so the current rows stay visible until the whole page
        // arrives, and remain untouched if the request fails.
        final List<BmobApply> newItems = new ArrayList<>();

        addSubscription(api.getSeriesApplyList(postBodyType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<BmobApply>>() {
                    @Override
                    public Observable<BmobApply> call(FuncResult funcResult) {
                        FuncResultObject<BmobApply> result = GsonUtils.
                                getGson().fromJson(
                                funcResult.getResult(),
                                new TypeToken<FuncResultObject<BmobApply>>() {
                                }.getType());
                        return Observable.from(result.getResults());
                    }
                }).subscribe(new Subscriber<BmobApply>() {
                    @Override
                    public void onCompleted() {
                        view.finishRefresh();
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
                    public void onNext(BmobApply item) {
                        if (!newItems.contains(item)) {
                            newItems.add(item);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.finishRefresh();
                        // The error view replaces content only when the list is empty; otherwise
                        // the old rows stay and a failure hint is shown.
                        if (items.isEmpty()) {
                            view.showErrorView();
                        } else {
                            view.showRefreshFailed();
                        }
                        AppLog.warn("ManagerSeriesApplyPresenter", e.toString());
                    }
                }));
    }

    /**
     * 打开发起人的个人资料页
     */
    @Override
    public void openUserProfile(Context context, BmobUser user) {
        // Does nothing for a null context or user.
        if (context != null && user != null)
            UserProfileActivity.start(context, user.getObjectId());
    }

    @Override
    public void init(Context context) {
        // The loading view is shown first in every case; without a session, the not-logged-in
        // state then replaces it.
        view.showLoadingView();
        if (context == null || !SessionManager.isLoggedIn(context))
            view.showNotLoggedIn();
    }

    // action 1 agrees to the application, 0 rejects it; a handled application leaves the list
    private void submitAction(int action, final Context context, final BmobApply item, final int position, final List<BmobApply> items, String reason) {
        // While a decision is pending, a further tap only shows a tip and returns; nothing is
        // queued for later.
        if (submitting) {
            view.setPosition(R.string.series_apply_doing_action_tips);
            return;
        }
        submitting = true;

        ApplyArticleSeriesType postBodyType = new ApplyArticleSeriesType();
        PostInfoFiller.fillPostInfo(context, postBodyType);
        postBodyType.setMainId(item.getObjectId());
        postBodyType.setAction(action);
        // Approve passes an empty string here, so only a non-empty reject reason reaches the
        // request.
        if (!HtmlTextUtils.isEmptyString(reason))
            postBodyType.setReason(reason);

        addSubscription(api.handleArticleSeriesApply(postBodyType)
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
                        AppLog.warn("ManagerSeriesApplyPresenter", e.toString());
                        view.showMessage(context.getString(R.string.series_apply_do_action_fail));
                        submitting = false;
                    }

                    @Override
                    public void onNext(FuncMsgResult result) {
                        // Only the message "succeed" counts as success; server tips are shown when
                        // present, otherwise the local success or failure string.
                        if ("succeed".equals(result.getMsg())) {
                            view.showMessage(HtmlTextUtils.defaultIfEmpty(result.getTips(), context.getString(R.string.series_apply_do_action_success)));
                            // Removal is by index, so position must still be this item's index in
                            // items when the reply arrives.
                            items.remove(position);
                            view.notifyItemRemoved(position);
                        } else {
                            view.showMessage(HtmlTextUtils.defaultIfEmpty(result.getTips(), context.getString(R.string.series_apply_do_action_fail)));
                        }
                        // Cleared after either outcome so the next decision can be sent.
                        submitting = false;
                    }
                }));
    }
}
