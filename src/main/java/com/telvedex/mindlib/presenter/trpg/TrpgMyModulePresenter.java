/*
 * Shows the modules of one user page by page, lets their author edit or delete them, and either
 * opens a module or hands it back through EventBus, depending on mode. init must run first: it
 * stores the user id that fetchModules sends with every request and that the edit and delete
 * checks compare with each module's author. appendSearchList loads page 1, replaces the caller's
 * list and resets the page counter. showSearchList loads the page after the counter and appends to
 * the list. showSearchGroup and a successful delete change single entries of that same list and
 * report the index to the view.
 */
package com.telvedex.mindlib.presenter.trpg;

import android.content.Context;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.data.trpg.TextBundle;
import com.telvedex.mindlib.data.trpg.TrpgModuleEntry;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.view.trpg.TrpgSearchPresenter;
import com.telvedex.mindlib.view.trpg.TrpgSearchView;
import com.telvedex.mindlib.activity.trpg.TrpgModuleActivity;
import com.telvedex.mindlib.activity.trpg.UpdateTrpgModuleActivity;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.bmob.post.trpg.TrpgModuleType;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 我的模组列表
 */

public class TrpgMyModulePresenter extends BasePresenterImpl implements TrpgSearchView {

    private TrpgSearchPresenter view;
    private ApiService api;
    /**
     * Set by init from UserPrefs; null until then, and compared with author ids before edits and
     * deletes.
     */
    private String targetUserId;

    /**
     * Last page merged into the list: reset to 1 by appendSearchList and raised only when
     * showSearchList adds items.
     */
    private int page = 1;
    /**
     * When it equals 2, showSearchDetail posts the module tagged with eventTag instead of opening
     * it.
     */
    private int mode;
    private String eventTag;

    public TrpgMyModulePresenter(TrpgSearchPresenter view, ApiService api, int mode, String eventTag) {
        this.view = view;
        this.api = api;
        this.mode = mode;
        this.eventTag = eventTag;
    }

    /**
     * Builds the request for one page of targetUserId's modules, parses the result with
     * ModuleInfoTypeToken and emits the modules one by one.
     */
    private Observable<TrpgModuleInfo> fetchModules(Context context, int page) {
        PostBodyType postBodyType = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, postBodyType);

        postBodyType.setPage(page);
        postBodyType.setTargetUserId(targetUserId);

        return api.getTrpgModuleByUser(postBodyType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<TrpgModuleInfo>>() {
                    @Override
                    public Observable<TrpgModuleInfo> call(FuncResult result) {
                        FuncResultObject<TrpgModuleInfo> funcResult = GsonUtils.getGson()
                                .fromJson(result.getResult(), new ModuleInfoTypeToken(TrpgMyModulePresenter.this).getType());
                        return Observable.from(funcResult.getResults());
                    }
                });
    }

    @Override
    public void showSearchList(Context context, final List<TrpgModuleInfo> results) {
        view.showFooter();
        final int oldRange = results.size();
        // Asks for the page after the counter, for example page 2 right after a refresh; the
        // counter moves only on completion with new items.
        addSubscription(fetchModules(context, page + 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TrpgModuleInfo>() {
                    @Override
                    public void onCompleted() {
                        int addRange = results.size() - oldRange;
                        // No new items, either an empty page or only duplicates, ends paging and
                        // hides the footer, leaving page unchanged.
                        if (addRange == 0) {
                            view.onLoadFinished();
                            view.hideFooter();
                        } else {
                            view.onLoadFailed();
                            view.loadSearchPage(oldRange, addRange);
                            page++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("TrpgMyModulePresenter", e.toString());
                        // The counter is not advanced on error, so the same page is requested
                        // again.
                        view.onLoadFailed();
                        view.scrollToTop();
                    }

                    @Override
                    public void onNext(TrpgModuleInfo moduleInfo) {
                        // Duplicates are skipped by equality and do not count toward addRange.
                        if (!results.contains(moduleInfo))
                            results.add(moduleInfo);

                    }
                }));

    }

    @Override
    public void appendSearchList(Context context, final List<TrpgModuleInfo> results) {
        // Without a context or a login, only showLoading is called and nothing is fetched.
        if (context == null || !SessionManager.isLoggedIn(context)) {
            view.showLoading();
        } else {
            if (results.isEmpty())
                view.showRetry();
            else
                view.onRefreshStart();

            // Collected apart from the caller's list, so a failed refresh leaves that list as it
            // was.
            final List<TrpgModuleInfo> fetched = new ArrayList<>();
            addSubscription(fetchModules(context, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<TrpgModuleInfo>() {
                        @Override
                        public void onCompleted() {
                            view.onRefreshEnd();
                            // The list is refilled in place so the caller's list object keeps its
                            // identity.
                            results.clear();
                            results.addAll(fetched);

                            // Resetting here makes the next showSearchList request page 2.
                            page = 1;
                            if (results.isEmpty())
                                view.showSuccess2();
                            else
                                view.showEmpty();
                            view.loadSearch();
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onRefreshEnd();
                            // The list is unchanged on error; which callback runs depends on
                            // whether it was empty.
                            if (results.isEmpty())
                                view.hideLoading();
                            else
                                view.onLoadMore();
                            AppLog.warn("TrpgMyModulePresenter", e.toString());
                        }

                        @Override
                        public void onNext(TrpgModuleInfo moduleInfo) {
                            if (!fetched.contains(moduleInfo))
                                fetched.add(moduleInfo);
                        }
                    }));
        }
    }

    @Override
    public void showSearchGroup(TextBundle bundle, List<TrpgModuleInfo> results) {
        // Finds the first module whose objectId equals bundle.title and copies subtitle, body and
        // footer into its title, description and header image URL. It reports the index through
        // setSearchLimit; with no match nothing changes.
        for (int i = 0; i < results.size(); i++) {
            TrpgModuleInfo moduleInfo = results.get(i);
            if (!bundle.title.equals(moduleInfo.getObjectId())) continue;
            moduleInfo.setTitle(bundle.subtitle);
            moduleInfo.setDescription(bundle.body);
            if (moduleInfo.getHeaderImage() != null)
                moduleInfo.getHeaderImage().setUrl(bundle.footer);
            view.setSearchLimit(i);
            break;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
    }

    @Override
    public void init(Context context) {
        // Even when not logged in, the target id is still read after showLoading.
        if (context == null || !SessionManager.isLoggedIn(context))
            view.showLoading();
        targetUserId = UserPrefs.getObjectId(context);
    }

    @Override
    public void showSearchInfo(Context context, TrpgModuleInfo searchInfo) {
        // The edit screen opens only for a logged-in user who wrote the module; it gets 2 and the
        // module id.
        if (SessionManager.isLoggedIn(context)
                && targetUserId.equals(searchInfo.getAuthor().getObjectId()) && context != null) {
            UpdateTrpgModuleActivity.start(context, 2, searchInfo.getObjectId());
        }
    }

    @Override
    public void showSearchDetail(Context context, TrpgModuleInfo searchInfo) {
        // In mode 2 the chosen module goes out as a TrpgModuleEntry with eventTag, and
        // refreshSearch is called.
        if (mode == 2) {
            EventBus.getDefault().post(new TrpgModuleEntry(eventTag, searchInfo));
            view.refreshSearch();
        } else if (context != null) {
            TrpgModuleActivity.startWithHost(context, searchInfo.getObjectId());
        }
    }

    @Override
    public void showSearchDetailList(final Context context, final TrpgModuleInfo searchInfo, final int position, final List<TrpgModuleInfo> results) {
        // Only a logged-in user can delete, and only modules whose author id equals targetUserId.
        if (SessionManager.isLoggedIn(context) && this.targetUserId.equals(searchInfo.getAuthor().getObjectId())) {
            TrpgModuleType trpgModuleType = new TrpgModuleType();
            PostInfoFiller.fillPostInfo(context, trpgModuleType);

            trpgModuleType.setMainId(searchInfo.getObjectId());
            addSubscription(api.deleteTrpgModule(trpgModuleType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<FuncResult, FuncMsgResult>() {
                        @Override
                        public FuncMsgResult call(FuncResult result) {
                            // The result string is parsed straight into a FuncMsgResult.
                            return GsonUtils.getGson().fromJson(result.getResult(), FuncMsgResult.class);
                        }
                    }).subscribe(new Subscriber<FuncMsgResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            AppLog.warn("TrpgMyModulePresenter", e.toString());
                            // A failed request reports the fail string resource to the view.
                            view.setPosition(R.string.msg_search_deleted_fail);
                        }

                        @Override
                        public void onNext(FuncMsgResult result) {
                            // Success shows the server tips, or a default text when they are
                            // empty, and then removes the module and reports its index. If the
                            // module is no longer in the list, indexOf gives -1 and nothing is
                            // removed.
                            if ("succeed".equals(result.getMsg())) {
                                view.showMessage(HtmlTextUtils.defaultIfEmpty(result.getTips(), context.getString(R.string.msg_search_deleted_succeed)));
                                // The module is looked up again when the response arrives.
                                int index = results.indexOf(searchInfo);
                                if (index >= 0) {
                                    results.remove(index);
                                    view.setSearchOffset(index);
                                }
                            } else
                                view.showMessage(HtmlTextUtils.defaultIfEmpty(result.getTips(), context.getString(R.string.msg_search_deleted_failed)));
                        }
                    }));

        }
    }
}
