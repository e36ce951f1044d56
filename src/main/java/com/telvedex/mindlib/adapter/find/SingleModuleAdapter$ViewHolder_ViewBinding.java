/*
 * Links a SingleModuleAdapter.ViewHolder to its row views: the constructor finds the image, title,
 * subtitle and mask views by id in the source view and stores them in the holder, and unbind sets
 * all four back to null. Each instance serves one holder and may be unbound only once.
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

public class SingleModuleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SingleModuleAdapter.ViewHolder holder;

  @UiThread
  public SingleModuleAdapter$ViewHolder_ViewBinding(SingleModuleAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws if its id is absent or the view has another type, naming the field in the
    // error message.
    holder.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
    holder.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    holder.subTitleView = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'subTitleView'", TextView.class);
    holder.maskView = Utils.findRequiredViewAsType(source, R.id.iv_mask, "field 'maskView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleModuleAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The stored holder is dropped before its fields are cleared, so a repeated unbind is caught
    // by the null check above.
    this.holder = null;

    holder.imageView = null;
    holder.titleView = null;
    holder.subTitleView = null;
    holder.maskView = null;
  }
}
