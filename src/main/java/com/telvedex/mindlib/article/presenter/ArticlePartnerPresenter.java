/*
 * Presents the partner list of one article and lets the current user add or remove partners. Two
 * methods fill a caller-owned list from the same paged partner endpoint. showUsers fetches page +
 * 1 and appends to the list. appendUsers fetches page 1 and replaces the list, and both methods
 * keep the page counter in step. updateUser and filterUsers send a modify request with action 2 or
 * 1 and react to the reply message; a successful add reloads page 1 through appendUsers. List
 * changes and view calls happen in Rx callbacks on the Android main thread, and destroy sets view
 * to null.
 */
package com.telvedex.mindlib.article.presenter;

import android.content.Context;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.contract.detail.DetailActionView;
import com.telvedex.mindlib.presenter.contract.detail.UserDetailListView;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.bmob.post.ArticlePostType;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.UserInfo;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.FuncMsgConverter;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.SessionManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ArticlePartnerPresenter extends BasePresenterImpl implements UserDetailListView {

    /**
     * Receives the loading, paging and message calls; destroy sets it to null.
     */
    private DetailActionView view;

    private ApiService api;
    private String articleId;

    /**
     * Number of the last page merged into the list. showUsers asks for page + 1 and raises this
     * only when that page added rows; appendUsers resets it to 1 after a refresh.
     */
    private int page = 1;

    public ArticlePartnerPresenter(DetailActionView view,
                                   ApiService api,
                                   String articleId) {
        this.view = view;
        this.api = api;
        this.articleId = articleId;
    }

    @Override
    public void showUsers(Context context, final List<UserInfo> users) {
        // 用户未登录或context不存在
        if (context == null || !SessionManager.isLoggedIn(context)) {
            // No request is sent in this case; only the loading state is shown.
            view.showLoading();
            return;
        }

        view.showFooter();

        PostBodyType body = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, body);

        // Requests the page after the last merged one: with page at 1 this asks for 2, and after
        // one call that adds rows it asks for 3.
        body.setPage(1 + page);
        body.setArticleId(articleId);

        // Size before the new page is merged; onCompleted subtracts it so that only the rows this
        // call added are counted.
        final int start = users.size();

        addSubscription(api.getArticlePartnerList(body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<UserInfo>>() {
                    @Override
                    public Observable<UserInfo> call(FuncResult result) {
                        // Because observeOn comes before flatMap, this parsing runs on the main
                        // thread. The reply's result string is parsed as a FuncResultObject of
                        // UserInfo, and each entry is emitted on its own, so onNext sees one user
                        // at a time.
                        String json = result.getResult();
                        // The anonymous subclass keeps the generic argument, so Gson builds
                        // UserInfo objects instead of untyped maps.
                        TypeToken type = new TypeToken<FuncResultObject<UserInfo>>() {
                        };
                        FuncResultObject<UserInfo> resultObject = GsonUtils.getGson().fromJson(json, type.getType());
                        return Observable.from(resultObject.getResults());
                    }
                })
                .subscribe(new Subscriber<UserInfo>() {

                    @Override
                    public void onNext(UserInfo bean) {
                        // Users the list already contains, by its contains check, are skipped, so
                        // a page that overlaps earlier rows adds nothing twice.
                        if (!users.contains(bean)) {
                            users.add(bean);
                        }
                    }

                    @Override
                    public void onCompleted() {

                        // Example: 20 rows before the call and 25 after gives count 5, so
                        // updateRange(20, 5) is sent and page advances; a page holding only known
                        // users gives 0.
                        final int count = users.size() - start;

                        // Zero new rows is taken as the end of the list, so the footer is hidden
                        // and page stays where it is.
                        if (count == 0) {
                            view.onLoadFinished();
                            view.hideFooter();
                        } else {
                            view.onLoadFailed();
                            view.updateRange(start, count);
                            page++;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("ArticlePartnerPresenter", e.toString());

                        // Users that arrived before the error stay in the list, and page is not
                        // advanced, so the next call asks for the same page again.
                        view.onLoadFailed();
                        view.scrollToTop();

                    }
                }));
    }

    @Override
    public void appendUsers(Context context, final List<UserInfo> users) {
        // 用户未登录或context不存在
        if (context == null || !SessionManager.isLoggedIn(context)) {
            view.showLoading();
            return;
        }

        if (users.isEmpty()) {
            view.showRetry();
        } else {
            view.onRefreshStart();
        }

        PostBodyType body = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, body);

        // A refresh always starts from the first page, whatever page currently holds.
        body.setPage(1);
        body.setArticleId(articleId);

        // Rows are gathered here and not in users. The shown list stays intact until the whole
        // page has arrived, and it is left unchanged if the request fails.
        final List<UserInfo> mList = new ArrayList<>();

        addSubscription(api.getArticlePartnerList(body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<UserInfo>>() {
                    @Override
                    public Observable<UserInfo> call(FuncResult result) {
                        String json = result.getResult();
                        TypeToken type = new TypeToken<FuncResultObject<UserInfo>>() {
                        };
                        FuncResultObject<UserInfo> resultObject = GsonUtils.getGson().fromJson(json, type.getType());
                        return Observable.from(resultObject.getResults());
                    }
                })
                .subscribe(new Subscriber<UserInfo>() {

                    @Override
                    public void onCompleted() {

                        view.onRefreshEnd();

                        // The caller's list is refilled in place, not reassigned, so every holder
                        // of that list reference sees the new rows.
                        users.clear();
                        users.addAll(mList);

                        // Page 1 is now the last merged page, so the next showUsers asks for page
                        // 2.
                        page = 1;

                        if (users.isEmpty()) {
                            view.showSuccess2();
                        } else {
                            view.showEmpty();
                        }

                        view.clearItems();
                    }

                    @Override
                    public void onNext(UserInfo bean) {
                        // Duplicates within the fetched page are dropped by the same contains
                        // check.
                        if (!mList.contains(bean)) {
                            mList.add(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        view.onRefreshEnd();

                        // users still holds the rows from before the refresh here, because the
                        // failed refresh never wrote to it.
                        if (users.isEmpty()) {
                            view.hideLoading();
                        } else {
                            view.onLoadMore();
                        }

                        AppLog.error("ArticlePartnerPresenter", e.toString());
                    }
                }));
    }

    /**
     * Removes the given user as a partner. On success that user's row is dropped, wherever it is
     * when the reply arrives.
     */
    @Override
    public void updateUser(Context context, final UserInfo item, final int position, final List<UserInfo> list) {
        ArticlePostType body = new ArticlePostType();
        PostInfoFiller.fillPostInfo(context, body);

        body.setArticleId(articleId);
        // The partner to remove is identified only by the item's object id.
        body.setTargetUserId(item.getObjectId());
        //set delete action
        body.setAction(2);

        addSubscription(api.modifyArticlePartnerById(body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(FuncMsgResult funcMsgResult) {

                        // The reply message selects the branch. succeed shows the server tip or a
                        // default text, and noPermission shows a fixed text. Any other message
                        // shows the tip only when it is non-empty; otherwise nothing is shown.
                        if ("succeed".equals(funcMsgResult.getMsg())) {
                            if (!HtmlTextUtils.isEmptyString(funcMsgResult.getTips())) {
                                view.showMessage(funcMsgResult.getTips());
                            } else {
                                view.showMessageRes(R.string.tips_operate_succeed);
                            }
                            // The row is located again at reply time instead of using position;
                            // indexOf gives -1 when the item is already gone, and then nothing is
                            // removed or notified.
                            int index = list.indexOf(item);
                            if (index >= 0) {
                                list.remove(index);
                                view.notifyItemRemoved(index);
                            }
                        } else if ("noPermission".equals(funcMsgResult.getMsg())) {
                            view.showMessageRes(R.string.tips_no_operate_permission);
                        } else {
                            if (!HtmlTextUtils.isEmptyString(funcMsgResult.getTips())) {
                                view.showMessage(funcMsgResult.getTips());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("ArticlePartnerPresenter", e.toString());
                        AppLog.warn("ArticlePartnerPresenter", "删除协作者失败");
                        // Network or conversion failures end here with a fixed message; the list
                        // is not touched.
                        view.showMessage("删除协作者失败");
                    }
                }));

    }

    @Override
    public void filterUsers(final Context context, String input, final List<UserInfo> list) {

        // Blank input is rejected with a tip before any request is built.
        if (HtmlTextUtils.isEmptyString(input)) {
            view.showMessageRes(R.string.tips_empty_input);
            return;
        }

        ArticlePostType body = new ArticlePostType();
        PostInfoFiller.fillPostInfo(context, body);

        body.setArticleId(articleId);
        // The input is sent unchanged as the target user id.
        body.setTargetUserId(input);
        // add partner
        body.setAction(1);

        addSubscription(api.modifyArticlePartnerById(body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(FuncMsgResult funcMsgResult) {

                        // Same reply handling as removal, plus a dedicated message for reachLimit.
                        if ("succeed".equals(funcMsgResult.getMsg())) {
                            if (!HtmlTextUtils.isEmptyString(funcMsgResult.getTips())) {
                                view.showMessage(funcMsgResult.getTips());
                            } else {
                                view.showMessageRes(R.string.tips_operate_succeed);
                            }
                            // After a successful add, the list is reloaded from page 1 through
                            // appendUsers, which also resets page; the same context and list are
                            // passed on.
                            appendUsers(context, list);
                        } else if ("noPermission".equals(funcMsgResult.getMsg())) {
                            view.showMessageRes(R.string.tips_no_operate_permission);
                        } else if ("reachLimit".equals(funcMsgResult.getMsg())) {
                            view.showMessageRes(R.string.tips_reach_partner_limit);
                        } else {
                            if (!HtmlTextUtils.isEmptyString(funcMsgResult.getTips())) {
                                view.showMessage(funcMsgResult.getTips());
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("ArticlePartnerPresenter", e.toString());
                        AppLog.warn("ArticlePartnerPresenter", "添加协作者失败");
                        view.showMessage("添加协作者失败");
                    }
                }));

    }

    @Override
    public void destroy() {
        super.destroy();
        // Dropped after the base cleanup, so the presenter no longer holds the view.
        view = null;
    }

}
