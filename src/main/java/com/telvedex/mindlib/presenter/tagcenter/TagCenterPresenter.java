/*
 * Loads the tag center list a page at a time and lets a logged-in user buy a tag with coins,
 * reporting each outcome to a UserTagPageView. Both list loaders share the page counter and fill a
 * list owned by the caller. showMoreUserTags fetches page 1, replaces the list and resets the
 * counter, and showUserTags fetches the page after the counter and appends to the list. Run the
 * page-1 load first, because the counter starts at 1 and the first append therefore asks for page
 * 2. Each request runs on the io scheduler, its JSON result is parsed with Gson and the items are
 * emitted one by one on the main thread.
 */
package com.telvedex.mindlib.presenter.tagcenter;

import android.content.Context;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.ui.usertag.UserTagPageView;
import com.telvedex.mindlib.ui.usertag.UserTagView;
import com.telvedex.mindlib.activity.LoginActivity;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.bmob.post.UserTagInfoType;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.UserTagInfo;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.BooleanUtils;
import com.telvedex.mindlib.utils.FuncMsgConverter;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.SessionManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 标签中心
 */

public class TagCenterPresenter extends BasePresenterImpl implements UserTagView {

    /**
     * Receives every UI callback; destroy sets it to null.
     */
    private UserTagPageView view;
    private ApiService api;

    /**
     * Number of the last page merged into the list. It is reset to 1 by a refresh and rises by one
     * only when an append adds at least one item. For example, after a refresh it is 1, the next
     * append asks for page 2, and if that adds 5 items it becomes 2, so the following append asks
     * for page 3.
     */
    private int page = 1;

    public TagCenterPresenter(UserTagPageView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    @Override
    public void showUserTags(Context context, final List<UserTagInfo> results) {
        view.showFooter();
        // Size before the request, so onCompleted can count the appended items; a list of 20 that
        // grows to 27 gives setPageRange(20, 7).
        final int oldRange = results.size();

        PostBodyType userTagType = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, userTagType);
        // The counter itself is not advanced here, so a failed or empty request asks for the same
        // page again next time.
        userTagType.setPage(page + 1);

        addSubscription(api.getCoinCenterTagList(userTagType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<UserTagInfo>>() {
                    @Override
                    public Observable<UserTagInfo> call(FuncResult result) {
                        // The anonymous TypeToken keeps the generic element type for Gson; the
                        // parsed results are then emitted one item at a time.
                        FuncResultObject<UserTagInfo> funcResult =
                                GsonUtils.getGson().fromJson(result.getResult(), new TypeToken<FuncResultObject<UserTagInfo>>() {
                                }.getType());
                        return Observable.from(funcResult.getResults());
                    }
                }).subscribe(new Subscriber<UserTagInfo>() {
                    @Override
                    public void onCompleted() {
                        int addRange = results.size() - oldRange;
                        // No new items, either an empty page or only duplicates, is treated as the
                        // end of the list and leaves page unchanged.
                        if (addRange == 0) {
                            view.onLoadFinished();
                            view.hideFooter();
                        } else {
                            view.onLoadFailed();
                            view.setPageRange(oldRange, addRange);
                            page++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error("TagCenterPresenter", e.toString());
                        // The counter is not advanced on error, so a retry asks for the same page.
                        view.onLoadFailed();
                        view.scrollToTop();
                    }

                    @Override
                    public void onNext(UserTagInfo userTagInfo) {
                        // Duplicates are detected through UserTagInfo equality and are not counted
                        // in addRange.
                        if (!results.contains(userTagInfo))
                            results.add(userTagInfo);
                    }
                }));
    }

    @Override
    public void showMoreUserTags(Context context, final List<UserTagInfo> results) {
        // An empty list calls showRetry, otherwise onRefreshStart, before the request starts.
        if (results.isEmpty())
            view.showRetry();
        else
            view.onRefreshStart();

        // Items are collected apart from the caller's list, so on error that list keeps its old
        // contents.
        final List<UserTagInfo> fetched = new ArrayList<>();

        PostBodyType userTagType = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, userTagType);
        userTagType.setPage(1);

        addSubscription(api.getCoinCenterTagList(userTagType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<UserTagInfo>>() {
                    @Override
                    public Observable<UserTagInfo> call(FuncResult result) {
                        FuncResultObject<UserTagInfo> funcResult =
                                GsonUtils.getGson().fromJson(result.getResult(), new TypeToken<FuncResultObject<UserTagInfo>>() {
                                }.getType());
                        return Observable.from(funcResult.getResults());
                    }
                }).subscribe(new Subscriber<UserTagInfo>() {
                    @Override
                    public void onCompleted() {
                        view.onRefreshEnd();
                        // The list is cleared and refilled in place, so the caller's list object
                        // keeps its identity.
                        results.clear();
                        results.addAll(fetched);

                        // Resetting here makes the next append request page 2.
                        page = 1;
                        if (results.isEmpty())
                            view.showSuccess2();
                        else
                            view.showEmpty();
                        view.showLoading4();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRefreshEnd();
                        // The list is untouched on error; which callback runs depends on whether
                        // it was empty.
                        if (results.isEmpty())
                            view.hideLoading();
                        else
                            view.onLoadMore();
                        AppLog.error("TagCenterPresenter", e.toString());
                    }

                    @Override
                    public void onNext(UserTagInfo userTagInfo) {
                        if (!fetched.contains(userTagInfo))
                            fetched.add(userTagInfo);
                    }
                }));
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
    }

    @Override
    public void showUserTagEdit(Context context, final UserTagInfo tagInfo) {
        // A null context or tag does nothing.
        if (context == null || tagInfo == null) {
            // 参数为空时不处理
        } else if (!SessionManager.isLoggedIn(context)) {
            // A user who is not logged in is sent to the login screen and no request is made.
            LoginActivity.launch(context);
        } else {
            // A null exchange flag counts as false; such a tag calls onTagDeleted without any
            // request.
            if (!BooleanUtils.booleanOrDefault(tagInfo.getExchange(), false)) {
                view.onTagDeleted();
                return;
            }
            UserTagInfoType tagInfoType = new UserTagInfoType();
            PostInfoFiller.fillPostInfo(context, tagInfoType);
            tagInfoType.setTagId(tagInfo.getObjectId());
            addSubscription(api.doBuyTagByCoin(tagInfoType)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .map(FuncMsgConverter.funcMsgResultConverter())
                    .subscribe(new Subscriber<FuncMsgResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request is only logged and stops the refreshing state.
                            view.setRefreshing9(false);
                            AppLog.warn("TagCenterPresenter", e.toString());
                            AppLog.warn("TagCenterPresenter","兑换勋章失败");
                        }

                        @Override
                        public void onNext(FuncMsgResult result) {
                            // Each known message code maps to one view callback; an unknown code
                            // shows the tips text, or just stops refreshing when the tips are
                            // empty.
                            if ("succeed".equals(result.getMsg())) {
                                view.onTagSaved();
                            } else if ("hasBuyTag".equals(result.getMsg())) {
                                view.clearTags();
                            } else if ("noCondition".equals(result.getMsg())) {
                                view.hideLoading4();
                            } else if ("cantBuy".equals(result.getMsg())) {
                                view.onTagDeleted();
                            } else {
                                if (!HtmlTextUtils.isEmptyString(result.getTips())) {
                                    view.showMessage(result.getTips());
                                } else {
                                    view.setRefreshing9(false);
                                }
                            }
                        }
                    }));
        }
    }
}
