/*
 * Finds the color swatch CardView in an inflated color row and stores it on the holder; unbind
 * clears it, and a second unbind throws.
 */
package com.telvedex.mindlib.adapter.editor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class ColorPickerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ColorPickerAdapter.ViewHolder target;

  @UiThread
  public ColorPickerAdapter$ViewHolder_ViewBinding(ColorPickerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if color_cardview is missing from source or is not a CardView.
    target.colorCardview = Utils.findRequiredViewAsType(source, R.id.color_cardview, "field 'colorCardview'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorPickerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorCardview = null;
  }
}
