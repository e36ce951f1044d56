/*
 * Binds the seven view fields of MusicAdapter.ViewHolder to the child views of one item view,
 * looking each up by its id. The constructor fills the fields and must run before unbind. unbind
 * clears them again, and a second unbind call throws.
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

public class MusicAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private MusicAdapter.ViewHolder target;

  @UiThread
  public MusicAdapter$ViewHolder_ViewBinding(MusicAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup finds the view by id and casts it to the given class. The quoted text names the
    // field in the error raised when the id is absent from the item layout.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.extraView = Utils.findRequiredViewAsType(source, R.id.extraView, "field 'extraView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.descriptionView, "field 'descriptionView'", TextView.class);
    target.playView = Utils.findRequiredViewAsType(source, R.id.playView, "field 'playView'", TextView.class);
    // downloadView and selectView are declared as plain View, so they are looked up without a type
    // cast.
    target.downloadView = Utils.findRequiredView(source, R.id.downloadView, "field 'downloadView'");
    target.selectView = Utils.findRequiredView(source, R.id.selectView, "field 'selectView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local and the field is cleared before the views are nulled. The
    // binding then holds no reference to the holder, and a later call hits the null check and
    // throws.
    MusicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.titleView = null;
    target.extraView = null;
    target.descriptionView = null;
    target.playView = null;
    target.downloadView = null;
    target.selectView = null;
  }
}
