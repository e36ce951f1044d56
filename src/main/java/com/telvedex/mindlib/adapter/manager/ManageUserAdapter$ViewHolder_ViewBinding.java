/*
 * Binds the four views of a user-list row into a ManageUserAdapter.ViewHolder by resource id when
 * constructed, and clears them again in unbind. Each lookup fails with an exception naming the
 * field if the row layout lacks that id or holds another view type.
 */
package com.telvedex.mindlib.adapter.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class ManageUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManageUserAdapter.ViewHolder target;

  @UiThread
  public ManageUserAdapter$ViewHolder_ViewBinding(ManageUserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'headerView'", ImageView.class);
    target.nicknameView = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'nicknameView'", TextView.class);
    target.restoreDateView = Utils.findRequiredViewAsType(source, R.id.tv_restore, "field 'restoreDateView'", TextView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tagView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageUserAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so the bindings can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.nicknameView = null;
    target.restoreDateView = null;
    target.tagView = null;
  }
}
