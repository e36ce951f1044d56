/*
 * Replaces the system floating text-selection toolbar with a SelectionMenuPopup for eligible
 * TextViews. showMenu checks the window, view and input type, and copies the visible Select all,
 * Copy, Cut and Paste items of the ActionMode's menu into popup options. It then stores the
 * session: target, mode, explicit flag and popup. While the session lasts, a pre-draw listener and
 * a runnable reposted every two seconds re-check isSelectionActive, hide the system menu and move
 * the popup, and an attach listener ends the session on detach. dismiss undoes all of this;
 * onActionModeDestroyed, dismissMenu and release all lead into it.
 */
package com.telvedex.mindlib.utils;

import android.app.Activity;
import android.os.Build;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.telvedex.mindlib.rn.view.SelectionMenuPopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class TextSelectionMenuHelper {

    /**
     * Held weakly so the helper does not keep a destroyed Activity alive; release clears it.
     */
    private final WeakReference<Activity> activityRef;
    /**
     * Starts as an empty reference so get() returns null before any session, with no null checks
     * needed on the field.
     */
    private WeakReference<TextView> targetView = new WeakReference<>(null);
    private ActionMode actionMode;
    private SelectionMenuPopup menuPopup;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    private View.OnAttachStateChangeListener attachListener;
    private Runnable refreshRunnable;
    /**
     * True when showMenu was given a target. Focus is then checked with view.hasFocus, and inputs
     * bound to SelectionMenuPopup are accepted.
     */
    private boolean explicitTarget;

    public TextSelectionMenuHelper(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    // 判断当前选择会话是否仍然有效
    private boolean isSelectionActive() {
        Activity activity = activityRef.get();
        TextView view = targetView.get();
        // The window flag is re-read on each check, so setting FLAG_SECURE during a session ends
        // it at the next pre-draw or refresh.
        return actionMode != null && activity != null && view != null
                && (explicitTarget ? view.hasFocus() : activity.getCurrentFocus() == view)
                && isTextSelectable(view, explicitTarget)
                && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) == 0;
    }

    // 只添加当前 ActionMode 中可见且可用的菜单项
    private static void addMenuItem(
            Menu menu,
            List<SelectionMenuPopup.Option> options,
            int id,
            String title
    ) {
        MenuItem item = menu.findItem(id);
        if (item != null && item.isVisible() && item.isEnabled()) {
            // The option key is the menu id in decimal, which the click handler parses back into
            // the id passed to onTextContextMenuItem.
            options.add(new SelectionMenuPopup.Option(Integer.toString(id), title));
        }
    }

    private void dismiss(boolean finishActionMode) {
        ActionMode mode = actionMode;
        // actionMode is cleared before mode.finish() runs, so an onActionModeDestroyed call for
        // that mode no longer matches and does not dismiss a second time.
        actionMode = null;
        TextView view = targetView.get();
        // Listeners can only be detached while the view is still reachable; if it has been
        // collected, the references are simply dropped.
        if (view != null) {
            ViewTreeObserver observer = view.getViewTreeObserver();
            if (preDrawListener != null && observer.isAlive()) {
                observer.removeOnPreDrawListener(preDrawListener);
            }
            View.OnAttachStateChangeListener listener = attachListener;
            if (listener != null) {
                view.removeOnAttachStateChangeListener(listener);
            }
            Runnable runnable = refreshRunnable;
            if (runnable != null) {
                view.removeCallbacks(runnable);
            }
        }
        preDrawListener = null;
        attachListener = null;
        refreshRunnable = null;
        SelectionMenuPopup popup = menuPopup;
        if (popup != null) {
            popup.release();
            menuPopup = null;
        }
        targetView.clear();
        explicitTarget = false;
        if (finishActionMode && mode != null) {
            mode.finish();
        }
    }

    // 清空并隐藏系统浮动菜单（仅 6.0 及以上）
    private void hideMenuItems() {
        if (actionMode != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            actionMode.getMenu().clear();
            // hide(3000) hides the system toolbar for three seconds; the pre-draw listener and the
            // two-second runnable call this again to keep it hidden.
            actionMode.hide(3000);
        }
    }

    // 按当前选区位置显示自定义菜单
    private void refreshMenuPosition() {
        TextView view = targetView.get();
        if (menuPopup != null && view != null) {
            menuPopup.show(view, SelectionMenuPopup.getSelectionRect(view));
        }
    }

    private static boolean isTextSelectable(
            TextView target,
            boolean allowBoundInput
    ) {
        if (!target.isEnabled()
                || !target.isShown()
                || !target.isAttachedToWindow()
                || !target.hasSelection()
                || (!allowBoundInput && SelectionMenuPopup.isBound(target))
                || target.getTransformationMethod()
                instanceof PasswordTransformationMethod) {
            return false;
        }

        int inputType = target.getInputType();
        // For TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD the masks give class TEXT and
        // variation PASSWORD, so the view is rejected below.
        int variation = inputType & InputType.TYPE_MASK_VARIATION;
        int classType = inputType & InputType.TYPE_MASK_CLASS;
        if (classType == InputType.TYPE_CLASS_TEXT
                && (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)) {
            return false;
        }
        if (classType == InputType.TYPE_CLASS_NUMBER
                && variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
            return false;
        }

        // 位于 WebView 内的视图不接管
        for (View view = target; view != null; ) {
            if (view instanceof WebView) return false;
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return true;
    }

    /**
     * 结束当前菜单并释放 Activity 引用。
     */
    public void release() {
        dismiss(true);
        // After this, activityRef.get() returns null, so later showMenu calls return false and the
        // system menu is used.
        activityRef.clear();
    }

    /**
     * 结束当前自定义菜单及对应的 ActionMode。
     */
    public void dismissMenu() {
        dismiss(true);
    }

    /**
     * 系统菜单销毁时释放自定义菜单资源，但不会回调上面的 finish。
     */
    public void onActionModeDestroyed(ActionMode mode) {
        // Only the mode this helper took over ends the session; any other mode is ignored.
        if (actionMode == mode) dismiss(false);
    }

    /**
     * 尝试用自定义菜单接管文本框的浮动选择菜单，其它场景仍使用系统菜单。
     */
    public boolean onActionModeStarted(ActionMode mode) {
        return showMenu(mode, null);
    }

    public boolean showMenu(ActionMode mode, TextView explicitTarget) {
        // A repeated call for the mode already taken over reports success without rebuilding the
        // popup.
        if (mode == actionMode) return true;
        // Ends any earlier session without finishing its ActionMode.
        dismiss(false);

        Activity activity = activityRef.get();
        // Returning false leaves the system menu to show as usual. TYPE_FLOATING and hide(long)
        // need API 23, hence the M check.
        if (activity == null
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || mode.getType() != ActionMode.TYPE_FLOATING
                || (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_SECURE) != 0) {
            return false;
        }

        View candidate = explicitTarget != null ? explicitTarget : activity.getCurrentFocus();
        if (!(candidate instanceof TextView)) return false;
        TextView view = (TextView) candidate;
        if (!isTextSelectable(view, explicitTarget != null)) return false;

        // 根窗口设置了 FLAG_SECURE 时不接管
        ViewGroup.LayoutParams rootLayoutParams = candidate.getRootView().getLayoutParams();
        if (rootLayoutParams instanceof WindowManager.LayoutParams
                && (((WindowManager.LayoutParams) rootLayoutParams).flags
                & WindowManager.LayoutParams.FLAG_SECURE) != 0) {
            return false;
        }

        Menu menu = mode.getMenu();
        List<SelectionMenuPopup.Option> options = new ArrayList<>();
        addMenuItem(menu, options, android.R.id.selectAll, "全选");
        addMenuItem(menu, options, android.R.id.copy, "复制");
        addMenuItem(menu, options, android.R.id.cut, "剪切");
        addMenuItem(menu, options, android.R.id.paste, "粘贴");
        // With none of the four items available there is nothing to offer, so the system menu
        // stays.
        if (options.isEmpty()) return false;

        // 只有全部前置条件通过后才把状态交给本次隐藏会话。
        targetView = new WeakReference<>(view);
        actionMode = mode;
        this.explicitTarget = explicitTarget != null;
        // The click callback uses the captured TextView, not targetView, but isSelectionActive
        // first confirms that the session is still live.
        menuPopup = new SelectionMenuPopup(
                view.getContext(),
                options,
                key -> {
                    if (!isSelectionActive()) return;
                    int action;
                    try {
                        action = Integer.parseInt(key);
                    } catch (NumberFormatException ignored) {
                        return;
                    }

                    view.onTextContextMenuItem(action);
                    // 全选改变范围后刷新；复制、剪切和粘贴完成后释放选择会话。
                    if (action != android.R.id.selectAll) {
                        if (actionMode != null) {
                            // Finishing the system mode ends the selection. This helper's state is
                            // cleared when onActionModeDestroyed receives that mode, or when a
                            // later isSelectionActive check fails.
                            actionMode.finish();
                        }
                    } else {
                        refreshMenuPosition();
                    }
                });

        preDrawListener = () -> {
            if (isSelectionActive()) {
                hideMenuItems();
                refreshMenuPosition();
            } else {
                dismiss(false);
            }
            // Returning true lets the frame draw normally.
            return true;
        };
        view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        view.addOnAttachStateChangeListener(
                attachListener =
                        new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View v) {
                            }

                            @Override
                            public void onViewDetachedFromWindow(View v) {
                                // Finishes the mode as well, since a selection cannot continue on
                                // a detached view.
                                dismiss(true);
                            }
                        });

        // 每 2 秒检查一次选择状态并刷新菜单位置
        view.post(
                refreshRunnable =
                        new Runnable() {
                            @Override
                            public void run() {
                                if (!isSelectionActive()) {
                                    dismiss(false);
                                    return;
                                }
                                hideMenuItems();
                                refreshMenuPosition();
                                TextView target = targetView.get();
                                if (target != null) {
                                    // Reposted on the target view so dismiss can cancel it with
                                    // removeCallbacks; it also stops on its own once the check
                                    // fails or the view is gone.
                                    target.postDelayed(this, 2000);
                                }
                            }
                        });
        // Positions the popup at once instead of waiting for the first pre-draw.
        refreshMenuPosition();
        return true;
    }
}
