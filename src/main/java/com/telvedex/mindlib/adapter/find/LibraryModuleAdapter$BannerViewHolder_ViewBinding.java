/*
 * Connects a BannerViewHolder to its layout: the constructor finds the required XBanner by id in
 * the source view and assigns it to topBanner. unbind() clears that field and the target
 * reference.
 */
package com.telvedex.mindlib.adapter.find;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.stx.xhb.androidx.XBanner;

public class LibraryModuleAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private LibraryModuleAdapter.BannerViewHolder target;

  @UiThread
  public LibraryModuleAdapter$BannerViewHolder_ViewBinding(
      LibraryModuleAdapter.BannerViewHolder target, View source) {
    this.target = target;

    target.topBanner = Utils.findRequiredViewAsType(source, R.id.find_top_banner_xbb, "field 'topBanner'", XBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryModuleAdapter.BannerViewHolder target = this.target;
    // A second unbind() finds target already null and throws, so each instance can unbind only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBanner = null;
  }
}
