/*
 * Fills the five view fields of a MyTagAdapter.ContentViewHolder from a tag row and clears them
 * again on unbind. The constructor looks up each view in source by resource id and casts it to the
 * field's type. unbind nulls the same fields and works only once per binding.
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

public class MyTagAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private MyTagAdapter.ContentViewHolder target;

  @UiThread
  public MyTagAdapter$ContentViewHolder_ViewBinding(MyTagAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes this lookup fail with an exception that names
    // the quoted field, so the row layout must hold all five ids.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tagView, "field 'tagView'", TextView.class);
    target.tagIconView = Utils.findRequiredViewAsType(source, R.id.tagIconView, "field 'tagIconView'", ImageView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", TextView.class);
    target.actionView = Utils.findRequiredViewAsType(source, R.id.actionView, "field 'actionView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTagAdapter.ContentViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the holder's fields are cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tagView = null;
    target.tagIconView = null;
    target.contentView = null;
    target.actionView = null;
  }
}
