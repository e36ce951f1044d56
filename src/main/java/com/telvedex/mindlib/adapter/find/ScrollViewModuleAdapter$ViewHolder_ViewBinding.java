/*
 * Links a ScrollViewModuleAdapter.ViewHolder to its row views: the constructor looks up the image
 * and title views by id in the source view and stores them in the holder, and unbind sets them
 * back to null. Each instance serves one holder and can be unbound only once.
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

public class ScrollViewModuleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScrollViewModuleAdapter.ViewHolder holder;

  @UiThread
  public ScrollViewModuleAdapter$ViewHolder_ViewBinding(ScrollViewModuleAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    holder.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
    holder.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrollViewModuleAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      // A second unbind fails here because the holder reference was already set to null by the
      // first one.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.imageView = null;
    holder.titleView = null;
  }
}
