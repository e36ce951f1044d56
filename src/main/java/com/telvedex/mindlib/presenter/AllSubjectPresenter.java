/*
 * Loads a tag-filtered, paged list of subjects and the list of tags, and drives a
 * SubjectPagedView's loading, footer and empty states. showTags fills the tag list. onTagClicked
 * and setTagCount set the tagId and editMode sent with each subject request. showSubjectDetails
 * reloads page 1 and replaces the caller's list, and showSubjectInfos appends the next page to it.
 * Each request uses the same chain: the API call subscribes on the io scheduler, then the result's
 * JSON is parsed on the main thread and its items are emitted one by one. The page counter is
 * shared by refresh and load-more, and a refresh resets it to 1.
 */
package com.telvedex.mindlib.presenter;

import android.content.Context;

import com.telvedex.mindlib.api.ApiMarker2;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.telvedex.mindlib.entity.bmob.post.SubjectBodyType;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.SubjectInfo;
import com.telvedex.mindlib.entity.table.BmobSubjectTag;
import com.telvedex.mindlib.inject.provider.SubjectPagedView;
import com.telvedex.mindlib.inject.provider.TagView;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.GsonUtils;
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

public class AllSubjectPresenter extends BasePresenterImpl implements TagView {

    private SubjectPagedView view;
    private ApiService api;
    /**
     * Number of the last page merged into the list. Load-more requests page + 1 and advances this
     * only when that page added items; a refresh sets it back to 1.
     */
    private int page = 1;
    /**
     * Object id of the clicked tag, null until onTagClicked runs; sent as is with every subject
     * request.
     */
    private String tagId;
    /**
     * Either 0 or 1, set by setTagCount and sent with every subject request.
     */
    private int editMode;

    public AllSubjectPresenter(SubjectPagedView view, ApiMarker2 marker, ApiService service) {
        this.view = view;
        this.api = service;
    }

    @Override
    public void showSubjectInfos(final Context context, final List<SubjectInfo> infos) {
        view.showFooter();

        // Size before the request; comparing it with the size at completion shows how many new
        // items the page added.
        final int oSize = infos.size();
        SubjectBodyType body = new SubjectBodyType();
        PostInfoFiller.fillPostInfo(context, body);
        // Requests the page after the last one loaded, so page 1 leads to a request for page 2;
        // page itself is only bumped in onCompleted.
        body.setPage(page + 1);
        body.setTagId(tagId);
        body.setEditMode(editMode);
        Observable<SubjectInfo> observable = api.getSubjectList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<SubjectInfo>>() {
                    @Override
                    public Observable<SubjectInfo> call(FuncResult funcResult) {
                        FuncResultObject<SubjectInfo> resultObject = GsonUtils.getGson()
                                .fromJson(
                                        funcResult.getResult(),
                                        new TypeToken<FuncResultObject<SubjectInfo>>() {
                                        }.getType()
                                );
                        List<SubjectInfo> results = resultObject.getResults();
                        return Observable.from(results);
                    }
                });

        addSubscription(
                observable.subscribe(
                new Subscriber<SubjectInfo>() {

                    @Override
                    public void onCompleted() {
                        // Worked case: oSize is 20 and the page brings 10 new items, so size is
                        // 10, setPageRange(20, 10) runs and page goes from 1 to 2. If every item
                        // was already present, size is 0, the list is treated as finished and page
                        // stays.
                        int nSize = infos.size();
                        int size = nSize - oSize;

                        if (size == 0) {
                            view.onLoadFinished();
                            view.hideFooter();
                        } else {
                            view.onLoadFailed();
                            view.setPageRange(oSize, size);
                            page++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // page is not advanced here, so the next load-more asks for the same page
                        // again.
                        AppLog.error("AllSubjectPresenter", e.toString());
                        view.onLoadFailed();
                        view.scrollToTop();
                    }

                    @Override
                    public void onNext(SubjectInfo subjectInfo) {
                        // Items already in the list (by contains) are skipped, so a page that only
                        // overlaps earlier ones counts as size 0.
                        if (!infos.contains(subjectInfo)) {
                            infos.add(subjectInfo);
                        }
                    }
                }
        ));
    }

    @Override
    public void showSubjectDetails(final Context context, final List<SubjectInfo> infos) {
        // For this one fixed tag id, nothing is requested unless a user is logged in; only the
        // page error is hidden.
        if ("MWoe666H".equals(tagId) && !SessionManager.isLoggedIn(context)) {
            view.hidePageError();
            return;
        }

        // A first load, with an empty list, shows the page-level indicator; a refresh over shown
        // items shows the refresh indicator.
        if (infos.isEmpty()) {
            view.showPageError();
        } else {
            view.onRefreshStart();
        }

        final List<SubjectInfo> temps = new ArrayList<>();
        SubjectBodyType body = new SubjectBodyType();
        PostInfoFiller.fillPostInfo(context, body);
        body.setPage(1);
        body.setTagId(tagId);
        body.setEditMode(editMode);

        Observable<SubjectInfo> observable = api.getSubjectList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<SubjectInfo>>() {
                    @Override
                    public Observable<SubjectInfo> call(FuncResult funcResult) {
                        FuncResultObject<SubjectInfo> resultObject = GsonUtils.getGson()
                                .fromJson(
                                        funcResult.getResult(),
                                        new TypeToken<FuncResultObject<SubjectInfo>>() {
                                        }.getType()
                                );
                        List<SubjectInfo> results = resultObject.getResults();
                        return Observable.from(results);
                    }
                });

        addSubscription(
                observable.subscribe(
                new Subscriber<SubjectInfo>() {

                    @Override
                    public void onCompleted() {
                        // The swap happens here and not in onNext, so a failure partway through
                        // keeps the old items. Resetting page to 1 makes the next load-more ask
                        // for page 2.
                        view.onRefreshEnd();
                        infos.clear();
                        infos.addAll(temps);

                        page = 1;
                        view.onPageReset();

                        if (infos.isEmpty()) {
                            view.showPageLoading();
                        } else {
                            view.hidePageEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // infos is left as it was on failure. Only the indicators depend on
                        // whether anything is already shown; the kept items are shown again, as a
                        // tag tap puts the loading page over them.
                        view.onRefreshEnd();

                        if (infos.isEmpty()) {
                            view.hidePageLoading();
                        } else {
                            view.hidePageEmpty();
                            view.onLoadMore();
                        }

                        AppLog.error("AllSubjectPresenter", e.toString());
                    }

                    @Override
                    public void onNext(SubjectInfo info) {
                        // Drops duplicates within this one response before they reach infos.
                        if (!temps.contains(info)) {
                            temps.add(info);
                        }
                    }
                })
        );
    }

    @Override
    public void showTags(Context context, final List<BmobSubjectTag> tags) {
        view.showRetry();

        BasePostType body = new BasePostType();
        PostInfoFiller.fillPostInfo(context, body);

        final List<BmobSubjectTag> temps = new ArrayList<>();

        Observable<BmobSubjectTag> observable = api.getSubjectTagList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<BmobSubjectTag>>() {
                    @Override
                    public Observable<BmobSubjectTag> call(FuncResult funcResult) {
                        FuncResultObject<BmobSubjectTag> resultObject = GsonUtils.getGson()
                                .fromJson(
                                        funcResult.getResult(),
                                        new TypeToken<FuncResultObject<BmobSubjectTag>>() {
                                        }.getType()
                                );
                        List<BmobSubjectTag> results = resultObject.getResults();
                        return Observable.from(results);
                    }
                });

        addSubscription(
                observable.subscribe(
                new Subscriber<BmobSubjectTag>() {
                    @Override
                    public void onCompleted() {
                        tags.clear();
                        tags.addAll(temps);

                        view.showPageEmpty();

                        if (tags.isEmpty()) {
                            view.showSuccess2();
                        } else {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("AllSubjectPresenter", e.toString());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BmobSubjectTag topic) {
                        if (!temps.contains(topic)) {
                            temps.add(topic);
                        }
                    }
                }
        ));
    }

    @Override
    public void onTagClicked(BmobSubjectTag tag) {
        // Only stores the id and does not reload, so a refresh must follow before the list
        // reflects the new tag.
        tagId = tag.getObjectId();
    }

    @Override
    public void setTagCount(int tagCount) {
        // A tag count of exactly 2 gives editMode 1; any other count, such as 1 or 3, gives 0.
        editMode = tagCount == 2 ? 1 : 0;
    }
}
