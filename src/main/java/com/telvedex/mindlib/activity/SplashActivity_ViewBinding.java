/*
 * ButterKnife-style binder for SplashActivity: the constructor finds each required view by id,
 * checks its type, and writes it into the matching activity field. unbind nulls every field again
 * and may be called only once.
 */
package com.telvedex.mindlib.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to detect a second call.
   */
  private SplashActivity boundActivity;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity activity, View view) {
    boundActivity = activity;
    // Each lookup fails at once if the id is missing or the view has the wrong type, and the
    // quoted field name is used in that error message.
    activity.contentLayout = Utils.findRequiredViewAsType(view, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    activity.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", FrameLayout.class);
    // titleLayout and brandBottomView are plain Views, so no type check is needed for them.
    activity.titleLayout = Utils.findRequiredView(view, R.id.title_layout, "field 'titleLayout'");
    activity.bgImageView = Utils.findRequiredViewAsType(view, R.id.bgImageView, "field 'bgImageView'", ImageView.class);
    activity.bgMaskView = Utils.findRequiredViewAsType(view, R.id.bgMaskView, "field 'bgMaskView'", ImageView.class);
    activity.iconView = Utils.findRequiredViewAsType(view, R.id.iconView, "field 'iconView'", ImageView.class);
    activity.titleView = Utils.findRequiredViewAsType(view, R.id.titleView, "field 'titleView'", TextView.class);
    activity.subTitleView = Utils.findRequiredViewAsType(view, R.id.subTitleView, "field 'subTitleView'", TextView.class);
    activity.bottomStubView = Utils.findRequiredViewAsType(view, R.id.bottom_stub, "field 'bottomStubView'", FrameLayout.class);
    activity.brandBottomView = Utils.findRequiredView(view, R.id.brand_bottom, "field 'brandBottomView'");
    activity.brandLogoView = Utils.findRequiredViewAsType(view, R.id.brandLogoView, "field 'brandLogoView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity activity = boundActivity;
    // A second unbind throws instead of clearing the fields twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    boundActivity = null;

    // Nulling the fields lets the views be collected after the activity's layout goes away.
    activity.contentLayout = null;
    activity.container = null;
    activity.titleLayout = null;
    activity.bgImageView = null;
    activity.bgMaskView = null;
    activity.iconView = null;
    activity.titleView = null;
    activity.subTitleView = null;
    activity.bottomStubView = null;
    activity.brandBottomView = null;
    activity.brandLogoView = null;
  }
}
