/*
 * Presents the logged-in user's article collections as a paged list that the caller owns.
 * reloadCollects fetches page 1 into a scratch list and swaps it into the caller's list only on
 * completion, while loadCollects requests the page after the counter and appends entries it does
 * not already hold. Both parse each reply's result string with Gson and emit its items one by one
 * on the main thread. The page counter and userId are shared state, and init must run first so
 * userId is set before any request. openCollect and shareCollect navigate by object id, and
 * deleteCollect removes an entry once the server answers succeed.
 */
package com.telvedex.mindlib.presenter2;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.activity.articlecollect.ArticleCollectActivity;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.bmob.post.ArticleCollectType;
import com.telvedex.mindlib.entity.help.ArticleCollectInfo;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.presenter.contract.ArticleCollectController;
import com.telvedex.mindlib.presenter.contract.ArticleCollectTabView;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.utils.FuncMsgConverter;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.RouterUtils;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.UserPrefs;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ArticleCollectPresenter extends BasePresenterImpl implements ArticleCollectController {
    private ArticleCollectTabView view;
    private ApiService apiService;
    /**
     * Target user for every list request; set only by init, so it stays null until init has run.
     */
    private String userId;
    /**
     * Last page merged into the list: loadCollects asks for page + 1 and advances it when items
     * were added, reloadCollects resets it to 1.
     */
    private int page = 1;

    public ArticleCollectPresenter(ArticleCollectTabView view, ApiService apiService) {
        this.view = view;
        this.apiService = apiService;
    }

    @Override
    public void loadCollects(Context context, final List<ArticleCollectInfo> collects) {
        view.showFooter();

        // Size before the request, so onCompleted can count how many entries this page added.
        final int originalSize = collects.size();
        PostBodyType postBodyType = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, postBodyType);
        postBodyType.setTargetUserId(userId);
        // Asks for the page after the last merged one: after a reload page is 1, so this requests
        // page 2; a load that adds items moves page to 2 and the following call requests page 3.
        postBodyType.setPage(page + 1);

        addSubscription(apiService
                .getArticleCollectListByUser(postBodyType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, rx.Observable<ArticleCollectInfo>>() {
                    @Override
                    public rx.Observable<ArticleCollectInfo> call(FuncResult funcResult) {
                        // The reply's result field is a JSON string; Gson turns it into a
                        // FuncResultObject and each of its results is emitted separately, and a
                        // malformed string makes fromJson throw inside flatMap, which ends in
                        // onError.
                        return rx.Observable.from(GsonUtils.getGson()
                                .<FuncResultObject<ArticleCollectInfo>>fromJson(
                                        funcResult.getResult(),
                                        new TypeToken<FuncResultObject<ArticleCollectInfo>>() {}.getType())
                                .getResults());
                    }
                })
                .subscribe(new Subscriber<ArticleCollectInfo>() {
                    @Override
                    public void onNext(ArticleCollectInfo collect) {
                        // contains relies on ArticleCollectInfo equality, so an entry already
                        // listed from an earlier page is skipped and does not count as new.
                        if (!collects.contains(collect)) {
                            collects.add(collect);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Example: 20 entries before and 8 new ones gives newItemCount 8,
                        // updateRange(20, 8) and page advanced by one; if every item was a
                        // duplicate or the page was empty the count is 0 and page stays where it
                        // was.
                        int newItemCount = collects.size() - originalSize;
                        if (newItemCount == 0) {
                            view.onLoadFinished();
                            view.hideFooter();
                        } else {
                            view.onLoadFailed();
                            view.updateRange(originalSize, newItemCount);
                            page++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("MyArticleCollectPresenter", e.toString());
                        view.onLoadFailed();
                        view.scrollToTop();
                    }
                }));
    }

    @Override
    public void reloadCollects(Context context, final List<ArticleCollectInfo> collects) {
        // Without a context or a session no request is sent and the caller's list is left
        // untouched.
        if (context == null || !SessionManager.isLoggedIn(context)) {
            view.showLoading();
            return;
        }
        // The view call chosen here depends only on whether the list already shows entries.
        if (collects.isEmpty()) {
            view.showRetry();
        } else {
            view.onRefreshStart();
        }

        PostBodyType postBodyType = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, postBodyType);
        postBodyType.setTargetUserId(userId);
        postBodyType.setPage(1);

        // Scratch list so the caller's list keeps its old entries until the whole reply has
        // arrived; on error it is simply dropped.
        final List<ArticleCollectInfo> newCollects = new ArrayList<>();
        addSubscription(apiService
                .getArticleCollectListByUser(postBodyType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, rx.Observable<ArticleCollectInfo>>() {
                    @Override
                    public rx.Observable<ArticleCollectInfo> call(FuncResult funcResult) {
                        return rx.Observable.from(GsonUtils.getGson()
                                .<FuncResultObject<ArticleCollectInfo>>fromJson(
                                        funcResult.getResult(),
                                        new TypeToken<FuncResultObject<ArticleCollectInfo>>() {}.getType())
                                .getResults());
                    }
                })
                .subscribe(new Subscriber<ArticleCollectInfo>() {
                    @Override
                    public void onNext(ArticleCollectInfo collect) {
                        if (!newCollects.contains(collect)) {
                            newCollects.add(collect);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        view.onRefreshEnd();
                        // Contents are replaced in place rather than assigning a new list, because
                        // the caller keeps its reference to this same list.
                        collects.clear();
                        collects.addAll(newCollects);
                        // Back to 1 so the next loadCollects requests page 2.
                        page = 1;
                        if (collects.isEmpty()) {
                            view.showSuccess2();
                        } else {
                            view.showEmpty();
                        }
                        view.clearItems();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRefreshEnd();
                        // The old entries are still in place here; the branch only picks a view
                        // call by whether any were shown.
                        if (collects.isEmpty()) {
                            view.hideLoading();
                        } else {
                            view.onLoadMore();
                        }
                        AppLog.warn("MyArticleCollectPresenter", e.toString());
                    }
                }));
    }

    @Override
    public void openCollect(Fragment fragment, int requestCode, ArticleCollectInfo articleCollectInfo, int position) {
        // No RN page returns a result here, so the editor opens by link as DeepLinkRouter opens
        // CollectionDetailVC; requestCode goes unused.
        RouterUtils.openOnline(fragment.getContext(), String.format("mindlib://reactbox?pagename=%s&collectionId=%s&hideTitleBar=1&immersiveMode=1", "CollectionEditorVC", articleCollectInfo.getObjectId()));
    }

    @Override
    public void shareCollect(Context context, ArticleCollectInfo articleCollectInfo) {
        // Opens ArticleCollectActivity for the collection by its object id; nothing is sent to the
        // server here.
        ArticleCollectActivity.startWithMainId(context, articleCollectInfo.getObjectId());
    }

    @Override
    public void deleteCollect(Context context, ArticleCollectInfo articleCollectInfo,
                              final int position, final List<ArticleCollectInfo> collects) {
        // Without a session the call silently does nothing.
        if (!SessionManager.isLoggedIn(context)) {
            return;
        }
        ArticleCollectType bodyType = new ArticleCollectType();
        PostInfoFiller.fillPostInfo(context, bodyType);
        // The server identifies the collection by its object id, sent as mainId.
        bodyType.setMainId(articleCollectInfo.getObjectId());

        addSubscription(apiService
                .deleteArticleCollect(bodyType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(FuncMsgResult result) {

                        // Only the exact message succeed counts as success; any other message,
                        // null included, takes the failure branch.
                        if ("succeed".equals(result.getMsg())) {
                            AppLog.error("MyArticleCollectPresenter", "删除文集成功");
                            // The collection is looked up again when the response arrives.
                            int index = collects.indexOf(articleCollectInfo);
                            // -1 means the entry left the list while the request was in flight,
                            // for example after a reload, so nothing is removed but
                            // setRefreshing3(true) still runs.
                            if (index >= 0) {
                                collects.remove(index);
                                view.showCount3(index);
                            }
                            view.setRefreshing3(true);
                        } else {
                            // A non-empty server tip is shown instead of the setRefreshing3(false)
                            // call.
                            if (!HtmlTextUtils.isEmptyString(result.getTips())) {
                                view.showMessage(result.getTips());
                            } else {
                                view.setRefreshing3(false);
                            }
                            AppLog.warn("MyArticleCollectPresenter", "删除文集失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setRefreshing3(false);
                        AppLog.warn("MyArticleCollectPresenter", "删除文集失败");
                        AppLog.warn("MyArticleCollectPresenter", e.toString());
                    }
                }));
    }

    @Override
    public void destroy() {
        super.destroy();
        // Every method dereferences view, so after this the presenter must not be used again.
        view = null;
    }

    @Override
    public void init(Context context) {
        if (context == null || !SessionManager.isLoggedIn(context)) {
            view.showLoading();
        }
        // userId is read even when the login check above fails; it becomes the target user for
        // every later list request.
        userId = UserPrefs.getObjectId(context);
    }
}
