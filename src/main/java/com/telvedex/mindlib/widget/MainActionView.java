/*
 * Builds a compound view by inflating a layout into itself and filling its icon, title and
 * optional badge from XML attributes once, at construction. All three constructors funnel into
 * initView, and no setters are offered, so later changes need direct access to the child views.
 */
package com.telvedex.mindlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telvedex.mindlib.R;

public class MainActionView extends FrameLayout {

  private ImageView icon;
  private TextView  titleView;
  private TextView  badgeView;

  public MainActionView(@NonNull Context context) {
    this(context, null);
  }

  public MainActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MainActionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs, defStyleAttr);
  }

  private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
    LayoutInflater.from(context).inflate(R.layout.mind_view_main_action, this);
    icon = findViewById(R.id.mind_main_action_icon);
    titleView = findViewById(R.id.mind_main_action_title);
    badgeView = findViewById(R.id.mind_main_action_badge);
    // Styleable entries are read by position: 0 is the icon resource, 1 the title, 2 the badge
    // color (red by default) and 3 the badge text.
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MainActionView, defStyleAttr, 0);
    icon.setImageResource(ta.getResourceId(0, R.drawable.ic_launcher));
    titleView.setText(ta.getText(1));
    CharSequence badge = ta.getText(3);
    int badgeColor = ta.getColor(2, ContextCompat.getColor(getContext(), R.color.material_red_A700));
    // A badge shows only when its text attribute is set; otherwise it is GONE, so it takes no
    // space. The color tints the background only when that background is a GradientDrawable.
    if (badge != null) {
      badgeView.setText(badge);
      Drawable drawable = badgeView.getBackground();
      if (drawable instanceof GradientDrawable) {
        GradientDrawable gd = (GradientDrawable) drawable;
        gd.setColor(badgeColor);
      }
      badgeView.setVisibility(VISIBLE);
    } else {
      badgeView.setVisibility(GONE);
    }
    // Recycling returns the TypedArray to its pool, so no values may be read from it after this
    // point.
    ta.recycle();
  }

}
