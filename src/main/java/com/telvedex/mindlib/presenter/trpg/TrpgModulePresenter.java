/*
 * Presents one TRPG module screen: it loads the module record and its chapters from ApiService,
 * fills a shared item list the view renders, pages in further chapters, and sends user and author
 * actions (collect, praise, reward, delete module or chapter, rename, priority) back to the
 * server. loadModule caches module fields (title, author id, priority, chapter count, manager
 * flag) that later calls read, so appendManageList should run before the methods that rely on
 * moduleInfo, priority or the manager flag. init should run before the first refresh so the
 * read-count cache expiry is set. Network work is subscribed on the io scheduler and most results
 * are delivered on the Android main thread, with each subscription registered through
 * addSubscription.
 */
package com.telvedex.mindlib.presenter.trpg;

import android.content.Context;
import android.os.Bundle;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.data.trpg.TextBundle;
import com.telvedex.mindlib.data.trpg.TrpgItem;
import com.telvedex.mindlib.data.trpg.LabeledItem;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.view.trpg.TrpgModuleManagePresenter;
import com.telvedex.mindlib.view.trpg.TrpgModuleManageView;
import com.telvedex.mindlib.activity.LoginActivity;
import com.telvedex.mindlib.activity.account.UserProfileActivity;
import com.telvedex.mindlib.activity.trpg.TrpgChapterActivity;
import com.telvedex.mindlib.activity.trpg.TrpgModuleCenterActivity;
import com.telvedex.mindlib.activity.trpg.UpdateTrpgChapterActivity;
import com.telvedex.mindlib.activity.trpg.UpdateTrpgModuleActivity;
import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.bmob.post.ManagerBodyType;
import com.telvedex.mindlib.entity.bmob.post.trpg.TrpgModuleChapterType;
import com.telvedex.mindlib.entity.bmob.post.trpg.TrpgModuleType;
import com.telvedex.mindlib.entity.help.FuncMsgDataResult;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleChapterInfo;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.telvedex.mindlib.rn.page.RnLauncher;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.BooleanUtils;
import com.telvedex.mindlib.utils.DiskCache;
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

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Every public method is an override driven by the view; the item list passed in is owned by the
 * caller and is mutated in place, with the module record expected at index 0 and chapters after
 * it.
 */
public class TrpgModulePresenter extends BasePresenterImpl implements TrpgModuleManageView {

    /**
     * Receives all UI callbacks; destroy sets it to null, so it is only usable between
     * construction and destroy.
     */
    private TrpgModuleManagePresenter view;
    private ApiService repository;
    /**
     * Fixed for the presenter's lifetime and sent as the main id (or module id) of every request.
     */
    private String moduleId;

    /**
     * Last module record parsed by loadModule; stays null until a load succeeds, and several
     * methods return early or report false while it is null.
     */
    private TrpgModuleInfo moduleInfo;
    private String title;
    private String authorId;
    /**
     * Taken from the loaded module, falling back to 0 through intOrDefault, and returned by
     * getManageCount.
     */
    private int priority;
    /**
     * Kept locally so a chapter deletion can decrement it and write it into the header without
     * reloading the module.
     */
    private int chapterCount;
    /**
     * True only when the logged-in user's object id equals the loaded module author's object id.
     */
    private boolean manager = false;

    /**
     * Number of the last chapter page merged into the list; appendManageList resets it to 1 and
     * showManageList advances it only when a page adds items.
     */
    private int page = 1;
    /**
     * Set by init and used as the expiry for read-count cache entries; it stays 0 if init never
     * ran with a context.
     */
    private int readCountInterval;

    /**
     * Only the view, the repository and the module id are kept; apiMarker is accepted but not
     * stored.
     */
    public TrpgModulePresenter(TrpgModuleManagePresenter view,
                               ApiService repository,
                               ApiMarker apiMarker,
                               String moduleId) {
        this.view = view;
        this.repository = repository;
        this.moduleId = moduleId;
    }

    /**
     * Builds a paged chapter request for this module and flattens the parsed result list so that
     * each chapter reaches the subscriber as a separate emission, letting callers skip duplicates
     * one by one.
     */
    private Observable<TrpgModuleChapterInfo> loadChapters(Context ctx, int page) {
        PostBodyType postBodyType = new PostBodyType();
        PostInfoFiller.fillPostInfo(ctx, postBodyType);
        postBodyType.setMainId(moduleId);
        postBodyType.setPage(page);
        return repository.getChapterByTrpgModule(postBodyType)
                .flatMap(new Func1<FuncResult, Observable<TrpgModuleChapterInfo>>() {
                    @Override
                    public Observable<TrpgModuleChapterInfo> call(FuncResult result) {
                        // The raw result string is parsed with a type token, so the generic
                        // element type of the result list survives Gson deserialization.
                        FuncResultObject info = GsonUtils.getGson().fromJson(result.getResult(), new ModuleChapterInfoTypeToken(TrpgModulePresenter.this).getType());
                        return Observable.from(info.getResults());
                    }
                });
    }

    /**
     * Loads the module record and, as a side effect inside the map step, refreshes the cached
     * fields the rest of the presenter reads; the map runs on whatever thread the caller
     * subscribes on, which is the io scheduler when called from appendManageList.
     */
    private Observable<TrpgModuleInfo> loadModule(Context ctx) {
        TrpgModuleType postBodyType = new TrpgModuleType();
        PostInfoFiller.fillPostInfo(ctx, postBodyType);
        postBodyType.setMainId(moduleId);
        return repository.getTrpgModuleById(postBodyType)
                .map(new Func1<FuncResult, TrpgModuleInfo>() {
                    @Override
                    public TrpgModuleInfo call(FuncResult result) {
                        FuncMsgDataResult funcMsgDataResult = GsonUtils.getGson().fromJson(result.getResult(), new ModuleDataTypeToken(TrpgModulePresenter.this).getType());
                        // A null data object leaves moduleInfo null, and the record is still
                        // emitted, which is why appendManageList checks moduleInfo again on
                        // completion.
                        moduleInfo = (TrpgModuleInfo) funcMsgDataResult.getDataObject();
                        if (moduleInfo != null) {
                            String id = UserPrefs.getObjectId(ctx);
                            // The manager flag is recomputed on every load, so switching accounts
                            // and refreshing updates it; a module without an author counts as not
                            // managed.
                            if (moduleInfo.getAuthor() != null && id.equals(moduleInfo.getAuthor().getObjectId())) {
                                manager = true;
                            } else {
                                manager = false;
                            }
                            // Called before the new values are stored, on each successful parse.
                            view.stopManage();

                            chapterCount = ParseUtils.intOrDefault(moduleInfo.getChapterCount(), 0);
                            title = moduleInfo.getTitle();
                            priority = ParseUtils.intOrDefault(moduleInfo.getPriority(), 0);
                            // When the author is missing, authorId keeps the value from any
                            // earlier load rather than being cleared.
                            if (moduleInfo.getAuthor() != null) {
                                authorId = moduleInfo.getAuthor().getObjectId();
                            }
                        }
                        return moduleInfo;
                    }
                });
    }

    /**
     * Sends a manager action carrying the module name as extra data, with the given user id as
     * manager id and a fixed action type; used by showManageModuleName.
     */
    private void postManagerAction(Context ctx, String managerId, String mainId, String trpgModuleName) {
        ManagerBodyType postBodyType = new ManagerBodyType();
        PostInfoFiller.fillPostInfo(ctx, postBodyType);
        postBodyType.setManagerId(managerId);
        postBodyType.setActionType(1003);
        postBodyType.setMainId(mainId);
        postBodyType.setExtra(trpgModuleName);
        addSubscription(repository.managerTrpgModule(postBodyType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.<FuncResult, FuncMsgResult>funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("TrpgModulePresenter", "管理行为失败");
                        AppLog.warn("TrpgModulePresenter", e.toString());
                        // A transport or parse failure always resets the checked state to false,
                        // while server-side failures go through handleResult instead.
                        view.setManageChecked(false);
                    }

                    @Override
                    public void onNext(FuncMsgResult result) {
                        handleResult(result);
                        // The retry view is hidden only after handleResult has shown or applied
                        // the outcome, and only on success.
                        if ("succeed".equals(result.getMsg())) {
                            view.hideRetry();
                        }
                    }
                }));
    }

    /**
     * Same request shape as postManagerAction, but with a different action type and the priority
     * value instead of a name; the target is always this presenter's module.
     */
    private void postPriority(Context ctx, String managerId, int priority) {
        ManagerBodyType postBodyType = new ManagerBodyType();
        PostInfoFiller.fillPostInfo(ctx, postBodyType);
        postBodyType.setManagerId(managerId);
        postBodyType.setActionType(1005);
        postBodyType.setMainId(moduleId);
        postBodyType.setPriority(priority);
        addSubscription(repository.managerTrpgModule(postBodyType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.<FuncResult, FuncMsgResult>funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("TrpgModulePresenter", "管理行为失败");
                        AppLog.warn("TrpgModulePresenter", e.toString());
                        view.setManageChecked(false);
                    }

                    @Override
                    public void onNext(FuncMsgResult result) {
                        handleResult(result);
                    }
                }));
    }

    /**
     * Maps the server reply to UI feedback: the "succeed" message selects success, anything else
     * (including a null message) selects failure and logs the server error.
     */
    private void handleResult(FuncMsgResult result) {
        String message = result.getMsg();
        String info = result.getTips();
        if ("succeed".equals(message)) {
            showResult(info, true);
        } else {
            showResult(info, false);
            AppLog.error("TrpgModulePresenter", "管理行为失败，err: " + result.getErr());
        }
    }

    /**
     * When the server supplies tips, only the message is shown and the checked state is left
     * unchanged; with empty tips the checked state is set to the success flag instead, so a
     * failure without tips unchecks the control.
     */
    private void showResult(String info, boolean enabled) {
        if (!HtmlTextUtils.isEmptyString(info)) {
            view.showMessage(info);
        } else {
            view.setManageChecked(enabled);
        }
    }

    /**
     * Relies on the module record sitting at index 0, as appendManageList places it; with an empty
     * list or another type first, the count is not written and no refresh is requested.
     */
    private void updateChapterCount(List<Object> items) {
        if (!items.isEmpty() && items.get(0) instanceof TrpgModuleInfo) {
            TrpgModuleInfo nodeInfo = (TrpgModuleInfo) items.get(0);
            nodeInfo.setChapterCount(chapterCount);
            view.setManageIndex(0);
        }
    }

    // A cached entry for this module means its read count was already increased within the interval.
    private void updateReadCount(final Context ctx) {
        // The cache lives in a named directory under the app cache, so entries survive this
        // presenter and apply across screen openings of the same module.
        final DiskCache cache = DiskCache.openInCacheDir(ctx, "com.telvedex.mindlib.trpgmodule");
        // Only a missing entry triggers the increment request; the entry is written after a
        // successful reply, so a failed or errored request leaves the next screen opening free to
        // try again.
        if (cache.getString(moduleId) == null) {
            AppLog.debug("TrpgModulePresenter", "更新阅读数-" + moduleId + ":" + cache.getString(moduleId));
            TrpgModuleType postBodyType = new TrpgModuleType();
            PostInfoFiller.fillPostInfo(ctx, postBodyType);
            postBodyType.setMainId(moduleId);
            postBodyType.setIncrement(1);
            // There is no observeOn here, so the callbacks run on the io scheduler; they only log
            // and touch the disk cache, never the view.
            addSubscription(repository.updateTrpgModuleReadCount(postBodyType).subscribeOn(Schedulers.io())
                    .map(new Func1<FuncResult, FuncMsgResult>() {
                        @Override
                        public FuncMsgResult call(FuncResult result) {
                            return GsonUtils.getGson().fromJson(result.getResult(), FuncMsgResult.class);
                        }
                    })
                    .subscribe(new Subscriber<FuncMsgResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            AppLog.error("TrpgModulePresenter", e.toString());
                        }

                        @Override
                        public void onNext(FuncMsgResult result) {
                            if ("succeed".equals(result.getMsg())) {
                                AppLog.error("TrpgModulePresenter", "更新阅读数成功");
                                // The module id is both key and value; only the presence of the
                                // key matters, and readCountInterval sets how long it stays.
                                cache.putWithExpiry(moduleId, moduleId, readCountInterval);
                            } else {
                                AppLog.debug("TrpgModulePresenter", "更新阅读数失败");
                            }
                        }
                    }));
        } else {
            AppLog.debug("TrpgModulePresenter", "不更新阅读数-" + moduleId + ":" + cache.getString(moduleId));
        }
    }

    @Override
    public void showManageList(Context ctx, final List<Object> items) {
        view.showFooter();
        // Size before loading, so the difference at completion counts only newly added items; e.g.
        // 21 items before and 10 new chapters gives add = 10 and loadManagePage(21, 10).
        final int count = items.size();
        addSubscription(loadChapters(ctx, page + 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BmobObject>() {
                    @Override
                    public void onCompleted() {
                        int add = items.size() - count;
                        // A page that returns nothing, or only chapters already present, is
                        // treated as the end of the list: the footer is hidden and page is not
                        // advanced, so the same page number is requested next time.
                        if (add == 0) {
                            view.onLoadFinished();
                            view.hideFooter();
                        } else {
                            view.onLoadFailed();
                            view.loadManagePage(count, add);
                            // page advances only after a page contributed items, keeping it equal
                            // to the last page actually merged.
                            page++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("TrpgModulePresenter", e.toString());
                        view.onLoadFailed();
                        view.scrollToTop();
                    }

                    @Override
                    public void onNext(BmobObject nodeInfo) {
                        // Adding directly to the caller's list means items appear before
                        // completion, but the view is only told about them in onCompleted.
                        if (!items.contains(nodeInfo)) {
                            items.add(nodeInfo);
                        }
                    }
                }));
    }

    @Override
    public void appendManageList(final Context ctx, final List<Object> items) {
        // An empty list means a first load, so the retry/loading state is used instead of the
        // pull-to-refresh indicator.
        if (items.isEmpty()) {
            view.showRetry();
        } else {
            view.onRefreshStart();
        }
        Observable<TrpgModuleInfo> from1 = loadModule(ctx);
        Observable<TrpgModuleChapterInfo> from2 = loadChapters(ctx, 1);
        final List<Object> newItems = new ArrayList<>();
        // concat subscribes to the chapter request only after the module request completes, so the
        // module record always lands first in newItems, at the index 0 that updateChapterCount and
        // showManageGroup expect.
        addSubscription(Observable.concat(from1, from2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BmobObject>() {
                    @Override
                    public void onCompleted() {
                        // moduleInfo is the field set inside loadModule's map step, so a null here
                        // means the module record could not be parsed, and the list is left as it
                        // was.
                        if (moduleInfo == null) {
                            view.hideLoading();
                            return;
                        }
                        // A missing show value counts as false, and in that case the refresh stops
                        // before the list or the title is updated.
                        boolean show = BooleanUtils.booleanOrDefault(moduleInfo.getShow(), false);
                        if (!show) {
                            view.hideRetry();
                            return;
                        }

                        view.setManageKeyword(title);
                        view.setManageFlag(manager);
                        view.onRefreshEnd();
                        // The list is cleared and refilled in one step on the main thread, then
                        // page is reset because newItems holds only page 1 of the chapters.
                        items.clear();
                        items.addAll(newItems);
                        page = 1;
                        view.setManageActive(manager);
                        if (items.isEmpty()) {
                            view.showSuccess2();
                        } else {
                            view.showEmpty();
                        }
                        view.loadManage();

                        // The read count is sent only after a refresh that reached this point,
                        // never after a failed or stopped one.
                        updateReadCount(ctx);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("TrpgModulePresenter", e.toString());
                        view.onRefreshEnd();
                        // An empty list means nothing was shown yet, so the loading state is
                        // cleared; otherwise the existing items stay and the load-more state is
                        // used.
                        if (items.isEmpty()) {
                            view.hideLoading();
                        } else {
                            view.onLoadMore();
                        }
                    }

                    @Override
                    public void onNext(BmobObject bmobObject) {
                        // The same dedupe as in paging; a null record from loadModule is also
                        // collected here, but onCompleted returns before such a list is used.
                        if (!newItems.contains(bmobObject)) {
                            newItems.add(bmobObject);
                        }
                    }
                }));
    }

    @Override
    public void showManageUser(Context ctx, BmobUser managerInfo) {
        // Either argument being null is ignored silently rather than raising.
        if (ctx == null || managerInfo == null) return;
        UserProfileActivity.start(ctx, managerInfo.getObjectId());
    }

    @Override
    public void showManageGroup(TextBundle textBundle, List<Object> items) {
        if (!items.isEmpty() && items.get(0) instanceof TrpgModuleInfo) {
            TrpgModuleInfo nodeInfo = (TrpgModuleInfo) items.get(0);
            if (nodeInfo.getObjectId().equals(textBundle.title)) {
                nodeInfo.setTitle(textBundle.subtitle);
                nodeInfo.setDescription(textBundle.footer);
                // The image URL is updated only when the record already has a header image object;
                // none is created here.
                if (nodeInfo.getHeaderImage() != null) {
                    nodeInfo.getHeaderImage().setUrl(textBundle.body);
                }
                view.setManageIndex(0);
            }
        }
    }

    @Override
    public boolean isManageSelected() {
        // False until a module has been loaded.
        return moduleInfo != null && moduleInfo.isShowManageMenu();
    }

    @Override
    public void setManageEnabled(Context ctx, boolean collected) {
        // Users who are not logged in are sent to login and no request is made.
        if (!SessionManager.isLoggedIn(ctx)) {
            LoginActivity.launch(ctx);
            return;
        }
        TrpgModuleType postBodyType = new TrpgModuleType();
        PostInfoFiller.fillPostInfo(ctx, postBodyType);
        postBodyType.setMainId(moduleId);
        postBodyType.setAction(collected ? 0 : 2);
        addSubscription(repository.doCollectTrpgModule(postBodyType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<FuncResult, FuncMsgResult>() {
                    @Override
                    public FuncMsgResult call(FuncResult result) {
                        return GsonUtils.getGson().fromJson(result.getResult(), FuncMsgResult.class);
                    }
                })
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("TrpgModulePresenter", e.toString());
                    }

                    @Override
                    public void onNext(FuncMsgResult result) {
                        // On success a message appears only if the server sent tips; on failure a
                        // generic failure string fills in for missing tips, so the user always
                        // sees something.
                        if ("succeed".equals(result.getMsg())) {
                            if (!HtmlTextUtils.isEmptyString(result.getTips())) {
                                view.showMessage(result.getTips());
                            }
                        } else {
                            view.showMessage(HtmlTextUtils.defaultIfEmpty(result.getTips(), ctx.getString(R.string.msg_operation_fail)));
                        }
                    }
                }));
    }

    @Override
    public void setManageVisible(final Context ctx, boolean liked) {
        if (!SessionManager.isLoggedIn(ctx)) {
            LoginActivity.launch(ctx);
            return;
        }
        TrpgModuleType postBodyType = new TrpgModuleType();
        PostInfoFiller.fillPostInfo(ctx, postBodyType);
        postBodyType.setMainId(moduleId);
        postBodyType.setAction(!liked ? 1 : 0);
        addSubscription(repository.doPraiseTrpgModule(postBodyType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<FuncResult, FuncMsgResult>() {
                    @Override
                    public FuncMsgResult call(FuncResult result) {
                        return GsonUtils.getGson().fromJson(result.getResult(), FuncMsgResult.class);
                    }
                })
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("TrpgModulePresenter", e.toString());
                    }

                    @Override
                    public void onNext(FuncMsgResult result) {
                        if ("succeed".equals(result.getMsg())) {
                            if (!HtmlTextUtils.isEmptyString(result.getTips())) {
                                view.showMessage(result.getTips());
                            }
                        } else {
                            view.showMessage(HtmlTextUtils.defaultIfEmpty(result.getTips(), ctx.getString(R.string.msg_operation_fail)));
                        }
                    }
                }));
    }

    @Override
    public void showManageTip(final Context ctx) {
        Bundle props = new Bundle();
        props.putString("mainid", moduleId);
        RnLauncher.launchWithBundle(ctx, "ManageTrpgModuleVC", props);
    }

    @Override
    public void showManageDialog(final Context ctx) {
        // Comments need the loaded module record, so the call does nothing before a successful
        // load.
        if (ctx == null || moduleInfo == null) {
            return;
        }
        DeepLinkRouter.openTrpgComments(ctx, moduleInfo);
    }

    @Override
    public void showManageChapter(final Context ctx, final TrpgModuleChapterInfo chapterInfo) {
        if (ctx == null) {
            return;
        }
        UpdateTrpgChapterActivity.start(ctx, 2, moduleId, chapterInfo.getObjectId());
    }

    @Override
    public void destroy() {
        // The base cleanup runs first, then the view reference is dropped.
        super.destroy();
        view = null;
    }

    @Override
    public void init(Context ctx) {
        if (ctx == null) return;
        // Read once per init call; later changes to the stored value take effect only when init
        // runs again.
        readCountInterval = UserPrefs.getInt2(ctx, "KEY_READ_COUNT_INTERVAL", 360);
    }

    @Override
    public void showManageChapterList(final Context ctx, final TrpgModuleChapterInfo info, final List<Object> items, final int index) {
        TrpgModuleChapterType postBodyType = new TrpgModuleChapterType();
        PostInfoFiller.fillPostInfo(ctx, postBodyType);
        postBodyType.setModuleId(moduleId);
        postBodyType.setMainId(info.getObjectId());
        addSubscription(repository.deleteTrpgModuleChapter(postBodyType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<FuncResult, FuncMsgResult>() {
                    @Override
                    public FuncMsgResult call(FuncResult result) {
                        return GsonUtils.getGson().fromJson(result.getResult(), new FuncMsgResultTypeToken(TrpgModulePresenter.this).getType());
                    }
                })
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("TrpgModulePresenter", e.toString());
                        view.setPosition(R.string.msg_delete_trpg_module_chapter_fail);
                    }

                    @Override
                    public void onNext(FuncMsgResult result) {
                        if ("succeed".equals(result.getMsg())) {
                            view.showMessage(HtmlTextUtils.defaultIfEmpty(result.getTips(), ctx.getString(R.string.msg_delete_trpg_module_chapter_success)));
                            // The count is decremented and written to the header even when the
                            // chapter row is no longer in the list.
                            chapterCount--;
                            updateChapterCount(items);
                            // The chapter is looked up again when the response arrives.
                            int chapterIndex = items.indexOf(info);
                            if (chapterIndex >= 0) {
                                items.remove(chapterIndex);
                                view.setManagePage(chapterIndex);
                            }
                        } else {
                            view.showMessage(HtmlTextUtils.defaultIfEmpty(result.getTips(), ctx.getString(R.string.msg_delete_trpg_module_chapter_fail)));
                        }
                    }
                }));
    }

    @Override
    public void hideManageDialog(final Context ctx) {
        if (ctx == null) {
            return;
        }
        // Opens the chapter editor with 1 and an empty chapter id, unlike showManageChapter, which
        // passes 2 and an existing id.
        UpdateTrpgChapterActivity.start(ctx, 1, moduleId, "");
    }

    @Override
    public void showManageRecords(LabeledItem labeledItem, List<Object> items) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (!(item instanceof TrpgModuleChapterInfo)) continue;
            if (labeledItem.label.equals(((TrpgModuleChapterInfo) item).getObjectId())) {
                TrpgModuleChapterInfo info = (TrpgModuleChapterInfo) item;
                info.setTitle(labeledItem.value);
                info.setNum(labeledItem.rank);
                view.setManageIndex(i);
                break;
            }
        }
    }

    @Override
    public void setManageCount(Context ctx, int count) {
        if (ctx == null) return;
        if (!SessionManager.isLoggedIn(ctx) || count < 0) return;
        String id = UserPrefs.getObjectId(ctx);
        // The current user's id is sent as the manager id, and the target is always this
        // presenter's module.
        postPriority(ctx, id, count);
    }

    @Override
    public void clearManageView(Context ctx) {
        if (ctx != null) TrpgModuleCenterActivity.start(ctx);
    }

    @Override
    public int getManageCount() {
        return priority;
    }

    @Override
    public boolean isManageEmpty() {
        // Returns the manager flag computed in loadModule, false before the first load.
        return manager;
    }

    @Override
    public void showManageChapterInfo(Context ctx, TrpgModuleChapterInfo info) {
        if (ctx != null) {
            // The chapter id comes first and the module id second in this call.
            TrpgChapterActivity.startWithIds(ctx, info.getObjectId(), moduleId);
        }
    }

    @Override
    public void showManageModule(final Context ctx, TrpgModuleInfo info) {
        if (!SessionManager.isLoggedIn(ctx)) {
            return;
        }
        TrpgModuleType postBodyType = new TrpgModuleType();
        PostInfoFiller.fillPostInfo(ctx, postBodyType);
        postBodyType.setMainId(moduleId);
        addSubscription(repository.deleteTrpgModule(postBodyType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<FuncResult, FuncMsgResult>() {
                    @Override
                    public FuncMsgResult call(FuncResult result) {
                        return GsonUtils.getGson().fromJson(result.getResult(), FuncMsgResult.class);
                    }
                })
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("TrpgModulePresenter", e.toString());
                        // Reuses the chapter-deletion failure string for a module-deletion
                        // transport error.
                        view.setPosition(R.string.msg_delete_trpg_module_chapter_fail);
                    }

                    @Override
                    public void onNext(FuncMsgResult result) {
                        if ("succeed".equals(result.getMsg())) {
                            view.showMessage(HtmlTextUtils.defaultIfEmpty(result.getTips(), ctx.getString(R.string.msg_delete_trpg_module_success)));
                            view.hideRetry();
                        } else {
                            view.showMessage(HtmlTextUtils.defaultIfEmpty(result.getTips(), ctx.getString(R.string.msg_operation_fail)));
                        }
                    }
                }));
    }

    @Override
    public void showManageItems(TrpgItem trpgItem, List<Object> items) {
        TrpgModuleChapterInfo trpgModuleChapterInfo = new TrpgModuleChapterInfo();
        trpgModuleChapterInfo.setObjectId(trpgItem.name);
        trpgModuleChapterInfo.setTitle(trpgItem.description);
        trpgModuleChapterInfo.setNum(trpgItem.count);
        items.add(1, trpgModuleChapterInfo);
        view.setManageLimit(1);
    }

    @Override
    public void setManageLoading(Context ctx, boolean loading) {
        // Logged-out users go to login; otherwise one of three outcomes follows: the loading flag
        // shows the admin-operation message, a user whose id equals the stored author id gets the
        // no-permission message, and anyone else starts manage mode.
        if (!SessionManager.isLoggedIn(ctx)) {
            LoginActivity.launch(ctx);
            return;
        }
        String id = UserPrefs.getObjectId(ctx);
        if (loading) {
            view.setPosition(R.string.msg_admin_operation);
        } else if (authorId != null && authorId.equals(id)) {
            view.setPosition(R.string.msg_no_permission);
        } else {
            view.startManage();
        }
    }

    @Override
    public void refreshManage(Context ctx) {
        if (ctx == null) {
            return;
        }
        // Opens the module editor with 2 and this module's id.
        UpdateTrpgModuleActivity.start(ctx, 2, moduleId);
    }

    @Override
    public void showManageModuleName(Context ctx, TrpgModuleInfo info, String name) {
        if (ctx == null || !SessionManager.isLoggedIn(ctx)) {
            return;
        }
        // Names that are empty once HTML whitespace is stripped are dropped without a message or a
        // request.
        if (HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(name))) {
            return;
        }
        String id = UserPrefs.getObjectId(ctx);
        postManagerAction(ctx, id, moduleId, name);
    }

    @Override
    public void showManageStatus(Context ctx, int coin) {
        if (!SessionManager.isLoggedIn(ctx)) {
            LoginActivity.launch(ctx);
            return;
        }
        TrpgModuleType postBodyType = new TrpgModuleType();
        PostInfoFiller.fillPostInfo(ctx, postBodyType);
        postBodyType.setMainId(moduleId);
        postBodyType.setCoin(coin);
        addSubscription(repository.doRewardTrpgModule(postBodyType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<FuncResult, FuncMsgResult>() {
                    @Override
                    public FuncMsgResult call(FuncResult result) {
                        return GsonUtils.getGson().fromJson(result.getResult(), FuncMsgResult.class);
                    }
                })
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure shows the reward-failure string through setPosition;
                        // a server-side failure in onNext shows the tips, falling back to the same
                        // string.
                        view.setPosition(R.string.msg_reward_module_fail);
                        AppLog.error("TrpgModulePresenter", e.toString());
                    }

                    @Override
                    public void onNext(FuncMsgResult result) {
                        if ("succeed".equals(result.getMsg())) {
                            view.showMessage(HtmlTextUtils.defaultIfEmpty(result.getTips(), ctx.getString(R.string.msg_reward_module_success)));
                        } else {
                            view.showMessage(HtmlTextUtils.defaultIfEmpty(result.getTips(), ctx.getString(R.string.msg_reward_module_fail)));
                        }
                    }
                }));
    }
}
