/*
 * Loads a ranked user list from the ApiService in pages of 20. showUsers appends the next page and
 * appendUsers reloads from the top. Both requests come from createPostType, and the JSON string in
 * each FuncResult is parsed into UserInfo items, dropping any already in the list by equals. A
 * completed refresh resets page to 1 and each append that adds users increments it, so the skip of
 * later appends follows the last completed load. Work runs on an io thread and the view is updated
 * on the main thread.
 */
package com.telvedex.mindlib.presenter.rank;

import android.content.Context;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.view.help.UserListView;
import com.telvedex.mindlib.view.help.UserPresenter;
import com.telvedex.mindlib.entity.bmob.post.RankListPostType;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.UserInfo;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserRankListPresenter extends BasePresenterImpl implements UserListView {

    private ApiService service;
    private UserPresenter view;
    private int rankId; // 榜单ID
    /**
     * Pages already loaded, starting at 0; showUsers skips page times 20 users.
     */
    private int page;

    public UserRankListPresenter(UserPresenter view, ApiService service, int rankId) {
        this.view = view;
        this.service = service;
        this.rankId = rankId;
    }

    /**
     * 初始化一个自定义帖子类型，配置常用公共属性
     * @param context 上下文
     * @return 初始化的帖子类型
     */
    private RankListPostType createPostType(Context context) {
        RankListPostType postType = new RankListPostType();
        PostInfoFiller.fillPostInfo(context, postType); // 填充上下文参数
        // Must stay equal to the multiplier for skip in showUsers, or pages would overlap or leave
        // gaps.
        postType.setLimit(20); // 设置页面大小
        postType.setRankId(rankId); // 设置榜单ID
        return postType;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void showUsers(Context context, final List<UserInfo> users) {
        // A null context cancels the load before any view call or request.
        if (context == null) return;
        view.showFooter();
        RankListPostType postType = createPostType(context);
        postType.setSkip(page * 20); // 设置跳跃量
        // Position where this page's new users begin in the shared list.
        final int start = users.size();
        // Because observeOn precedes flatMap, the JSON parsing below happens on the main thread.
        addSubscription(service.getUserRankList(postType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<UserInfo>>() {
                    @Override
                    public Observable<UserInfo> call(FuncResult result) {
                        String resultStr = result.getResult();
                        // The anonymous TypeToken subclass gives Gson the full generic type
                        // FuncResultObject<UserInfo>.
                        FuncResultObject<UserInfo> wrapObj = GsonUtils.getGson().fromJson(
                                resultStr, new TypeToken<FuncResultObject<UserInfo>>() {}.getType());
                        return Observable.from(wrapObj.getResults());
                    }
                })
                .subscribe(new Subscriber<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        // Skipping duplicates keeps len in onCompleted equal to the users actually
                        // added.
                        if (!users.contains(userInfo))
                            users.add(userInfo);
                    }

                    @Override
                    public void onCompleted() {
                        // For example, 20 users before and 20 returned with none repeated gives
                        // len 20, the range (20, 20) and page 2.
                        int len = users.size() - start;
                        // An empty or fully repeated page keeps page as it is and hides the
                        // footer.
                        if (len == 0) {
                            view.onLoadFinished();
                            view.hideFooter();
                        } else {
                            view.onLoadFailed();
                            view.loadUserPage(start, len);
                            page++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error("UserRankListPresenter", e.toString());
                        // page stays the same, so a later append retries the same skip.
                        view.onLoadFailed();
                        view.scrollToTop();
                    }
                }));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void appendUsers(Context context, final List<UserInfo> users) {
        if (context == null) return;
        if (users.isEmpty()) view.showRetry();
        else view.onRefreshStart();
        RankListPostType postType = createPostType(context);
        postType.setSkip(0); // 下拉刷新跳跃量设置为0
        // The refreshed users are gathered here and swapped in only on completion.
        final List<UserInfo> userList = new ArrayList<>();
        addSubscription(service.getUserRankList(postType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<UserInfo>>() {
                    @Override
                    public Observable<UserInfo> call(FuncResult result) {
                        String resultStr = result.getResult();
                        FuncResultObject<UserInfo> wrapObj = GsonUtils.getGson().fromJson(
                                resultStr, new TypeToken<FuncResultObject<UserInfo>>() {}.getType());
                        return Observable.from(wrapObj.getResults());
                    }
                })
                .subscribe(new Subscriber<UserInfo>() {
                    @Override
                    public void onCompleted() {
                        view.onRefreshEnd();
                        users.clear();
                        users.addAll(userList);
                        // After a refresh the first page is loaded, so the next showUsers skips
                        // 20.
                        page = 1;
                        if (users.isEmpty()) view.showSuccess2();
                        else view.showEmpty();
                        view.loadUsers();
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        if (!userList.contains(userInfo))
                            userList.add(userInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRefreshEnd();
                        // A failed refresh leaves the existing users and the page counter
                        // untouched.
                        if (users.isEmpty()) view.hideLoading();
                        else view.onLoadMore();
                        AppLog.error("UserRankListPresenter", e.toString());
                    }
                }));
    }

    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
    }
}
