/*
 * Closes the screen on an upward flick that starts over no downward-scrollable view, and holds
 * back drawing until a tagged view has been laid out. dispatchTouchEvent decides at ACTION_DOWN
 * whether a flick may count. It keeps the start point and the dragging flag in fields across the
 * event stream. At ACTION_UP it either closes through finishActivity or passes the event on.
 * onCreate adds a pre-draw listener that lets frames through once the lookup finds a view with
 * height, or once a 1200 ms deadline passes.
 */
package com.telvedex.mindlib.rn;

import android.graphics.Rect;

import com.telvedex.mindlib.R;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.facebook.react.uimanager.util.ReactFindViewUtil;

/**
 * HomeFloorActivity
 * 首页插画层页面
 *
 * 手势关闭：以 dispatchTouchEvent 接管全局手势 —— 按下处存在可向下滚动的视图时不识别手势；
 * 否则抬起时上滑距离超过 48dp 且大于横向位移的 1.35 倍，即派发 CANCEL 后关闭页面。
 * 未触发时 super 按原样分发，正常滚动/点击不受影响。
 *
 * 首帧：onCreate 中挂 OnPreDrawListener，等待 illu-home-floor 视图完成布局后再放行绘制，
 * 超过 1200ms 则不再等待。
 */
public class HomeFloorActivity extends MindReactActivity {

    /**
     * Raw screen coordinates of the last ACTION_DOWN, compared with the ACTION_UP point to get the
     * flick distance.
     */
    private float downX;
    private float downY;
    /**
     * True only from an ACTION_DOWN over no downward-scrollable view until the next ACTION_UP,
     * second pointer or cancel; ACTION_MOVE leaves it unchanged.
     */
    private boolean dragging;

    // 判断触点处是否存在仍可向下滚动的可见视图
    private static boolean hasScrollableAt(View view, int x, int y) {
        Rect bounds = new Rect();
        // Prunes views that are hidden, clipped fully off screen or not under the point, so only
        // views actually under the finger can block the flick.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(bounds) || !bounds.contains(x, y)) {
            return false;
        }
        // Includes the starting view itself, so a scrollable decor or root view under the finger
        // is enough to block the flick.
        if (view.canScrollVertically(1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (hasScrollableAt(group.getChildAt(i), x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void finishActivity(boolean goBack) {
        super.finishActivity(goBack);
        if (goBack) {
            overridePendingTransition(R.anim.page_back_enter, R.anim.page_hold);
        }
    }

    public void onCloseRequested() {
        finishActivity(true);
    }

    /** ACTION_DOWN 记录起点并判断是否可识别手势；ACTION_UP 时上滑距离超过 48dp、
     * 且竖向位移 >1.35×横向位移，就派发合成的 ACTION_CANCEL 隔断子树序列并关闭页面。 */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
            dragging = !hasScrollableAt(getWindow().getDecorView(), (int) ev.getX(), (int) ev.getY());
        } else if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        } else if (action == MotionEvent.ACTION_UP && dragging && !isFinishing()) {
            dragging = false;
            float dy = downY - ev.getRawY();
            float threshold = getResources().getDisplayMetrics().density * 48.0f;
            // At density 3.0 the threshold is 144 px. A flick 200 px up with 100 px sideways
            // passes (135 < 200). With 160 px sideways it fails (216 > 200), and the UP is
            // dispatched normally.
            if (dy > threshold && dy > Math.abs(ev.getRawX() - downX) * 1.35f) {
                // synthetic CANCEL 隔断子树 → 紧接关闭页面
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                // The children get CANCEL instead of UP, so a button under the finger does not
                // also register a click as the screen closes.
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                finishActivity(true);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        if (rootView == null) {
            return;
        }
        loadService.showSuccess();

        // 拦截首帧绘制，直到 illu-home-floor 视图有了高度；超时后放行，避免一直不绘制。
        final View decorView = getWindow().getDecorView();
        final long renderDeadline = SystemClock.uptimeMillis() + 1200L;
        final ViewTreeObserver.OnPreDrawListener showRender = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                View divider = ReactFindViewUtil.findView(rootView, "illu-home-floor");
                boolean ready = divider != null && divider.getHeight() > 0;
                // Returning false drops this frame's draw, and the listener runs again on the next
                // traversal. Once it is ready or past the deadline, it removes itself so later
                // frames are not checked.
                if (ready || SystemClock.uptimeMillis() >= renderDeadline) {
                    decorView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
                return false;
            }
        };
        decorView.getViewTreeObserver().addOnPreDrawListener(showRender);
        // Forces a traversal at the deadline, so the listener runs and releases drawing even if
        // nothing else requests a frame.
        decorView.postDelayed(decorView::invalidate, 1200L);
    }

}
