/*
 * Drives a paged module search screen. It builds search requests from a key and a filter type,
 * turns each server reply into a stream of module items, and merges them into a list the caller
 * owns. A refresh fetches page 1 into a scratch list and swaps it in on completion. A load-more
 * fetches page + 1 and appends. Both paths share the page counter, search key and filter type.
 * Picking an item either broadcasts it over EventBus or opens a module screen, depending on mode.
 */
package com.telvedex.mindlib.presenter.trpg;

import android.content.Context;

import com.telvedex.mindlib.activity.trpg.TrpgModuleActivity;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.data.trpg.TrpgModuleDetail;
import com.telvedex.mindlib.data.trpg.TrpgModuleEntry;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.view.trpg.TrpgModuleChapterPresenter;
import com.telvedex.mindlib.view.trpg.TrpgModuleSearchView;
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

public class TrpgModuleSearchPresenter extends BasePresenterImpl implements TrpgModuleSearchView {
    private TrpgModuleChapterPresenter view;
    private ApiService service;

    private String searchKey;
    /**
     * Sent with every request. setSearchPage keeps it at tab index + 1, and clearSearch maps 1, 2
     * and 3 back to tabs 0, 1 and 2.
     */
    private int filterType = 1; //模组分页筛选类型
    /**
     * Last page merged into the list. A refresh resets it to 1, and a load-more advances it only
     * when that page added items.
     */
    private int page = 1;

    /**
     * mode 2 makes a picked result broadcast over EventBus instead of opening a module screen, and
     * sourceTag travels with those events.
     */
    private int mode;
    private String sourceTag;

    public TrpgModuleSearchPresenter(TrpgModuleChapterPresenter view, ApiService service, int mode, String sourceTag) {
        this.view = view;
        this.service = service;
        this.mode = mode;
        this.sourceTag = sourceTag;
    }

    /**
     * 根据筛选类型请求指定页数据
     *
     * @param reqPage 对应页数
     */
    private Observable<TrpgModuleInfo> requestPage(final Context context, int reqPage) {
        // The body reads searchKey and filterType at call time, so both must be set before a
        // refresh or load-more starts. searchKey stays null until showSearchResultsFor stores one.
        PostBodyType post = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, post);
        post.setPage(reqPage);
        post.setSearchKey(searchKey);
        post.setFilterType(filterType);

        return service
                .searchTrpgModule(post)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<? extends TrpgModuleInfo>>() {
                    @Override
                    public Observable<? extends TrpgModuleInfo> call(FuncResult funcResult) {
                        // The reply's result string is parsed with Gson into a wrapper, and its
                        // results are re-emitted one per onNext, followed by a single onCompleted.
                        // Because observeOn comes before flatMap, this parse runs on the main
                        // thread.
                        FuncResultObject<TrpgModuleInfo> result = GsonUtils.getGson().fromJson(funcResult.getResult(), new TrpgModuleResultToken(TrpgModuleSearchPresenter.this).getType());
                        return Observable.from(result.getResults());
                    }
                });
    }

    @Override
    public void showSearchResults(final Context context, final List<TrpgModuleInfo> list) {
        view.showFooter();
        // Size before the request, used to count what this page added. For example, 20 items
        // before and 30 after gives count 10, so loadChapterPage(20, 10) is called and page moves
        // on.
        final int preSize = list.size();
        // Asks for the page after the last merged one, so page 2 right after a refresh.
        addSubscription(requestPage(context, page + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TrpgModuleInfo>() {

                    @Override
                    public void onCompleted() {
                        int count = list.size() - preSize;
                        // An empty or all-duplicate page leaves page unchanged, so the next
                        // load-more asks for the same page again.
                        if (count == 0) {
                            view.onLoadFinished();
                            view.hideFooter();
                        } else {
                            view.onLoadFailed();
                            view.loadChapterPage(preSize, count);
                            page++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("TrpgModuleSearchPresenter", e.toString());
                        view.onLoadFailed();
                        view.scrollToTop();
                    }

                    @Override
                    public void onNext(TrpgModuleInfo postInfo) {
                        // Items already present, by equals, are skipped so overlapping pages do
                        // not repeat rows. The caller's list grows on the main thread as items
                        // arrive.
                        if (!list.contains(postInfo)) {
                            list.add(postInfo);
                        }
                    }
                }));
    }

    @Override
    public void appendSearchResults(final Context context, final List<TrpgModuleInfo> list) {
        // A null context ends the call before any view state changes.
        if (context == null) {
            return;
        }

        // Before the request starts, an empty list shows the retry state and a filled one shows
        // the refresh indicator.
        if (list.isEmpty()) {
            view.showRetry();
        } else {
            view.onRefreshStart();
        }

        // Page 1 is gathered in this scratch list and swapped in only in onCompleted, so on error
        // the caller's list keeps its old contents.
        final List<TrpgModuleInfo> results = new ArrayList<>();
        addSubscription(requestPage(context, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TrpgModuleInfo>() {

                    @Override
                    public void onCompleted() {
                        view.onRefreshEnd();
                        list.clear();
                        list.addAll(results);
                        // Resetting to 1 makes the next load-more ask for page 2 after a new
                        // search or filter change.
                        page = 1;
                        if (list.isEmpty()) {
                            view.showSuccess2();
                        } else {
                            view.showEmpty();
                        }
                        view.loadChapters();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRefreshEnd();
                        // On failure the old list stays, and which view state follows depends on
                        // whether that list is empty.
                        if (list.isEmpty()) {
                            view.hideLoading();
                        } else {
                            view.onLoadMore();
                        }
                        AppLog.warn("TrpgModuleSearchPresenter", e.toString());
                    }

                    @Override
                    public void onNext(TrpgModuleInfo postInfo) {
                        if (!results.contains(postInfo)) {
                            results.add(postInfo);
                        }
                    }
                }));
    }

    @Override
    public void showSearchResultsFor(Context context, String key, List<TrpgModuleInfo> list) {
        // The key must be stored before the refresh, because requestPage reads it when building
        // the request.
        searchKey = key;
        view.showRetry();
        appendSearchResults(context, list);
    }

    @Override
    public void showSearchResult(Context context, TrpgModuleInfo info) {
        // Mode 2 ignores context and sends both an entry event and a detail event tagged with
        // sourceTag. Any other mode needs a non-null context to open the module screen with the
        // item's objectId.
        if (mode == 2) {
            EventBus.getDefault().post(new TrpgModuleEntry(sourceTag, info));
            EventBus.getDefault().post(new TrpgModuleDetail(sourceTag, info));
            view.refreshChapterList();
        } else if (context != null) {
            TrpgModuleActivity.startWithHost(context, info.getObjectId());
        }
    }

    @Override
    public void clearSearch() {
        // Values outside 1 to 3 leave the tab index unchanged.
        if (filterType == 1) {
            view.setChapterIndex(0);
        } else if (filterType == 2) {
            view.setChapterIndex(1);
        } else if (filterType == 3) {
            view.setChapterIndex(2);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // The view reference is dropped after the base teardown. The other methods use view
        // without a null check, so they are not meant to be called after destroy.
        view = null;
    }

    @Override
    public void setSearchPage(int page) {
        // 页签下标从 0 开始，筛选类型从 1 开始
        filterType = page + 1;
    }
}
