/*
 * Pages the locally stored recent-browse articles out of an SQLite database into a caller-owned
 * list, and drives the list view's refresh, load-more and clear states. init opens the database
 * that every query and the clear action use, so it must run before the other calls; destroy closes
 * it and drops the view. replaceItems loads the first 20 rows and resets the page counter, and
 * appendItems loads the next 20 by skipping page times 20 rows. Queries run on the io scheduler,
 * and results are applied to the list on the main thread.
 */
package com.telvedex.mindlib.presenter2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.telvedex.mindlib.db.ArticleDraftDao;
import com.telvedex.mindlib.entity.BmobArticle;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PointerType;
import com.telvedex.mindlib.presenter.contract.ArticleEntryActionView;
import com.telvedex.mindlib.presenter.contract.ArticleListView;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.utils.AppLog;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

// ============================== 最近浏览的文章 ==============================
public class RecentBrowsePresenter extends BasePresenterImpl implements ArticleListView {

    private ArticleEntryActionView view;
    private SQLiteDatabase database;
    /**
     * Number of 20-row pages already in the list; it starts at 1 because the first page comes from
     * replaceItems, which also resets it to 1.
     */
    private int page = 1;

    public RecentBrowsePresenter(ArticleEntryActionView view) {
        this.view = view;
    }

    /**
     * Builds a deferred query: the database is not touched until the Observable is subscribed, and
     * then it reads up to 20 rows after skipping skip rows and emits them as one list.
     */
    private Observable.OnSubscribe<List<BmobArticle<BmobSubject, BmobUser, PointerType>>> queryPage(final int skip) {
        return new Observable.OnSubscribe<List<BmobArticle<BmobSubject, BmobUser, PointerType>>>() {
            @Override
            public void call(Subscriber<? super List<BmobArticle<BmobSubject, BmobUser, PointerType>>> sub) {
                try {
                    List<BmobArticle<BmobSubject, BmobUser, PointerType>> articles = ArticleDraftDao.queryRecentBrowse(database, 20, skip);
                    sub.onNext(articles);
                    sub.onCompleted();
                } catch (Exception e) {
                    // Any exception from the query becomes onError, so the subscriber's error
                    // branch handles it instead of it escaping on the io thread.
                    e.printStackTrace();
                    sub.onError(e);
                }
            }
        };
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        // database is null when init was never called, so the close is skipped.
        if (database != null) {
            database.close();
        }
    }

    @Override
    public void init(Context context) {
        database = ArticleDraftDao.open(context);
    }

    @Override
    public void appendItems(final List<BmobArticle<BmobSubject, BmobUser, PointerType>> articles) {
        view.showFooter();
        // Remembers the list size before the fetch so onCompleted can tell how many rows this page
        // added.
        final int startPos = articles.size();

        // With page 1 the skip is 20, so after a refresh the first load-more returns rows 21 to
        // 40.
        addSubscription(Observable.create(queryPage(page * 20))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<BmobArticle<BmobSubject, BmobUser, PointerType>>>() {
                    @Override
                    public void onCompleted() {
                        int endPos = articles.size();
                        // Example: 20 items before and 35 after gives itemCount 15 starting at
                        // position 20; zero means the store has no more rows, so the footer is
                        // hidden instead of the page advancing.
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
                        AppLog.error("RecentBrowsePresenter", error.toString());
                        view.onLoadFailed();
                        view.scrollToTop();
                    }

                    @Override
                    public void onNext(List<BmobArticle<BmobSubject, BmobUser, PointerType>> list) {
                        // Runs on the main thread because of observeOn, so the list the view
                        // displays is only modified there.
                        articles.addAll(list);
                    }
                }));
    }

    @Override
    public void showArticles(List<BmobArticle<BmobSubject, BmobUser, PointerType>> articles) {
        // With nothing in the list, the database delete and the view calls are skipped.
        if (articles.isEmpty()) {
            return;
        }
        // The stored rows are removed before the list is cleared, so a later replaceItems cannot
        // bring back the entries just cleared.
        ArticleDraftDao.deleteAll(database, "RecentBrowse");
        articles.clear();
        view.clearItems();
        view.showSuccess2();
    }

    @Override
    public void replaceItems(final List<BmobArticle<BmobSubject, BmobUser, PointerType>> articles) {
        // An empty list means nothing is on screen yet, so the retry state is shown instead of the
        // pull-to-refresh indicator.
        if (articles.isEmpty()) {
            view.showRetry();
        } else {
            view.onRefreshStart();
        }

        // A refresh always restarts from offset 0, the first 20 rows.
        addSubscription(Observable.create(queryPage(0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<BmobArticle<BmobSubject, BmobUser, PointerType>>>() {
                    @Override
                    public void onCompleted() {
                        view.onRefreshEnd();
                        // page is reset only after a successful load, so the next appendItems
                        // skips 20; a failed refresh leaves page unchanged.
                        page = 1;
                        if (articles.isEmpty()) {
                            view.showSuccess2();
                        } else {
                            view.showEmpty();
                        }
                        view.clearItems();
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.onRefreshEnd();
                        // The view state on failure depends on whether anything was loaded before;
                        // the list keeps whatever it held.
                        if (articles.isEmpty()) {
                            view.hideLoading();
                        } else {
                            view.onLoadMore();
                        }
                        AppLog.error("RecentBrowsePresenter", error.toString());
                    }

                    @Override
                    public void onNext(List<BmobArticle<BmobSubject, BmobUser, PointerType>> list) {
                        // Replaces rather than appends, so a refresh discards previously loaded
                        // pages.
                        articles.clear();
                        articles.addAll(list);
                    }
                }));
    }

}
