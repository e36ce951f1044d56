/*
 * Presents a paged list of module applications fetched through ApiService and sends join or apply
 * requests for one module. refresh loads page 1 into a temporary list and swaps it into the
 * caller's list only on completion. loadMore appends page+1 straight into the caller's list. Both
 * share the page counter, which refresh resets to 1 and loadMore advances only when new items
 * arrived. loadModules builds the request body and flattens each response into single
 * TrpgModuleInfo items, while submitModuleApplication blocks overlapping requests with the
 * applying flag.
 */
package com.telvedex.mindlib.manage.apply;

import com.telvedex.mindlib.R;
import android.content.Context;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.view.user.TrpgModulePresenter;
import com.telvedex.mindlib.view.user.TrpgModuleView;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.activity.trpg.TrpgModuleActivity;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.bmob.post.trpg.ApplyTrpgModuleType;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Presenter that pages through module applications from ApiService and sends join or apply
 * requests for a module.
 */
public class TrpgAllModulePresenter extends BasePresenterImpl implements TrpgModuleView {
    /**
     * Number of the last page merged into the list. It is 1 after a refresh, so the next loadMore
     * asks for page 2.
     */
    private int page = 1;
    /**
     * True while a join or apply request is in flight. It is set in submitModuleApplication and
     * cleared in that request's onCompleted or onError, which run on the main thread.
     */
    private boolean applying;

    private TrpgModulePresenter view;
    private ApiService api;

    public TrpgAllModulePresenter(TrpgModulePresenter view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
    }

    @Override
    public void refresh(final Context context, final List<TrpgModuleInfo> modules) {
        // Picks the loading state by whether anything is shown yet: an empty list gets showRetry,
        // a filled one gets the refresh indicator.
        if (modules.isEmpty()) {
            view.showRetry();
        } else {
            view.onRefreshStart();
        }

        // Items collect here and are copied into modules only in onCompleted, so a failed refresh
        // leaves the shown list as it was.
        final List<TrpgModuleInfo> result = new ArrayList<>();
        addSubscription(loadModules(context, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TrpgModuleInfo>() {
                    @Override
                    public void onCompleted() {
                        view.onRefreshEnd();
                        modules.clear();
                        modules.addAll(result);
                        // Paging restarts so the next loadMore requests page 2.
                        page = 1;
                        if (modules.isEmpty()) {
                            view.showNoData();
                        } else {
                            view.showEmpty();
                        }
                        view.finishLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRefreshEnd();
                        // On failure an empty list only drops the loading state, while a filled
                        // list keeps its content and gets onLoadMore.
                        if (modules.isEmpty()) {
                            view.hideLoading();
                        } else {
                            view.onLoadMore();
                        }
                        AppLog.warn("TrpgAllModulePresenter", e.toString());
                    }

                    @Override
                    public void onNext(TrpgModuleInfo module) {
                        // Duplicates are skipped by equals, so a module emitted twice within the
                        // response is kept once.
                        if (!result.contains(module)) {
                            result.add(module);
                        }
                    }
                }));
    }

    @Override
    public void loadMore(final Context context, final List<TrpgModuleInfo> modules) {
        view.showFooter();
        // List size before this page; onCompleted subtracts it from the new size to count what
        // this page added.
        final int oldSize = modules.size();

        addSubscription(loadModules(context, page + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TrpgModuleInfo>() {
                    @Override
                    public void onCompleted() {
                        // For example, 20 items before and 35 after gives loadCount 15, so
                        // setPageRange(20, 15) runs and page moves on. Zero new items leaves page
                        // unchanged and hides the footer.
                        int loadCount = modules.size() - oldSize;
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
                        AppLog.warn("TrpgAllModulePresenter", e.toString());
                        view.onLoadFailed();
                        view.scrollToTop();
                    }

                    @Override
                    public void onNext(TrpgModuleInfo module) {
                        // Items go straight into the shown list, and ones already present are
                        // skipped, so overlaps with earlier pages do not count toward loadCount.
                        if (!modules.contains(module)) {
                            modules.add(module);
                        }
                    }
                }));
    }

    /**
     * The request body carries what PostInfoFiller adds for this context plus the requested page
     * number.
     */
    private Observable<TrpgModuleInfo> loadModules(final Context context, int page) {
        PostBodyType type = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, type);
        type.setPage(page);

        return api.getTrpgModuleApply(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<? extends TrpgModuleInfo>>() {
                    @Override
                    public Observable<? extends TrpgModuleInfo> call(FuncResult result) {
                        // Parses the raw result string into a typed wrapper using the Type that
                        // ModuleInfoResultType supplies. Each module is then emitted on its own,
                        // so subscribers can deduplicate item by item.
                        FuncResultObject<TrpgModuleInfo> msgResult = GsonUtils.getGson()
                                .fromJson(result.getResult(), new ModuleInfoResultType(TrpgAllModulePresenter.this).getType());
                        return Observable.from(msgResult.getResults());
                    }
                });
    }

    @Override
    public void loadModulesIfOnline(Context context, List<TrpgModuleInfo> modules) {
        // only logged-in users of type 2 or higher may see the list
        if (context == null || !SessionManager.isLoggedIn(context) || UserPrefs.getType(context) < 2) {
            view.hideEmpty();
        } else {
            refresh(context, modules);
        }
    }

    @Override
    public void openModule(Context context, TrpgModuleInfo module) {
        // Without a Context no activity can be started, so the call is ignored.
        if (context == null) return;
        TrpgModuleActivity.startWithHost(context, module.getObjectId());
    }

    @Override
    public void joinModule(Context context, TrpgModuleInfo module) {
        // Action 1 with an empty reason; applyToModule sends action 0 with the user's text
        // instead.
        submitModuleApplication(1, context, module, "");
    }

    @Override
    public void applyToModule(Context context, TrpgModuleInfo module, String reason) {
        // A blank reason is rejected locally with a tip, and no request is sent.
        if (HtmlTextUtils.isEmptyString(reason)) {
            view.showMessageRes(R.string.common_content_nonnull_tips);
        } else {
            submitModuleApplication(0, context, module, reason);
        }
    }

    private void submitModuleApplication(int action, final Context context, TrpgModuleInfo module, String reason) {
        // A second call while a request runs only shows a busy tip. The flag is reset only by that
        // request's onCompleted or onError.
        if (applying) {
            view.showMessageRes(R.string.common_is_acting_tips);
            return;
        }
        applying = true;

        // The request body is the common post info plus module id, reason and action code.
        ApplyTrpgModuleType type = new ApplyTrpgModuleType();
        PostInfoFiller.fillPostInfo(context, type);
        type.setModuleId(module.getObjectId());
        type.setReason(reason);
        type.setAction(action);

        addSubscription(api.handleTrpgModuleApply(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<FuncResult, FuncMsgResult>() {
                    @Override
                    public FuncMsgResult call(FuncResult result) {
                        return GsonUtils.getGson()
                                .fromJson(result.getResult(), new MsgResultType(TrpgAllModulePresenter.this).getType());
                    }
                })
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {
                        applying = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("TrpgAllModulePresenter", e.toString());
                        view.showMessage(context.getString(R.string.common_action_fail));
                        applying = false;
                    }

                    @Override
                    public void onNext(FuncMsgResult result) {
                        // Only the msg "succeed" counts as success. Either way the server's tips
                        // text is shown when present; otherwise the default success or failure
                        // string is shown.
                        if ("succeed".equals(result.getMsg())) {
                            view.showMessage(HtmlTextUtils.defaultIfEmpty(result.getTips(), context.getString(R.string.common_action_success)));
                        } else {
                            view.showMessage(HtmlTextUtils.defaultIfEmpty(result.getTips(), context.getString(R.string.common_action_fail)));
                        }
                    }
                }));
    }
}
