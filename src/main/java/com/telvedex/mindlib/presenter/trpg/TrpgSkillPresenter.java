/*
 * Loads a paged, searchable list of skills into a list owned by the caller and reports progress
 * through a SkillPresenter view. requestSkillPage builds one page request with the current
 * searchKey and common type 2, then flattens the parsed result into one emission per skill.
 * loadSkills fetches page 1 and replaces the list, refreshSkills fetches the page after page and
 * appends to it, and searchSkills stores a new key before reloading. In mode 1, openSkillDetail
 * posts the chosen skill together with position on the EventBus.
 */
package com.telvedex.mindlib.presenter.trpg;

import android.content.Context;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.data.trpg.TrpgSkillEntry;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.trpg.TrpgSkillInfo;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.view.trpg.SkillListView;
import com.telvedex.mindlib.view.trpg.SkillPresenter;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 特殊技能列表
 *
 */

public class TrpgSkillPresenter extends BasePresenterImpl implements SkillListView {

    private ApiService service;
    private SkillPresenter view;
    /**
     * Last page merged into the list: loadSkills sets it back to 1 and refreshSkills advances it
     * only when new items arrived.
     */
    private int page = 1;
    /**
     * Sent with every page request; it stays set after searchSkills, so later loads and refreshes
     * page through the same search.
     */
    private String searchKey = "";
    private int mode;
    private int position;

    public TrpgSkillPresenter(SkillPresenter view, ApiService service, int mode, int position) {
        this.view = view;
        this.service = service;
        this.mode = mode;
        this.position = position;
    }

    /**
     * The page parameter shadows the field, so callers pick which page is requested.
     */
    private Observable<TrpgSkillInfo> requestSkillPage(Context context, final int page) {
        PostBodyType postBodyType = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, postBodyType);
        postBodyType.setPage(page);
        postBodyType.setCommonType(2);
        postBodyType.setSearchKey(searchKey);
        Observable<TrpgSkillInfo> observable = service.getTrpgAssistList(postBodyType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<TrpgSkillInfo>>() {
                    @Override
                    public Observable<TrpgSkillInfo> call(FuncResult result) {
                        Gson gson = GsonUtils.getGson();
                        // SkillResultType keeps the generic argument so Gson builds TrpgSkillInfo
                        // items, and Observable.from emits them one by one.
                        FuncResultObject<TrpgSkillInfo> dataResult = gson.fromJson(result.getResult(), new SkillResultType().getType());
                        return Observable.from(dataResult.getResults());
                    }
                });
        return observable;
    }

    @Override
    public void refreshSkills(Context context, final List<TrpgSkillInfo> skills) {
        view.showFooter();
        // Size taken before the request, because onNext appends straight into the caller's list.
        final int oldSize = skills.size();
        Observable<TrpgSkillInfo> observable = requestSkillPage(context, page + 1);
        addSubscription(observable.subscribe(new Observer<TrpgSkillInfo>() {
            @Override
            public void onCompleted() {
                // count is the number of new, non-duplicate skills; with 20 items and a page of 20
                // of which 5 are already present, count is 15, onItemsInserted(20, 15) is called
                // and page goes from 1 to 2. With count 0 the footer is hidden and page stays
                // unchanged.
                int count = skills.size() - oldSize;
                if (count == 0) {
                    view.onLoadFinished();
                    view.hideFooter();
                } else {
                    view.onLoadFailed();
                    view.onItemsInserted(oldSize, count);
                    page++;
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLog.warn("TrpgSkillPresenter", e.toString());
                // Skills appended by onNext before the error stay in the list, and page is not
                // advanced.
                view.onLoadFailed();
                view.scrollToTop();
            }

            @Override
            public void onNext(TrpgSkillInfo result) {
                if (!skills.contains(result)) {
                    skills.add(result);
                }
            }
        }));
    }

    @Override
    public void loadSkills(Context context, final List<TrpgSkillInfo> skills) {
        if (context == null) return;
        // An empty list gets showRetry, a filled one onRefreshStart.
        if (skills.isEmpty()) {
            view.showRetry();
        } else {
            view.onRefreshStart();
        }
        Observable<TrpgSkillInfo> observable = requestSkillPage(context, 1);
        // Page-1 skills are buffered here and replace the caller's list only in onCompleted, where
        // page is also reset to 1.
        final List<TrpgSkillInfo> results = new ArrayList<>();
        addSubscription(observable.subscribe(new Observer<TrpgSkillInfo>() {
            @Override
            public void onCompleted() {
                view.onRefreshEnd();
                skills.clear();
                skills.addAll(results);
                page = 1;
                if (skills.isEmpty()) {
                    view.showSuccess2();
                } else {
                    view.setRefreshing(false);
                    view.showEmpty();
                }
                view.onDataChanged();
            }

            @Override
            public void onError(Throwable e) {
                view.onRefreshEnd();
                // After a failure an empty list hides loading and a filled one calls onLoadMore;
                // the list itself is not touched.
                if (skills.isEmpty()) {
                    view.hideLoading();
                } else {
                    view.onLoadMore();
                }
                AppLog.warn("TrpgSkillPresenter", e.toString());
            }

            @Override
            public void onNext(TrpgSkillInfo skill) {
                // Duplicates by TrpgSkillInfo.equals are dropped, keeping the first copy.
                if (!results.contains(skill)) {
                    results.add(skill);
                }
            }
        }));
    }

    @Override
    public void searchSkills(Context context, String key, List<TrpgSkillInfo> results) {
        if (context == null) return;
        view.showRetry();
        // Stored before loadSkills so the page-1 request already carries the new key.
        searchKey = key;
        loadSkills(context, results);
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
    }

    @Override
    public void openSkillDetail(Context context, TrpgSkillInfo skill) {
        // mode 1: post the chosen skill as an event
        if (mode == 1) {
            // The event pairs the chosen skill with the position given to the constructor;
            // onLoadData follows, and other modes do nothing.
            EventBus.getDefault().post(new TrpgSkillEntry(position, skill));
            view.onLoadData();
        }
    }
}
