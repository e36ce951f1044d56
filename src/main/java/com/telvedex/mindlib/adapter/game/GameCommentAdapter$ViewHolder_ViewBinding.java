/*
 * Looks up each child view of an item_game_comment row by resource ID and assigns it to the
 * matching GameCommentAdapter.ViewHolder field, then nulls all eleven fields on unbind.
 * Construction and unbind must pair one to one. unbind clears the holder reference first, so a
 * repeat call throws instead of clearing again.
 */
package com.telvedex.mindlib.adapter.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.ddiehl.timesincetextview.TimeSinceTextView;

public class GameCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards marks the bindings as cleared.
   */
  private GameCommentAdapter.ViewHolder target;

  @UiThread
  public GameCommentAdapter$ViewHolder_ViewBinding(GameCommentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'nameView'", TextView.class);
    // timeView must be a TimeSinceTextView in the layout, because the adapter calls setDate on it.
    target.timeView = Utils.findRequiredViewAsType(source, R.id.timeView, "field 'timeView'", TimeSinceTextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", TextView.class);
    // The field headerView is bound to the headerImageView ID, so the layout ID and the field name
    // differ here.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerImageView, "field 'headerView'", ImageView.class);
    target.topTagView = Utils.findRequiredViewAsType(source, R.id.topTagView, "field 'topTagView'", TextView.class);
    target.officalTagView = Utils.findRequiredViewAsType(source, R.id.officalTagView, "field 'officalTagView'", TextView.class);
    target.officalIconView = Utils.findRequiredViewAsType(source, R.id.officalIconView, "field 'officalIconView'", ImageView.class);
    // Each lookup fails with the quoted field name when its ID is missing or the view has the
    // wrong class, so every one of these IDs must exist in the row layout.
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tagView, "field 'tagView'", TextView.class);
    target.tagIconView = Utils.findRequiredViewAsType(source, R.id.tagIconView, "field 'tagIconView'", ImageView.class);
    target.levelView = Utils.findRequiredViewAsType(source, R.id.levelView, "field 'levelView'", TextView.class);
    target.quoteTextView = Utils.findRequiredViewAsType(source, R.id.quoteTextView, "field 'quoteTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCommentAdapter.ViewHolder target = this.target;
    // Thrown on the second and any later unbind call for the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.timeView = null;
    target.contentView = null;
    target.headerView = null;
    target.topTagView = null;
    target.officalTagView = null;
    target.officalIconView = null;
    target.tagView = null;
    target.tagIconView = null;
    target.levelView = null;
    target.quoteTextView = null;
  }
}
