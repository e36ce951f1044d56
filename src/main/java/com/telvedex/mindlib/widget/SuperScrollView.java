/*
 * A nested scroll view that claims every move gesture from its children, leaving down and up
 * events to them.
 */
package com.telvedex.mindlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class SuperScrollView extends NestedScrollView {
    public SuperScrollView(Context context) {
        super(context);
    }

    public SuperScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean shouldIntercept = false;

        // Cancel and other actions keep the default false.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                shouldIntercept = false;
                break;
            case MotionEvent.ACTION_MOVE:
                shouldIntercept = true;
                break;
            case MotionEvent.ACTION_UP:
                shouldIntercept = false;
                break;
        }

        // The parent still sees every event so its own touch tracking stays current, but its
        // decision is ignored.
        super.onInterceptTouchEvent(ev);
        return shouldIntercept;

    }
}
