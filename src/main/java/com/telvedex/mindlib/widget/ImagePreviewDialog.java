/*
 * Shows one remote image full screen in a dialog, with a close button and a caption strip, and
 * loads it through Glide with optional auth headers. The constructor validates the URL, snapshots
 * the signed-in user ID and token, and builds the view tree. show() then registers lifecycle
 * callbacks on the host's Application and starts the load. Every dismissal ends in release()
 * through the dismiss listener, and its dismissed flag makes cleanup run once and blocks any later
 * show(), so each instance is single use.
 */
package com.telvedex.mindlib.widget;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.AppThemeHelper;
import com.telvedex.mindlib.inject.builder.RetrofitProvider;
import com.github.chrisbanes.photoview.PhotoView;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * 全屏预览开屏图片的弹窗；窗口禁止截图，长按不做响应。
 */
public final class ImagePreviewDialog extends Dialog {

  /**
   * 弹窗完成释放后通知调用方清理自身状态。
   */
  public interface DismissListener {
    void onDismissed(ImagePreviewDialog dialog);
  }

  /**
   * Only this activity's stop or destruction closes the dialog, and it also supplies the context
   * for Glide, preference lookups and dp conversion.
   */
  private final Activity hostActivity;
  private final PhotoView photoView;
  private final ProgressBar progressBar;
  private final TextView errorText;
  private final String imageUrl;
  /**
   * Captured once here and compared with the current preferences when the image arrives, so a
   * login change made while loading is detected.
   */
  private final String userId;
  private final String token;
  private final DismissListener listener;
  /**
   * Set only by release(); once true, show() returns at once and the load callbacks ignore any
   * result.
   */
  private boolean dismissed;
  /**
   * Lets release() unregister the callbacks only if show() actually registered them.
   */
  private boolean lifecycleRegistered;

  /**
   * Registered on the whole Application, so it sees every activity; the identity checks below
   * limit the reaction to the host.
   */
  private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
    @Override public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(@NonNull Activity activity) {}
    @Override public void onActivityResumed(@NonNull Activity activity) {}
    @Override public void onActivityPaused(@NonNull Activity activity) {}
    @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}

    // Stopping the host, not just destroying it, closes the preview, and dismiss() then reaches
    // release() through the dismiss listener.
    @Override
    public void onActivityStopped(@NonNull Activity activity) {
      if (activity == hostActivity) {
        dismiss();
      }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
      if (activity == hostActivity) {
        dismiss();
      }
    }
  };

  /**
   * 构建弹窗；用户 ID 与令牌在构造时取快照。
   */
  public ImagePreviewDialog(
      @NonNull Activity activity,
      @NonNull String imageUrl,
      String display,
      String credit,
      @Nullable DismissListener listener
  ) {
    // Java requires the super call first, so an invalid URL throws only after it, but before any
    // field or view is set up.
    super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    if (!isValidPreviewUrl(imageUrl)) {
      throw new IllegalArgumentException("开屏预览链接无效");
    }
    this.hostActivity = activity;
    this.imageUrl = imageUrl;
    this.listener = listener;
    this.userId = UserPrefs.getObjectId(activity);
    this.token = UserPrefs.getToken(activity);
    setOwnerActivity(activity);

    Window window = getWindow();
    if (window == null) {
      throw new IllegalStateException("预览窗口未就绪");
    }
    // Blocks screenshots and screen recording of this window; release() clears the flag again once
    // the window is gone.
    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    int background = AppThemeHelper.isStarfieldStyle(activity) ? 0xFF002168 : Color.BLACK;
    window.setBackgroundDrawable(new ColorDrawable(background));
    window.setNavigationBarColor(background);

    FrameLayout root = new FrameLayout(activity);
    root.setBackgroundColor(background);
    photoView = new PhotoView(activity);
    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    photoView.setContentDescription(display == null || display.isEmpty()
        ? "开屏图片预览"
        : display);
    photoView.setOnLongClickListener(v -> true); // 消费长按，不弹出任何操作
    FrameLayout.LayoutParams photoParams = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    );
    // The top margin equals the close button's 8dp offset plus its 48dp size (8 + 48 = 56), and
    // the bottom margin equals the 76dp caption strip, so the image never sits under either.
    photoParams.topMargin = dpToPx(56);
    photoParams.bottomMargin = dpToPx(76);
    root.addView(photoView, photoParams);

    progressBar = new ProgressBar(activity);
    root.addView(progressBar, new FrameLayout.LayoutParams(dpToPx(36), dpToPx(36), Gravity.CENTER));

    errorText = new TextView(activity);
    errorText.setText("图片暂时不可查看，请关闭后重试");
    errorText.setTextColor(0xFFCEDFF4);
    errorText.setGravity(Gravity.CENTER);
    errorText.setTextSize(14);
    errorText.setVisibility(View.GONE);
    root.addView(errorText, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        dpToPx(70),
        Gravity.CENTER
    ));

    ImageView close = new ImageView(activity);
    close.setImageResource(R.drawable.close_button);
    close.setColorFilter(0xFFCEDFF4);
    close.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(12));
    close.setContentDescription("关闭预览");
    close.setOnClickListener(v -> dismiss());
    FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(dpToPx(48), dpToPx(48), Gravity.TOP | Gravity.START);
    closeParams.leftMargin = dpToPx(8);
    closeParams.topMargin = dpToPx(8);
    root.addView(close, closeParams);

    TextView creditView = new TextView(activity);
    // The first caption line is the display name or a default; the second is the credit or a
    // default, and three lines allow a long credit to wrap once.
    creditView.setText((display == null || display.isEmpty() ? "开屏预览" : display)
        + "\n"
        + (credit == null || credit.isEmpty() ? "图片版权归 Nimbra 所有 · 仅供开屏预览" : credit));
    creditView.setTextColor(0xFFCEDFF4);
    creditView.setTextSize(12);
    creditView.setGravity(Gravity.CENTER);
    creditView.setMaxLines(3);
    creditView.setPadding(dpToPx(16), dpToPx(6), dpToPx(16), dpToPx(8));
    creditView.setTextIsSelectable(false);
    creditView.setAutoLinkMask(0);
    root.addView(creditView, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        dpToPx(76),
        Gravity.BOTTOM
    ));

    setContentView(root);
    setCancelable(true);
    setCanceledOnTouchOutside(false);
    // The close button, back press, host stop and login change all end here, so release() is the
    // single cleanup path.
    setOnDismissListener(dialog -> release());
  }

  /**
   * 校验预览链接：仅接受指定主机 /files/ 路径下、带固定预览参数的 https 地址。
   */
  public static boolean isValidPreviewUrl(@Nullable String value) {
    if (value == null || value.length() > 4096) {
      return false;
    }
    try {
      URI uri = new URI(value);
      // The scheme comparison is case-sensitive, so only a lowercase "https" passes.
      if (!"https".equals(uri.getScheme())
          || !URI.create(RetrofitProvider.BASE_URL).getHost().equals(uri.getHost())
          || uri.getPort() != URI.create(RetrofitProvider.BASE_URL).getPort()
          || uri.getUserInfo() != null
          || uri.getFragment() != null) {
        return false;
      }
      String path = uri.getPath();
      // With '%' rejected, the decoded path checked here is the same as the raw path, so no
      // encoded character gets through.
      if (path == null
          || !path.startsWith("/files/")
          || path.endsWith("/")
          || path.indexOf('\\') >= 0
          || path.indexOf('%') >= 0) {
        return false;
      }
      for (int i = 0; i < path.length(); i++) {
        if (Character.isISOControl(path.charAt(i))) {
          return false;
        }
      }
      // Splitting with limit -1 keeps empty pieces, so "/files/a//b" fails on the empty segment
      // and "/files/a/../b" fails on "..".
      for (String segment : path.substring("/files/".length()).split("/", -1)) {
        if (segment.isEmpty() || ".".equals(segment) || "..".equals(segment)) {
          return false;
        }
      }
      // 按原始查询字符串逐项解析，拒绝重复键和格式不完整的参数。
      String query = uri.getRawQuery();
      if (query == null) {
        return false;
      }
      Map<String, String> parameters = new HashMap<>();
      // The limit -1 keeps empty pairs, so "a=1&" yields a pair with no '=' and fails, while "a="
      // splits into a key and an empty value and passes this check.
      for (String pair : query.split("&", -1)) {
        String[] pieces = pair.split("=", -1);
        // put() returns the earlier value for a repeated key, so any duplicate parameter rejects
        // the URL.
        if (pieces.length != 2 || parameters.put(pieces[0], pieces[1]) != null) {
          return false;
        }
      }
      // With both required keys checked below, a size of 2 allows exactly illu_preview and
      // illu_fit, and a size of 3 allows only those plus illu_variant, so no extra parameter can
      // pass.
      boolean standard = parameters.size() == 2;
      boolean preserved = parameters.size() == 3
          && "cmyk-preserved-v1".equals(parameters.get("illu_variant"));
      return (standard || preserved)
          && "1280".equals(parameters.get("illu_preview"))
          && "inside".equals(parameters.get("illu_fit"));
    } catch (Exception e) {
      return false;
    }
  }

  private int dpToPx(int dp) {
    return DisplayUtils.dpToPxInt(hostActivity, dp);
  }

  @Override
  public void show() {
    if (dismissed || isShowing()) {
      return;
    }
    // Instead of attaching a window to a finishing or destroyed host, release() marks the dialog
    // used and notifies the listener.
    if (hostActivity.isFinishing() || hostActivity.isDestroyed()) {
      release();
      return;
    }
    try {
      super.show();
      getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
          WindowManager.LayoutParams.MATCH_PARENT);
      // Registration happens only after super.show() succeeds, and the flag lets release() undo
      // exactly this step.
      hostActivity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
      lifecycleRegistered = true;

      LazyHeaders.Builder headers = new LazyHeaders.Builder();
      // 仅在用户 ID 非空且令牌长度足够时附带认证头。
      if (!userId.isEmpty() && token.length() >= 32) {
        headers.addHeader("X-Illu-User-Id", userId);
        headers.addHeader("Authorization", "Bearer " + token);
      }
      // No disk or memory cache is used, so the image is fetched fresh on each show and is not
      // kept once the dialog closes.
      Glide.with(hostActivity)
          .load(new GlideUrl(imageUrl, headers.build()))
          .diskCacheStrategy(DiskCacheStrategy.NONE)
          .skipMemoryCache(true)
          .dontAnimate()
          .listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(
                Drawable resource,
                Object model,
                Target<Drawable> target,
                DataSource dataSource,
                boolean isFirstResource
            ) {
              // Returning true tells Glide the result is handled, so the drawable is never set
              // into photoView after dismissal or a login change.
              if (dismissed || !isShowing()) {
                return true;
              }
              // 登录状态已变化时不再展示该图片
              if (!userId.equals(UserPrefs.getObjectId(hostActivity))
                  || !token.equals(UserPrefs.getToken(hostActivity))) {
                dismiss();
                return true;
              }
              progressBar.setVisibility(View.GONE);
              errorText.setVisibility(View.GONE);
              // Returning false lets Glide place the drawable into photoView itself.
              return false;
            }

            @Override
            public boolean onLoadFailed(
                @Nullable GlideException e,
                Object model,
                Target<Drawable> target,
                boolean isFirstResource
            ) {
              if (!dismissed && isShowing()) {
                progressBar.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
              }
              // Returning false leaves failure handling to Glide's default path; the visible cue
              // is the error text shown above.
              return false;
            }
          })
          .into(photoView);
    } catch (RuntimeException e) {
      // If the window came up, dismiss() reaches release() through the listener; otherwise
      // release() is called directly. Either way the exception is rethrown to the caller.
      if (isShowing()) {
        dismiss();
      } else {
        release();
      }
      throw e;
    }
  }

  /**
   * Runs at most once: it cancels the load, drops the drawable, unregisters the callbacks and
   * notifies the listener.
   */
  private void release() {
    if (dismissed) {
      return;
    }
    dismissed = true;
    // Glide is cleared through the application context, so this step does not depend on the host
    // activity still being alive.
    Glide.with(hostActivity.getApplicationContext()).clear(photoView);
    photoView.setImageDrawable(null);
    if (lifecycleRegistered) {
      hostActivity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
      lifecycleRegistered = false;
    }
    // 窗口已不再显示时清除截图防护标志。
    if (getWindow() != null && !isShowing()) {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
    if (listener != null) {
      listener.onDismissed(this);
    }
  }
}
