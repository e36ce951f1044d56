/*
 * Lets a multi-line text field scroll its own text while inside a scrolling parent. On touch-down
 * it asks the parent to stop intercepting gestures, keeps that request during moves only while the
 * text can scroll, and releases it on lift.
 */
package com.telvedex.mindlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.bilibili.magicasakura.widgets.TintEditText;

/**
 * 支持内部滚动的输入框
 */
public class MindEditText extends TintEditText {

  public MindEditText(Context context) {
    super(context);
  }

  public MindEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MindEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN: {
        getParent().requestDisallowInterceptTouchEvent(true);
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        if (canScroll(this)) {
          getParent().requestDisallowInterceptTouchEvent(true);
        } else {
          getParent().requestDisallowInterceptTouchEvent(false);
        }
        break;
      }
      case MotionEvent.ACTION_UP: {
        getParent().requestDisallowInterceptTouchEvent(false);
        break;
      }
    }
    return super.onTouchEvent(event);
  }

  /**
   * Scroll range is the text layout height minus the visible content height. Example: a 1000px
   * layout in a 400px view with 20px paddings gives 640, so any scrollY returns true; text shorter
   * than the box gives a negative range, and scrollY 0 then returns false.
   */
  private boolean canScroll(EditText editText) {
    int scrollY = editText.getScrollY();
    int scrollRange = editText.getLayout().getHeight() - (editText.getHeight()
        - editText.getCompoundPaddingTop()
        - editText.getCompoundPaddingBottom());

    if (scrollRange == 0) {
      return false;
    }
    return (scrollY > 0 || scrollY < scrollRange - 1);
  }
}
