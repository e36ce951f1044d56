/*
 * Presents a paged, searchable list of TRPG weapons. loadPage fetches page 1 into a scratch list
 * and swaps it into the caller's list when the request completes, reloadWeapons appends the next
 * page in place, and searchWeapons stores a key and then runs loadPage. All three share page and
 * searchKey, which fetchWeaponPage reads on every request, so a search key also filters later
 * pages. Results reach the view through loading, empty, error and range-insert calls. In mode 1 a
 * tapped weapon is trimmed and posted on the event bus.
 */
package com.telvedex.mindlib.presenter.trpg;

import android.content.Context;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.data.trpg.TrpgWeaponEntry;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.trpg.TrpgWeaponInfo;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.view.trpg.WeaponListView;
import com.telvedex.mindlib.view.trpg.WeaponPresenter;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class TrpgWeaponPresenter extends BasePresenterImpl implements WeaponListView {
    private WeaponPresenter view;
    private ApiService api;

    /**
     * Number of the last page merged into the list. loadPage resets it to 1, and reloadWeapons
     * raises it by one only when a fetched page adds new items, so a failed or empty load-more
     * asks for the same page again next time.
     */
    private int page = 1;
    /**
     * Sent with every page request. It is empty until searchWeapons sets it, and it then stays in
     * force for later refreshes and load-mores.
     */
    private String searchKey = "";
    /**
     * Only mode 1 reacts in openWeaponDetail.
     */
    private int mode;

    public TrpgWeaponPresenter(WeaponPresenter view, ApiService api, int mode) {
        this.view = view;
        this.api = api;
        this.mode = mode;
    }

    /**
     * Builds the body from PostInfoFiller plus page, common type 3 and search key. The single
     * response is turned into a stream of weapons by parsing its JSON result with
     * WeaponResultToken and emitting each entry of getResults(); that parsing runs on the main
     * thread because flatMap comes after observeOn.
     */
    private rx.Observable<TrpgWeaponInfo> fetchWeaponPage(Context context, int targetPage) {
        PostBodyType postBody = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, postBody);
        postBody.setPage(targetPage);
        postBody.setCommonType(3);
        postBody.setSearchKey(searchKey);

        // Request on a background scheduler, deliver on the main thread and emit each parsed weapon.
        return api.getTrpgAssistList(postBody)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> rx.Observable.from(((FuncResultObject) GsonUtils.getGson().fromJson(
                        result.getResult(),
                        new WeaponResultToken(this).getType()
                )).getResults()));
    }

    @Override
    public void reloadWeapons(Context context, final List<TrpgWeaponInfo> list) {
        // Every outcome below ends the load-more, through finishLoadMore or
        // finishLoadMoreWithNoMoreData.
        view.showLoadingMore();
        // Size before the fetch, used both as the insert position and to count what this page
        // actually adds.
        final int count = list.size();
        addSubscription(
                fetchWeaponPage(context, this.page + 1)
                        .subscribe(new Subscriber<TrpgWeaponInfo>() {
                            @Override
                            public void onNext(TrpgWeaponInfo trpgWeaponInfo) {
                                // Items already in the list by equals are skipped, so an
                                // overlapping page contributes only its new entries. Items are
                                // appended here, before the view is told about them.
                                if (!list.contains(trpgWeaponInfo)) {
                                    list.add(trpgWeaponInfo);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                // Example: the list holds 20 items and the page returns 20, of
                                // which 2 are duplicates, so n = 18, rows 20 to 37 are announced
                                // and page moves on. If every returned item was already present, n
                                // = 0 and it is treated as the end of the data.
                                final int n = list.size() - count;
                                if (n == 0) {
                                    view.finishLoadMoreWithNoMoreData();
                                    view.showNoMoreData();
                                } else {
                                    view.finishLoadMore();
                                    view.onItemRangeInserted(count, n);
                                    page += 1;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // page is not advanced, so a retry requests the same page.
                                AppLog.warn("TrpgWeaponPresenter", e.toString());
                                view.finishLoadMore();
                                view.showLoadMoreError();
                            }
                        }));
    }

    @Override
    public void loadPage(Context context, final List<TrpgWeaponInfo> list) {
        if (context == null) {
            return;
        }
        // An empty list gets the full retry/loading state; a filled one keeps its content visible
        // behind the refresh indicator.
        if (list.isEmpty()) {
            view.showRetry();
        } else {
            view.showRefreshing();
        }
        // Fresh items are gathered here and copied into list only on completion, so on error the
        // caller's list keeps its old contents.
        final List<TrpgWeaponInfo> results = new ArrayList<>();
        addSubscription(
                fetchWeaponPage(context, 1)
                        .subscribe(new Subscriber<TrpgWeaponInfo>() {
                            @Override
                            public void onCompleted() {
                                view.onRefreshEnd();
                                list.clear();
                                list.addAll(results);

                                // A successful refresh restarts paging, so the next load-more asks
                                // for page 2.
                                page = 1;
                                if (list.isEmpty()) {
                                    view.showSuccess2();
                                } else {
                                    // Re-enables load-more that an earlier empty page may have
                                    // switched off. This is skipped for an empty result, which
                                    // gets showSuccess2 instead.
                                    view.setNoMoreData(false);
                                    view.showContent();
                                }
                                view.notifyDataChanged();
                            }

                            @Override
                            public void onNext(TrpgWeaponInfo trpgWeaponInfo) {
                                if (!results.contains(trpgWeaponInfo)) {
                                    results.add(trpgWeaponInfo);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.onRefreshEnd();
                                // Which error state shows depends on whether old content is still
                                // there to display.
                                if (list.isEmpty()) {
                                    view.showError();
                                } else {
                                    view.showRefreshError();
                                }
                                AppLog.warn("TrpgWeaponPresenter", e.toString());
                            }
                        }));
    }

    @Override
    public void searchWeapons(Context context, String key, List<TrpgWeaponInfo> list) {
        if (context == null) {
            return;
        }
        view.showRetry();

        // Must be set before loadPage, because fetchWeaponPage reads the field when it builds the
        // request.
        this.searchKey = key;
        loadPage(context, list);
    }

    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
    }

    @Override
    public void openWeaponDetail(Context context, TrpgWeaponInfo weapon) {
        // Other modes ignore the tap. In mode 1 the passed weapon object itself is changed: extra
        // and description are cleared before it is wrapped in a TrpgWeaponEntry and posted, and
        // the view is refreshed afterwards.
        if (this.mode == 1) {
            weapon.setExtra(null);
            weapon.setDescription(null);
            // Post the selected weapon on the event bus.
            org.greenrobot.eventbus.EventBus.getDefault().post(new TrpgWeaponEntry(weapon));
            view.refresh();
        }
    }
}
