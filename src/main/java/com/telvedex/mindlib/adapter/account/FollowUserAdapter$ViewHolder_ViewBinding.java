/*
 * Butter Knife binding for FollowUserAdapter.ViewHolder: the constructor finds the avatar image,
 * name, words, tag text and icon, offical text and icon, and level views in the item layout and
 * assigns them to the holder's fields. unbind reverses this by nulling each field and the stored
 * target, and it may run only once.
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

public class FollowUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowUserAdapter.ViewHolder target;

  @UiThread
  public FollowUserAdapter$ViewHolder_ViewBinding(FollowUserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup below throws if its id is absent from the layout or the view has a different
    // type; the quoted field name is only used in that error message.
    target.authorHeaderView = Utils.findRequiredViewAsType(source, R.id.ig_author_header, "field 'authorHeaderView'", ImageView.class);
    target.authorNameView = Utils.findRequiredViewAsType(source, R.id.text_author_name, "field 'authorNameView'", TextView.class);
    target.authorWordsView = Utils.findRequiredViewAsType(source, R.id.text_author_words, "field 'authorWordsView'", TextView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.text_designation, "field 'tagView'", TextView.class);
    target.tagIconView = Utils.findRequiredViewAsType(source, R.id.image_icon_tag, "field 'tagIconView'", ImageView.class);
    target.officalView = Utils.findRequiredViewAsType(source, R.id.text_offical, "field 'officalView'", TextView.class);
    target.officalIconView = Utils.findRequiredViewAsType(source, R.id.image_icon_offical, "field 'officalIconView'", ImageView.class);
    target.levelView = Utils.findRequiredViewAsType(source, R.id.text_level, "field 'levelView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUserAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, another unbind call hits the null check above and throws IllegalStateException.
    this.target = null;

    // Releasing the view references lets the holder stop holding on to the item's views after
    // unbinding.
    target.authorHeaderView = null;
    target.authorNameView = null;
    target.authorWordsView = null;
    target.tagView = null;
    target.tagIconView = null;
    target.officalView = null;
    target.officalIconView = null;
    target.levelView = null;
  }
}
