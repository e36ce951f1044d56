/*
 * Loads the subjects a user follows from the remote API in pages of 20 and feeds them into a
 * caller-owned list, while driving the list view's states. appendSubjects performs the refresh: it
 * decides whose list is shown, fetches from offset 0 and swaps the results in. showSubjects
 * performs load-more at offset page times 20 and adds only subjects not already present. Both
 * build their request through buildPostBody, which reads the viewingOtherUser flag, so
 * appendSubjects should run before showSubjects for the right user id and login rule to apply.
 */
package com.telvedex.mindlib.presenter2;

import android.content.Context;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.presenter.contract.SubjectActionView;
import com.telvedex.mindlib.presenter.contract.SubjectListView;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

// ============================== 我关注的科目 ==============================
public class SubjectFollowPresenter extends BasePresenterImpl implements SubjectListView {

    private SubjectActionView view;
    private ApiService api;
    /**
     * Id of the profile whose subjects are listed; empty or equal to the stored own id means the
     * signed-in user's list.
     */
    private String userId;
    private int page = 1;
    /**
     * Set only by appendSubjects, so it stays false until the first refresh.
     */
    private boolean viewingOtherUser;

    public SubjectFollowPresenter(SubjectActionView view, ApiService api, String userId) {
        this.view = view;
        this.api = api;
        this.userId = userId;
    }

    @Override
    public void showSubjects(final List<BmobSubject> subjects, Context context) {
        // Login is required only for the user's own list; another user's followed subjects can be
        // paged without a session.
        if (context == null || (!viewingOtherUser && !SessionManager.isLoggedIn(context))) {
            view.showLoading();
            return;
        }
        view.showFooter();
        PostBodyType bodyType = buildPostBody(context);
        // Page 1 skips 20, the rows the refresh already loaded.
        bodyType.setSkip(page * 20);
        final int startPos = subjects.size();

        // The result string is parsed as JSON inside flatMap, which comes after observeOn and so
        // runs on the main thread, and each parsed subject is emitted separately.
        addSubscription(api.getFollowedSubject(bodyType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<BmobSubject>>() {
                    @Override
                    public Observable<BmobSubject> call(FuncResult funcResult) {
                        String result = funcResult.getResult();
                        Type type = new TypeToken<FuncResultObject<BmobSubject>>() {
                        }.getType();
                        FuncResultObject<BmobSubject> resultObject = GsonUtils.getGson().fromJson(result, type);
                        return Observable.from(resultObject.getResults());
                    }
                })
                .subscribe(new Subscriber<BmobSubject>() {
                    @Override
                    public void onCompleted() {
                        int endPos = subjects.size();
                        // Counts what this page actually added after de-duplication; if every
                        // returned subject was already present, the count is 0 and loading is
                        // treated as finished.
                        int itemCount = endPos - startPos;
                        if (itemCount == 0) {
                            view.onLoadFinished();
                            view.hideFooter();
                        } else {
                            view.onLoadFailed();
                            view.updateRange(startPos, itemCount);
                            page++;
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        AppLog.error("SubjectFollowPresenter", error.toString());
                        view.onLoadFailed();
                        view.scrollToTop();
                    }

                    @Override
                    public void onNext(BmobSubject subject) {
                        // contains relies on BmobSubject's equals, so a subject returned again by
                        // a later page is not added twice.
                        if (!subjects.contains(subject)) {
                            subjects.add(subject);
                        }
                    }
                }));
    }

    @Override
    public void appendSubjects(final List<BmobSubject> subjects, Context context) {
        String selfId = UserPrefs.getObjectId(context);
        // Example: an empty userId, or one equal to the own id from UserPrefs, gives false; any
        // other non-empty id gives true and switches requests to that user.
        viewingOtherUser = !HtmlTextUtils.isEmptyString(userId) && !selfId.equals(userId);
        // Unlike showSubjects, the refresh requires a login even when viewing another user.
        if (context == null || (!SessionManager.isLoggedIn(context))) {
            view.showLoading();
            return;
        }
        if (subjects.isEmpty()) {
            view.showRetry();
        } else {
            view.onRefreshStart();
        }
        PostBodyType bodyType = buildPostBody(context);
        bodyType.setSkip(0);
        // Results are collected here and copied into subjects only on completion, so a failed
        // refresh keeps the list the view already shows.
        final List<BmobSubject> tempSubjects = new ArrayList<>();

        addSubscription(api.getFollowedSubject(bodyType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<BmobSubject>>() {
                    @Override
                    public Observable<BmobSubject> call(FuncResult funcResult) {
                        String result = funcResult.getResult();
                        Type type = new TypeToken<FuncResultObject<BmobSubject>>() {
                        }.getType();
                        FuncResultObject<BmobSubject> resultObject = GsonUtils.getGson().fromJson(result, type);
                        return Observable.from(resultObject.getResults());
                    }
                })
                .subscribe(new Subscriber<BmobSubject>() {
                    @Override
                    public void onCompleted() {
                        view.onRefreshEnd();
                        subjects.clear();
                        subjects.addAll(tempSubjects);
                        // Resetting after success makes the next showSubjects skip exactly the 20
                        // refreshed rows.
                        page = 1;
                        if (subjects.isEmpty()) {
                            view.showSuccess2();
                        } else {
                            view.showEmpty();
                        }
                        view.clearItems();
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.onRefreshEnd();
                        if (subjects.isEmpty()) {
                            view.hideLoading();
                        } else {
                            view.onLoadMore();
                        }
                        AppLog.error("SubjectFollowPresenter", error.toString());
                    }

                    @Override
                    public void onNext(BmobSubject subject) {
                        // Removes duplicates within the single response before the swap.
                        if (!tempSubjects.contains(subject)) {
                            tempSubjects.add(subject);
                        }
                    }
                }));
    }

    private PostBodyType buildPostBody(Context context) {
        PostBodyType bodyType = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, bodyType);
        // viewingOtherUser must already reflect the current userId, which appendSubjects computes;
        // while it is false the own id is sent.
        if (viewingOtherUser) {
            bodyType.setUserId(userId);
        } else {
            bodyType.setUserId(UserPrefs.getObjectId(context));
        }
        // The limit of 20 matches the page size that both callers multiply page by when setting
        // skip.
        bodyType.setLimit(20);
        return bodyType;
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
    }
}
