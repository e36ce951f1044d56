/*
 * Drives a paged list of the current user's drawings for a DrawingActionView. appendDrawings
 * reloads page 1 into the caller's list, showDrawings appends the following page, and
 * shareDrawings sends a delete request for one drawing and removes it from the list on success.
 * Each request goes through ApiService on the io scheduler, is observed on the Android main
 * thread, and is registered with addSubscription from the base presenter. The page field is state
 * shared by the two loaders: appendDrawings resets it to 1 and showDrawings advances it only when
 * a page added items, so the next page number depends on both having run in that order.
 */
package com.telvedex.mindlib.presenter2;

import android.content.Context;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.contract.DrawingActionView;
import com.telvedex.mindlib.presenter.contract.DrawingListView;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.bmob.post.DrawingType;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.table.drawing.BmobDrawing;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.FuncMsgConverter;
import com.telvedex.mindlib.utils.navigation.DeepLinkRouter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class DrawingPresenter extends BasePresenterImpl implements DrawingListView {

    private DrawingActionView view;
    private ApiService apiService;
    /**
     * Last page merged into the list; it starts at 1 because page 1 is what appendDrawings loads,
     * so the first showDrawings call asks for page 2.
     */
    private int page = 1;

    public DrawingPresenter(DrawingActionView view, ApiService apiService) {
        this.view = view;
        this.apiService = apiService;
    }

    /**
     * Requests page + 1 for the logged-in user's id and merges each returned drawing into the
     * caller's list, which is changed in place. The flatMap follows observeOn, so the Gson decode
     * of the result string runs on the main thread, and a page with an empty results list
     * completes without any onNext call.
     */
    @Override
    public void showDrawings(Context context, List<BmobDrawing> drawings) {
        view.showFooter();
        // Size before the merge, used on completion to count how many drawings were actually new.
        final int oldSize = drawings.size();

        PostBodyType postBodyType = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, postBodyType);
        postBodyType.setPage(page + 1);
        postBodyType.setTargetUserId(UserPrefs.getObjectId(context));
        addSubscription(apiService.getDrawingListByUser(postBodyType).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, rx.Observable<BmobDrawing>>() {
                    @Override
                    public rx.Observable<BmobDrawing> call(FuncResult funcResult) {
                        return rx.Observable.from(((FuncResultObject<BmobDrawing>) GsonUtils.getGson().fromJson(funcResult.getResult(),
                                new TypeToken<FuncResultObject<BmobDrawing>>() {
                                }.getType())).getResults());
                    }
                })
                .subscribe(new Subscriber<BmobDrawing>() {
                    @Override
                    public void onCompleted() {
                        // Only drawings not already present were added, so diff counts new items,
                        // not returned ones; oldSize 20 and a page of 10 with 3 already present
                        // gives diff 7 and updateRange(20, 7).
                        int diff = drawings.size() - oldSize;
                        // No new drawings means the end of the data: the footer is hidden and page
                        // is not advanced.
                        if (diff == 0) {
                            view.onLoadFinished();
                            view.hideFooter();
                        } else {
                            view.onLoadFailed();
                            view.updateRange(oldSize, diff);
                            // The counter moves forward only after a page added something, so a
                            // page that brought nothing new is asked for again on the next call.
                            page++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("MyDrawingPresenter", e.toString());
                        // page is left unchanged on error, so the next call requests the same page
                        // again.
                        view.onLoadFailed();
                        view.scrollToTop();
                    }

                    @Override
                    public void onNext(BmobDrawing bmobDrawing) {
                        // contains uses BmobDrawing equality, so drawings repeated across pages
                        // are dropped.
                        if (!drawings.contains(bmobDrawing)) {
                            drawings.add(bmobDrawing);
                        }
                    }
                }));
    }

    /**
     * Reloads the first page. Nothing is sent without a context and a logged-in session, and the
     * caller's list is only replaced after the whole response has arrived, so a failed refresh
     * keeps the current items.
     */
    @Override
    public void appendDrawings(Context context, final List<BmobDrawing> drawings) {
        if (context == null || !SessionManager.isLoggedIn(context)) {
            view.showLoading();
            return;
        }
        // An empty list gets the retry state and a filled one the refresh indicator, both before
        // the request goes out.
        if (drawings.isEmpty()) {
            view.showRetry();
        } else {
            view.onRefreshStart();
        }

        PostBodyType postBodyType = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, postBodyType);
        postBodyType.setPage(1);
        postBodyType.setTargetUserId(UserPrefs.getObjectId(context));
        // the first page is collected here and replaces the list only once loading completes
        final List<BmobDrawing> newDrawings = new ArrayList<>();
        addSubscription(apiService.getDrawingListByUser(postBodyType).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, rx.Observable<BmobDrawing>>() {
                    @Override
                    public rx.Observable<BmobDrawing> call(FuncResult funcResult) {
                        return rx.Observable.from(((FuncResultObject<BmobDrawing>) GsonUtils.getGson().fromJson(funcResult.getResult(),
                                new TypeToken<FuncResultObject<BmobDrawing>>() {
                                }.getType())).getResults());
                    }
                })
                .subscribe(new Subscriber<BmobDrawing>() {
                    @Override
                    public void onCompleted() {
                        view.onRefreshEnd();
                        // The old contents are replaced in one step, and page returns to 1 so the
                        // next showDrawings call asks for page 2.
                        drawings.clear();
                        drawings.addAll(newDrawings);
                        page = 1;
                        // The branch tests the list after the swap; clearItems runs afterwards in
                        // both cases.
                        if (drawings.isEmpty()) {
                            view.showSuccess2();
                        } else {
                            view.showEmpty();
                        }
                        view.clearItems();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRefreshEnd();
                        // Because newDrawings is discarded on error, this branch sees the list as
                        // it was before the refresh.
                        if (drawings.isEmpty()) {
                            view.hideLoading();
                        } else {
                            view.onLoadMore();
                        }
                        AppLog.warn("MyDrawingPresenter", e.toString());
                    }

                    @Override
                    public void onNext(BmobDrawing bmobDrawing) {
                        // Drops drawings repeated within the first page itself.
                        if (!newDrawings.contains(bmobDrawing)) {
                            newDrawings.add(bmobDrawing);
                        }
                    }
                }));
    }

    /**
     * Runs the base class's destroy first, then drops the view reference.
     */
    @Override
    public void destroy() {
        super.destroy();
        view = null;
    }

    /**
     * Only sets the loading state when there is no context or no logged-in session; otherwise it
     * does nothing and loading is left to appendDrawings.
     */
    @Override
    public void init(Context context) {
        if (context == null || !SessionManager.isLoggedIn(context)) {
            view.showLoading();
        }
    }

    /**
     * Ignores a null context; otherwise hands the drawing to DeepLinkRouter.openDrawing, with no
     * request and no change to any list.
     */
    @Override
    public void deleteDrawing(Context context, BmobDrawing drawing) {
        if (context == null) {
            return;
        }
        DeepLinkRouter.openDrawing(context, drawing);
    }

    @Override
    public void editDrawing(Context context, BmobDrawing drawing) {

    }

    /**
     * Sends a delete request for drawingId and, on success, removes the matching drawing from the
     * caller's list; it returns at once when no one is logged in.
     */
    @Override
    public void shareDrawings(Context context, String drawingId, final int position, final List<BmobDrawing> drawings) {
        if (!SessionManager.isLoggedIn(context)) {
            return;
        }
        // Captured by position before the request so the list may change while it is in flight; an
        // out-of-range position gives null, and then no local removal happens.
        final BmobDrawing deletedDrawing =
                position >= 0 && position < drawings.size() ? drawings.get(position) : null;
        DrawingType drawingType = new DrawingType();
        PostInfoFiller.fillPostInfo(context, drawingType);
        drawingType.setMainId(drawingId);
        addSubscription(apiService.deleteDrawing(drawingType).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setRefreshing4(false);
                        AppLog.warn("MyDrawingPresenter", "删除手绘失败");
                        AppLog.warn("MyDrawingPresenter", e.toString());
                    }

                    @Override
                    public void onNext(FuncMsgResult funcMsgResult) {
                        // Success is judged only by msg equal to "succeed"; a null msg falls into
                        // the failure branch.
                        if ("succeed".equals(funcMsgResult.getMsg())) {
                            AppLog.error("MyDrawingPresenter", "删除手绘成功");
                            // The drawing is looked up again when the response arrives.
                            int index = deletedDrawing == null ? -1 : drawings.indexOf(deletedDrawing);
                            if (index >= 0) {
                                drawings.remove(index);
                                view.showCount4(index);
                            }
                            view.setRefreshing4(true);
                        } else {
                            // Server tips, when non-empty, are shown in place of calling
                            // setRefreshing4(false).
                            if (!HtmlTextUtils.isEmptyString(funcMsgResult.getTips())) {
                                view.showMessage(funcMsgResult.getTips());
                            } else {
                                view.setRefreshing4(false);
                            }
                            AppLog.warn("MyDrawingPresenter", "删除手绘失败");
                        }
                    }
                }));
    }

}
