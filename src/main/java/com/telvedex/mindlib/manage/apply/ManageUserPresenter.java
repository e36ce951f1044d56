/*
 * Loads a paged list of users for an account allowed to manage them, merging each page into a list
 * the caller owns and driving a view through loading, content, empty and error states. loadPage
 * builds each request and turns the response into single users. refresh checks the login and user
 * type, stores the filter in commonType, then calls replaceItems, which fetches page 1 and
 * replaces the list. appendItems fetches page + 1 and appends. The page and commonType fields are
 * shared by every request.
 */
package com.telvedex.mindlib.manage.apply;

import android.content.Context;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.help.FuncMsgListResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.view.user.UserListPresenter;
import com.telvedex.mindlib.view.user.UserListView;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ManageUserPresenter extends BasePresenterImpl implements UserListView {
    private UserListPresenter view;
    /**
     * Last page merged into the list: appendItems asks for page + 1, and replaceItems sets it back
     * to 1 after a successful reload.
     */
    private int page = 1;
    /**
     * Filter sent with every request, 1 for the common listing and 2 otherwise. isCommonType
     * reports it back.
     */
    private int commonType = 1;
    private final ApiService model;

    public ManageUserPresenter(UserListPresenter view, ApiService model) {
        this.view = view;
        this.model = model;
    }

    /**
     * The request runs on the IO scheduler. After observeOn, the JSON result string is parsed into
     * a FuncMsgListResult on the main thread and flattened so each user is emitted alone. Parse or
     * network failures reach the subscriber's onError. commonType is read when the request is
     * built, so a later change affects only later calls.
     */
    private Observable<BmobUser> loadPage(int page) {
        PostBodyType postBodyType = new PostBodyType();
        PostInfoFiller.fillPostInfo(view.getContext(), postBodyType);
        postBodyType.setPage(page);
        postBodyType.setCommonType(commonType);
        return model.getUsersByManager(postBodyType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<FuncResult, FuncMsgListResult<BmobUser>>() {
                    @Override
                    public FuncMsgListResult<BmobUser> call(FuncResult funcResult) {
                        return GsonUtils.getGson()
                                .fromJson(funcResult.getResult(), (new TypeToken<FuncMsgListResult<BmobUser>>() {
                                }).getType());
                    }
                }).flatMap(new Func1<FuncMsgListResult<BmobUser>, Observable<BmobUser>>() {
                    @Override
                    public Observable<BmobUser> call(FuncMsgListResult<BmobUser> bmobUsers) {
                        return Observable.from(bmobUsers.getResults());
                    }
                });
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
    }

    @Override
    public void appendItems(final List<BmobUser> bmobUsers) {
        view.showLoadingMore();
        // Size before loading; users added by onNext go after this index. For example, pre 20 with
        // 15 new users gives notifyItemRangeInserted(20, 15).
        final int pre = bmobUsers.size();
        addSubscription(loadPage(page + 1)
                .subscribe(new Subscriber<BmobUser>() {
                    @Override
                    public void onCompleted() {
                        // Counts only users actually added, so a page made up entirely of users
                        // already in the list counts as zero and is reported as no more data.
                        int count = bmobUsers.size() - pre;
                        if (count == 0) {
                            view.finishLoadMoreWithNoData();
                            view.showNoMoreData();
                        } else {
                            view.finishLoadMore();
                            view.notifyItemRangeInserted(pre, count);
                            // Advanced only when something was added, so an empty or failed load
                            // leaves page unchanged and the next call asks for the same page
                            // again.
                            ++page;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error("ManageUserPresenter", e.toString());
                        view.finishLoadMore();
                        view.showLoadMoreError();
                    }

                    @Override
                    public void onNext(BmobUser bmobUser) {
                        // Duplicates are judged by contains, which uses the entity's equals.
                        if (!bmobUsers.contains(bmobUser)) {
                            bmobUsers.add(bmobUser);
                        }
                    }
                }));
    }

    @Override
    public void refresh(Context context, boolean isCommon, final List<BmobUser> bmobUsers) {
        // Returns without touching the view when there is no context or no logged-in session.
        if (context == null || !SessionManager.isLoggedIn(context)) {
            return;
        }
        // Managing users requires user type 3 or higher
        if (UserPrefs.getType(context) < 3) {
            view.showNoPermission();
            return;
        }
        // Set before replaceItems so the page-1 request already carries the new filter.
        commonType = isCommon ? 1 : 2;
        view.prepareRefresh();
        view.showCommonType(isCommon);
        onRefreshed();
        replaceItems(bmobUsers);
    }

    @Override
    public boolean isCommonType() {
        return commonType == 1;
    }

    @Override
    public void onRefreshed() {

    }

    @Override
    public void replaceItems(final List<BmobUser> bmobUsers) {
        // An empty list gets the full loading view and a filled one the refresh indicator. The
        // same emptiness check in onError chooses between the error view and a refresh error.
        if (bmobUsers.isEmpty()) {
            view.showLoadingView();
        } else {
            view.showRefreshing();
        }

        // Results are gathered apart from the caller's list, so the visible list keeps its old
        // contents until the whole page has arrived, and stays unchanged on error.
        final List<BmobUser> temp = new ArrayList<>();
        addSubscription(loadPage(1)
                .subscribe(new Subscriber<BmobUser>() {
                    @Override
                    public void onCompleted() {
                        view.hideRefreshing();
                        bmobUsers.clear();
                        bmobUsers.addAll(temp);
                        page = 1;
                        if (bmobUsers.isEmpty()) {
                            view.showEmptyView();
                        } else {
                            view.showContentView();
                        }
                        view.notifyDataChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideRefreshing();
                        if (bmobUsers.isEmpty()) {
                            view.showErrorView();
                        } else {
                            view.showRefreshError();
                        }
                        AppLog.error("ManageUserPresenter", e.toString());
                    }

                    @Override
                    public void onNext(BmobUser bmobUser) {
                        if (!temp.contains(bmobUser)) {
                            temp.add(bmobUser);
                        }
                    }
                }));
    }
}
