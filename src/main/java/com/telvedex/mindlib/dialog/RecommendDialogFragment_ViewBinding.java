/*
 * Connects RecommendDialogFragment's view fields to the views of an inflated layout, and clears
 * them again. The constructor looks up each of the twelve views by id and casts it to its field's
 * type. unbind drops the target reference and sets all twelve fields back to null. The fragment
 * gets this object as its Unbinder from ButterKnife.bind and calls unbind in onDestroy.
 */
package com.telvedex.mindlib.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class RecommendDialogFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private RecommendDialogFragment target;

  @UiThread
  public RecommendDialogFragment_ViewBinding(RecommendDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, and the
    // quoted field name appears in that error. Fields are assigned directly, so they must stay
    // non-private and in this package.
    target.dialogTitleView = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitleView'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.dialog_title_bar, "field 'titleLayout'", ViewGroup.class);
    target.headerImageView = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'headerImageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionView'", TextView.class);
    target.extraView = Utils.findRequiredViewAsType(source, R.id.extra, "field 'extraView'", TextView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tagView'", TextView.class);
    target.actionBtn = Utils.findRequiredViewAsType(source, R.id.action_btn, "field 'actionBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    target.extraLayout = Utils.findRequiredViewAsType(source, R.id.extra_layout, "field 'extraLayout'", ViewGroup.class);
    target.closeView = Utils.findRequiredViewAsType(source, R.id.close_icon, "field 'closeView'", ImageView.class);
    target.settingView = Utils.findRequiredViewAsType(source, R.id.setting_icon, "field 'settingView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendDialogFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this object no longer holds the fragment.
    this.target = null;

    target.dialogTitleView = null;
    target.titleLayout = null;
    target.headerImageView = null;
    target.titleView = null;
    target.descriptionView = null;
    target.extraView = null;
    target.tagView = null;
    target.actionBtn = null;
    target.cancelBtn = null;
    target.extraLayout = null;
    target.closeView = null;
    target.settingView = null;
  }
}
