/*
 * Pages offline articles out of a local SQLite database in steps of 20 and deletes single rows,
 * running each query on the io scheduler and delivering results on the main thread. init opens the
 * database that loadPage and deleteArticle read, so it has to run before any loading, and destroy
 * closes it. showOfflineArticles appends the next page straight into the caller's list and
 * advances page only when rows arrived. showMoreOfflineArticles reloads from offset 0 into a
 * temporary list, swaps it in on completion and resets page to 1. removeOfflineArticle only opens
 * the article in ArticleActivity.
 */
package com.telvedex.mindlib.presenter.library;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.telvedex.mindlib.db.ArticleDraftDao;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.ui.offline.OfflineArticleView;
import com.telvedex.mindlib.ui.offline.OfflineArticlePageView;
import com.telvedex.mindlib.activity.ArticleActivity;
import com.telvedex.mindlib.entity.local.OfflineArticle;
import com.telvedex.mindlib.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OfflineCenterPresenter extends BasePresenterImpl implements OfflineArticleView {
    private OfflineArticlePageView view;
    /**
     * Opened in init and closed in destroy; the two OnSubscribe factories read it on an io thread
     * once subscribed.
     */
    private SQLiteDatabase database;
    /**
     * Count of 20-row pages already in the list; with page 1, the next append reads from offset
     * 20.
     */
    private int page = 1;

    public OfflineCenterPresenter(OfflineArticlePageView view) {
        this.view = view;
    }

    @Override
    public void init(Context context) {
        if (context == null) return;
        database = ArticleDraftDao.open(context);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (database != null) {
            database.close();
        }
        view = null;
    }

    @Override
    public void showOfflineArticles(Context context, final List<OfflineArticle> articles) {
        if (context == null) return;
        view.showFooter();
        // List size before the query; onCompleted subtracts it from the new size to count the rows
        // this page added.
        final int oldSize = articles.size();

        // offset is the number of already loaded pages of 20 articles
        addSubscription(Observable.create(loadPage(page * 20))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<OfflineArticle>, Observable<OfflineArticle>>() {
                    @Override
                    public Observable<OfflineArticle> call(List<OfflineArticle> articles) {
                        return Observable.from(articles);
                    }
                })
                .subscribe(new Subscriber<OfflineArticle>() {
                    @Override
                    public void onCompleted() {
                        // For example, 20 rows before and 27 after gives loadCount 7, so
                        // setPageRange(20, 7) runs and page goes from 1 to 2, making the next
                        // offset 40. Zero new rows leaves page and the offset unchanged.
                        int loadCount = articles.size() - oldSize;
                        if (loadCount == 0) {
                            view.onLoadFinished();
                            view.hideFooter();
                        } else {
                            view.onLoadFailed();
                            view.setPageRange(oldSize, loadCount);
                            page++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error("OfflineCenterPresenter", e.toString());
                        view.onLoadFailed();
                        view.scrollToTop();
                    }

                    @Override
                    public void onNext(OfflineArticle article) {
                        // Rows already in the list are skipped by equals, so they do not count
                        // toward loadCount.
                        if (!articles.contains(article)) {
                            articles.add(article);
                        }
                    }
                }));
    }

    @Override
    public void showMoreOfflineArticles(Context context, final List<OfflineArticle> articles) {
        if (context == null) return;
        // An empty list gets showRetry, while a filled one shows the refresh indicator and keeps
        // its content until the reload succeeds.
        if (articles.isEmpty()) {
            view.showRetry();
        } else {
            view.onRefreshStart();
        }
        // The reload collects into this list and replaces the caller's list only in onCompleted,
        // so a failed query leaves the shown articles as they were.
        final List<OfflineArticle> result = new ArrayList<>();
        addSubscription(Observable.create(loadPage(0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<OfflineArticle>, Observable<OfflineArticle>>() {
                    @Override
                    public Observable<OfflineArticle> call(List<OfflineArticle> articles) {
                        return Observable.from(articles);
                    }
                })
                .subscribe(new Subscriber<OfflineArticle>() {
                    @Override
                    public void onCompleted() {
                        view.onRefreshEnd();
                        articles.clear();
                        articles.addAll(result);
                        // With one page shown again, the next append starts at offset 20.
                        page = 1;
                        if (articles.isEmpty()) {
                            view.showNoData();
                        } else {
                            view.showEmpty();
                        }
                        view.finishLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRefreshEnd();
                        if (articles.isEmpty()) {
                            view.hideLoading();
                        } else {
                            view.onLoadMore();
                        }
                        AppLog.error("OfflineCenterPresenter", e.toString());
                    }

                    @Override
                    public void onNext(OfflineArticle article) {
                        if (!result.contains(article)) {
                            result.add(article);
                        }
                    }
                }));
    }

    @Override
    public void showOfflineArticleDetail(Context context, OfflineArticle article, int position, List<OfflineArticle> articles) {
        if (context == null) return;

        // Deletes the row by its id on the io scheduler. The list is changed only after the delete
        // reports TRUE.
        addSubscription(Observable.create(deleteArticle(article.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // no-op
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showDeleteResult(false);
                        AppLog.error("OfflineCenterPresenter", e.toString());
                        AppLog.error("OfflineCenterPresenter", "删除离线文章失败");
                    }

                    @Override
                    public void onNext(Boolean deleted) {
                        if (deleted) {
                            view.showDeleteResult(true);
                            // The article is looked up again when the result arrives.
                            int index = articles.indexOf(article);
                            if (index >= 0) {
                                articles.remove(index);
                                // The index the removed article held, which after remove belongs
                                // to the following article, is passed to setCurrentPage.
                                view.setCurrentPage(index);
                            }
                        } else {
                            view.showDeleteResult(false);
                        }
                    }
                }));
    }

    @Override
    public void removeOfflineArticle(Context context, OfflineArticle article) {
        // Does not touch the database; it only passes title, object id and subject name, plus
        // three fixed flags, to ArticleActivity.launch.
        ArticleActivity.launch(context, article.getTitle(), article.getObjectId(), article.getSubjectName(), false, false, true);
    }

    /**
     * Emits TRUE once after deleteOfflineArticle returns, then completes. Any exception goes to
     * onError instead, so this source only ever emits TRUE.
     */
    private Observable.OnSubscribe<Boolean> deleteArticle(final long id) {
        return new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    ArticleDraftDao.deleteOfflineArticle(database, id);
                    subscriber.onNext(Boolean.TRUE);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        };
    }

    /**
     * Emits one list queried with limit 20 at the given offset, then completes. Exceptions from
     * the query reach the subscriber's onError rather than being thrown to the caller.
     */
    private Observable.OnSubscribe<List<OfflineArticle>> loadPage(final int offset) {
        return new Observable.OnSubscribe<List<OfflineArticle>>() {
            @Override
            public void call(Subscriber<? super List<OfflineArticle>> subscriber) {
                try {
                    subscriber.onNext(ArticleDraftDao.queryOfflineArticles(database, 20, offset));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        };
    }
}
