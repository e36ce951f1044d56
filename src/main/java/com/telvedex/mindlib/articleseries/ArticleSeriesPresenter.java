/*
 * Loads the article series for one subject from the API, one page at a time, and merges them into
 * a list that the caller owns. loadArticleSeries sends the page request, parses the JSON result
 * string with Gson and emits each series on its own on the main thread. showSeries asks for the
 * page after currentPage and appends only entries not already in the list. showMoreSeries reloads
 * page 1 into a temporary list, then rebuilds the caller's list as a fixed "all" entry followed by
 * those results. Both report through the held view, which destroy sets to null.
 */
package com.telvedex.mindlib.articleseries;

import android.content.Context;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.entity.BmobArticleSeries;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.view.series.SeriesListPresenter;
import com.telvedex.mindlib.view.series.SeriesListView;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArticleSeriesPresenter extends BasePresenterImpl implements SeriesListView {
    private final ApiService apiService;
    private SeriesListPresenter view;
    /**
     * Last page merged into the list. Starting at 1 means the first showSeries call fetches page
     * 2, and a completed refresh sets it back to 1.
     */
    private int currentPage = 1;
    private final String subjectId;

    public ArticleSeriesPresenter(SeriesListPresenter view, ApiService apiService, String subjectId) {
        this.view = view;
        this.apiService = apiService;
        this.subjectId = subjectId;
    }

    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
    }

    /**
     * Fills the request body with the shared post info, the requested page and this presenter's
     * subject id. Each series in the returned page then reaches subscribers through its own
     * onNext.
     */
    private Observable<BmobArticleSeries> loadArticleSeries(Context ctx, int page) {
        PostBodyType bodyType = new PostBodyType();
        PostInfoFiller.fillPostInfo(ctx, bodyType);
        bodyType.setPage(page);
        bodyType.setSubjectId(subjectId);
        return apiService.getArticleSeriesList(bodyType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    // map comes after observeOn, so the Gson parse and the flattening below run on
                    // the main thread.
                    Gson gson = GsonUtils.getGson();
                    // The type token carries the full generic type, so Gson builds
                    // FuncResultObject with BmobArticleSeries elements.
                    return (FuncResultObject<BmobArticleSeries>) gson.fromJson(result.getResult(), new ArticleSeriesTypeToken(this).getType());
                })
                .flatMap(tFuncResultObject -> Observable.from(tFuncResultObject.getResults()));
    }

    /**
     * Synthetic entry with a fixed title and an empty description and object id. showMoreSeries
     * always puts it first in the rebuilt list.
     */
    private BmobArticleSeries<BmobSubject<BmobUser>, BmobUser> createAllSeries() {
        BmobArticleSeries<BmobSubject<BmobUser>, BmobUser> all = new BmobArticleSeries<>();
        all.setTitle("全部文章");
        all.setDescription("");
        all.setObjectId("");
        return all;
    }

    @Override
    public void showSeries(final Context ctx, final List<BmobArticleSeries> series) {
        view.showFooter();
        // Start of the range that gets appended. For example, 20 items followed by 5 new ones
        // gives loadSeriesRange(20, 5).
        int lastPositionStart = series.size();
        addSubscription(loadArticleSeries(ctx, currentPage + 1)
                .subscribe(new Subscriber<BmobArticleSeries>() {
                    @Override
                    public void onNext(BmobArticleSeries articleSeries) {
                        // contains compares with equals, so a series equal to one already listed
                        // is dropped and left out of the later count.
                        if (!series.contains(articleSeries)) {
                            series.add(articleSeries);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Counts only the entries that onNext actually added. For example, 21
                        // entries before and 5 received with 2 duplicates gives 24 - 21 = 3.
                        int itemCount = series.size() - lastPositionStart;
                        // When no new entries arrived, currentPage is left unchanged, so the next
                        // call asks for the same page again.
                        if (itemCount == 0) {
                            view.onLoadFinished();
                            view.hideFooter();
                        } else {
                            view.onLoadFailed();
                            view.loadSeriesRange(lastPositionStart, itemCount);
                            // Advances only after a non-empty append, so an empty or failed page
                            // is requested again next time.
                            currentPage++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Entries added in onNext before the error stay in the list, but
                        // loadSeriesRange is not called for them and currentPage does not move.
                        AppLog.error("ArticleSeriesPresenter", e.toString());
                        view.onLoadFailed();
                        view.scrollToTop();
                    }
                }));
    }

    @Override
    public void showMoreSeries(final Context ctx, final List<BmobArticleSeries> series) {
        // The retry view is chosen for an empty list, and the refresh indicator for a list that
        // already has content.
        if (series.isEmpty()) {
            view.showRetry();
        } else {
            view.onRefreshStart();
        }
        // Reset on every call, so duplicates are only checked within the one page being reloaded.
        final List<BmobArticleSeries> newedSeries = new ArrayList<>();
        addSubscription(loadArticleSeries(ctx, 1)
                .subscribe(new Subscriber<BmobArticleSeries>() {
                    @Override
                    public void onCompleted() {
                        view.onRefreshEnd();
                        // The caller's list is replaced only once the whole page has arrived. With
                        // 10 fetched series it ends up with 11 entries: the "all" entry plus the
                        // 10.
                        series.clear();
                        series.add(createAllSeries());
                        series.addAll(newedSeries);
                        // Resetting after the replace means the next showSeries requests page 2,
                        // continuing from the page just loaded.
                        currentPage = 1;
                        if (series.isEmpty()) {
                            view.showSuccess2();
                        } else {
                            view.showEmpty();
                        }
                        view.refreshSeries();
                    }

                    @Override
                    public void onNext(BmobArticleSeries articleSeries) {
                        // 先收集到临时列表，完成后再替换原列表
                        if (!newedSeries.contains(articleSeries)) {
                            newedSeries.add(articleSeries);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The caller's list is untouched here, because replacement happens only in
                        // onCompleted.
                        view.onRefreshEnd();
                        if (series.isEmpty()) {
                            view.hideLoading();
                        } else {
                            view.onLoadMore();
                        }
                        AppLog.error("ArticleSeriesPresenter", e.toString());
                    }
                }));
    }
}
