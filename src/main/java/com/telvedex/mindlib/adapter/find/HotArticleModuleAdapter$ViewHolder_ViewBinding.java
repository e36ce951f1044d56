/*
 * Binds the hot-article row's icon, title and description views from the inflated row onto the
 * holder, and unbind nulls them again. A second unbind throws because target is already null.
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

public class HotArticleModuleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotArticleModuleAdapter.ViewHolder target;

  @UiThread
  public HotArticleModuleAdapter$ViewHolder_ViewBinding(HotArticleModuleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // headerView must be an ImageView and the two text ids must be TextViews, or the lookup throws
    // IllegalStateException with the quoted field name.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.module_header, "field 'headerView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'titleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.item_description, "field 'descriptionView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotArticleModuleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.titleView = null;
    target.descriptionView = null;
  }
}
