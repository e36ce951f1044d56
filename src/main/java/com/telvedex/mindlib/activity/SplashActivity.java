/*
 * Runs the welcome screen: it paints a cached first-frame background, applies server-supplied
 * image and text settings, asks for privacy consent, and pads the bottom for system insets. A
 * ToggleView presenter drives the screen through the ConfigEditorView callbacks and is in turn
 * called back from the consent dialog, content taps and onResume. The background callback, the
 * pre-draw gate and an 80 ms fallback share the bgLoaded and destroyed flags, so a late load never
 * touches a torn-down screen. onCreate must bind the views before styling, create the image loader
 * before loading the background, and inject the presenter before onResume uses it.
 */
package com.telvedex.mindlib.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.di.app.SessionModule;
import com.telvedex.mindlib.di.component.SplashComponent;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.entity.table.BmobImageConfig;
import com.telvedex.mindlib.entity.table.BmobTextConfig;
import com.telvedex.mindlib.inject.provider.ConfigEditorView;
import com.telvedex.mindlib.inject.provider.ToggleView;
import com.telvedex.mindlib.rn.page.PreloadUtils;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.AppThemeHelper;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.ImageLoader;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.SplashFrameCache;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.utils.state.SplashConfigStore;
import com.telvedex.mindlib.utils.geometry.FloatBox;
import com.telvedex.mindlib.utils.geometry.WindowInsetsUtils;
import com.telvedex.mindlib.utils.status.PrivacyAgreement;
import com.telvedex.mindlib.utils.ui.DialogUtils;
import com.telvedex.mindlib.widget.MaxHeightScrollView;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;
import com.telvedex.mindlib.R;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * 欢迎页面
 */
public class SplashActivity extends BaseActivity implements ConfigEditorView {
    /**
     * Called from onResume, from the consent dialog's agree button and from the throttled tap
     * handler; onCreate runs the component's inject before any of these.
     */
    ToggleView presenter;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.title_layout)
    View titleLayout;
    @BindView(R.id.bgImageView)
    ImageView bgImageView;
    @BindView(R.id.bgMaskView)
    ImageView bgMaskView;
    @BindView(R.id.iconView)
    ImageView iconView;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.subTitleView)
    TextView subTitleView;
    @BindView(R.id.bottom_stub)
    FrameLayout bottomStubView;
    @BindView(R.id.brand_bottom)
    View brandBottomView;
    @BindView(R.id.brandLogoView)
    ImageView brandLogoView;

    /**
     * Stops a second consent dialog from stacking on the first; only the neutral button clears it,
     * so the dialog can come back after the privacy page is viewed.
     */
    private boolean dialogShowing = false;
    private ImageLoader backgroundLoader;
    private Future<?> loadTask;
    private boolean bgLoaded;
    /**
     * Set first in onDestroy so that callbacks still queued afterwards can tell the screen is gone
     * and return without work.
     */
    private boolean destroyed;

    /**
     * Both base-class switches are turned off for this screen.
     */
    @Override
    protected boolean shouldRunExtraSetup() {
        return false;
    }

    @Override
    protected boolean isThemeAdaptEnabled() {
        return false;
    }

    /**
     * The starfield style puts the same fixed colour on the layout and the background image; the
     * logo tint and the centre-crop scale are applied in every style.
     */
    private void applyStyle() {
        if (AppThemeHelper.isStarfieldStyle(this)) {
            contentLayout.setBackgroundColor(0xFF002168);
            bgImageView.setBackgroundColor(0xFF002168);
        }
        brandLogoView.setImageTintList(android.content.res.ColorStateList.valueOf(0xFFCEDFF4));
        bgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    private void loadBackground() {
        // The callback may arrive after the screen has closed; then the bitmap is recycled right
        // away, because nothing will ever show it.
        loadTask = SplashFrameCache.loadFirstFrame(this, (bitmap, key) -> {
            if (destroyed || isFinishing()) {
                if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
                return;
            }
            if (bitmap != null) {
                backgroundLoader.showBitmap(bitmap, key);
            }
            bgLoaded = true;
            contentLayout.invalidate();
        });
        // A null task means nothing is pending, so the first draw is not held back.
        bgLoaded = loadTask == null;
        final long deadline = SystemClock.uptimeMillis() + 80;
        // Hold the first draw until the background is ready or 80 ms have passed
        contentLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Returning false cancels this frame. For example, if the bitmap is still missing
                // 30 ms after the deadline was set, the frame is skipped; from 80 ms on, it draws
                // whether or not the bitmap has arrived.
                if (!bgLoaded && SystemClock.uptimeMillis() < deadline)
                    return false;
                // The listener removes itself once it lets a frame through, so later frames are
                // never gated.
                if (contentLayout.getViewTreeObserver().isAlive()) {
                    contentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                // Preloading waits for the frame after the first visible draw and runs only if
                // privacy has been agreed and the screen is still open.
                contentLayout.postOnAnimation(() -> {
                    if (!destroyed && !isFinishing() && PrivacyAgreement.hasAgreedPrivacy(SplashActivity.this))
                        PreloadUtils.preload(SplashActivity.this);
                });
                return true;
            }
        });
        if (!bgLoaded) {
            // This fallback makes sure the gate opens at the deadline: invalidate asks for another
            // frame, so the pre-draw check runs again even if the load never reports back.
            contentLayout.postDelayed(() -> {
                bgLoaded = true;
                if (!destroyed) contentLayout.invalidate();
            }, 80);
        }
    }

    /**
     * Sizes the bottom stub to the window's bottom inset so the content stays clear of the system
     * bars.
     */
    private void updateBottomInset() {
        if (container == null)
            return;
        // Posting defers the read until the views are attached, so the root view reports real
        // insets.
        container.post(() -> {
            if (container == null || bottomStubView == null)
                return;
            try {
                View rootView = container.getRootView();
                if (rootView == null) return;
                FloatBox insets = WindowInsetsUtils.getInsets(rootView);
                ViewGroup.LayoutParams params = bottomStubView.getLayoutParams();
                if (insets != null && params != null) {
                    // A negative depth is clamped to 0 and fractions are rounded, so 47.6 gives
                    // 48.
                    int bottom = Math.max(0, Math.round(insets.depth));
                    // Layout params are set only on a change, which avoids a relayout on every
                    // insets pass.
                    if (params.height != bottom) {
                        params.height = bottom;
                        bottomStubView.setLayoutParams(params);
                    }
                    AppLog.error("SplashActivity", "insets bottom is " + bottom);
                } else {
                    AppLog.error("SplashActivity", "insets is null");
                }
            } catch (Exception err) {
                AppLog.warn("SplashActivity", err.toString());
            }
        });
    }

    @Override
    public void setImageConfig(BmobImageConfig config) {
        ViewDialogUtils.applyImageConfig(SplashActivity.this, iconView, config);
    }

    @Override
    public void setConfigIndex(int index) {
        // Writes index, as pixels, into the title block's top margin; nothing changes unless the
        // params support margins.
        ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = index;
            titleLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void resetConfig() {
        // The presenter asks for a reset by ending this screen.
        finish();
    }

    @Override
    public void saveConfig() {
        if (dialogShowing) {
            return;
        }
        dialogShowing = true;
        // Builds the consent dialog and keeps its scrolling body at no more than half the screen
        // height, and never below 200 px.
        AlertDialog.Builder builder = ViewDialogUtils.createMessageDialogBuilderRes(this,
                R.string.dialog_privacy_title, R.string.dialog_privacy_tips);
        MaxHeightScrollView maxHeightScrollView = (MaxHeightScrollView) View.inflate(this, R.layout.dialog_splash_save_config, null);
        maxHeightScrollView.setMaxHeight(Math.max(DisplayUtils.getScreenHeight(this) / 2, 200));
        builder.setView(maxHeightScrollView);

        // The dialog cannot be dismissed by back or an outside tap, so the user must agree, refuse
        // or open the privacy page.
        builder.setCancelable(false);
        // Agreeing hands control back to the presenter, while refusing closes the screen.
        builder.setPositiveButton("同意", (dialog, which) -> presenter.hideToggle(this));
        builder.setNegativeButton("不同意", (dialog, which) -> finish());
        builder.setNeutralButton(R.string.dialog_privacy_btn, (dialogInterface, i) -> {
            dialogShowing = false;
            WebActivity.startWithZoom(this, "https://app.example/user/privacy.html", R.string.web_user_privacy, false);
        });
        AlertDialog dialog = builder.create();
        DialogUtils.adaptTheme(this, dialog);
        dialog.show();
    }

    @Override
    public void mergeTextConfig(BmobTextConfig splash, int marginTop, BmobTextConfig welcome, int welcomeMarginTop) {
        // Applies each text config, then gives the title and subtitle their own top margins; a
        // margin is skipped when that view's params don't support margins.
        ViewDialogUtils.applyTextConfig(titleView, splash);
        ViewDialogUtils.applyTextConfig(subTitleView, welcome);

        ViewGroup.LayoutParams titleParams = titleView.getLayoutParams();
        ViewGroup.LayoutParams subtitleParams = subTitleView.getLayoutParams();

        if (titleParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) titleParams).topMargin = marginTop;
            titleView.setLayoutParams(titleParams);
        }

        if (subtitleParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) subtitleParams).topMargin = welcomeMarginTop;
            subTitleView.setLayoutParams(subtitleParams);
        }
    }

    @Override
    public void setConfigName(String configName) {
        // Taps on the content are throttled to the first one in each 2 s window and are ignored
        // until privacy has been agreed; only then is the presenter asked to show configName.
        RxView.clicks(contentLayout).throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(aVoid -> {
            if (!PrivacyAgreement.hasAgreedPrivacy(SplashActivity.this)) {
                return;
            }
            presenter.showToggle(SplashActivity.this, configName);
        });
    }

    @Override
    public void compareImageConfig(BmobImageConfig server, BmobImageConfig mask, boolean autumnGate) {
        // Forces the background image to fill its parent with centre crop and a clear backing
        // colour, in case a style or earlier setting changed them.
        ViewGroup.LayoutParams bgParams = bgImageView.getLayoutParams();
        if (bgParams != null) {
            bgParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            bgParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            bgImageView.setLayoutParams(bgParams);
        }
        bgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bgImageView.setVisibility(View.VISIBLE);
        bgImageView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        float alpha = 1f;
        if (server != null) {
            // An alpha that can't be parsed falls back to 1, so the image is fully opaque; with no
            // server config at all, alpha also stays 1.
            alpha = ParseUtils.floatOrDefault(server.getAlpha(), 1f);
        }
        bgImageView.setAlpha(alpha);

        // A missing server config passes null to the loader.
        backgroundLoader.load(server == null ? null : server.getImage());

        // The mask layer is shown with its own image config only when autumnGate is true;
        // otherwise it is removed from layout.
        if (autumnGate) {
            bgMaskView.setVisibility(View.VISIBLE);
            ViewDialogUtils.applyImageConfig(SplashActivity.this, bgMaskView, mask);
        } else {
            bgMaskView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the container is visible, back presses are consumed (both down and up), so back
        // cannot leave the splash screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && container.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();

        setContentView(R.layout.activity_splash);
        // Views must be bound before applyStyle and loadBackground, since both read the bound
        // fields straight away.
        viewUnbinder = ButterKnife.bind(this);
        applyStyle();
        // When the default autumn image is not allowed, any image from the layout is cleared
        // before the background load starts.
        if (!SplashConfigStore.isDefaultAutumnAllowed(this)) {
            bgImageView.setImageDrawable(null);
        }
        // Created before loadBackground, because its callback and compareImageConfig both draw
        // through this loader.
        backgroundLoader = new ImageLoader(com.bumptech.glide.Glide.with(this), bgImageView);
        loadBackground();
        SplashComponent.Builder builder = SplashComponent.builder();
        builder.mindComponent(MindApplication.getMindComponent());
        builder.sessionModule(new SessionModule(this));
        builder.build().inject(this);
        updateBottomInset();
        // Re-sizes the bottom stub each time insets are dispatched, and requestApplyInsets forces
        // one dispatch now.
        contentLayout.setOnApplyWindowInsetsListener((v, insets) -> {
            updateBottomInset();
            return insets;
        });
        contentLayout.requestApplyInsets();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Cancels the pending frame load and the image load, and drops any preload, so none of
        // them outlives the screen.
        if (loadTask != null) loadTask.cancel(true);
        if (backgroundLoader != null) backgroundLoader.cancelLoad();
        PreloadUtils.destroyPreload();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resetToggle(this);
    }
}
