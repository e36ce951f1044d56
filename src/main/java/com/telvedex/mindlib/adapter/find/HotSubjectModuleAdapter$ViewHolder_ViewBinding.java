/*
 * Binds the hot-subject row's image, title, subtitle and mask views from the inflated row onto the
 * holder; unbind clears them and throws if called twice.
 */
package com.telvedex.mindlib.adapter.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class HotSubjectModuleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind.
   */
  private HotSubjectModuleAdapter.ViewHolder target;

  @UiThread
  public HotSubjectModuleAdapter$ViewHolder_ViewBinding(HotSubjectModuleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when its id is missing or
    // the view has another type; maskView must also be an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.module_image, "field 'imageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.module_title, "field 'titleView'", TextView.class);
    target.subTitleView = Utils.findRequiredViewAsType(source, R.id.module_sub_title, "field 'subTitleView'", TextView.class);
    target.maskView = Utils.findRequiredViewAsType(source, R.id.module_mask, "field 'maskView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSubjectModuleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleView = null;
    target.subTitleView = null;
    target.maskView = null;
  }
}
