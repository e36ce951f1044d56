/*
 * Binds the header's logo image and info text views into an ImageLibraryAdapter.HeaderViewHolder
 * by id. findRequiredViewAsType fails when the layout lacks either view or when a view has another
 * type.
 */
package com.telvedex.mindlib.adapter.tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class ImageLibraryAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the holder's fields; it is set to null on the first unbind, after
   * which another unbind throws.
   */
  private ImageLibraryAdapter.HeaderViewHolder target;

  @UiThread
  public ImageLibraryAdapter$HeaderViewHolder_ViewBinding(ImageLibraryAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logoImageView'", ImageView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'infoView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageLibraryAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoImageView = null;
    target.infoView = null;
  }
}
