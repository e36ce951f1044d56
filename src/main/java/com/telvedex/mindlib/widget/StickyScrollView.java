package com.telvedex.mindlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ScrollView;

import com.telvedex.mindlib.R;

import java.util.ArrayList;

/**
 * A {@link android.widget.ScrollView} that allows you to specify children that
 * should stick to the top of the ScrollView while scrolling.
 * <p/>
 * <p/>
 * To mark a view as stickied, set its view tag to "sticky". The tag of a view
 * may also include "-nonconstant" (e.g. "sticky-nonconstant") to keep
 * redrawing the view while it is stickied. For a view to have any chance of
 * being transparent (alpha less than 1), the tag should include
 * "-hastransparancy".
 */
public class StickyScrollView extends ScrollView {

    /**
     * Sticky candidates found under the content child; cleared and collected again on every
     * layout.
     */
    private ArrayList<View> stickyViews;
    private View stickyView;
    /**
     * Always zero or negative. It is how far the stuck view is pushed up by the next sticky view
     * coming in below it.
     */
    private float stickyOffset;
    private Drawable shadowDrawable;
    private int shadowHeight;
    private boolean clipToPaddingOverridden;
    private boolean clipToPadding;
    /**
     * Left offset of the stuck view within the content child. It is set only when a different view
     * becomes sticky.
     */
    private int stickyLeft;
    // Touch forward flag
    private boolean touchingSticky;

    /**
     * Whether a synthetic down event has to be sent before the next touch event.
     */
    private boolean needsDownEvent = true;

    /**
     * Redraws the stuck area every 16 ms. It is posted only for "-nonconstant" tags and runs until
     * clearStickyView removes it.
     */
    private final Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            if (stickyView != null) {
                int l = getAbsoluteLeft(stickyView);
                int t = getAbsoluteBottom(stickyView);
                int r = getAbsoluteRight(stickyView);
                int b = (int) (getScrollY() + (stickyView.getHeight() + stickyOffset));
                invalidate(l, t, r, b);
            }
            postDelayed(this, 16);
        }
    };

    public StickyScrollView(Context context) {
        this(context, null);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initStickyList();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StickyScrollView, defStyle, 0);
        // The default is 10dp rounded to pixels. For example, density 2.0 gives (int) 20.5 = 20.
        shadowHeight = ta.getDimensionPixelSize(1, (int) (10 * context.getResources().getDisplayMetrics().density + .5f));
        int id = ta.getResourceId(0, -1);
        if (id != -1) {
            shadowDrawable = context.getResources().getDrawable(id);
        }
        ta.recycle();
    }

    public void initStickyList() {
        stickyViews = new ArrayList<>();
    }

    /**
     * Every addView overload scans the added child, so sticky views are known before the first
     * layout collects them again.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        collectStickyViews(child);
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        collectStickyViews(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        collectStickyViews(child);
    }

    @Override
    public void addView(View child, int width, int height) {
        super.addView(child, width, height);
        collectStickyViews(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        collectStickyViews(child);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // And finally, if there is a sticky view right now, then do a
        // translate and a clip and draw it.
        if (stickyView != null) {
            canvas.save();
            // Moves the canvas to the visible top edge, then up by stickyOffset. The top padding
            // is added only when content is clipped to padding.
            canvas.translate(getPaddingLeft() + stickyLeft, getScrollY() + stickyOffset + (clipToPadding ? getPaddingTop() : 0));
            // The first clip reaches shadowHeight + 1 below the view so the shadow can be drawn.
            // The clip at 136 then narrows it to the view's own height.
            canvas.clipRect(0, (clipToPadding ? (-stickyOffset) : 0), getWidth() - stickyLeft, stickyView.getHeight() + shadowHeight + 1);
            if (shadowDrawable != null) {
                int left = 0;
                int top = stickyView.getHeight();
                int right = stickyView.getWidth();
                int bottom = stickyView.getHeight() + shadowHeight;
                shadowDrawable.setBounds(left, top, right, bottom);
                shadowDrawable.draw(canvas);
            }
            canvas.clipRect(0, (clipToPadding ? (-stickyOffset) : 0), getWidth(), stickyView.getHeight());
            // Transparent sticky views are kept at alpha 0 in their scrolled position while stuck.
            // They are made visible only for this draw, so the scrolled copy never shows behind
            // the stuck one.
            if (getTagString(stickyView).contains("-hastransparancy")) {
                showView(stickyView);
                stickyView.draw(canvas);
                hideView(stickyView);
            } else {
                stickyView.draw(canvas);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        // Each new gesture starts out as a possible sticky touch. Once a check fails it stays
        // false until the next ACTION_DOWN.
        if (action == MotionEvent.ACTION_DOWN) {
            touchingSticky = true;
        }
        // If the user is touching the sticky view then events will be forwarded
        // to it.
        if (touchingSticky) {
            // First perform a series of checks to make sure the sticky view is
            // still in a proper state.
            touchingSticky = (stickyView != null);
            if (touchingSticky) {
                // The hit area is the visible part of the stuck view: its height plus the offset,
                // which is zero or negative, across its horizontal extent.
                touchingSticky = ev.getY() <= (stickyView.getHeight() + stickyOffset) && ev.getX() >= getAbsoluteLeft(stickyView) && ev.getX() <= getAbsoluteRight(stickyView);
            }
        } else if (stickyView == null) {
            touchingSticky = false;
        }
        if (touchingSticky) {
            // Offset the event to make it as if it were an event on a child.
            // StickyScrollView is a ScrollView so we have to account for the
            // scrolling.
            ev.offsetLocation(0, -1 * ((getScrollY() + stickyOffset) - getAbsoluteTop(stickyView)));
        }
        // Finally, forward the event. If the new event is not correctly offset
        // to the sticky view, it does not matter since we have made sure the
        // sticky view is the intended touch target.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // In the case that the user desires a different clipToPadding behavior
        // than the default value of "true", they can set it directly.
        if (!clipToPaddingOverridden) {
            // Assumed true unless setClipToPadding has been called.
            clipToPadding = true;
        }
        // Collects sticky views again on every layout, so tags changed after a view was added take
        // effect here.
        refreshStickyViews();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateStickyView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchingSticky) {
            // Reverses the shift from dispatchTouchEvent so scroll tracking works with the
            // on-screen position.
            ev.offsetLocation(0, (getScrollY() + stickyOffset) - getAbsoluteTop(stickyView));
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            needsDownEvent = false;
        // This view can receive moves without a down, for example after a child took the down.
        // Feeding a copy as ACTION_DOWN first lets ScrollView start tracking the drag.
        if (needsDownEvent) {
            // Send a down event if there isn't one yet.
            MotionEvent e = MotionEvent.obtain(ev);
            e.setAction(MotionEvent.ACTION_DOWN);
            super.onTouchEvent(e);
            needsDownEvent = false;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            needsDownEvent = true;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public void setClipToPadding(boolean clipToPadding) {
        super.setClipToPadding(clipToPadding);
        this.clipToPadding = clipToPadding;
        clipToPaddingOverridden = true;
    }

    /**
     * Sets the height of the shadow drawable in pixels.
     *
     * @param height the height of the shadow
     */
    public void setShadowHeight(int height) {
        shadowHeight = height;
    }

    /**
     * Traverse down the view hierarchy to gather and view any children that
     * have the tag "sticky".
     */
    private void collectStickyViews(View v) {
        // A tagged ViewGroup is added whole and its descendants are not searched. Untagged groups
        // are searched recursively. Any tag containing "sticky" matches.
        if (v instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) v;
            for (int i = 0; i < parent.getChildCount(); i++) {
                String tag = getTagString(parent.getChildAt(i));
                if (tag != null && tag.contains("sticky")) {
                    stickyViews.add(parent.getChildAt(i));
                } else if (parent.getChildAt(i) instanceof ViewGroup) {
                    collectStickyViews(parent.getChildAt(i));
                }
            }
        } else {
            // Reached only for the view passed in directly, never for descendants.
            String tag = (String) v.getTag();
            if (tag != null && tag.contains("sticky")) {
                stickyViews.add(v);
            }
        }
    }

    /**
     * Using the collected sticky views, check for scroll position and
     * determine if a new sticky should be chosen as the top sticky.
     */
    private void updateStickyView() {
        // topView is the sticky view that has reached or passed the top edge and sits lowest among
        // those. bottomView is the nearest one still below the edge.
        View topView = null;
        View bottomView = null;
        for (View child : stickyViews) {
            int top = getAbsoluteTop(child) - getScrollY() + (clipToPadding ? 0 : getPaddingTop());
            if (top <= 0) {
                if (topView != null) {
                    int currentTopViewTop = getAbsoluteTop(topView) - getScrollY() + (clipToPadding ? 0 : getPaddingTop());
                    if (top > currentTopViewTop) {
                        topView = child;
                    }
                } else {
                    topView = child;
                }
            } else {
                if (bottomView != null) {
                    int currentBottomViewTop = getAbsoluteTop(bottomView) - getScrollY() + (clipToPadding ? 0 : getPaddingTop());
                    if (top < currentBottomViewTop) {
                        bottomView = child;
                    }
                } else {
                    bottomView = child;
                }
            }
        }
        if (topView != null) {
            // Example: the stuck view is 100 px tall and the next one is 60 px below the edge.
            // min(0, 60 - 100) = -40, so the stuck view is drawn 40 px higher.
            stickyOffset = bottomView == null ? 0 : Math.min(0, getAbsoluteTop(bottomView) - getScrollY() + (clipToPadding ? 0 : getPaddingTop()) - topView.getHeight());
            if (topView != stickyView) {
                if (stickyView != null) {
                    clearStickyView();
                }
                // A new top view keeps its left offset within the content.
                stickyLeft = getAbsoluteLeft(topView);
                setStickyView(topView);
            }
        } else if (stickyView != null) {
            clearStickyView();
        }
    }

    private void refreshStickyViews() {
        if (stickyView != null) {
            clearStickyView();
        }
        stickyViews.clear();
        // ScrollView holds a single child. All absolute positions are measured inside it.
        if (getChildAt(0) != null) collectStickyViews(getChildAt(0));
        updateStickyView();
        invalidate();
    }

    private void hideView(View v) {
        // setAlpha exists from API 11. Older versions use a zero-length animation that keeps its
        // end state.
        if (Build.VERSION.SDK_INT >= 11) {
            v.setAlpha(0);
        } else {
            AlphaAnimation anim = new AlphaAnimation(1f, 0f);
            anim.setDuration(0);
            anim.setFillAfter(true);
            v.startAnimation(anim);
        }
    }

    private void showView(View v) {
        if (Build.VERSION.SDK_INT >= 11) {
            v.setAlpha(1);
        } else {
            AlphaAnimation anim = new AlphaAnimation(0f, 1f);
            anim.setDuration(0);
            anim.setFillAfter(true);
            v.startAnimation(anim);
        }
    }

    private String getTagString(View view) {
        return String.valueOf(view.getTag());
    }

    /**
     * Sums offsets up to, but not including, the content child. v must be a descendant of it.
     */
    private int getAbsoluteTop(View v) {
        int top = v.getTop();
        while (v.getParent() != getChildAt(0)) {
            v = (View) v.getParent();
            top += v.getTop();
        }
        return top;
    }

    private int getAbsoluteBottom(View v) {
        int bottom = v.getBottom();
        while (v.getParent() != getChildAt(0)) {
            v = (View) v.getParent();
            bottom += v.getTop();
        }
        return bottom;
    }

    private int getAbsoluteLeft(View v) {
        int left = v.getLeft();
        while (v.getParent() != getChildAt(0)) {
            v = (View) v.getParent();
            left += v.getLeft();
        }
        return left;
    }

    private int getAbsoluteRight(View v) {
        int right = v.getRight();
        while (v.getParent() != getChildAt(0)) {
            v = (View) v.getParent();
            right += v.getLeft();
        }
        return right;
    }

    /**
     * Restores alpha before the reference is dropped, so the scrolled copy is not left invisible.
     * This also stops the redraw loop.
     */
    private void clearStickyView() {
        if (getTagString(stickyView).contains("-hastransparancy")) {
            showView(stickyView);
        }
        stickyView = null;
        removeCallbacks(invalidateRunnable);
    }

    private void setStickyView(View v) {
        stickyView = v;
        if (getTagString(stickyView).contains("-hastransparancy")) {
            hideView(stickyView);
        }
        // Keep updating the transformation for non-constant views
        if (((String) stickyView.getTag()).contains("-nonconstant")) {
            post(invalidateRunnable);
        }
    }
}
