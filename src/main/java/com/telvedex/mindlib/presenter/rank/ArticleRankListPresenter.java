/*
 * Loads a ranked article list from the ApiService in pages of 20. showArticles appends the next
 * page and appendArticles reloads from the top. Both build a RankListPostType through
 * createPostType, parse the JSON string inside each FuncResult into ArticleInfo items, and skip
 * items already present by equals. The page counter is shared between them: a completed refresh
 * sets it to 1 and each append that adds items increments it, so the next append's skip follows
 * the last completed load. Requests run on an io thread and the view is called on the main thread.
 */
package com.telvedex.mindlib.presenter.rank;

import android.content.Context;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.view.help.ArticleListView;
import com.telvedex.mindlib.view.help.ArticlePresenter;
import com.telvedex.mindlib.entity.bmob.post.RankListPostType;
import com.telvedex.mindlib.entity.help.ArticleInfo;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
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

public class ArticleRankListPresenter extends BasePresenterImpl implements ArticleListView {

    private ArticlePresenter view;
    private ApiService service;
    private int rankId; // 榜单ID
    /**
     * Number of pages already loaded, starting at 0; the next append skips page times 20 items.
     */
    private int page;

    public ArticleRankListPresenter(ArticlePresenter view, ApiService service, int rankId) {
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
        // This page size must match the multiplier used for skip in showArticles, or pages would
        // overlap or leave gaps.
        postType.setLimit(20); // 设置页面大小
        postType.setRankId(rankId); // 设置榜单ID
        return postType;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void showArticles(Context context, final List<ArticleInfo> articles) {
        // Without a context nothing is requested and the view is not touched.
        if (context == null) return;
        view.showFooter();
        RankListPostType postType = createPostType(context);
        // For example, page 2 gives a skip of 40, which is the third page.
        postType.setSkip(page * 20); // 设置跳跃量
        // List size before this load; items added by onNext take positions from start onward.
        final int start = articles.size();
        // observeOn comes before flatMap, so the Gson parse in the flatMap runs on the main
        // thread.
        addSubscription(service.getArticleRankList(postType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<ArticleInfo>>() {
                    @Override
                    public Observable<ArticleInfo> call(FuncResult result) {
                        String resultStr = result.getResult();
                        // The TypeToken keeps the generic ArticleInfo type so Gson can build the
                        // typed results inside the wrapper.
                        FuncResultObject<ArticleInfo> wrapObj = GsonUtils.getGson().fromJson(
                                resultStr, new TypeToken<FuncResultObject<ArticleInfo>>() {}.getType());
                        return Observable.from(wrapObj.getResults());
                    }
                })
                .subscribe(new Subscriber<ArticleInfo>() {
                    @Override
                    public void onNext(ArticleInfo articleInfo) {
                        // Items that are already present are dropped, so onCompleted counts only
                        // new ones.
                        if (!articles.contains(articleInfo))
                            articles.add(articleInfo);
                    }

                    @Override
                    public void onCompleted() {
                        // For example, with 40 items before and 20 returned, 2 of them already
                        // present, len is 18, the view gets the range (40, 18) and page becomes 3.
                        int len = articles.size() - start;
                        // A page that adds nothing new leaves page unchanged and hides the footer.
                        if (len == 0) {
                            view.onLoadFinished();
                            view.hideFooter();
                        } else {
                            view.onLoadFailed();
                            view.loadArticlePage(start, len);
                            page++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error("ArticleRankListPresenter", e.toString());
                        // page is not advanced here, so the next append asks for the same skip
                        // again.
                        view.onLoadFailed();
                        view.scrollToTop();
                    }
                }));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void appendArticles(Context context, final List<ArticleInfo> articles) {
        if (context == null) return;
        if (articles.isEmpty()) view.showRetry();
        else view.onRefreshStart();
        RankListPostType postType = createPostType(context);
        postType.setSkip(0); // 下拉刷新跳跃量设置为0
        // Results collect in a separate list, so the shown list stays intact until the refresh
        // completes.
        final List<ArticleInfo> articleList = new ArrayList<>();
        addSubscription(service.getArticleRankList(postType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<ArticleInfo>>() {
                    @Override
                    public Observable<ArticleInfo> call(FuncResult result) {
                        String resultStr = result.getResult();
                        FuncResultObject<ArticleInfo> wrapObj = GsonUtils.getGson().fromJson(
                                resultStr, new TypeToken<FuncResultObject<ArticleInfo>>() {}.getType());
                        return Observable.from(wrapObj.getResults());
                    }
                })
                .subscribe(new Subscriber<ArticleInfo>() {
                    @Override
                    public void onCompleted() {
                        view.onRefreshEnd();
                        articles.clear();
                        articles.addAll(articleList);
                        // The first page is now loaded, so the next showArticles skips 20.
                        page = 1;
                        if (articles.isEmpty()) view.showSuccess2();
                        else view.showEmpty();
                        view.loadArticles();
                    }

                    @Override
                    public void onNext(ArticleInfo articleInfo) {
                        if (!articleList.contains(articleInfo))
                            articleList.add(articleInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRefreshEnd();
                        // On failure the current list and page stay as they were.
                        if (articles.isEmpty()) view.hideLoading();
                        else view.onLoadMore();
                        AppLog.error("ArticleRankListPresenter", e.toString());
                    }
                }));
    }

    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
    }
}
