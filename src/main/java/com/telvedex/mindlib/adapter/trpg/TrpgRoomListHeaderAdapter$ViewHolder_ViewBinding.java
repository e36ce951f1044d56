/*
 * Binds the three views of a header row by id into its ViewHolder fields, and clears them again on
 * unbind. The constructor looks up each view in the row and casts it. A missing id or a view of
 * the wrong type makes ButterKnife throw at once, naming the field.
 */
package com.telvedex.mindlib.adapter.trpg;

import com.telvedex.mindlib.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TrpgRoomListHeaderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrpgRoomListHeaderAdapter.ViewHolder target;

  @UiThread
  public TrpgRoomListHeaderAdapter$ViewHolder_ViewBinding(TrpgRoomListHeaderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview_background, "field 'imageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'titleView'", TextView.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.textview_subtitle, "field 'subtitleView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TrpgRoomListHeaderAdapter.ViewHolder target = this.target;
    // unbind can run only once per binding, because a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleView = null;
    target.subtitleView = null;
  }
}
