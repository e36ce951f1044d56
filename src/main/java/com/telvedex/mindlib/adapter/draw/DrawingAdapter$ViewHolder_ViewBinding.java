/*
 * Finds a drawing row's views by id and assigns them to DrawingAdapter.ViewHolder: the nickname,
 * title and extra TextViews, the author and main ImageViews, and the author layout as a ViewGroup.
 * unbind clears them again. ButterKnife.bind in the holder's constructor locates this class by
 * name. Each lookup throws if item_drawing lacks the id or the view has a different type.
 */
package com.telvedex.mindlib.adapter.draw;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class DrawingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DrawingAdapter.ViewHolder target;

  @UiThread
  public DrawingAdapter$ViewHolder_ViewBinding(DrawingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nicknameView = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'nicknameView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.authorView = Utils.findRequiredViewAsType(source, R.id.iv_author, "field 'authorView'", ImageView.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageview'", ImageView.class);
    // layout_author only needs to be a ViewGroup because the adapter just sets a click listener on
    // it.
    target.authorLayout = Utils.findRequiredViewAsType(source, R.id.layout_author, "field 'authorLayout'", ViewGroup.class);
    target.extraView = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'extraView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawingAdapter.ViewHolder target = this.target;
    // unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nicknameView = null;
    target.titleView = null;
    target.authorView = null;
    target.imageview = null;
    target.authorLayout = null;
    target.extraView = null;
  }
}
