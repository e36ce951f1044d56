/*
 * Shows a dark rounded popup with a row of text buttons near a text selection and reports the
 * tapped option's key. The static getSelectionRect turns a TextView's selection into a clipped
 * on-screen rectangle, which is what show expects. Separate static methods keep a weak registry
 * that binds one owner object per anchor view. An instance builds its fixed-size content once in
 * the constructor. show places the popup or moves it, dismiss hides it and forgets the position,
 * and release also drops the listener and the content view.
 */
package com.telvedex.mindlib.rn.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.WeakHashMap;

public final class SelectionMenuPopup {
  // 统一维护段落浮层的虚拟锚点 owner，确保同一时刻只有一个段落拥有该锚点。
  private static final WeakHashMap<View, WeakReference<Object>> owners = new WeakHashMap<>();

  private final PopupWindow popupWindow;
  private final int popupWidth;
  private final int popupHeight;
  private final int margin;
  /**
   * MIN_VALUE marks that no position is remembered, so any real target differs from it.
   */
  private int lastX = Integer.MIN_VALUE;
  private int lastY = Integer.MIN_VALUE;
  /**
   * Not final because release clears it, which is why the click handler checks for null.
   */
  private ItemClickListener listener;

  public SelectionMenuPopup(@NonNull Context context, @NonNull List<Option> data, @NonNull ItemClickListener listener) {
    this.listener = listener;

    final float density = context.getResources().getDisplayMetrics().density;
    final int paddingPx = toPx(4, density);
    final int itemWidthPx = toPx(60, density);
    final int itemHeightPx = toPx(36, density);
    final int wrapper = paddingPx * 2;
    // For example, at density 2.0 the padding is 8px and each item is 120x72px, so three options
    // give a popup 376px wide and 88px tall. Items keep this width whatever the label length.
    popupWidth = data.size() * itemWidthPx + wrapper;
    popupHeight = itemHeightPx + wrapper;
    margin = toPx(8, density);

    LinearLayout content = new LinearLayout(context);
    content.setOrientation(LinearLayout.HORIZONTAL);
    content.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);

    // 选区浮层整体采用深色胶囊，内部单个 item 负责自己的按压态反馈。
    for (Option option : data) {
      TextView item = new TextView(context);
      item.setText(option.label);
      item.setTextColor(0xFFFFFFFF);
      item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
      item.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
      item.setGravity(Gravity.CENTER);
      item.setIncludeFontPadding(false);
      item.setPadding(toPx(12, density), 0, toPx(12, density), 0);
      item.setFocusable(false);
      item.setClickable(true);
      StateListDrawable background = new StateListDrawable();
      // The pressed entry must precede the empty-state catch-all, since the first matching state
      // wins.
      background.addState(new int[]{android.R.attr.state_pressed}, createBackground(0x33FFFFFF, toPx(7, density)));
      background.addState(new int[]{}, createBackground(0x00000000, toPx(7, density)));
      item.setBackground(background);
      item.setOnClickListener(v -> {
        if (this.listener != null) this.listener.onItemClick(option.key);
      });
      content.addView(item, new LinearLayout.LayoutParams(itemWidthPx, itemHeightPx));
    }

    // Not focusable, so showing it does not take focus from the window holding the selection.
    popupWindow = new PopupWindow(content, popupWidth, popupHeight, false);
    popupWindow.setBackgroundDrawable(createBackground(0xFF333333, toPx(10, density)));
    popupWindow.setElevation(toPx(6, density));
    popupWindow.setTouchable(true);
    popupWindow.setOutsideTouchable(false);
    popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
    popupWindow.setClippingEnabled(true);
    if (Build.VERSION.SDK_INT >= 23) {
      // Lays the popup out against the whole screen, so show passes screen coordinates and only
      // converts them below API 23.
      popupWindow.setIsLaidOutInScreen(true);
    }
  }

  public static final class Option {
    public final String key;
    public final String label;

    public Option(@NonNull String key, @NonNull String label) {
      this.key = key;
      this.label = label;
    }
  }

  /// 计算当前选区在屏幕上的可见矩形，选区不可见时返回 null
  @Nullable
  public static Rect getSelectionRect(@NonNull TextView view) {
    if (!view.hasSelection() || view.getLayout() == null) return null;
    // Ordered because the selection end can come before the start after a backward drag.
    final int start = Math.min(view.getSelectionStart(), view.getSelectionEnd());
    final int end = Math.max(view.getSelectionStart(), view.getSelectionEnd());
    final Path path = new Path();
    view.getLayout().getSelectionPath(start, end, path);
    final RectF rect = new RectF();
    path.computeBounds(rect, true);
    // The selection path is in layout coordinates; adding total padding and subtracting scroll
    // gives view-local coordinates.
    rect.offset(view.getTotalPaddingLeft() - view.getScrollX(), view.getTotalPaddingTop() - view.getScrollY());
    final View root = view.getRootView();
    final Matrix matrix = new Matrix();
    accumulateMatrix(root, view, matrix);
    matrix.mapRect(rect);
    final int[] rootPos = new int[2];
    root.getLocationOnScreen(rootPos);
    rect.offset(rootPos[0], rootPos[1]);
    // Flooring and ceiling round outward so the integer rect covers the whole float bounds.
    final Rect result = new Rect((int) Math.floor(rect.left), (int) Math.floor(rect.top), (int) Math.ceil(rect.right), (int) Math.ceil(rect.bottom));
    final Rect visibleRect = new Rect();
    // Null when the view is fully hidden. The visible rect is window-relative, so it is shifted to
    // screen space before clipping. For example, a selection spanning y 100–140 inside a visible
    // band starting at y 120 becomes 120–140.
    if (!view.getGlobalVisibleRect(visibleRect)) return null;
    visibleRect.offset(rootPos[0], rootPos[1]);
    if (!result.intersect(visibleRect)) return null;
    return result;
  }

  public static synchronized boolean isBound(@NonNull View anchor) {
    final WeakReference<Object> ref = owners.get(anchor);
    return ref != null && ref.get() != null;
  }

  public static synchronized void bindOwner(@NonNull View anchor, @NonNull Object owner) {
    // Replaces any previous owner without checking, so the last caller to bind wins.
    owners.put(anchor, new WeakReference<>(owner));
  }

  /// 只有当前 owner 才能解绑该锚点。
  public static synchronized void unbindOwner(@NonNull View anchor, @NonNull Object owner) {
    final WeakReference<Object> ref = owners.get(anchor);
    // Compared by identity, so an unbind from any other object leaves the binding in place.
    if (ref != null && ref.get() == owner) owners.remove(anchor);
  }

  private static void accumulateMatrix(@NonNull View root, @NonNull View current, @NonNull Matrix matrix) {
    // 先递归叠加外层父级的变换，再叠加当前 view 的偏移与自身变换，
    // 得到相对 root 坐标系的最终 matrix。
    final ViewParent parent = current.getParent();
    // Recursion stops below root because root's own screen offset is added separately in
    // getSelectionRect.
    if (parent instanceof View && parent != root) {
      final View parentView = (View) parent;
      accumulateMatrix(root, parentView, matrix);
      matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
    }
    // Pre-multiplying means the innermost view's offset and transform act on a point first, then
    // each ancestor's.
    matrix.preTranslate(current.getLeft(), current.getTop());
    if (!current.getMatrix().isIdentity()) matrix.preConcat(current.getMatrix());
  }

  private static int toPx(int dp, float density) {
    // For example, 7dp at density 2.625 is 18.375, which rounds to 18px.
    return Math.round(dp * density);
  }

  private static @NonNull GradientDrawable createBackground(@ColorInt int color, int radius) {
    final GradientDrawable drawable = new GradientDrawable();
    drawable.setColor(color);
    drawable.setCornerRadius(radius);
    return drawable;
  }

  public void dismiss() {
    if (popupWindow.isShowing()) popupWindow.dismiss();
    lastX = Integer.MIN_VALUE;
    lastY = Integer.MIN_VALUE;
  }

  /// 关闭相关窗体，释放对应的资源
  public void release() {
    dismiss();
    listener = null;
    // Detaching the content releases the item views and their click handlers, which refer back to
    // this popup.
    popupWindow.setContentView(null);
  }

  public boolean isShowing() {
    return popupWindow.isShowing();
  }

  // 根据选区矩形定位并显示浮层
  public void show(@NonNull View anchor, @Nullable Rect rect) {
    // Bad input hides any popup already on screen instead of leaving it at a stale spot.
    if (!anchor.isAttachedToWindow() || rect == null || rect.isEmpty()) {
      dismiss();
      return;
    }

    final View rootView = anchor.getRootView();
    final Rect visibleFrame = new Rect();
    rootView.getWindowVisibleDisplayFrame(visibleFrame);
    // 窗口空间不足时直接收起。
    if (visibleFrame.width() < popupWidth + margin * 2
      || visibleFrame.height() < popupHeight + margin * 2) {
      dismiss();
      return;
    }

    // Centred on the selection, then clamped to the margins. For example, with frame 0–1080,
    // margin 21, width 400 and a selection centre at 100: 100−200 = −100, and max(21, min(659,
    // −100)) = 21.
    int targetX = Math.max(visibleFrame.left + margin, Math.min(visibleFrame.right - popupWidth - margin, rect.centerX() - popupWidth / 2));
    int targetY = rect.top - popupHeight - margin;
    // 上方放不下时自动翻到下方，再把最终位置夹回当前可见窗口内。
    if (targetY < visibleFrame.top + margin) targetY = rect.bottom + margin;
    // If neither side fits, this clamp can make the popup overlap the selection.
    targetY = Math.max(visibleFrame.top + margin, Math.min(visibleFrame.bottom - popupHeight - margin, targetY));
    if (Build.VERSION.SDK_INT < 23) {
      // 低于 API 23 时扣掉 rootView 自身在屏幕上的偏移。
      int[] rootLocation = new int[2];
      rootView.getLocationOnScreen(rootLocation);
      targetX -= rootLocation[0];
      targetY -= rootLocation[1];
    }

    if (popupWindow.isShowing()) {
      // 位置未变化时不重复调用 update()。
      if (targetX != lastX || targetY != lastY) popupWindow.update(targetX, targetY, popupWidth, popupHeight);
    } else {
      popupWindow.showAtLocation(rootView, Gravity.TOP | Gravity.LEFT, targetX, targetY);
    }
    // The stored values are the final coordinates handed to the window, after any conversion.
    lastX = targetX;
    lastY = targetY;
  }

  public interface ItemClickListener {
    /// 点击事件回调
    void onItemClick(@NonNull String key);
  }
}
