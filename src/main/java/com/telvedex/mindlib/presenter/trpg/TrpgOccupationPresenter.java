/*
 * Loads occupation entries page by page from the assist-list endpoint, using commonType 1 and a
 * search key, and merges them into a list the caller owns. A refresh collects page 1 in a scratch
 * list and swaps it in on completion. A load-more requests page + 1 and advances the counter only
 * when it added entries. A new key goes through showOccupationsFor, which stores it and then
 * refreshes. Only in mode 1 is a chosen occupation broadcast over EventBus.
 */
package com.telvedex.mindlib.presenter.trpg;

import android.content.Context;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.data.trpg.TrpgOccupationEntry;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.trpg.TrpgOccupationInfo;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.view.trpg.TrpgOccupationView;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TrpgOccupationPresenter extends BasePresenterImpl implements TrpgOccupationView {
    /**
     * Fully qualified because the view type has the same simple name as this class, which would
     * otherwise refer to this presenter.
     */
    private com.telvedex.mindlib.view.trpg.TrpgOccupationPresenter view;
    private ApiService service;

    private int page = 1;
    /**
     * Starts empty rather than null, so a refresh before any search sends an empty key.
     */
    private String searchKey = "";

    /**
     * Only mode 1 reacts to a picked occupation.
     */
    private int mode;

    public TrpgOccupationPresenter(com.telvedex.mindlib.view.trpg.TrpgOccupationPresenter view, ApiService service, int mode) {
        this.view = view;
        this.service = service;
        this.mode = mode;
    }

    /**
     * 请求指定页数据
     *
     * @param reqPage 对应页数
     */
    private Observable<TrpgOccupationInfo> requestPage(final Context context, int reqPage) {
        PostBodyType post = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, post);
        post.setPage(reqPage);
        // commonType is always 1 for this presenter.
        post.setCommonType(1);
        post.setSearchKey(searchKey);

        // Threads are set only here, and callers subscribe directly, so the Gson parse, onNext and
        // onCompleted all run on the main thread, where the list is changed.
        return service.getTrpgAssistList(post)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<? extends TrpgOccupationInfo>>() {
                    @Override
                    public Observable<? extends TrpgOccupationInfo> call(FuncResult funcResult) {
                        FuncResultObject<TrpgOccupationInfo> result = GsonUtils.getGson().fromJson(funcResult.getResult(), new OccupationResultToken(TrpgOccupationPresenter.this).getType());
                        return Observable.from(result.getResults());
                    }
                });
    }

    @Override
    public void showOccupations(final Context context, final List<TrpgOccupationInfo> list) {
        view.showFooter();
        // For example, 20 entries before and 28 after gives count 8, so loadOccupationPage(20, 8)
        // is called and page advances.
        final int preSize = list.size();
        addSubscription(requestPage(context, page + 1)
                .subscribe(new Subscriber<TrpgOccupationInfo>() {

                    @Override
                    public void onCompleted() {
                        int count = list.size() - preSize;
                        // A page that adds nothing new leaves page unchanged, so the next
                        // load-more asks for it again.
                        if (count == 0) {
                            view.onLoadFinished();
                            view.hideFooter();
                        } else {
                            view.onLoadFailed();
                            view.loadOccupationPage(preSize, count);
                            page++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("TrpgOccupationPresenter", e.toString());
                        view.onLoadFailed();
                        view.scrollToTop();
                    }

                    @Override
                    public void onNext(TrpgOccupationInfo occupationInfo) {
                        // Entries already present, by equals, are skipped so overlapping pages do
                        // not repeat rows.
                        if (!list.contains(occupationInfo)) {
                            list.add(occupationInfo);
                        }
                    }
                }));
    }

    @Override
    public void appendOccupations(final Context context, final List<TrpgOccupationInfo> list) {
        // A null context ends the call before any view state changes.
        if (context == null) {
            return;
        }

        if (list.isEmpty()) {
            view.showRetry();
        } else {
            view.onRefreshStart();
        }

        // Page 1 fills this scratch list and replaces the caller's list only on completion, so a
        // failed refresh keeps the old entries.
        final List<TrpgOccupationInfo> results = new ArrayList<>();
        addSubscription(requestPage(context, 1)
                .subscribe(new Subscriber<TrpgOccupationInfo>() {

                    @Override
                    public void onCompleted() {
                        view.onRefreshEnd();
                        list.clear();
                        list.addAll(results);
                        // Resetting to 1 makes the next load-more ask for page 2 after a new
                        // search.
                        page = 1;
                        if (list.isEmpty()) {
                            view.showSuccess2();
                        } else {
                            // Only the non-empty branch also calls setRefreshing(false), before
                            // showEmpty.
                            view.setRefreshing(false);
                            view.showEmpty();
                        }
                        view.loadOccupations();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRefreshEnd();
                        // The old list is kept on failure, and its emptiness picks the view state.
                        if (list.isEmpty()) {
                            view.hideLoading();
                        } else {
                            view.onLoadMore();
                        }
                        AppLog.warn("TrpgOccupationPresenter", e.toString());
                    }

                    @Override
                    public void onNext(TrpgOccupationInfo occupationInfo) {
                        if (!results.contains(occupationInfo)) {
                            results.add(occupationInfo);
                        }
                    }
                }));
    }

    @Override
    public void showOccupationsFor(Context context, String key, List<TrpgOccupationInfo> list) {
        if (context == null) {
            return;
        }
        // The key is stored before the refresh, because requestPage reads it when building page 1.
        view.showRetry();
        searchKey = key;
        appendOccupations(context, list);
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
    }

    @Override
    public void showOccupation(Context context, TrpgOccupationInfo info) {
        // In other modes the pick is ignored.
        if (mode == 1) {
            EventBus.getDefault().post(new TrpgOccupationEntry(info));
            view.refreshOccupations();
        }
    }
}
