/*
 * Loads the paged list of TRPG modules through ApiService and keeps a list owned by the caller in
 * step with it. loadModulePage builds the request for one page and turns the JSON result into a
 * stream of TrpgModuleInfo items. appendModuleList refreshes from page 1 and replaces the list's
 * contents when the load completes, while showModuleList fetches the page after the last one
 * merged and appends new items. The page field is shared by both methods. showModule either posts
 * the chosen module on EventBus or opens its detail screen, depending on type.
 */
package com.telvedex.mindlib.presenter.trpg;

import android.content.Context;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.data.trpg.TrpgModuleEntry;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.activity.trpg.TrpgModuleActivity;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.view.trpg.TrpgModuleDetailView;
import com.telvedex.mindlib.view.trpg.TrpgModulePresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TrpgAllModulePresenter extends BasePresenterImpl implements TrpgModuleDetailView {

    private TrpgModulePresenter view;
    private ApiService api;
    /**
     * Last page merged into the list; a refresh resets it to 1, and it advances only when a later
     * page adds items.
     */
    private int page = 1;
    /**
     * Selection mode: 2 posts the picked module as an event, and any other value opens its detail
     * screen.
     */
    private int type;
    /**
     * Sent with the module in the TrpgModuleEntry event when type is 2.
     */
    private String ownerId;

    public TrpgAllModulePresenter(TrpgModulePresenter view, ApiService api, int type, String ownerId) {
        this.view = view;
        this.api = api;
        this.type = type;
        this.ownerId = ownerId;
    }

    /**
     * Fills the common request fields, sets the page, and parses the response's result string with
     * ModuleInfoResultType into a FuncResultObject whose items are then emitted one at a time. The
     * parse comes after observeOn, so it runs on the main thread.
     */
    private Observable<TrpgModuleInfo> loadModulePage(Context context, int targetPage) {
        PostBodyType postBody = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, postBody);
        postBody.setPage(targetPage);
        return api.getTrpgModuleList(postBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(funcResult -> {
                    FuncResultObject<TrpgModuleInfo> result = GsonUtils.getGson().
                            fromJson(funcResult.getResult(),
                                    new ModuleInfoResultType(this).getType());
                    return Observable.from(result.getResults());
                });
    }

    @Override
    public void showModuleList(Context context, final List<TrpgModuleInfo> modules) {
        view.showFooter();
        // The size before loading marks where the new items start.
        final int currentSize = modules.size();
        addSubscription(loadModulePage(context, page + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TrpgModuleInfo>() {


                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("TrpgAllModulePresenter", e.toString());
                        view.onLoadFailed();
                        view.scrollToTop();
                    }

                    @Override
                    public void onCompleted() {
                        // Counts what onNext actually added: 20 items before and 25 after gives
                        // the range starting at 20 with 5 items, and page moves from 1 to 2. If
                        // every item was a duplicate or the page was empty, the count is 0 and the
                        // footer is hidden.
                        int count = modules.size() - currentSize;
                        int pageSize = count;
                        if (pageSize == 0) {
                            view.onLoadFinished();
                            view.hideFooter();
                        } else {
                            view.onLoadFailed();
                            view.loadModulePage(currentSize, pageSize);
                            page++;
                        }
                    }

                    @Override
                    public void onNext(TrpgModuleInfo o) {
                        if (!modules.contains(o)) {
                            modules.add(o);
                        }
                    }
                }));
    }

    @Override
    public void appendModuleList(Context context, final List<TrpgModuleInfo> modules) {
        if (modules.isEmpty()) {
            view.showRetry();
        } else {
            view.onRefreshStart();
        }
        final List<TrpgModuleInfo> results = new ArrayList<>();
        addSubscription(loadModulePage(context, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TrpgModuleInfo>() {

                    @Override
                    public void onError(Throwable e) {
                        view.onRefreshEnd();
                        if (modules.isEmpty()) {
                            view.hideLoading();
                        } else {
                            view.onLoadMore();
                        }
                        AppLog.warn("TrpgAllModulePresenter", e.toString());
                    }

                    @Override
                    public void onCompleted() {
                        view.onRefreshEnd();
                        // Replaces the contents in place rather than the reference, because the
                        // caller holds this list; page returns to 1, so the next load-more asks
                        // for page 2.
                        modules.clear();
                        modules.addAll(results);
                        page = 1;
                        // The view state is chosen by whether the refreshed list came back empty.
                        if (modules.isEmpty()) {
                            view.showSuccess2();
                        } else {
                            view.showEmpty();
                        }
                        view.loadModules();
                    }

                    @Override
                    public void onNext(TrpgModuleInfo queryResult) {
                        if (!results.contains(queryResult)) {
                            results.add(queryResult);
                        }
                    }
                }));
    }

    @Override
    public void showModule(Context context, TrpgModuleInfo module) {
        if (type == 2) {
            EventBus.getDefault().post(new TrpgModuleEntry(ownerId, module));
            view.refreshModules();
        } else {
            if (context != null) {
                TrpgModuleActivity.startWithHost(context, module.getObjectId());
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
    }

}
