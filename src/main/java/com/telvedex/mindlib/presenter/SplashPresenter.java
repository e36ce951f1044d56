/*
 * Drives the splash screen: it gates startup on privacy consent, loads a cached splash
 * configuration off the main thread, applies its layout values to the view and then opens
 * MainActivity after a delay. resetToggle is the entry point; with consent it fetches home data
 * once and applies the config once, and each outcome of applyConfig ends in routeAfterDelay.
 * hideToggle records consent and routes directly, while showToggle cancels any pending timed jump
 * and opens a URL instead. The jumpScheduled flag and the stored timer subscription are shared by
 * these paths, so the timed jump is scheduled at most once per presenter.
 */
package com.telvedex.mindlib.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telvedex.mindlib.activity.MainActivity;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.entity.table.splash.BmobSplashConfig;
import com.telvedex.mindlib.inject.provider.ConfigEditorView;
import com.telvedex.mindlib.inject.provider.ToggleView;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.BooleanUtils;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.RouterUtils;
import com.telvedex.mindlib.utils.state.HomeDataCache;
import com.telvedex.mindlib.utils.state.SplashConfigStore;
import com.telvedex.mindlib.utils.status.PrivacyAgreement;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashPresenter extends BasePresenterImpl implements ToggleView {

    private static final String TAG = "SplashPresenter";
    /**
     * Wait in milliseconds used when there is no stored config, when loading fails, or whenever
     * the launching intent carries a targetUrl.
     */
    private static final long SHORT_DELAY = 800L;
    /**
     * Wait in milliseconds after a non-null config has been applied to the view.
     */
    private static final long DEFAULT_DELAY = 2000L;
    /**
     * Set on the first consented resetToggle so home data is fetched there only once per
     * presenter.
     */
    private boolean hasInitialized = false;
    /**
     * Guards applyConfig so the splash config is loaded only once per presenter, even if
     * resetToggle runs again.
     */
    private boolean configLoaded = false;
    /**
     * Set by routeAfterDelay and never cleared, so later routing requests on this presenter are
     * ignored.
     */
    private boolean jumpScheduled = false;
    private ConfigEditorView view;
    private ApiService dataSource;
    /**
     * The pending timer from routeAfterDelay; showToggle unsubscribes it so the timed jump does
     * not also open MainActivity.
     */
    private Subscription subscription;

    public SplashPresenter(ConfigEditorView view, ApiService dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    /**
     * Reads the targetUrl extra from the launching intent; a context that is not an Activity has
     * no intent here, so null is returned and routing uses the requested delay with no extra.
     */
    private String getTargetUrl(Context context) {
        if (!(context instanceof Activity)) return null;
        return ((Activity) context).getIntent().getStringExtra("targetUrl");
    }

    /**
     * Schedules a single jump to MainActivity on the main thread, forwarding any targetUrl. A
     * non-empty targetUrl overrides the requested delay: applyConfig asks for 2000, but the timer
     * then waits 800.
     */
    private void routeAfterDelay(Context context, long delay) {
        // the main page is opened only once
        if (jumpScheduled) return;
        jumpScheduled = true;

        String targetUrl = getTargetUrl(context);
        long timeout = delay;
        if (!HtmlTextUtils.isEmptyString(targetUrl)) {
            timeout = SHORT_DELAY;
            AppLog.debug(TAG, "use default delay for route task");
        }

        // The timer is kept in the field as well as passed to addSubscription, so showToggle can
        // cancel this particular jump.
        subscription = Observable.timer(timeout, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {

                    @Override
                    public void onCompleted() {
                        AppLog.error(TAG, "正常进入主页面");
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, "页面跳转失败");
                        AppLog.warn(TAG, e.toString());
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Intent intent = new Intent(context, MainActivity.class);
                        if (!HtmlTextUtils.isEmptyString(targetUrl)) {
                            intent.putExtra("targetUrl", targetUrl);
                        }
                        context.startActivity(intent);
                        view.resetConfig();
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Emits the config parsed from the JSON kept by SplashConfigStore, or a single null when
     * nothing is stored; if Gson throws on a malformed string, the error reaches the subscriber's
     * onError.
     */
    private Observable<BmobSplashConfig> loadSplashConfig(final Context context) {
        return Observable.create(emitter -> {
            String json = SplashConfigStore.getBackgroundImage(context);
            if (HtmlTextUtils.isEmptyString(json)) {
                // Null is emitted instead of completing empty, so onNext still runs and takes its
                // short-delay branch.
                emitter.onNext(null);
            } else {
                emitter.onNext(GsonUtils.getGson().fromJson(json, BmobSplashConfig.class));
            }
            emitter.onCompleted();
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
    }

    /**
     * Opens MainActivity and then the given URL on top of it, after cancelling any pending timed
     * jump; an empty url does nothing. jumpScheduled stays as it was, so a routeAfterDelay call
     * made after this is still ignored if one ran before.
     */
    @Override
    public void showToggle(final Context context, final String url) {
        if (HtmlTextUtils.isEmptyString(url)) return;

        final Subscription old = subscription;
        if (old != null) {
            old.unsubscribe();
        }
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
        RouterUtils.openOnline(context, url);
        view.resetConfig();
    }

    /**
     * Records privacy consent and starts the home fetch, then routes after 500 ms, or after 800 ms
     * when a targetUrl is present.
     */
    @Override
    public void hideToggle(Context context) {
        HomeDataCache.fetchHome(context, dataSource);
        PrivacyAgreement.agreePrivacy(context);
        PrivacyAgreement.setAgreed(context, true);
        routeAfterDelay(context, 500L);
    }

    /**
     * Without stored privacy consent it only asks the view to save its config and returns; once
     * consent exists, the home fetch and the config load each run on the first call that reaches
     * them.
     */
    @Override
    public void resetToggle(final Context context) {
        if (!PrivacyAgreement.hasAgreedPrivacy(context)) {
            view.saveConfig();
            return;
        }
        PrivacyAgreement.setAgreed(context, true);
        if (!hasInitialized) {
            hasInitialized = true;
            HomeDataCache.fetchHome(context, dataSource);
        }
        if (!configLoaded) {
            configLoaded = true;
            applyConfig(context);
        }
    }

    /**
     * Reads the stored config on an IO thread and applies it on the main thread; the error path,
     * the null path and the loaded path each end in routeAfterDelay, so the splash moves on in
     * every case.
     */
    public void applyConfig(final Context context) {
        addSubscription(loadSplashConfig(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BmobSplashConfig>() {
                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, e.toString());
                        routeAfterDelay(context, SHORT_DELAY);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(BmobSplashConfig splashConfig) {
                        if (splashConfig != null) {
                            // Each margin falls back to 0 through intOrDefault before dpToPxInt
                            // converts it for the view.
                            final int contentMargin = DisplayUtils.dpToPxInt(context,
                                    ParseUtils.intOrDefault(splashConfig.getContentMargin(), 0));
                            final int titleMargin = DisplayUtils.dpToPxInt(context,
                                    ParseUtils.intOrDefault(splashConfig.getTitleMargin(), 0));
                            final int subTitleMargin = DisplayUtils.dpToPxInt(context,
                                    ParseUtils.intOrDefault(splashConfig.getSubTitleMargin(), 0));
                            final boolean showMask = BooleanUtils.booleanOrDefault(splashConfig.getShowBgMask(), false);

                            view.setConfigIndex(contentMargin);
                            // Background and icon images reach the view only when their config
                            // exists and has a non-empty objectId; otherwise the view is not
                            // called for them.
                            if (splashConfig.getBgConfig() != null && !HtmlTextUtils.isEmptyString(splashConfig.getBgConfig().getObjectId())) {
                                view.compareImageConfig(splashConfig.getBgConfig(), splashConfig.getBgMaskConfig(), showMask);
                            }
                            if (splashConfig.getIconConfig() != null && !HtmlTextUtils.isEmptyString(splashConfig.getIconConfig().getObjectId())) {
                                view.setImageConfig(splashConfig.getIconConfig());
                            }
                            // Title and subtitle configs are passed with their converted margins,
                            // and the detail URL goes through nullToEmpty before it is handed to
                            // the view.
                            view.mergeTextConfig(splashConfig.getTitleConfig(), titleMargin, splashConfig.getSubTitleConfig(), subTitleMargin);
                            view.setConfigName(HtmlTextUtils.nullToEmpty(splashConfig.getDetailUrl()));
                            // A loaded config gets the longer 2000 ms wait; with no config the
                            // jump waits 800 ms.
                            routeAfterDelay(context, DEFAULT_DELAY);
                        } else {
                            routeAfterDelay(context, SHORT_DELAY);
                        }
                    }

                }));
    }
}
