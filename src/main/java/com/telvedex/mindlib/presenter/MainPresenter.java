/*
 * Handles the main screen's startup work against a remote service: it loads and saves the app
 * config, checks minimum version and maintenance, then queries for app updates, and it also
 * refreshes splash images, checks the login session, uploads device info and tags crash reports
 * and analytics with the user. Each network call is an Rx stream built from cloudApi, passed to
 * addSubscription, parsed with Gson and handled by an anonymous Subscriber. Results are kept
 * mostly in UserPrefs, and the view is told of outcomes through ProgressListener callbacks. Two
 * pieces of local state limit how often calls go out: the next allowed update-query time (3
 * minutes) and the next allowed device-upload time (10 minutes). The app-config flow runs in a
 * fixed order: a config that loads goes through saveAppConfig, then checkVersionAndMaintenance,
 * and only then queryAppUpdate; a config that fails or comes back null goes straight to
 * queryAppUpdate.
 */
package com.telvedex.mindlib.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.collection.ArraySet;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.entity.BmobAppConfig;
import com.telvedex.mindlib.entity.BmobAppUpdate;
import com.telvedex.mindlib.entity.BmobDevice;
import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.telvedex.mindlib.entity.bmob.post.config.DeviceBodyType;
import com.telvedex.mindlib.entity.help.FuncMsgDataResult;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.table.splash.BmobSplashConfig;
import com.telvedex.mindlib.entity.user.CheckLoginStateResult;
import com.telvedex.mindlib.inject.provider.ProgressListener;
import com.telvedex.mindlib.inject.provider.ShareView;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.AppUpdateUtils;
import com.telvedex.mindlib.utils.BooleanUtils;
import com.telvedex.mindlib.utils.DeviceInfoUtils;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.state.SplashConfigStore;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.article.ArticleCache;
import com.telvedex.mindlib.utils.AppThemeHelper;
import com.telvedex.mindlib.utils.safety.AesStringCipher;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import ezy.boost.update.UpdateManager;

import java.util.List;
import java.util.Set;

import rx.Subscriber;
import rx.functions.Func1;

/**
 * 主页Presenter
 *
 */
public class MainPresenter extends BasePresenterImpl implements ShareView {
    /**
     * Remote endpoint for every request in this presenter; each method builds a post body with
     * PostInfoFiller before calling it.
     */
    private final ApiService cloudApi;
    /**
     * Receives onProgress, onStart and onStop2 from the flows below; destroy sets it to null.
     */
    private ProgressListener view;

    public MainPresenter(ProgressListener view, ApiMarker apiMarker, ApiService cloudApi) {
        this.view = view;
        this.cloudApi = cloudApi;
    }

    /**
     * Maps the boolean to an orientation value, applies it through AppThemeHelper, then reports
     * the same value to the view; a null activity does nothing.
     */
    @Override
    public void setShareEnabled(Activity context, boolean isVertical) {
        if(context == null) {
            return;
    }

        int orientation;

        // true gives 2 and false gives 1, and that single value goes to both the theme helper and
        // the listener, so the two always agree.
        if(isVertical == true) {
            orientation = 2;
        } else {
            orientation = 1;
        }

        AppThemeHelper.setAppTheme(context, orientation);
        view.onProgress(orientation);
    }

    /**
     * Runs the base class teardown first, then drops the listener reference.
     */
    @Override
    public void destroy() {
        super.destroy();
        view = null;
    }

    @Override
    public void shareText(Context context) {
        if(context != null && !SessionManager.isLoggedIn(context)) {
        }
    }

    /**
     * Fetches the splash config, stores it for the current owner through SplashConfigStore, and
     * preloads its images with Glide; a null context returns before any request.
     */
    @Override
    public void shareImage(final Context context) {
        if(context == null) {
            return;
        }

        BasePostType postType = new BasePostType();
        PostInfoFiller.fillPostInfo(context, postType);
        // Read once and captured, so the save in map and the clear in onError both act on the same
        // owner key.
        final String owner = SplashConfigStore.currentOwner(context);

        addSubscription(this.cloudApi.getSplashConfig(postType).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(result -> {
                    // The map sits after observeOn, so this parsing and the preference work run on
                    // the main thread. KEY_SPLASH_CONFIG is cleared on every response, so the
                    // config is kept only through SplashConfigStore.
                    UserPrefs.remove2(context, "KEY_SPLASH_CONFIG");
                    if (result != null) {
                        boolean saved = SplashConfigStore.saveConfig(context, result.getResult(), owner);
                        // If the store refuses the raw JSON, null is emitted and onNext skips
                        // preloading, so images are never fetched for a config that was not saved.
                        if (!saved) {
                            return null;
                        }
                        return GsonUtils.getGson().fromJson(result.getResult(), BmobSplashConfig.class);
                    }
                    // A null response stores an empty string for this owner and emits null, so no
                    // images load.
                    SplashConfigStore.saveConfig(context, "", owner);
                    return null;
                })
                .subscribe(new Subscriber<BmobSplashConfig>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request or a parse error clears the owner's stored config, so a
                        // previously saved splash config does not outlive a failed refresh.
                        AppLog.warn("MainPresenter", e.toString());
                        SplashConfigStore.clearConfig(context, owner);
                    }

                    @Override
                    public void onNext(BmobSplashConfig splashConfig) {
                        // Null means the response was empty or could not be saved.
                        if (splashConfig == null) {
                            return;
                        }
                        loadSplashImages(context, splashConfig);
                    }
                }));
    }

    /**
     * Starts the app-config chain; the remaining steps run from fetchAppConfig's subscriber.
     */
    @Override
    public void shareLink(Context context) {
        if(context == null) {
            return;
        }

        // 查询应用配置
        fetchAppConfig(context);
    }

    /**
     * Tags crash reports with the logged-in user's object id; nothing happens when there is no
     * context or no login.
     */
    @Override
    public void shareFile(Context context) {
        if(context != null && SessionManager.isLoggedIn(context)) {
            String userId = UserPrefs.getObjectId(context);
            CrashReport.setUserId(userId);
        }
    }

    /**
     * Validates the current login twice: first against a locally stored expiry time, then with the
     * server. Either check can log the user out and call view.onStart.
     */
    @Override
    public void sharePoster(Context context) {
        if(context != null && SessionManager.isLoggedIn(context)) {
            // 检查登录时间有效期，过期则注销
            long validTime = UserPrefs.getLoginValidDate(context);
            // Local check comes first and returns without any request. Example: a stored valid
            // date of 1,000 ms and a current time of 1,001 ms logs out at once.
            if (System.currentTimeMillis() > validTime) {
                view.onStart();
                SessionManager.logout(context);
                return;
            }

            BasePostType postType = new BasePostType();
            PostInfoFiller.fillPostInfo(context, postType);

            addSubscription(cloudApi.checkLoginState(postType).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .map(new Func1<FuncResult, FuncMsgDataResult<CheckLoginStateResult>>() {
                        @Override
                        public FuncMsgDataResult<CheckLoginStateResult> call(FuncResult funcResult) {
                            // A TypeToken is needed because the generic type
                            // FuncMsgDataResult<CheckLoginStateResult> cannot be given as a plain
                            // class to Gson.
                            return GsonUtils.getGson().fromJson(funcResult.getResult(),
                                    new TypeToken<FuncMsgDataResult<CheckLoginStateResult>>() {
                                    }.getType());
                        }
                    })
                    .subscribe(new Subscriber<FuncMsgDataResult<CheckLoginStateResult>>() {
                        @Override
                        public void onCompleted() {
                            AppLog.error("MainPresenter", "checkLoginState finish");
                        }

                        @Override
                        public void onError(Throwable e) {
                            AppLog.error("MainPresenter", "checkLoginState fail");
                            AppLog.error("MainPresenter", e.toString());
                        }

                        @Override
                        public void onNext(FuncMsgDataResult<CheckLoginStateResult> result) {
                            // A missing data object only logs; the session stays as it is.
                            CheckLoginStateResult stateResult = result.getDataObject();
                            if (stateResult == null) {
                                AppLog.info("MainPresenter", "checkLoginState fail, stateResult is null");
                                return;
                            }

                            // The server rejected the session, so the logout happens before the
                            // view is told.
                            if (!stateResult.isLoginValid()) {
                                SessionManager.logout(context);
                                view.onStart();
                                return;
                            }

                            // A non-empty sign is passed through AesStringCipher.encrypt and the
                            // output is stored with setCustomValue; an empty sign leaves the
                            // stored value untouched.
                            String sign = stateResult.getUserSign();
                            if (!HtmlTextUtils.isEmptyString(sign)) {
                                String plain = AesStringCipher.encrypt(sign);
                                UserPrefs.setCustomValue(context, plain);
                            }

                            // IM login needs two things: the server's enableLoginIM flag, and
                            // SessionManager.isDebug() returning false.
                            if (!stateResult.isEnableLoginIM()) {
                                AppLog.error("MainPresenter", "cancel login IM, server config not enableLoginIM");
                                return;
                            }

                            if (!SessionManager.isDebug()) {
                                loginIM(context);
                            }
                        }
                    }));
        }
    }

    /**
     * Uploads device info at most once per 10-minute window that a successful upload opens; a null
     * context returns.
     */
    @Override
    public void shareQr(Context context) {
        if(context == null) {
            return;
        }

        // 判断是否到达上传时间
        long nextQueryTime = UserPrefs.getLong2(context, "KEY_NEXT_UPLOAD_DEVICE_TIME", 0L);
        // A stored 0 means no upload has succeeded yet, so the call goes ahead. Otherwise it waits
        // until the stored time, which is the last success plus 600,000 ms.
        if (System.currentTimeMillis() < nextQueryTime && nextQueryTime != 0L) {
            AppLog.info("MainPresenter", "还不需要上传设备信息");
            return;
        }

        // Object id from a previous successful upload, or empty on the first one; sent as mainId.
        final String id = UserPrefs.getString2(context, "KEY_DEVICE_OBJECT_ID", "");
        DeviceBodyType postType = new DeviceBodyType();
        PostInfoFiller.fillPostInfo(context, postType);
        postType.setAppVersionName(AppUpdateUtils.getVersionName(context));
        postType.setSysVersionName(DeviceInfoUtils.getOsVersion());
        postType.setMainId(id);

        addSubscription(this.cloudApi.uploadDeviceInfo(postType).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(result -> {
                        // Parses the raw result string into a FuncMsgResult on the main thread,
                        // since this map comes after observeOn.
                        return GsonUtils.getGson().fromJson(result.getResult(), FuncMsgResult.class);
                })
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors do not push the next upload time, so the next call tries again
                        // right away.
                        AppLog.warn("MainPresenter", "设备信息更新失败");
                        AppLog.warn("MainPresenter", e.toString());
                    }

                    @Override
                    public void onNext(FuncMsgResult result) {
                        // Only the exact message "succeed" counts. On success a non-empty object
                        // id replaces the stored one, and the next allowed upload is set 10
                        // minutes ahead. Any other message only logs and sets no time, so the next
                        // call retries.
                        if ("succeed".equals(result.getMsg())) {
                            BmobDevice device = GsonUtils.getGson().fromJson(result.getData(), BmobDevice.class);
                            if (!HtmlTextUtils.isEmptyString(device.getObjectId())) {
                                UserPrefs.putEncryptedString(context, "KEY_DEVICE_OBJECT_ID", device.getObjectId());
                            }
                            markDeviceUploadTime(context);
                        } else {
                            AppLog.info("MainPresenter", "设备信息更新失败");
                        }
                    }
                }));
    }

    /**
     * Signs the logged-in user into analytics under their object id, and skips this when the id is
     * empty.
     */
    @Override
    public void shareTarget(Context context) {
        if(context != null && SessionManager.isLoggedIn(context)) {
            // 登录友盟用户
            String userId = UserPrefs.getObjectId(context);
            if (!HtmlTextUtils.isEmptyString(userId)) {
                MobclickAgent.onProfileSignIn(userId);
            }
        }
    }

    /**
     * Stores the app version code, SDK version, device name and getNetworkType result in
     * preferences. The last two go through putEncryptedString under KEY_DEVICE_BRAND and
     * KEY_DEVICE_ID.
     */
    @Override
    public void shareRecord(Context context) {
        int versionCode = AppUpdateUtils.getVersionCode(context);
        int sdkVersion = DeviceInfoUtils.getSdkVersion();
        String deviceBrand = DeviceInfoUtils.getDeviceName();
        String deviceId = DeviceInfoUtils.getNetworkType(context);

        UserPrefs.putIntExt(context, "KEY_APP_VERSION", versionCode);
        UserPrefs.putIntExt(context, "KEY_SYSTEM_VERSION", sdkVersion);
        UserPrefs.putEncryptedString(context, "KEY_DEVICE_BRAND", deviceBrand);
        UserPrefs.putEncryptedString(context, "KEY_DEVICE_ID", deviceId);
    }

    /**
     * Loads the app config. There is no observeOn here, so parsing and the subscriber are not
     * moved to the main thread. saveAppConfig, the version broadcasts and the start of
     * queryAppUpdate therefore run on the thread that emits the result.
     */
    private void fetchAppConfig(final Context context) {
        BasePostType postType = new BasePostType();
        PostInfoFiller.fillPostInfo(context, postType);

        addSubscription(this.cloudApi.getAppConfig(postType).subscribeOn(rx.schedulers.Schedulers.io())
                .map(result -> {
                    Gson gson = GsonUtils.getGson();
                    return gson.fromJson(result.getResult(), BmobAppConfig.class);
                })
                .subscribe(new Subscriber<BmobAppConfig>() {
                    @Override
                    public void onCompleted() {
                        AppLog.error("MainPresenter", "查询应用配置信息成功");
                    }

                    // A failed config request still goes on to the update query, so update checks
                    // do not depend on the config endpoint.
                    @Override
                    public void onError(Throwable e) {
                        queryAppUpdate(context);
                        AppLog.warn("MainPresenter", "查询应用配置信息错误");
                        AppLog.warn("MainPresenter", e.toString());
                    }

                    @Override
                    public void onNext(BmobAppConfig bmobAppConfig) {
                        // A null config skips saving and the version/maintenance gate but still
                        // queries for updates.
                        if (bmobAppConfig == null) {
                            queryAppUpdate(context);
                            return;
                        }
                        // Saves before gating so the new limits are stored even when the
                        // version-too-low or maintenance broadcast then stops the chain.
                        saveAppConfig(context, bmobAppConfig);
                        checkVersionAndMaintenance(context, bmobAppConfig);
                    }
                }));
    }

    /**
     * Queries for a newer app version, throttled by KEY_NEXT_QUERY_UPDATE_TIME. A stored 0 means
     * no query has completed yet, so it runs.
     */
    private void queryAppUpdate(final Context context) {
        // 判断是否到达查询时间，3分钟间隔
        long nextQueryTime = UserPrefs.getLong2(context, "KEY_NEXT_QUERY_UPDATE_TIME", 0L);
        if (System.currentTimeMillis() < nextQueryTime && nextQueryTime != 0L) {
            AppLog.info("MainPresenter", "还不需要查询应用更新信息");
            return;
        }

        BasePostType postType = new BasePostType();
        PostInfoFiller.fillPostInfo(context, postType);

        // Unlike fetchAppConfig, results here are moved to the main thread before parsing and
        // handling.
        addSubscription(this.cloudApi.getAppUpdate(postType).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Func1<FuncResult, FuncMsgDataResult<BmobAppUpdate>>() {
                    @Override
                    public FuncMsgDataResult<BmobAppUpdate> call(FuncResult funcResult) {
                        return GsonUtils.getGson().fromJson(funcResult.getResult(),
                                new TypeToken<FuncMsgDataResult<BmobAppUpdate>>() {
                        }.getType());
                    }
                })
                .subscribe(new Subscriber<FuncMsgDataResult<BmobAppUpdate>>() {
                    @Override
                    public void onCompleted() {
                        // The throttle is set only in onCompleted. An error never reaches it, so a
                        // failed query can be retried on the next call. A response whose message
                        // is not "succeed" still completes and starts the 3-minute wait.
                        markUpdateQueryTime(context);
                        AppLog.error("MainPresenter", "查询应用更新信息成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("MainPresenter", "查询应用更新信息错误");
                        AppLog.warn("MainPresenter", e.toString());
                    }

                    @Override
                    public void onNext(FuncMsgDataResult<BmobAppUpdate> result) {
                        // Only "succeed" with a non-null data object leads to handleAppUpdate;
                        // every other case only logs.
                        if ("succeed".equals(result.getMsg())) {
                            BmobAppUpdate bmobAppUpdate = result.getDataObject();
                            if (bmobAppUpdate != null) {
                                handleAppUpdate(context, bmobAppUpdate);
                            } else {
                                AppLog.warn("MainPresenter", "查询应用更新信息结果为空");
                            }
                        } else {
                            AppLog.warn("MainPresenter", "查询应用更新信息错误, " +
                                    "err: " + result.getErr() + ", tips: " +result.getTips());
                        }
                    }
                })); // 查询应用最新版本
    }

    /**
     * Sets the next allowed query to now + 3 * 60 * 1000 = 180,000 ms. Example: completing at t =
     * 0 blocks queries until t = 180,000.
     */
    private void markUpdateQueryTime(Context context) {
        UserPrefs.putLongExt(context, "KEY_NEXT_QUERY_UPDATE_TIME",
                System.currentTimeMillis() + 3 * 60 * 1000L);
    }

    /**
     * Acts only when isUpdate is set and the server version code is strictly greater than the
     * installed one. Example: installed 12 and server 13 proceeds; server 12 does nothing.
     */
    private void handleAppUpdate(Context context, BmobAppUpdate bmobAppUpdate) {
        if(bmobAppUpdate.isUpdate()
                && bmobAppUpdate.getVersionCode().intValue() > AppUpdateUtils.getVersionCode(context)) {
            // With onlyQuery set, only the view is told through onStop2 and no update flow starts.
            // Otherwise UpdateManager logging follows AppLog.isEnabled(), downloads are allowed on
            // any network, and AppUpdateUtils.checkUpdate takes over.
            if(bmobAppUpdate.getOnlyQuery()) {
                view.onStop2();
            } else {
                UpdateManager.setDebuggable(AppLog.isEnabled());
                UpdateManager.setWifiOnly(false);
                AppUpdateUtils.checkUpdate(context, bmobAppUpdate);
            }
        }
    }

    /**
     * Writes each config field to preferences only when it is present. Numeric limits also need to
     * be greater than 0, so a missing or zero value leaves the earlier stored value in place.
     * Boolean and string fields are written whenever they are non-null, so false overwrites an
     * earlier true.
     */
    private void saveAppConfig(Context context, BmobAppConfig appConfig) {
        if (appConfig.getMaxArticleImgCount() != null && appConfig.getMaxArticleImgCount() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_ARTICLE_IMAGE_COUNT", appConfig.getMaxArticleImgCount());
        }

        if (appConfig.getMaxArticleImgSize() != null && appConfig.getMaxArticleImgSize() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_ARTICLE_IMAGE_SIZE", appConfig.getMaxArticleImgSize());
        }

        if (appConfig.getMaxHeaderImgSize() != null && appConfig.getMaxHeaderImgSize() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_HEADER_IMAGE_SIZE", appConfig.getMaxHeaderImgSize());
        }

        if (appConfig.getMaxArticleLength() != null && appConfig.getMaxArticleLength() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_ARTICLE_MAX_LENGTH", appConfig.getMaxArticleLength());
        }

        if (appConfig.isCanRegister() != null) {
            UserPrefs.putBoolean2(context, "KEY_CAN_REGISTER", appConfig.isCanRegister());
        }

        if (appConfig.getMaxTitleLength() != null && appConfig.getMaxTitleLength() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_ARTICLE_TITLE_LENGTH", appConfig.getMaxTitleLength());
        }

        if (appConfig.getSupportUrl() != null) {
            UserPrefs.putBoolean2(context, "KEY_SUPPORT_URL", appConfig.getSupportUrl());
        }

        if (appConfig.getMessageInterval() != null && appConfig.getMessageInterval() > 0) {
            UserPrefs.putIntExt(context, "KEY_QUERY_MESSAGE", appConfig.getMessageInterval());
        }

        if (appConfig.getSyncInterval() != null && appConfig.getSyncInterval() > 0) {
            UserPrefs.putIntExt(context, "KEY_SYNC_INTERNAL", appConfig.getSyncInterval());
        }

        if (appConfig.getAllowEmail() != null) {
            UserPrefs.putBoolean2(context, "KEY_ALLOW_EMAIL_REGISTER", appConfig.getAllowEmail());
        }

        if (appConfig.getMaxSubjectTitle() != null && appConfig.getMaxSubjectTitle() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_SUBJECT_TITLE_LENGTH", appConfig.getMaxSubjectTitle());
        }

        if (appConfig.getMaxSubjectContent() != null && appConfig.getMaxSubjectContent() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_SUBJECT_DESCRIPTION_LENGTH", appConfig.getMaxSubjectContent());
        }

        if (appConfig.getMaxSeriesTitle() != null && appConfig.getMaxSeriesTitle() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_SERIES_TITLE_LENGTH", appConfig.getMaxSeriesTitle());
        }

        if (appConfig.getMaxSubjectBriefLen() != null && appConfig.getMaxSubjectBriefLen() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_SUBJECT_BRIEF_LENGTH", appConfig.getMaxSubjectBriefLen());
        }

        if (appConfig.getMaxSeriesContent() != null && appConfig.getMaxSeriesContent() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_SERIES_DESCRIPTION_LENGTH", appConfig.getMaxSeriesContent());
        }

        // Unlike the limits, 0 is accepted here, so only a negative or missing index is ignored.
        if (appConfig.getHomeIndex() != null && appConfig.getHomeIndex() >= 0) {
            UserPrefs.putIntExt(context, "KEY_DEFAULT_HOME_PAGE_INDEX", appConfig.getHomeIndex());
        }

        if (appConfig.getAllowShowSource() != null) {
            UserPrefs.putBoolean2(context, "KEY_ALLOW_SHOW_SOURCE", appConfig.getAllowShowSource());
        }

        if (appConfig.getMinReadTime() != null && appConfig.getMinReadTime() > 0) {
            UserPrefs.putIntExt(context, "KEY_MIN_READ_TIME", appConfig.getMinReadTime());
        }

        if (appConfig.getMaxTrendsLength() != null && appConfig.getMaxTrendsLength() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_TRENDS_LENGTH", appConfig.getMaxTrendsLength());
        }

        if (appConfig.getAllowTrendsHtml() != null) {
            UserPrefs.putBoolean2(context, "KEY_ALLOW_TRENDS_HTML", appConfig.getAllowTrendsHtml());
        }

        if (appConfig.getAllowGifHeader() != null) {
            UserPrefs.putBoolean2(context, "KEY_ALLOW_GIF_HEADER", appConfig.getAllowGifHeader());
        }

        if (appConfig.getAllowArticleImage() != null) {
            UserPrefs.putBoolean2(context, "KEY_ALLOW_ARTICLE_IMAGE", appConfig.getAllowArticleImage());
        }

        if (appConfig.getAllowTrendsImage() != null) {
            UserPrefs.putBoolean2(context, "KEY_ALLOW_TRENDS_IMAGE", appConfig.getAllowTrendsImage());
        }

        if (appConfig.getAllowChangeHeader() != null) {
            UserPrefs.putBoolean2(context, "KEY_ALLOW_CHANGE_HEADER", appConfig.getAllowChangeHeader());
        }

        // A null list keeps the stored whitelist. An empty list removes the key. Otherwise the
        // entries go into an ArraySet, which drops duplicates before they are stored.
        if (appConfig.getFrameWhiteList() != null) {
            List<String> list = appConfig.getFrameWhiteList();

            if (list.isEmpty()) {
                UserPrefs.remove2(context, "KEY_IFRAME_WHITELIST");
            } else {
                Set<String> set = new ArraySet<>(list);
                UserPrefs.putStringSet2(context, "KEY_IFRAME_WHITELIST", set);
            }
        }

        // Removed on every save, whatever the config holds; a template, when present, is handed to
        // ArticleCache.
        UserPrefs.remove2(context, "KEY_ARTICLE_TEMPLATE");

        if (appConfig.getArticleTemplate() != null) {
            ArticleCache.setArticleTemplate(context, appConfig.getArticleTemplate());
        }

        if (appConfig.getMaxTrendsImgCount() != null && appConfig.getMaxTrendsImgCount() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_TRENDS_IMAGE_COUNT", appConfig.getMaxTrendsImgCount());
        }

        if (appConfig.getMaxTrendsImgSize() != null && appConfig.getMaxTrendsImgSize() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_TRENDS_IMAGE_SIZE", appConfig.getMaxTrendsImgSize());
        }

        if (appConfig.getMaxGameHeaderImgSize() != null && appConfig.getMaxGameHeaderImgSize() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_GAME_HEADER_IMAGE_SIZE", appConfig.getMaxGameHeaderImgSize());
        }

        if (appConfig.getMaxGameImgSize() != null && appConfig.getMaxGameImgSize() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_GAME_IMAGE_SIZE", appConfig.getMaxGameImgSize());
        }

        if (appConfig.getAllowGameImage() != null) {
            UserPrefs.putBoolean2(context, "KEY_ALLOW_GAME_IMAGE", appConfig.getAllowGameImage());
        }

        if (appConfig.getMaxGameLength() != null && appConfig.getMaxGameLength() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_GAME_LENGTH", appConfig.getMaxGameLength());
        }

        if (appConfig.getMaxCollectImgSize() != null && appConfig.getMaxCollectImgSize() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_COLLECT_HEADER_IMAGE_SIZE", appConfig.getMaxCollectImgSize());
        }

        if (appConfig.getMaxGameTitleLength() != null && appConfig.getMaxGameTitleLength() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_GAME_TITLE_LENGTH", appConfig.getMaxGameTitleLength());
        }

        if (appConfig.getMaxGameDescLength() != null && appConfig.getMaxGameDescLength() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_GAME_DESC_LENGTH", appConfig.getMaxGameDescLength());
        }

        if (appConfig.getMaxCollectTitleLen() != null && appConfig.getMaxCollectTitleLen() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_COLLECT_TITLE_LENGTH", appConfig.getMaxCollectTitleLen());
        }

        if (appConfig.getMaxCollectDescLen() != null && appConfig.getMaxCollectDescLen() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_COLLECT_DESC_LENGTH", appConfig.getMaxCollectDescLen());
        }

        if (appConfig.getMaxChapterTitleLen() != null && appConfig.getMaxChapterTitleLen() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_CHAPTER_TITLE_LENGTH", appConfig.getMaxChapterTitleLen());
        }

        if (appConfig.getMaxDrawTitleLength() != null && appConfig.getMaxDrawTitleLength() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_DRAW_TITLE_LENGTH", appConfig.getMaxDrawTitleLength());
        }

        if (appConfig.getMaxDrawContentLength() != null && appConfig.getMaxDrawContentLength() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_DRAW_CONTENT_LENGTH", appConfig.getMaxDrawContentLength());
        }

        if (appConfig.getAllowPublishDraw() != null) {
            UserPrefs.putBoolean2(context, "KEY_ALLOW_PUBLISH_DRAW", appConfig.getAllowPublishDraw());
        }

        if (appConfig.getMaxScoreReasonLength() != null && appConfig.getMaxScoreReasonLength() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_SCORE_REASON_LENGTH", appConfig.getMaxScoreReasonLength());
        }

        if (appConfig.getMinIMTimeInternal() != null && appConfig.getMinIMTimeInternal() > 0) {
            UserPrefs.putIntExt(context, "KEY_MIN_IM_TIME_INTERNAL", appConfig.getMinIMTimeInternal());
        }

        if (appConfig.getAverageReadCount() != null && appConfig.getAverageReadCount() > 0) {
            UserPrefs.putIntExt(context, "KEY_AVERAGE_READ_COUNT", appConfig.getAverageReadCount());
        }

        if (appConfig.getReadCountInterval() != null && appConfig.getReadCountInterval() > 0) {
            UserPrefs.putIntExt(context, "KEY_READ_COUNT_INTERVAL", appConfig.getReadCountInterval());
        }

        // Stored as a plain string, whenever it is non-null.
        if (appConfig.getShareInfo() != null) {
            UserPrefs.putString2(context, "KEY_APP_SHARE_INFO", appConfig.getShareInfo());
        }

        if (appConfig.getMaxMusicSize() != null && appConfig.getMaxMusicSize() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_MUSIC_SIZE", appConfig.getMaxMusicSize());
        }

        if (appConfig.getAllowUploadMusic() != null) {
            UserPrefs.putBoolean2(context, "KEY_ALLOW_UPLOAD_MUSIC", appConfig.getAllowUploadMusic());
        }

        if (appConfig.getMaxTrpgMapSize() != null && appConfig.getMaxTrpgMapSize() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_TRPG_MAP_SIZE", appConfig.getMaxTrpgMapSize());
        }

        if (appConfig.getMaxModuleSize() != null && appConfig.getMaxModuleSize() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_MODULE_SIZE", appConfig.getMaxModuleSize());
        }

        if (appConfig.getAllowUploadModule() != null) {
            UserPrefs.putBoolean2(context, "KEY_ALLOW_UPLOAD_MODULE", appConfig.getAllowUploadModule());
        }

        if (appConfig.getMaxExportMessage() != null && appConfig.getMaxExportMessage() > 0) {
            UserPrefs.putIntExt(context, "KEY_MAX_EXPORT_MESSAGE", appConfig.getMaxExportMessage());
        }

        if (appConfig.getAllowUploadMap() != null) {
            UserPrefs.putBoolean2(context, "KEY_ALLOW_UPLOAD_MAP", appConfig.getAllowUploadMap());
        }

        if (appConfig.getAllowIMPicture() != null) {
            UserPrefs.putBoolean2(context, "KEY_ALLOW_IM_PICTURE", appConfig.getAllowIMPicture());
        }

        if (appConfig.getMinIMScrollCount() != null && appConfig.getMinIMScrollCount() > 0) {
            UserPrefs.putIntExt(context, "KEY_MIN_IM_SCROLL_COUNT", appConfig.getMinIMScrollCount());
        }

        if (appConfig.getMinIMImageLevel() != null && appConfig.getMinIMImageLevel() > 0) {
            UserPrefs.putIntExt(context, "KEY_MIN_IM_IMAGE_LEVEL", appConfig.getMinIMImageLevel());
        }
    }

    /**
     * Checks run in a fixed order, and the first match ends the chain. A version too low
     * broadcasts APP_VERSION_TOOLOW; maintenance broadcasts APP_MAINTAINED; only when neither
     * applies does the update query run. The broadcasts go through LocalBroadcastManager, so they
     * reach receivers in this process only.
     */
    private void checkVersionAndMaintenance(Context context, BmobAppConfig appConfig) {
        int versionCode = AppUpdateUtils.getVersionCode(context);
        // A missing minimum version defaults to 1.
        int minVersion = appConfig.getMinVersion() != null ? appConfig.getMinVersion() : 1;

        // An installed code of 0 never triggers this. Example: installed 5 and minimum 7 sends the
        // broadcast and skips the update query; installed 7 passes.
        if (versionCode != 0 && versionCode < minVersion) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                    new Intent("com.telvedex.mindlib.APP_VERSION_TOOLOW"));
            return;
        }

        // A missing maintenance flag counts as not maintained.
        boolean maintained = appConfig.isMaintained() != null ? appConfig.isMaintained() : false;
        if (maintained) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                    new Intent("com.telvedex.mindlib.APP_MAINTAINED"));
            return;
        }

        queryAppUpdate(context);
    }

    /**
     * Preloads the background-mask image only when its config exists and getShowBgMask passes
     * BooleanUtils.booleanOrFalse. The icon image is preloaded whenever its config exists.
     */
    private void loadSplashImages(Context context, BmobSplashConfig config) {
        if (config.getBgMaskConfig() != null && BooleanUtils.booleanOrFalse(config.getShowBgMask())) {
            preloadImage(context, config.getBgMaskConfig().getImage());
        }

        if (config.getIconConfig() != null) {
            preloadImage(context, config.getIconConfig().getImage());
        }
    }

    /**
     * Glide's preload fetches into its cache with no view target; URLs that HtmlTextUtils reports
     * as empty are skipped.
     */
    private void preloadImage(Context context, String imageUrl) {
        if(!HtmlTextUtils.isEmptyString(imageUrl)) {
            // 预加载闪屏图片
            Glide.with(context).load(imageUrl).preload();
        }
    }

    /**
     * Sets the next allowed device upload to now + 10 * 60 * 1000 = 600,000 ms.
     */
    private void markDeviceUploadTime(Context context) {
        UserPrefs.putLongExt(context, "KEY_NEXT_UPLOAD_DEVICE_TIME",
                System.currentTimeMillis() + 10 * 60 * 1000L);
    }
    
    // 登录IM
    private void loginIM(Context context) {
        // Shows the login dialog with R.string.app_token_expire only for result codes 6206 and
        // 70001; every other code is ignored here.
        SessionManager.notifyChatUnavailable(context, new SessionManager.ResultCallback() {
            @Override
            public void onResult(int code, String msg) {
                if(code == 6206 || code == 70001) {
                    SessionManager.showLoginDialog(context, R.string.app_token_expire);
                }
            }
        });
    }
}
