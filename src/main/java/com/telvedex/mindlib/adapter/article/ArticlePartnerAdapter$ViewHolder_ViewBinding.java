/*
 * Looks up each view of an article partner row by resource id inside the given source view and
 * stores it in the matching field of an ArticlePartnerAdapter.ViewHolder, then clears those fields
 * on unbind. The constructor fills all eight fields at once. unbind releases them and works only
 * once, because it drops its own reference to the holder before nulling the fields.
 */
package com.telvedex.mindlib.adapter.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class ArticlePartnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArticlePartnerAdapter.ViewHolder holder;

  @UiThread
  public ArticlePartnerAdapter$ViewHolder_ViewBinding(ArticlePartnerAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws when the id is absent from the source view or the view found
    // is not of the given class, and the quoted string names the field in that error. A row layout
    // that lacks any of these ids therefore fails when the holder is built, not later when the row
    // is bound.
    holder.headerView = Utils.findRequiredViewAsType(source, R.id.article_partner_header_image, "field 'headerView'", ImageView.class);
    holder.nicknameView = Utils.findRequiredViewAsType(source, R.id.article_partner_nickname_text, "field 'nicknameView'", TextView.class);
    holder.wordsView = Utils.findRequiredViewAsType(source, R.id.article_partner_words_text, "field 'wordsView'", TextView.class);
    holder.tagView = Utils.findRequiredViewAsType(source, R.id.tag_tag_text, "field 'tagView'", TextView.class);
    holder.tagIconView = Utils.findRequiredViewAsType(source, R.id.tag_tag_icon, "field 'tagIconView'", ImageView.class);
    holder.officalView = Utils.findRequiredViewAsType(source, R.id.article_partner_offical_tag_text, "field 'officalView'", TextView.class);
    holder.officalIconView = Utils.findRequiredViewAsType(source, R.id.article_partner_offical_tag_icon, "field 'officalIconView'", ImageView.class);
    holder.levelView = Utils.findRequiredViewAsType(source, R.id.article_partner_level_text, "field 'levelView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticlePartnerAdapter.ViewHolder holder = this.holder;
    // A second unbind finds the reference already null and throws here, so each binding can be
    // cleared only once.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding drops its link to the holder before clearing the view fields, so it no longer
    // retains the holder either way.
    this.holder = null;

    holder.headerView = null;
    holder.nicknameView = null;
    holder.wordsView = null;
    holder.tagView = null;
    holder.tagIconView = null;
    holder.officalView = null;
    holder.officalIconView = null;
    holder.levelView = null;
  }
}
