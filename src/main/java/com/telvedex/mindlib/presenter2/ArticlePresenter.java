/*
 * Drives the user's own article list: showArticleAt stores the user id and a mode that picks the
 * request source, and both list methods then go through fetchArticles, which posts the page
 * request and emits each parsed article on the main thread. showArticles requests the page after
 * the counter and appends unseen articles to the caller's list, while appendArticles refetches
 * page 1 into a scratch list and swaps it in on completion. openArticleFragment asks the server
 * for edit permission and only on succeed routes to the editor chosen by the article's engine
 * version. shareArticles sends a delete and removes the article from the list after a succeed
 * reply.
 */
package com.telvedex.mindlib.presenter2;

import com.telvedex.mindlib.R;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.activity.AddArticleActivity;
import com.telvedex.mindlib.entity.BmobArticle;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PointerType;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.bmob.post.ArticlePostType;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.presenter.contract.ArticleActionView;
import com.telvedex.mindlib.presenter.contract.ArticleView;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.FuncMsgConverter;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.navigation.DeepLinkRouter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArticlePresenter extends BasePresenterImpl implements ArticleView {
    private final ApiService apiService;
    private ArticleActionView view;
    /**
     * Last page merged: showArticles requests page + 1 and advances it when items were added,
     * appendArticles resets it to 1.
     */
    private int page = 1;
    /**
     * Set only by showArticleAt; 2 selects the assist request source, any other value, including
     * the default 0, the plain one.
     */
    private int mode;
    /**
     * Target user id for list requests, also set only by showArticleAt.
     */
    private String userId;

    public ArticlePresenter(ArticleActionView view, ApiService apiService) {
        this.view = view;
        this.apiService = apiService;
    }

    /*    判断要显示的tips*/
    private void showTip(String tips, @StringRes int res) {
        // A non-empty server tip takes precedence over the local string resource.
        if (!HtmlTextUtils.isEmptyString(tips)) {
            view.showMessage2(tips);
        } else {
            view.showMessageRes(res);
        }
    }

    /* 进入编辑 Activity */
    private void startEditArticle(Fragment fragment, int requestCode,
                                  BmobArticle<BmobSubject, BmobUser, PointerType> articleShow) {
        // 0 is the fallback value, so an article with no usable engine version takes the older
        // screen, while version 2 or above goes to the deep-link editor.
        int engineVersion = ParseUtils.intOrDefault(articleShow.getEngineVersion(), 0);
        if (engineVersion >= 2) {
            DeepLinkRouter.openArticleEditor(fragment.getContext(), articleShow);
            return;
        }
        // The older screen needs the subject id and name, so without a subject nothing opens at
        // all.
        if (articleShow.getSubject() != null) {
            Intent intent = new Intent(fragment.getContext(), AddArticleActivity.class);
            intent.putExtra(AddArticleActivity.EXTRA_SUBJECT_ID, articleShow.getSubject().getObjectId());
            intent.putExtra(AddArticleActivity.EXTRA_SUBJECT_NAME, articleShow.getSubject().getName());
            intent.putExtra(AddArticleActivity.EXTRA_ARTICLE_ID, articleShow.getObjectId());
            // The edited result comes back to the fragment's onActivityResult under requestCode.
            intent.putExtra(AddArticleActivity.EXTRA_MODE, 3);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    private rx.Observable<BmobArticle<BmobSubject, BmobUser, PointerType>> fetchArticles(Context context, int targetPage) {
        PostBodyType postBodyType = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, postBodyType);
        // mode and userId must already be set by showArticleAt, otherwise the defaults are sent:
        // source myArticle and a null user.
        postBodyType.setRequestSource(requestSourceName(mode));
        postBodyType.setTargetUserId(userId);
        postBodyType.setPage(targetPage);
        // Parsing and the raw cast to FuncResultObject run on the main thread after observeOn; a
        // malformed result string throws inside flatMap and ends in the subscriber's onError.
        return apiService
                .getArticleListByUser(postBodyType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(funcResult -> rx.Observable.from(((FuncResultObject) GsonUtils.getGson()
                        .fromJson(funcResult.getResult(), new ArticleTypeToken(this).getType()))
                        .getResults()));
    }

    /*    从网络中获取文章并保存*/
    @Override
    public void showArticles(List<BmobArticle<BmobSubject, BmobUser, PointerType>> articleList, Context context) {

        if (context == null || !SessionManager.isLoggedIn(context)) {
            view.showLoading();
            return;
        }

        view.showFooter();

        // Length before the request, so onCompleted can count what this page adds.
        final int originalSize = articleList.size();
        addSubscription(fetchArticles(context, page + 1)
                .subscribe(new Subscriber<BmobArticle<BmobSubject, BmobUser, PointerType>>() {

                    @Override
                    public void onNext(BmobArticle<BmobSubject, BmobUser, PointerType> articleShow) {
                        // Articles equal to one already listed are dropped and don't count as new.
                        if (!articleList.contains(articleShow)) {
                            articleList.add(articleShow);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Example: 10 articles before and 10 new gives updateRange(10, 10) and
                        // page moves from 1 to 2, so the next call asks for page 3; an
                        // all-duplicate or empty page gives 0 and page stays.
                        int newItemCount = articleList.size() - originalSize;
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
                        AppLog.error("MyArticlePresenter", e.toString());
                        view.onLoadFailed();
                        view.scrollToTop();
                    }
                }));
    }

    @Override
    public void appendArticles(List<BmobArticle<BmobSubject, BmobUser, PointerType>> articleList, Context context) {
        if (context == null || !SessionManager.isLoggedIn(context)) {
            view.showLoading();
            return;
        }
        // Empty and non-empty lists get different view calls before the refresh starts.
        if (articleList.isEmpty()) {
            view.showRetry();
        } else {
            view.onRefreshStart();
        }

        // The caller's list keeps its current articles until the full page-1 reply is in; on error
        // this scratch list is discarded.
        final List<BmobArticle<BmobSubject, BmobUser, PointerType>> newArticles = new ArrayList<>();
        addSubscription(fetchArticles(context, 1)
                .subscribe(new Subscriber<BmobArticle<BmobSubject, BmobUser, PointerType>>() {

                    @Override
                    public void onCompleted() {
                        view.onRefreshEnd();
                        // Cleared and refilled in place because the caller holds this same list.
                        articleList.clear();
                        articleList.addAll(newArticles);
                        // Reset so the next showArticles requests page 2.
                        page = 1;
                        if (articleList.isEmpty()) {
                            view.showSuccess2();
                        } else {
                            view.showEmpty();
                        }
                        view.clearItems();
                    }

                    @Override
                    public void onNext(BmobArticle<BmobSubject, BmobUser, PointerType> articleShow) {
                        if (!newArticles.contains(articleShow)) {
                            newArticles.add(articleShow);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRefreshEnd();
                        if (articleList.isEmpty()) {
                            view.hideLoading();
                        } else {
                            view.onLoadMore();
                        }
                        AppLog.error("MyArticlePresenter", e.toString());
                    }
                }));
    }

    @Override
    public void showArticleAt(Context context, int mode) {
        if (context == null || !SessionManager.isLoggedIn(context)) {
            view.showLoading();
            return;
        }
        userId = UserPrefs.getObjectId(context);
        // With no stored user id the mode is not updated either, so a previously set mode stays in
        // force.
        if (HtmlTextUtils.isEmptyString(userId)) {
            view.showLoading();
            return;
        }
        this.mode = mode;
    }

    private String requestSourceName(int mode) {
        // Example: mode 2 gives myArticleAssist; 0, 1 or any other value gives myArticle.
        return mode == 2 ? "myArticleAssist" : "myArticle";
    }

    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
    }

    @Override
    public void refreshArticles(Context context) {
        if (context != null) {
            // A null article is passed to the editor route, and no list state changes.
            DeepLinkRouter.openArticleEditor(context, null);
        }
    }

    /*    打开 fragment,这里用以打开文章编辑界面*/
    @Override
    public void openArticleFragment(final Fragment fragment, final int requestCode,
                                    final BmobArticle<BmobSubject, BmobUser, PointerType> articleShow,
                                    int position) {
        Context context = fragment.getContext();
        ArticlePostType articleType = new ArticlePostType();
        PostInfoFiller.fillPostInfo(context, articleType);
        // Permission is checked per article id before any editor is opened.
        articleType.setArticleId(articleShow.getObjectId());

        addSubscription(apiService
                .checkEditArticlePermission(articleType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(funcResult -> GsonUtils.getGson().<FuncMsgResult>fromJson(
                        funcResult.getResult(), new FuncMsgResultType(this).getType()))
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(FuncMsgResult result) {  /*    判断权限*/
                        // Only succeed leads to the editor; noPermission and locked each have
                        // their own fallback string when no tip comes back.
                        if ("succeed".equals(result.getMsg())) {
                            // The editor is launched before any non-empty server tip is shown.
                            startEditArticle(fragment, requestCode, articleShow);
                            if (!HtmlTextUtils.isEmptyString(result.getTips())) {
                                view.showMessage2(result.getTips());
                            }
                        } else if ("noPermission".equals(result.getMsg()))
                            showTip(result.getTips(), R.string.article_check_edit_no_permission);
                        else if ("locked".equals(result.getMsg())) {
                            showTip(result.getTips(), R.string.article_in_locked_status);
                        } else {
                            // Any unrecognised message, null included, uses the generic failure
                            // string unless a tip came back.
                            showTip(result.getTips(), R.string.article_check_edit_permission_fail);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("MyArticlePresenter", "请求文章编辑权限失败");
                        AppLog.warn("MyArticlePresenter", e.toString());
                        // A network or parse error always shows the generic permission-failure
                        // string.
                        view.showMessageRes(R.string.article_check_edit_permission_fail);
                    }
                }));
    }

    @Override

    /*    删除文章*/
    public void shareArticles(final Context context, String articleId, String subjectId,
                              final int position, final List<BmobArticle<BmobSubject, BmobUser, PointerType>> articleList) {
        if (context == null) {
            return;
        }

        // The article is taken from the list at call time; an out-of-range position yields null,
        // so the list is never touched, though the delete request is still sent.
        final BmobArticle<BmobSubject, BmobUser, PointerType> deletedArticle =
                position >= 0 && position < articleList.size() ? articleList.get(position) : null;
        BmobArticle<BmobSubject, BmobUser, PointerType> articleShow = new BmobArticle<>();
        articleShow.setShow(Boolean.FALSE);
        ArticlePostType articleType = new ArticlePostType();
        PostInfoFiller.fillPostInfo(context, articleType);
        // The request is keyed by the passed ids, independently of the list entry captured above.
        articleType.setArticleId(articleId);
        articleType.setSubjectId(subjectId);

        addSubscription(apiService
                .deleteArticle(articleType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(FuncMsgResult result) {
                        // A non-empty tip replaces the setRefreshing2 call in both outcomes.
                        String tips = result.getTips();
                        // Only the exact message succeed counts; null or anything else is treated
                        // as failure.
                        boolean succeed = "succeed".equals(result.getMsg());
                        if (!HtmlTextUtils.isEmptyString(tips)) {
                            view.showMessage(tips);
                        } else {
                            view.setRefreshing2(succeed);
                        }
                        if (succeed) {
                            // Removal depends only on success, not on whether a tip was shown.
                            // The article is looked up again when the response arrives.
                            int index = deletedArticle == null ? -1 : articleList.indexOf(deletedArticle);
                            if (index >= 0) {
                                articleList.remove(index);           /*        删除成功，移除后刷新*/
                                view.showCount2(index);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the list is left exactly as it was.
                        view.setRefreshing2(false);
                        AppLog.warn("MyArticlePresenter", "删除文章失败");
                        AppLog.warn("MyArticlePresenter", e.toString());
                    }
                }));
    }
}
