/*
 * Looks up each child view of an item_all_game row by its resource ID and stores it in the
 * matching AllGameAdapter.ViewHolder field, then clears those fields on unbind. The constructor
 * fills all seven fields at once from the given root view. unbind drops the holder reference
 * before nulling the fields, so a second unbind throws instead of clearing twice.
 */
package com.telvedex.mindlib.adapter.game;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class AllGameAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards marks the bindings as cleared.
   */
  private AllGameAdapter.ViewHolder target;

  @UiThread
  public AllGameAdapter$ViewHolder_ViewBinding(AllGameAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the ID is absent from source or the view is
    // not of the given class, so every one of these IDs must exist in item_all_game. Note that
    // authorView is looked up as an ImageView.
    target.headerImageView = Utils.findRequiredViewAsType(source, R.id.headerImageView, "field 'headerImageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.authorView = Utils.findRequiredViewAsType(source, R.id.authorView, "field 'authorView'", ImageView.class);
    target.nicknameView = Utils.findRequiredViewAsType(source, R.id.nicknameView, "field 'nicknameView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.descriptionView, "field 'descriptionView'", TextView.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.playButton, "field 'playButton'", Button.class);
    target.extraView = Utils.findRequiredViewAsType(source, R.id.extraView, "field 'extraView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllGameAdapter.ViewHolder target = this.target;
    // A repeated unbind stops here, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerImageView = null;
    target.titleView = null;
    target.authorView = null;
    target.nicknameView = null;
    target.descriptionView = null;
    target.playButton = null;
    target.extraView = null;
  }
}
