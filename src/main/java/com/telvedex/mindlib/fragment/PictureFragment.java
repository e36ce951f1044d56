/*
 * Shows one image full screen with pinch zoom, a bottom menu on long press and optional drawing
 * comment bubbles. reloadImage starts every load: it cancels the old one, bumps requestId, arms a
 * 90-second timeout, resolves original-type URLs through PendingRequestManager if needed, then
 * calls scheduleLoad. scheduleLoad loads through IllustrationLoader or, for schemes it does not
 * support, through Glide. Every async callback compares the token it captured with requestId, so
 * any later bump from a reload, pause, hide, timeout or account change turns older callbacks into
 * no-ops. Lifecycle and visibility callbacks set reloadPending and call suspendLoading or
 * reloadImage; a presenter must be set before the view is created, or nothing is initialized or
 * loaded.
 */
package com.telvedex.mindlib.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.inject.provider.NotifyView;
import com.telvedex.mindlib.inject.provider.ReminderView;
import com.telvedex.mindlib.inject.builder.RetrofitProvider;
import com.telvedex.mindlib.activity.PictureActivity;
import com.telvedex.mindlib.diagnostics.Diagnostics;
import com.telvedex.mindlib.utils.EmojiAddHelper;
import com.telvedex.mindlib.utils.IllustrationLoader;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.StickerUtils;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.utils.ImageTypeUtils;
import com.telvedex.mindlib.utils.PendingRequestManager;
import com.telvedex.mindlib.widget.ProtectedZoomImageView;
import com.telvedex.mindlib.widget.ImageCommentBubbles;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;

import java.io.File;

import org.json.JSONObject;

/**
 * 显示图片页面
 */
public class PictureFragment extends BaseFragment<ReminderView> implements NotifyView {

    @BindView(R.id.iv_view)
    ProtectedZoomImageView photoView;                   // 放大缩小图片控件
    @BindView(R.id.bottom_sheet_layout)
    BottomSheetLayout bottomSheetLayout;                // 底部菜单
    @BindView(R.id.tv_image_error)
    TextView imageErrorMessage;                         // 图片加载失败提醒
    @BindView(R.id.tv_original_image)
    TextView originalButton;                            // 原图按钮
    @BindView(R.id.progressBar)
    ProgressBar progressBar;                            // 加载中图标

    /**
     * Supplies the reminder state used by the menu and the screenshot flag; while it is null,
     * initViews and reloadImage return at once.
     */
    private ReminderView presenter;

    private String imageUrl;                            // 图片网址
    /**
     * Read from the "ILLU_REAL_IMAGE_URL" argument; when it is non-empty, getEffectiveUrl returns
     * it in place of imageUrl.
     */
    private String realImageUrl;                        // 缩略图对应的原图，可在用户点击时显示进度

    private Runnable timeoutTask;                       // 加载超时
    /**
     * Each load, timeout, account check and menu action captures this value; incrementing it makes
     * every earlier callback stale.
     */
    int requestId;                                      // 加载序号，目的在于解决异步不同步问题
    /**
     * Holds the last token reported by reportError, so a token is reported at most once even when
     * several failure paths fire.
     */
    private int lastErrorRequestId = -1;                // 同一次图片请求只反馈一次
    /**
     * Session for the load in progress; scheduleLoad moves it to previousImageSession when a newer
     * load starts, and cancelLoad closes both.
     */
    IllustrationLoader imageSession;
    IllustrationLoader previousImageSession;
    /**
     * Set when loading was suspended or deferred while hidden or paused; onResume and
     * setUserVisibleHint clear it and reload.
     */
    private boolean reloadPending;
    /**
     * URL actually being loaded; when it equals getEffectiveUrl the original is on screen, which
     * hides the original button and turns on progress text.
     */
    private String displayedUrl;
    /**
     * Account object id read from UserPrefs at each reloadImage and passed with failure reports;
     * an empty string when it could not be read.
     */
    private String expectedOwner = "";
    private Runnable accountCheckTask;
    /**
     * Non-null only when the arguments carry an enabled "Drawing" bubble group; every use checks
     * for null.
     */
    private ImageCommentBubbles drawingBubbles;

    /**
     * 取消加载超时任务
     */
    final void cancelTimeout() {
        // The runnable can only be removed while the view is bound, but the field is cleared
        // either way so no later call touches the old task.
        if (photoView != null && timeoutTask != null) {
            photoView.removeCallbacks(timeoutTask);
        }
        timeoutTask = null;
    }

    /**
     * 关闭加载提示，并隐藏“原图”按钮
     */
    final void hideLoading() {
        // 隐藏加载控件
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // 显示的已是原图时隐藏原图按钮
        if (originalButton != null) {
            // The button stays visible while a preview or thumbnail is shown, so it is hidden only
            // once the displayed URL is the effective (original) URL.
            if (displayedUrl != null && displayedUrl.equals(getEffectiveUrl()))
                originalButton.setVisibility(View.GONE);
        }
    }

    /**
     * True only when the caller set "ILLU_PROTECTED_STICKER"; missing arguments count as false.
     */
    private boolean isProtectedSticker() {
        return getArguments() != null
                && getArguments().getBoolean("ILLU_PROTECTED_STICKER", false);
    }

    /**
     * Glide path used by scheduleLoad. The primary request is resized to twice the view size and
     * disk-caches DATA for remote models. If it fails, Glide runs errorRequest, which loads the
     * same model at its own size with no disk cache. Local files, original-only URLs and sticker
     * URLs use DiskCacheStrategy.ALL and skip the memory cache in both requests.
     */
    final void loadImage(final int requestToken, final Context context, final Object imageModel) {
        boolean originalOnly = ImageTypeUtils.isValidOriginalImageUrl(imageUrl);
        boolean protectedSticker = StickerUtils.isStickerUrl(imageUrl);
        boolean localFile = imageModel instanceof File;
        RequestBuilder<Drawable> errorRequest = Glide.with(context).load(imageModel)
                .diskCacheStrategy(localFile || originalOnly || protectedSticker
                        ? com.bumptech.glide.load.engine.DiskCacheStrategy.ALL : com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .skipMemoryCache(localFile || originalOnly || protectedSticker)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A 401 or 403 root cause counts as an access problem and is not sent to
                        // diagnostics, but the error text is still shown below.
                        boolean accountInvalid = false;
                        try {
                            if (e != null) {
                                for (Throwable cause : e.getRootCauses()) {
                                    if (cause instanceof HttpException) {
                                        int statusCode = ((HttpException) cause).getStatusCode();
                                        if (statusCode == 401 || statusCode == 403) accountInvalid = true;
                                    }
                                }
                            }
                            // The try block keeps a failure in the cause walk or reporting from
                            // stopping the error message from appearing.
                            if (!accountInvalid) reportError(requestToken, "IMAGE_UNKNOWN");
                        } catch (Throwable ignored) {
                        }
                        showError(requestToken, "图片加载失败\n点击重试，或返回内容页重新打开");
                        // Returning false leaves Glide's own failure handling in place; showError
                        // already updated this fragment's widgets.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // A stale token, a detached fragment or an unbound view means a newer load
                        // or teardown owns the screen, so this result changes nothing here.
                        if (requestToken != requestId || !isAdded() || photoView == null)
                            return false;
                        cancelTimeout();
                        hideLoading();
                        if (imageErrorMessage != null)
                            imageErrorMessage.setVisibility(View.GONE);
                        onImageShown(requestToken);
                        return false;
                    }
                });
        // For example, a 1080 by 1920 view asks Glide for at most 2160 by 3840, which leaves
        // detail for zooming; scheduleLoad posts first so these sizes come from a laid-out view.
        final int targetWidth = photoView.getWidth() * 2;
        final int targetHeight = photoView.getHeight() * 2;
        RequestBuilder<Drawable> request = Glide.with(context).load(imageModel)
                .override(targetWidth, targetHeight)
                .error(errorRequest)
                .diskCacheStrategy(localFile || originalOnly || protectedSticker
                        ? com.bumptech.glide.load.engine.DiskCacheStrategy.ALL : com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                .skipMemoryCache(localFile || originalOnly || protectedSticker)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false here lets Glide go on to errorRequest, whose listener
                        // does the reporting and the error display.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (requestToken != requestId || !isAdded() || photoView == null) {
                            return false;
                        }
                        cancelTimeout();
                        hideLoading();
                        if (imageErrorMessage != null) {
                            imageErrorMessage.setVisibility(View.GONE);
                        }
                        // Only the primary request auto-zooms tall images, since only it knows the
                        // override size; the fallback result is shown unscaled.
                        autoScalePicture(context, resource, targetWidth, targetHeight);
                        onImageShown(requestToken);
                        return false;
                    }
                });

        request.into(photoView.getPhotoView());
    }

    /**
     * Posting to the view delays the load until after layout, and the token check inside drops the
     * post when another load has started meanwhile. The model comes from displayedUrl, falling
     * back to imageUrl. Sessions rotate: the session from two loads back is closed, the current
     * one becomes previous, and a new one starts with a PictureLoadCallback bound to this token.
     */
    private void scheduleLoad(final int requestToken) {
        // 延迟到布局完成后再加载
        photoView.post(() -> {
            if (requestToken != requestId || photoView == null || !isAdded()) return;
            Context viewContext = getContext();
            if (viewContext == null) return;

            Object imageModel = StickerUtils.buildStickerModel(viewContext, displayedUrl == null ? imageUrl : displayedUrl);
            if (!IllustrationLoader.isSupportedScheme(displayedUrl == null ? imageUrl : displayedUrl)) {
                // 不支持的地址交由 Glide 加载
                photoView.clear();
                loadImage(requestToken, viewContext, imageModel);
                return;
            }

            IllustrationLoader oldSession = previousImageSession;
            if (oldSession != null) {
                oldSession.close();
                previousImageSession = null;
            }
            previousImageSession = imageSession;
            imageSession = IllustrationLoader.load(viewContext, imageModel,
                    new PictureLoadCallback(this, requestToken, viewContext));
            // Progress is shown only while the original is being loaded, since only then is the
            // original button showing download text.
            if (imageSession != null && displayedUrl != null && displayedUrl.equals(getEffectiveUrl())) {
                imageSession.setProgressListener((loadedBytes, totalBytes) -> {
                    if (requestToken != requestId || originalButton == null
                            || getContext() == null || !isAdded()) return;
                    if (totalBytes > 0) {
                        // Capped at 99 so the button never reads 100% before the load finishes;
                        // for example, 512000 of 1024000 bytes gives 50.
                        int percent = (int) Math.min(99, loadedBytes * 100 / totalBytes);
                        originalButton.setText("查看原图 " + percent + "%");
                    } else {
                        // When the total size is unknown (zero or less), the downloaded amount is
                        // shown as a short file size instead of a percentage.
                        originalButton.setText("已下载 " + Formatter.formatShortFileSize(getContext(), loadedBytes));
                    }
                });
            }
        });
    }

    /**
     * 创建实例
     * @param imageUrl  图片网址
     */
    public static PictureFragment newInstance(String imageUrl) {
        // Sets only "KEY_IMAGE_URL"; the sticker, real-URL and bubble keys read elsewhere must be
        // added to the arguments by the caller.
        PictureFragment pictureFragment = new PictureFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_IMAGE_URL", imageUrl);
        pictureFragment.setArguments(bundle);
        return pictureFragment;
    }

    /**
     * 关闭原先Activity
     */
    private void finishActivity2() {
        // Leaves by delegating to the activity's back handling; single taps on the image and on
        // bubbles go here.
        if (getActivity() != null) getActivity().onBackPressed();
    }

    final void onImageShown(int requestToken) {
        // Bubbles are refreshed on the next posted frame, once the new drawable is in the view; a
        // stale token or torn-down view skips the refresh.
        if (photoView == null || drawingBubbles == null) return;
        photoView.post(() -> {
            if (requestToken != requestId || !isAdded() || getView() == null
                    || photoView == null || drawingBubbles == null) return;
            drawingBubbles.refresh();
        });
    }

    private String getEffectiveUrl() {
        // A null or empty realImageUrl falls back to imageUrl, so the result is null only when
        // imageUrl is also null.
        return realImageUrl != null && !realImageUrl.isEmpty() ? realImageUrl : imageUrl;
    }

    /**
     * Only URLs under RetrofitProvider.BASE_URL + "files/" that lack "illu_preview=" get the
     * preview query. For example, ".../files/a.png" becomes
     * ".../files/a.png?illu_preview=2560&..." and ".../files/a.png?x=1" gets "&" instead; any
     * exception returns the input unchanged.
     */
    private String appendPreviewParams(String url) {
        try {
            if (url != null && url.startsWith(RetrofitProvider.BASE_URL + "files/")
                    && !url.contains("illu_preview=")) {
                return url + (url.contains("?") ? "&" : "?")
                        + "illu_preview=2560&illu_variant=20261031&illu_fit=inside";
            }
        } catch (Throwable ignored) {
        }
        return url;
    }

    /**
     * Stops the account poll, clears the Glide target, resets zoom and closes both sessions. It
     * does not touch requestId, so callers that need to silence old callbacks bump the token
     * themselves.
     */
    final void cancelLoad() {
        if (photoView != null) {
            if (accountCheckTask != null) photoView.removeCallbacks(accountCheckTask);
            Glide.with(photoView.getContext().getApplicationContext()).clear(photoView.getPhotoView());
            photoView.reset();
        }
        accountCheckTask = null;
        if (imageSession != null) {
            imageSession.close();
            imageSession = null;
        }
        if (previousImageSession != null) {
            previousImageSession.close();
            previousImageSession = null;
        }
    }

    /**
     * Sends nothing for a null step, a stale token, a token already reported or a fragment without
     * view or context; any error from diagnostics is swallowed.
     */
    final void reportError(int requestToken, String step) {
        try {
            if (step == null || requestToken != requestId || lastErrorRequestId == requestToken
                    || !isAdded() || getView() == null || getContext() == null) {
                return;
            }
            lastErrorRequestId = requestToken;
            Diagnostics.reportImageFailure(getContext().getApplicationContext(), expectedOwner, step);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Bumping requestId before cancelling makes callbacks still in flight ignore their results;
     * reloadPending lets onResume or becoming visible restart the load.
     */
    private void suspendLoading() {
        reloadPending = true;
        requestId++;
        PendingRequestManager.cancelRequests(this);
        cancelTimeout();
        cancelLoad();
    }

    final void showError(int requestToken, String message) {
        // A stale token means a newer load owns the screen, so an old failure must not overwrite
        // its state.
        if (requestToken != requestId || !isAdded() || getView() == null || imageErrorMessage == null) {
            return;
        }
        cancelTimeout();
        hideLoading();
        imageErrorMessage.setText(message);
        imageErrorMessage.setVisibility(View.VISIBLE);
        // Tapping the error text retries through reloadImage, which starts a fresh token.
        imageErrorMessage.setOnClickListener(v -> reloadImage());
    }

    /**
     * 显示加载中图标
     */
    private void showLoading() {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 每秒检查一次账号，账号变更后停止显示图片
     */
    final void scheduleAccountCheck(final int requestToken, final IllustrationLoader session) {
        if (photoView == null) return;
        if (accountCheckTask != null) photoView.removeCallbacks(accountCheckTask);
        accountCheckTask = new Runnable() {
            @Override
            public void run() {
                if (requestToken != requestId || photoView == null || session != imageSession) return;
                if (!session.isSessionValid()) {
                    // The fresh token both invalidates the running load and is the one showError
                    // accepts as current.
                    final int errorRequestToken = ++requestId;
                    cancelLoad();
                    showError(errorRequestToken, "账号已变更\n请返回内容页重新打开图片");
                    return;
                }
                // The poll re-posts itself and ends only through one of the returns above or
                // through cancelLoad removing it.
                photoView.postDelayed(this, 1000L);
            }
        };
        photoView.postDelayed(accountCheckTask, 1000L);
    }

    /**
     * 自动放大竖长图片
     */
    private void autoScalePicture(Context viewContext, Drawable imageResource, int viewWidth, int viewHeight) {
        // Zooms in only on portrait images narrower than the screen's shape. Example: a 1000 by
        // 3000 image (ratio 0.333) on a 1080 by 1920 screen (ratio 0.5625) fits to height at 0.333
        // × 1920 / 1080 ≈ 0.59 of the screen width. The zoom is then 0.92 / 0.59 ≈ 1.55, which
        // passes the 1.05 threshold and is capped at getMaximumScale.
        if (viewContext == null)
            return;
        try {
            int drawableWidth = imageResource.getIntrinsicWidth();
            int drawableHeight = imageResource.getIntrinsicHeight();
            if (drawableWidth <= 0 || drawableHeight <= 0) return;
            // Square and landscape images, and drawables without intrinsic size, keep the default
            // fit.
            if (drawableWidth >= drawableHeight) return;

            float screenWidth = DisplayUtils.getScreenWidth(viewContext);
            float screenHeight = DisplayUtils.getScreenHeight(viewContext);
            float imageRatio = (float) drawableWidth / (float) drawableHeight;
            float screenRatio = screenWidth / screenHeight;
            if (imageRatio >= screenRatio) return;
            float factor = 0.92F; // scaled image width fills about 92% of the screen width
            float scale = (imageRatio * screenHeight) / screenWidth;
            scale = factor / scale;
            // Zooms below 1.05 are skipped because they would hardly change what is shown.
            if (scale >= 1.05) {
                final float finalScale = Math.min(scale, getMaximumScale());
                AppLog.error("PictureFragment", "auto scale picture, scale: " + finalScale);
                // Posted so the zoom is applied after the drawable has been set and measured by
                // the zoom view.
                photoView.post(() -> {
                    if (photoView != null)
                        photoView.zoomTo(finalScale, 0, 0, true);
                });
            }
        } catch (Exception e) {
            AppLog.warn("PictureFragment", e.getMessage());
            e.printStackTrace();
        }
    }

    private boolean isStickerCollectAllowed() {
        return getArguments() != null
                && getArguments().getBoolean("ILLU_STICKER_COLLECT_ALLOWED", false);
    }

    @Override
    public void clearNotify() {
        // Despite the name, this blocks screenshots. On a PictureActivity it delegates to
        // disableScreenshot; on any other activity it sets FLAG_SECURE on the window directly. It
        // runs on the UI thread because callers include network callbacks.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity instanceof PictureActivity) {
                        ((PictureActivity) activity).disableScreenshot();
                    } else {
                        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                                WindowManager.LayoutParams.FLAG_SECURE);
                    }
                }
            });
        }
    }

    @Override
    public void showNotify() {
        // Tells the user the action is not allowed for this image.
        showShortSnackbar(photoView, R.string.access_security_warning);
    }

    @Override
    public void setNotifyTitle(String title) {
        // Title and body both go to the same short snackbar; there is no separate title view.
        showMessage3(title);
    }

    @Override
    public void setNotifyBody(String body) {
        showMessage3(body);
    }

    private void showMessage3(String message) {
        if (getActivity() != null) {
            // Posted to the UI thread because EmojiAddHelper results may arrive on another thread.
            getActivity().runOnUiThread(() -> showShortSnackbar(photoView, message));
        }
    }

    @Override
    protected Destroyable getPresenter() {
        return presenter;
    }

    /**
     * 控件初始化
     */
    protected void initViews() {
        // Runs from onCreateView after binding, so a presenter set later leaves listeners and
        // menus unset for this view.
        if (presenter == null) return; // 未设置 presenter 时不初始化
        photoView.setMinimumScale(1.0f);                // 最小缩放比例
        if (originalButton != null) {                   // 查看原图
            // Tapping the original button switches displayedUrl to the effective URL and starts a
            // new token. For original-type URLs it first asks PendingRequestManager for a usable
            // URL and stores the returned one in both realImageUrl and displayedUrl. A tap while
            // the original is already displayed does nothing.
            originalButton.setOnClickListener(v -> {
                String originalUrl = getEffectiveUrl();
                if (originalUrl == null || originalUrl.equals(displayedUrl)) return;
                displayedUrl = originalUrl;
                originalButton.setText("正在下载原图");
                showLoading();
                final int requestToken = ++requestId;
                if (ImageTypeUtils.isValidOriginalImageUrl(originalUrl)) {
                    PendingRequestManager.cancelRequests(this);
                    PendingRequestManager.sendRequest(this, originalUrl, "view", (url, notModified, unrestrictedAccess) -> {
                        if (requestToken != requestId || getView() == null || photoView == null || !isAdded()) return;
                        // Without unrestricted access the screen is made screenshot-proof, except
                        // for protected stickers, which manage this themselves.
                        if (!unrestrictedAccess && !isProtectedSticker()) clearNotify();
                        if (url == null) {
                            showError(requestToken, "图片访问授权已失效\n点击重试，或返回内容页重新打开");
                            return;
                        }
                        realImageUrl = url;
                        displayedUrl = url;
                        scheduleLoad(requestToken);
                    });
                } else {
                    scheduleLoad(requestToken);
                }
            });
        }
        photoView.setMediumScale(2.0f);                 // 设置中间缩放大小
        photoView.setMaximumScale(getMaximumScale());   // 设置最大缩放比例
        /* ------------------ 底部菜单 ----------------- */
        final MenuSheetView.OnMenuItemClickListener navigationListener = menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.action_add_trigger: {
                    boolean reminderOn = isProtectedSticker()
                            ? isStickerCollectAllowed()
                            : presenter.isReminderOn();
                    if (!reminderOn) {
                        showNotify();
                    } else {
                        final int requestToken = requestId;
                        EmojiAddHelper.requestAddEmoji(this, getArguments() == null
                                ? null : getArguments().getString("ILLU_STICKER_SOURCE"), (added, message) -> {
                            if (!isAdded() || getView() == null || requestId != requestToken) return;
                            if (added) {
                                setNotifyTitle("已添加到表情");
                            } else {
                                setNotifyBody(message == null ? "添加表情失败，请重试" : message);
                            }
                        });
                    }
                    break;
                }
                // Protected stickers cannot set reminders; they get the warning snackbar instead.
                case R.id.action_reminder:
                    if (isProtectedSticker()) {
                        showNotify();
                    } else {
                        presenter.showReminder(getActivity(), imageUrl);
                    }
                    break;
                default:
                    break;
            }
            // The sheet is closed after any item, including unknown ids.
            if (bottomSheetLayout.isSheetShowing()) {
                bottomSheetLayout.dismissSheet();
            }
            return true;
        };
        // Protected stickers get the manage menu only with collect permission and a sticker
        // source, otherwise the plain menu. Other images get the sticker menu or the reminder menu
        // when reminders are on, and the plain menu when they are off.
        int menuRes = R.menu.menu_view;
        if (isProtectedSticker()) {
            menuRes = isStickerCollectAllowed()
                    && getArguments() != null
                    && getArguments().getString("ILLU_STICKER_SOURCE") != null
                    ? R.menu.menu_protected_sticker_manage : R.menu.menu_view;
        } else if (presenter.isReminderOn()) {
            menuRes = getArguments() != null
                    && getArguments().getString("ILLU_STICKER_SOURCE") != null
                    ? R.menu.menu_view_with_sticker
                    : R.menu.menu_view_with_reminder;
        }
        final MenuSheetView mMenuSheetView = ViewDialogUtils.createMenuSheet(getContext(),
                menuRes, navigationListener);
        photoView.setOnLongClickListener(v -> {
            // Same permission test used to choose the menu, so the sheet is shown only when it has
            // actions; otherwise finishActivity is called.
            boolean reminderOn = isProtectedSticker()
                    ? isStickerCollectAllowed()
                            && getArguments() != null
                            && getArguments().getString("ILLU_STICKER_SOURCE") != null
                    : presenter.isReminderOn();
                if (reminderOn) {
                bottomSheetLayout.showWithSheetView(mMenuSheetView);
                return true;
            } else {
                finishActivity();
                return true;
            }
        });
        /* ---------- 浏览图片控件 ---------- */
        photoView.setOnClickListener(v -> finishActivity2());
        // When no reminder is set, the window is made secure at once.
        if (!presenter.isReminderSet()) clearNotify();
        if (getArguments() != null && getActivity() != null) {
            // Bubble JSON holds an "images" array indexed by "ILLU_DRAWING_INDEX". Bubbles are
            // created only when "enabled" is true and "contentType" is "Drawing". A parse error or
            // out-of-range index leaves drawingBubbles null.
            String drawingBubbles = getArguments().getString("ILLU_DRAWING_BUBBLES");
            if (drawingBubbles != null) {
                try {
                    JSONObject bubbleGroup = new JSONObject(drawingBubbles);
                    JSONObject bubbleItem = bubbleGroup.getJSONArray("images")
                            .getJSONObject(getArguments().getInt("ILLU_DRAWING_INDEX"));
                    if (bubbleGroup.optBoolean("enabled") && "Drawing".equals(bubbleGroup.optString("contentType"))) {
                        this.drawingBubbles = new ImageCommentBubbles(getActivity(), photoView, bubbleGroup,
                                bubbleItem, this::finishActivity2);
                        // Playback starts only when this page is the visible one in the pager.
                        this.drawingBubbles.setPlaybackEnabled(getUserVisibleHint());
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    public void setPresenter(ReminderView presenter) {
        this.presenter = presenter;
    }

    /**
     * Used both as the zoom view's limit and as the cap for autoScalePicture.
     */
    int getMaximumScale() { return 5; }

    public void reloadImage() {
        if (presenter == null) return; // 未设置 presenter 时不加载
        // 隐藏图片错误图标，显示读取图标
        if (imageErrorMessage != null) imageErrorMessage.setVisibility(View.GONE);
        showLoading();
        // With a real original URL, or when imageUrl is itself an original-type URL, imageUrl is
        // loaded as is; otherwise preview parameters are added. For example, when realImageUrl is
        // set, the thumbnail imageUrl is shown, differs from the effective URL, and the original
        // button becomes visible.
        displayedUrl = realImageUrl != null && !realImageUrl.isEmpty()
                || ImageTypeUtils.isValidOriginalImageUrl(imageUrl)
                ? imageUrl
                : appendPreviewParams(imageUrl);

        if (originalButton != null) {
            String originalUrl = getEffectiveUrl();
            boolean hasOriginal = displayedUrl != null && originalUrl != null
                    && !displayedUrl.equals(originalUrl);
            originalButton.setText("查看原图");
            originalButton.setVisibility(hasOriginal ? View.VISIBLE : View.GONE);
        }
        // The previous load is torn down before the new token is taken, so its callbacks fail the
        // token check.
        cancelTimeout();
        cancelLoad();
        final int requestToken = ++requestId;
        expectedOwner = "";
        try {
            if (getContext() != null) {
                expectedOwner = UserPrefs.getObjectId(getContext());
            }
        } catch (Throwable ignored) {
        }
        if (photoView != null) {
            // After 90000 ms it reports IMAGE_NETWORK under the old token, bumps the token so late
            // results are ignored, cancels pending requests and the load, then shows the timeout
            // error under the new token.
            timeoutTask = () -> {
                if (requestToken != requestId || !isAdded() || getView() == null || photoView == null) return;
                reportError(requestToken, "IMAGE_NETWORK");
                final int timeoutRequestToken = ++requestId;
                PendingRequestManager.cancelRequests(this);
                cancelLoad();
                showError(timeoutRequestToken, "图片加载超时\n点击重试，或返回内容页重新打开");
            };
            photoView.postDelayed(timeoutTask, 90000L);
        }
        // Original-type URLs must be resolved first. originalDisplayed is captured before the
        // request, so realImageUrl follows the new URL only when the original was the URL being
        // shown.
        if (ImageTypeUtils.isValidOriginalImageUrl(displayedUrl)) {
            showLoading();
            boolean originalDisplayed = displayedUrl.equals(getEffectiveUrl());
            PendingRequestManager.sendRequest(this, imageUrl, "view", (url, notModified, unrestrictedAccess) -> {
                if (requestToken != requestId || getView() == null || photoView == null || !isAdded()) return;
                if (!unrestrictedAccess && !isProtectedSticker()) clearNotify();
                if (url == null) {
                    showError(requestToken, "图片访问授权已失效\n点击重试，或返回内容页重新打开");
                    return;
                }
                imageUrl = url;
                if (originalDisplayed && realImageUrl != null) realImageUrl = url;
                displayedUrl = url;
                scheduleLoad(requestToken);
            });
        } else {
            scheduleLoad(requestToken);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing URL becomes the empty string, while the real URL stays null, which
            // getEffectiveUrl treats as absent.
            imageUrl = getArguments().getString("KEY_IMAGE_URL", "");
            realImageUrl = getArguments().getString("ILLU_REAL_IMAGE_URL", null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        // Binding must come before initViews, which uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        initViews();                                    // 初始化控件
        return view;
    }

    @Override
    public void onDestroyView() {
        // Suspending before super runs while the views are still bound, so timeouts, polls and
        // Glide targets can still be removed from them.
        suspendLoading();
        EmojiAddHelper.cancelPending(this);
        if (drawingBubbles != null) {
            drawingBubbles.destroy();
            drawingBubbles = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Pausing always suspends; onResume reloads only if this page is still the visible one.
        if (drawingBubbles != null) drawingBubbles.setPlaybackEnabled(false);
        suspendLoading();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (drawingBubbles != null) drawingBubbles.setPlaybackEnabled(getUserVisibleHint());
        // The view checks cover a resume that comes before onViewCreated or after the view is
        // gone.
        if (reloadPending && getUserVisibleHint() && getView() != null && photoView != null) {
            reloadPending = false;
            reloadImage();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 在viewPager中滑动图片，界面基本上首先调用的是setUserVisibleHint然后是这里onViewCreated
        if (getUserVisibleHint()) reloadImage();
        else reloadPending = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before the view exists, so only the bubbles are updated then. Hiding a page
        // suspends its load; showing it reloads only when a load is pending and the fragment is
        // resumed.
        if (drawingBubbles != null) drawingBubbles.setActive(isVisibleToUser);
        if (getView() != null && photoView != null) {
            if (!isVisibleToUser) suspendLoading();
            else if (reloadPending && isResumed()) {
                reloadPending = false;
                reloadImage();
            }
        }
    }
}
