/*
 * Butter Knife binding for MyArticleAdapter.ViewHolder: the constructor looks up the avatar, time,
 * title, description, edit and delete views and the action layout in the item view and stores them
 * on the holder. unbind nulls every field and can run only once.
 */
package com.telvedex.mindlib.adapter.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class MyArticleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyArticleAdapter.ViewHolder target;

  @UiThread
  public MyArticleAdapter$ViewHolder_ViewBinding(MyArticleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class; the
    // quoted field name appears only in that exception.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.ig_header, "field 'headerView'", ImageView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'descriptionView'", TextView.class);
    target.editView = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'editView'", TextView.class);
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.text_delete, "field 'deleteView'", TextView.class);
    // Requested as a plain ViewGroup, so any layout type works for this id.
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.layout_action, "field 'actionLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArticleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind fails at the check above.
    this.target = null;

    // Clearing these references releases the item views held by the holder.
    target.headerView = null;
    target.timeView = null;
    target.titleView = null;
    target.descriptionView = null;
    target.editView = null;
    target.deleteView = null;
    target.actionLayout = null;
  }
}
