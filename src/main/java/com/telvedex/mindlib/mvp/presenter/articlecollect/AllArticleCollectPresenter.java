/*
 * Loads the user's collected articles page by page into a list the caller owns.
 * showArticleCollects fetches page + 1 and appends new items. showMoreArticleCollects fetches page
 * 1 and replaces the list. Both fill the request with PostInfoFiller, run it on the IO scheduler,
 * parse the JSON result into a FuncResultObject on the main thread, and flatten it into single
 * items. The page field links the two: it is reset to 1 after a full reload and advanced after an
 * append that added something.
 */
package com.telvedex.mindlib.mvp.presenter.articlecollect;

import android.content.Context;

import com.telvedex.mindlib.activity.articlecollect.ArticleCollectActivity;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.help.ArticleCollectInfo;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.ui.articlecollect.ArticleCollectCallback;
import com.telvedex.mindlib.ui.articlecollect.ArticleCollectView;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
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

public class AllArticleCollectPresenter extends BasePresenterImpl implements ArticleCollectView {

    private ArticleCollectCallback view;
    private ApiService model;
    /**
     * Last page merged; showArticleCollects requests page + 1.
     */
    private int page = 1;

    public AllArticleCollectPresenter(ArticleCollectCallback view, ApiService model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void showArticleCollects(final Context context, final List<ArticleCollectInfo> collectInfos) {
        view.showFooter();
        // New items are appended after this index. For example, lastIndex 10 with 5 items added
        // gives updateCollectCount(10, 5).
        final int lastIndex = collectInfos.size();
        PostBodyType bodyType = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, bodyType);
        bodyType.setPage(page + 1);
        addSubscription(model.getArticleCollectList(bodyType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<ArticleCollectInfo>>() {
                    @Override
                    public Observable<ArticleCollectInfo> call(FuncResult funcResult) {
                        // The unchecked cast relies on the TypeToken producing a FuncResultObject
                        // of ArticleCollectInfo. A malformed result surfaces in onError.
                        return Observable.from(((FuncResultObject<ArticleCollectInfo>) GsonUtils.getGson()
                                .fromJson(funcResult.getResult(), (new TypeToken<FuncResultObject<ArticleCollectInfo>>() {
                                })
                                        .getType())).getResults());
                    }
                }).subscribe(new Subscriber<ArticleCollectInfo>() {
                    @Override
                    public void onNext(ArticleCollectInfo collectInfo) {
                        // Duplicates are judged by contains, that is the entity's equals, so
                        // repeated items are skipped.
                        if (!collectInfos.contains(collectInfo)) {
                            collectInfos.add(collectInfo);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        int count = collectInfos.size() - lastIndex;
                        // Zero means the page was empty or held only items already present. In
                        // that case the footer is hidden and page stays put.
                        if (count == 0) {
                            view.onLoadFinished();
                            view.hideFooter();
                        } else {
                            // With new items it calls onLoadFailed, then reports the inserted
                            // range and moves page forward one step.
                            view.onLoadFailed();
                            view.updateCollectCount(lastIndex, count);
                            ++page;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // page is not advanced, so the next call retries the same page number.
                        AppLog.warn("AllArticleCollectPresenter", e.toString());
                        view.onLoadFailed();
                        view.scrollToTop();
                    }
                }));
    }

    @Override
    public void showMoreArticleCollects(Context context, final List<ArticleCollectInfo> collectInfos) {
        // A null context returns before any view call.
        if (context == null) {
            return;
        }
        // An empty list gets showRetry and a filled one onRefreshStart. onError repeats this
        // emptiness check to choose between hideLoading and onLoadMore.
        if (collectInfos.isEmpty()) {
            view.showRetry();
        } else {
            view.onRefreshStart();
        }
        PostBodyType bodyType = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, bodyType);
        bodyType.setPage(1);
        // Buffer that keeps the caller's list intact until the reload completes, and leaves it
        // untouched on error.
        final List<ArticleCollectInfo> temp = new ArrayList<>();
        addSubscription(model.getArticleCollectList(bodyType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<ArticleCollectInfo>>() {
                    @Override
                    public Observable<ArticleCollectInfo> call(FuncResult funcResult) {
                        return Observable.from(((FuncResultObject<ArticleCollectInfo>) GsonUtils.getGson()
                                .fromJson(funcResult.getResult(), (new TypeToken<FuncResultObject<ArticleCollectInfo>>() {
                                })
                                        .getType())).getResults());
                    }
                }).subscribe(new Subscriber<ArticleCollectInfo>() {
                    @Override
                    public void onCompleted() {
                        view.onRefreshEnd();
                        collectInfos.clear();
                        collectInfos.addAll(temp);
                        page = 1;
                        // An empty result calls showSuccess2 and a non-empty one showEmpty.
                        // refreshArticleCollects follows in both cases.
                        if (collectInfos.isEmpty()) {
                            view.showSuccess2();
                        } else {
                            view.showEmpty();
                        }
                        view.refreshArticleCollects();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRefreshEnd();
                        if (collectInfos.isEmpty()) {
                            view.hideLoading();
                        } else {
                            view.onLoadMore();
                        }
                        AppLog.warn("AllArticleCollectPresenter", e.toString());
                    }

                    @Override
                    public void onNext(ArticleCollectInfo collectInfo) {
                        if (!temp.contains(collectInfo)) {
                            temp.add(collectInfo);
                        }
                    }
                }));
    }

    @Override
    public void removeArticleCollect(Context context, ArticleCollectInfo collectInfo) {
        if (context == null) {
            return;
        }
        // Nothing is removed here: it only opens ArticleCollectActivity with the item's object id,
        // so collectInfo must be non-null.
        ArticleCollectActivity.startWithMainId(context, collectInfo.getObjectId());
    }

    @Override
    public void destroy() {
        super.destroy();
        // After the base cleanup, the view reference is dropped, and later subscriber callbacks
        // would find it null.
        view = null;
    }
}
