/*
 * Pager whose swipe paging stays off until setAllowScroll(true). While allowScroll is false both
 * touch handlers return false, so touches pass to the pages and never move the pager.
 */
package com.telvedex.mindlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class MindViewPager extends ViewPager {

  /**
   * Defaults to false, so a new pager ignores swipes.
   */
  private boolean allowScroll;

  public MindViewPager(@NonNull Context context) {
    super(context);
  }

  public MindViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return allowScroll && super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return allowScroll && super.onTouchEvent(ev);
  }

  public void setAllowScroll(boolean allow) {
    allowScroll = allow;
  }

}
