/*
 * Adds a single scroll-position callback to NestedScrollView: every onScrollChanged is forwarded,
 * after the base handling, to whichever listener was set last.
 */
package com.telvedex.mindlib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class MindNestedScrollView extends NestedScrollView {

  /**
   * Its own interface, separate from NestedScrollView's listener type, so the setter below
   * overloads the base setter rather than replacing it.
   */
  public interface OnScrollChangeListener {
    void onScrollChange(int x, int y, int oldX, int oldY);
  }

  private OnScrollChangeListener listener;

  public MindNestedScrollView(@NonNull Context context) {
    super(context);
  }

  public MindNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public MindNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldL, int oldT) {
    super.onScrollChanged(l, t, oldL, oldT);
    if (listener != null) {
      listener.onScrollChange(l, t, oldL, oldT);
    }
  }

  /**
   * Replaces any earlier listener; null stops forwarding.
   */
  public void setOnScrollChangeListener(OnScrollChangeListener listener) {
    this.listener = listener;
  }

}
