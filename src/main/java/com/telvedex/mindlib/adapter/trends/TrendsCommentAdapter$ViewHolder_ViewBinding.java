/*
 * Fills the ViewHolder's view fields from a row by resource id and clears them again on unbind.
 * Each lookup uses findRequiredViewAsType, which throws with the quoted field description when the
 * id is absent or the view has another type, so the row layout must contain all eleven ids.
 */
package com.telvedex.mindlib.adapter.trends;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.ddiehl.timesincetextview.TimeSinceTextView;

public class TrendsCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how a second unbind is detected.
   */
  private TrendsCommentAdapter.ViewHolder target;

  @UiThread
  public TrendsCommentAdapter$ViewHolder_ViewBinding(
      TrendsCommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fields are assigned in order, and a failing lookup stops the constructor before later fields
    // are set.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.trends_comment_name, "field 'nameView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.trends_comment_time, "field 'timeView'", TimeSinceTextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.trends_comment_content_text, "field 'contentView'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.trends_comment_header, "field 'headerView'", ImageView.class);
    target.topTagView = Utils.findRequiredViewAsType(source, R.id.trends_comment_item_top_tag, "field 'topTagView'", TextView.class);
    target.officalTagView = Utils.findRequiredViewAsType(source, R.id.trends_comment_official_tag, "field 'officalTagView'", TextView.class);
    target.officalIconView = Utils.findRequiredViewAsType(source, R.id.trends_discovery_item_official_icon, "field 'officalIconView'", ImageView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.trends_comment_tag, "field 'tagView'", TextView.class);
    target.tagIconView = Utils.findRequiredViewAsType(source, R.id.trends_discovery_item_tag_icon, "field 'tagIconView'", ImageView.class);
    target.levelView = Utils.findRequiredViewAsType(source, R.id.trends_comment_level, "field 'levelView'", TextView.class);
    target.quoteTextView = Utils.findRequiredViewAsType(source, R.id.trends_comment_item_quote, "field 'quoteTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendsCommentAdapter.ViewHolder target = this.target;
    // Clearing twice throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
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
