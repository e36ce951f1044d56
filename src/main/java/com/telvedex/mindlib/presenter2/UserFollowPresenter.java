/*
 * Loads the followers or followed users of a user from the API in pages of 20, parses the JSON
 * result into users and merges them into a list the caller owns, driving the view's loading
 * states. appendUsers refreshes from the start, replacing the list only after the whole response
 * arrives and resetting the page to 1; showUsers then fetches the next page by skipping page times
 * 20 and appends what is new. appendUsers also decides whether the list belongs to another user, a
 * flag that showUsers and the request body read, so it must run first for another user's list to
 * be requested.
 */
package com.telvedex.mindlib.presenter2;

import android.content.Context;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.presenter.contract.UserActionView;
import com.telvedex.mindlib.presenter.contract.UserListView;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 喜欢她的，和她喜欢的
 */
public class UserFollowPresenter extends BasePresenterImpl implements UserListView {
    private UserActionView view;
    private ApiService model;

    private String userId; //用户id
    /**
     * Only 1 selects followed users in fetchUsers; every other value requests followers.
     */
    private int followType; //0表示粉丝，1表示关注

    /**
     * Counts the pages already in the list; showUsers skips page * 20 and advances it only when
     * new users arrive.
     */
    private int page = 1;
    /**
     * Set only in appendUsers; until then requests use the logged-in user's id.
     */
    private boolean isOtherUser;

    public UserFollowPresenter(int followType, UserActionView view, ApiService model, String userId) {
        this.followType = followType;
        this.view = view;
        this.model = model;
        this.userId = userId;
    }

    private PostBodyType buildPostBody(Context context) {
        PostBodyType postBodyType = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, postBodyType);

        if (isOtherUser) {
            postBodyType.setUserId(userId);
        } else {
            postBodyType.setUserId(UserPrefs.getObjectId(context));
        }

        // Both follow types use the same page size and order, and the limit must stay equal to the
        // 20 multiplied into skip in showUsers or pages would overlap or leave gaps.
        if (followType == 1) { //关注
            postBodyType.setLimit(20);
            postBodyType.setOrder("-experience,-createdAt");
        } else {
            postBodyType.setLimit(20);
            postBodyType.setOrder("-experience,-createdAt");
        }
        return postBodyType;
    }

    private Observable<FuncResult> fetchUsers(PostBodyType postBodyType) {
        if (followType == 1) { //关注
            return model.getFollowedUser(postBodyType);
        } else {
            return model.getFollower(postBodyType);
        }
    }

    @Override
    public void showUsers(final List<BmobUser> users, Context context) {
        // Another user's list may load without a login, while the user's own list needs one.
        if (context == null || (!isOtherUser && !SessionManager.isLoggedIn(context))) {
            view.showLoading();
            return;
        }
        view.showFooter();

        PostBodyType postBodyType = buildPostBody(context);
        if (followType == 1) { //关注
            // After a refresh page is 1, so skip is 20 and the second page of 20 is requested; if
            // new users arrive page becomes 2 and the next call skips 40.
            postBodyType.setSkip(page * 20);
        } else {
            postBodyType.setSkip(page * 20);
        }

        // Size before loading, used to tell the view which range was appended.
        final int lastIndex = users.size();
        // Because observeOn comes before flatMap, the JSON parsing in flatMap runs on the main
        // thread, not on the io scheduler.
        addSubscription(fetchUsers(postBodyType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<BmobUser>>() {
                    @Override
                    public Observable<BmobUser> call(FuncResult funcResult) {
                        String result = funcResult.getResult();
                        Type type = new UserListTypeToken(UserFollowPresenter.this).getType();
                        FuncResultObject<BmobUser> results = GsonUtils.getGson().fromJson(result, type);
                        return Observable.from(results.getResults());
                    }
                })
                .subscribe(new Subscriber<BmobUser>() {
                    @Override
                    public void onNext(BmobUser user) {
                        // Users already in the list are dropped by BmobUser equality, so a page
                        // that only repeats known users adds nothing.
                        if (!users.contains(user))
                            users.add(user);
                    }

                    @Override
                    public void onCompleted() {
                        // An increment of 0, including a page of only duplicates, ends paging: the
                        // footer is hidden and page stays; otherwise, with 20 users before and 15
                        // new, updateRange(20, 15) is called and page goes from 1 to 2.
                        final int increment = users.size() - lastIndex;
                        if (increment == 0) {
                            view.onLoadFinished();
                            view.hideFooter();
                        } else {
                            view.onLoadFailed();
                            view.updateRange(lastIndex, increment);
                            page++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error("UserFollowPresenter", e.toString());
                        // page is not advanced on error, so the next call requests the same skip
                        // again.
                        view.onLoadFailed();
                        view.scrollToTop();
                    }
                }));
    }

    @Override
    public void appendUsers(final List<BmobUser> users, Context context) {
        String session = UserPrefs.getObjectId(context);
        // True only when a non-empty userId differs from the logged-in user's object id.
        isOtherUser = !HtmlTextUtils.isEmptyString(userId) && !session.equals(userId);
        // Unlike showUsers, a refresh needs a login even for another user's list.
        if (context == null || !SessionManager.isLoggedIn(context)) {
            view.showLoading();
            return;
        }

        // The view state shown before the request depends on whether the list already has items.
        if (users.isEmpty())
            view.showRetry();
        else
            view.onRefreshStart();

        PostBodyType postBodyType = buildPostBody(context);
        postBodyType.setSkip(0);
        // New users are collected apart from the caller's list, so that list is replaced only when
        // the stream completes and stays as it was on error.
        final List<BmobUser> newUsers = new ArrayList<>();
        addSubscription(fetchUsers(postBodyType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<BmobUser>>() {
                    @Override
                    public Observable<BmobUser> call(FuncResult funcResult) {
                        String result = funcResult.getResult();
                        Type type = new TypeToken<FuncResultObject<BmobUser>>() {
                        }.getType();
                        FuncResultObject<BmobUser> response = GsonUtils.getGson().fromJson(result, type);
                        return Observable.from(response.getResults());
                    }
                })
                .subscribe(new Subscriber<BmobUser>() {
                    @Override
                    public void onCompleted() {
                        view.onRefreshEnd();
                        // Replacing the contents and resetting page to 1 lets the next showUsers
                        // continue after the first page.
                        users.clear();
                        users.addAll(newUsers);
                        page = 1;

                        // One of two view states is chosen by whether the refreshed list is empty.
                        if (users.isEmpty())
                            view.showSuccess2();
                        else
                            view.showEmpty();

                        view.clearItems();
                    }

                    @Override
                    public void onNext(BmobUser user) {
                        if (!newUsers.contains(user))
                            newUsers.add(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRefreshEnd();
                        // The view call depends on whether old items are still shown, since an
                        // error leaves the list untouched.
                        if (users.isEmpty())
                            view.hideLoading();
                        else
                            view.onLoadMore();
                        AppLog.error("UserFollowPresenter", e.toString());
                    }
                }));
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
    }

}
