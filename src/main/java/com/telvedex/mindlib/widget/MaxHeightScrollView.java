package com.telvedex.mindlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.telvedex.mindlib.R;

public class MaxHeightScrollView extends ScrollView {

  /**
   * A value of 0 or less means no cap. The one-argument constructor leaves it at 0.
   */
  private int maxHeight;

  public MaxHeightScrollView(Context context) {
    super(context);
  }

  public MaxHeightScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyAttributes(context, attrs);
  }

  public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    applyAttributes(context, attrs);
  }

  private void applyAttributes(Context context, AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
    // Keeps the current value when the attribute is absent. match_parent and wrap_content come
    // back negative, so they also mean no cap.
    maxHeight = typedArray.getLayoutDimension(0, maxHeight);
    typedArray.recycle();
  }

  public int getMaxHeight() {
    return maxHeight;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // AT_MOST lets the content be shorter than the cap. For example, a 300px cap inside an 800px
    // parent yields at most 300px; a parent that offers 200px keeps its own spec.
    heightMeasureSpec = maxHeight > 0 && (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
        || MeasureSpec.getSize(heightMeasureSpec) > maxHeight)
        ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec;
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void setMaxHeight(int maxHeight) {
    this.maxHeight = maxHeight;
  }

}
