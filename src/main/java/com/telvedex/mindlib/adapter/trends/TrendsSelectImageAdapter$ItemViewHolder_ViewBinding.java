/*
 * Fills the single imageView field of an ItemViewHolder by id, throwing if the row lacks that
 * view, and clears it again on unbind.
 */
package com.telvedex.mindlib.adapter.trends;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class TrendsSelectImageAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TrendsSelectImageAdapter.ItemViewHolder target;

  @UiThread
  public TrendsSelectImageAdapter$ItemViewHolder_ViewBinding(
      TrendsSelectImageAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the view is missing or has
    // another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.trends_select_image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendsSelectImageAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
