/*
 * Binds the image cell's content view into an ImageLibraryAdapter.ViewHolder and clears it on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.telvedex.mindlib.adapter.tools;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class ImageLibraryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind nulls it before clearing the view, so a repeated unbind finds
   * null and throws.
   */
  private ImageLibraryAdapter.ViewHolder target;

  @UiThread
  public ImageLibraryAdapter$ViewHolder_ViewBinding(ImageLibraryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageLibraryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
