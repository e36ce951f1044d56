/*
 * Binds the header image, title, description, play and delete views of a music row into
 * TrpgRoomMusicViewBinder's ViewHolder, and clears them on unbind. Four lookups cast to ImageView
 * or TextView and throw if the type differs. The delete view only has to exist and is not cast.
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

public class TrpgRoomMusicViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private TrpgRoomMusicViewBinder.ViewHolder target;

  @UiThread
  public TrpgRoomMusicViewBinder$ViewHolder_ViewBinding(TrpgRoomMusicViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.imageview_header, "field 'headerView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'titleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.textview_description, "field 'descriptionView'", TextView.class);
    target.playView = Utils.findRequiredViewAsType(source, R.id.view_play, "field 'playView'", TextView.class);
    target.deleteView = Utils.findRequiredView(source, R.id.view_delete, "field 'deleteView'");
  }

  @CallSuper
  @Override
  public void unbind() {
    TrpgRoomMusicViewBinder.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call sets target to null before it clears the view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.titleView = null;
    target.descriptionView = null;
    target.playView = null;
    target.deleteView = null;
  }
}
