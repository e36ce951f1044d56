/*
 * Connects a MyDrawingAdapter.ViewHolder to its row layout. The constructor finds four child views
 * by resource id and assigns them to the holder's fields, and unbind sets them back to null.
 * unbind can run once; a second call throws.
 */
package com.telvedex.mindlib.adapter.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class MyDrawingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyDrawingAdapter.ViewHolder target;

  @UiThread
  public MyDrawingAdapter$ViewHolder_ViewBinding(MyDrawingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if source lacks this id or the view is of another type.
    target.editView = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'editView'", TextView.class);
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'deleteView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'titleView'", TextView.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDrawingAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editView = null;
    target.deleteView = null;
    target.titleView = null;
    target.imageview = null;
  }
}
