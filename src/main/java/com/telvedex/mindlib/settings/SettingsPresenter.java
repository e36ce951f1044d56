/*
 * Drives a settings screen. It shows the size of the external cache, clears the caches, checks the
 * server for an app update, logs out, and opens React Native pages that need a login. Disk and
 * network work runs on the io scheduler, and results come back on the main thread to the held
 * view, which destroy sets to null. Four handlers check the session first and open the login page
 * instead of navigating. The update check parses the API's JSON string and then either starts an
 * upgrade or shows a message, preferring the server's tip over a string resource.
 */
package com.telvedex.mindlib.settings;

import android.content.Context;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.LoginActivity;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.entity.BmobAppUpdate;
import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.telvedex.mindlib.entity.help.FuncMsgDataResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.ui.settings.SettingsPageView;
import com.telvedex.mindlib.ui.settings.SettingsView;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.rn.page.RnLauncher;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.AppUpdateUtils;
import com.telvedex.mindlib.utils.DiskCache;
import com.telvedex.mindlib.utils.FileUriUtils;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.RouterUtils;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.StoragePaths;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ezy.boost.update.UpdateManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SettingsPresenter extends BasePresenterImpl implements SettingsView {
    private final ApiService apiService;
    private SettingsPageView view;

    public SettingsPresenter(SettingsPageView view, ApiService apiService) {
        this.view = view;
        this.apiService = apiService;
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
    }

    @Override
    public void init(final Context ctx) {
        // A null context skips loading the cache size, so the view keeps whatever it already
        // shows.
        if (ctx == null) return;
        loadCacheSize(ctx);
    }

    @Override
    public void showDefaultSettings(Context ctx) {
        if (ctx == null) return;
        // On the io thread this deletes the mindlib cache directory recursively, clears the
        // "RNApiCache" disk cache, and emits the outcome of the deletion.
        addSubscription(Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
            // 清除Mindlib缓存
            boolean cleared = FileUriUtils.deleteRecursively(StoragePaths.getMindLibCacheDir(ctx));
            // 清除网络缓存
            DiskCache.openInCacheDir(ctx, "RNApiCache").clear();
            // 发射完成结果
            subscriber.onNext(cleared);
            // Exactly one value is emitted before completion. If the deletion or clear throws
            // instead, onError only logs and setSettingsEnabled is never called.
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        view.setSettingsEnabled(result);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("SettingsPresenter", "缓存清除失败");
                        AppLog.warn("SettingsPresenter", e.toString());
                    }
                }));
    }

    @Override
    public void showThemeSettings(Context ctx) {
        // Only delegates to the update query, which builds its own request from ctx.
        queryAppUpdate(ctx);
    }

    @Override
    public void showNotificationSettings(Context ctx) {
        // The same gate as the next three handlers: without a session the login page opens and no
        // page is launched.
        if (!SessionManager.isLoggedIn(ctx)) {
            SessionManager.openLoginPage(ctx);
            return;
        }
        // Formats a router URI that names the React Native page and sets the hideTitleBar and
        // immersiveMode flags to 1, then opens it through RouterUtils instead of RnLauncher.
        RouterUtils.openOnline(ctx, String.format("mindlib://reactbox?pagename=%s&hideTitleBar=1&immersiveMode=1", "ManageShieldTagVC"));
    }

    @Override
    public void showPrivacySettings(Context ctx) {
        if (!SessionManager.isLoggedIn(ctx)) {
            SessionManager.openLoginPage(ctx);
            return;
        }
        RnLauncher.launch(ctx, "RecContentSettingVC");
    }

    @Override
    public void showCacheSettings(Context ctx) {
        if (!SessionManager.isLoggedIn(ctx)) {
            SessionManager.openLoginPage(ctx);
            return;
        }
        RnLauncher.launch(ctx, "UserBlackListVC");
    }

    @Override
    public void showLanguageSettings(Context ctx) {
        if (!SessionManager.isLoggedIn(ctx)) {
            SessionManager.openLoginPage(ctx);
            return;
        }
        RouterUtils.openOnline(ctx, String.format("mindlib://reactbox?pagename=%s&hideTitleBar=1&immersiveMode=1", "MessageSettingVC"));
    }

    @Override
    public void showAboutSettings(Context ctx) {
        if (ctx == null) return;
        // No login check here. The session is cleared before the login screen is launched, and the
        // view is told only afterwards.
        SessionManager.logout(ctx);
        LoginActivity.launch(ctx);
        view.onSettingsSaved();
    }

    /**
     * Chooses between the logged failure, the upgrade and a message. For example, server
     * versionCode 42 against an installed 41 with isUpdate true starts the upgrade unless
     * onlyQuery is set, in which case it shows the "available" message; equal versions show the
     * "unavailable" message.
     */
    private void handleUpdateResult(Context ctx, FuncMsgDataResult<BmobAppUpdate> result) {
        String tips = result.getTips();
        // Any msg other than exactly "succeed" counts as failure, and the server's tips are shown
        // as they are.
        if (!"succeed".equals(result.getMsg())) {
            AppLog.warn("SettingsPresenter",
                    "查询应用更新信息错误, err: " + result.getErr() + ", tips: " + result.getTips());
            view.showTips(tips);
            return;
        }
        BmobAppUpdate update = result.getDataObject();
        if (update == null) {
            AppLog.warn("SettingsPresenter", "查询应用更新信息结果为空");
            view.showTips(tips);
            return;
        }
        // Both conditions must hold. A flagged update whose versionCode is not above the installed
        // one falls through to the "unavailable" branch.
        if (update.isUpdate() && update.getVersionCode() > AppUpdateUtils.getVersionCode(ctx)) {
            if (!update.getOnlyQuery()) {
                // 执行升级
                UpdateManager.setDebuggable(AppLog.isEnabled());
                UpdateManager.setWifiOnly(false);
                AppUpdateUtils.checkUpdate(ctx, update);
            } else {
                // 显示自定义提示消息
                String defaultTips = ctx.getString(R.string.app_update_available);
                // The server tip is passed through defaultIfEmpty with the string resource as the
                // fallback.
                view.showSettingsMessage(HtmlTextUtils.defaultIfEmpty(tips, defaultTips));
            }
        } else {
            String defaultTips = ctx.getString(R.string.app_update_unavailable);
            // The same fallback pattern, with the "unavailable" resource.
            view.showSettingsMessage(HtmlTextUtils.defaultIfEmpty(tips, defaultTips));
        }
    }

    /**
     * Builds the request body from the shared post info only. Parsing happens in map, after
     * observeOn, so it runs on the main thread.
     */
    private void queryAppUpdate(final Context ctx) {
        BasePostType postType = new BasePostType();
        PostInfoFiller.fillPostInfo(ctx, postType);
        addSubscription(apiService.getAppUpdate(postType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<FuncResult, FuncMsgDataResult<BmobAppUpdate>>() {
                    @Override
                    public FuncMsgDataResult<BmobAppUpdate> call(FuncResult result) {
                        Gson gson = GsonUtils.getGson();
                        // The anonymous subclass keeps the generic type, so Gson can fill the
                        // result's data object as a BmobAppUpdate.
                        Type type = new TypeToken<FuncMsgDataResult<BmobAppUpdate>>(){}.getType();
                        return gson.fromJson(result.getResult(), type);
                    }
                })
                .subscribe(new Subscriber<FuncMsgDataResult<BmobAppUpdate>>() {
                    @Override
                    public void onNext(FuncMsgDataResult<BmobAppUpdate> result) {
                        handleUpdateResult(ctx, result);
                    }

                    @Override
                    public void onCompleted() {
                        AppLog.error("SettingsPresenter", "查询应用更新信息成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures are only logged; the view gets no message in
                        // this path.
                        AppLog.warn("SettingsPresenter", "查询应用更新信息错误");
                        AppLog.warn("SettingsPresenter", e.toString());
                    }
                }));
    }

    private void loadCacheSize(Context ctx) {
        // Measures the external cache directory on the io thread and emits exactly one size.
        addSubscription(Observable.create((Observable.OnSubscribe<Long>) subscriber -> {
            long size;
            try {
                size = FileUriUtils.getDirSize(ctx.getExternalCacheDir());
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while measuring counts as size 0, which the filter below then
                // drops.
                size = 0;
            }
            subscriber.onNext(size);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(size -> size > 0)
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onNext(Long size) {
                        String sizeStr = FileUriUtils.formatSize(size);
                        view.showCacheSize(sizeStr);
                    }

                    @Override
                    public void onCompleted() {
                        // do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only errors raised after measuring, such as in formatting or in the view
                        // call, reach here, because measuring errors were turned into 0.
                        AppLog.warn("SettingsPresenter", "获取缓存大小失败");
                        AppLog.warn("SettingsPresenter", e.toString());
                    }
                }));
    }
}
