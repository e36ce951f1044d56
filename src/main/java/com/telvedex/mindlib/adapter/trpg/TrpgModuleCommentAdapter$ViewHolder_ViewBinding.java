/*
 * Connects a comment row's ViewHolder to the widgets in its inflated row view, and later releases
 * them. The constructor finds each widget by resource id in the source view and stores it in the
 * matching holder field. unbind clears the same eleven fields and drops the holder reference, so
 * it must follow construction and can run only once.
 */
package com.telvedex.mindlib.adapter.trpg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.ddiehl.timesincetextview.TimeSinceTextView;

public class TrpgModuleCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private TrpgModuleCommentAdapter.ViewHolder target;

  @UiThread
  public TrpgModuleCommentAdapter$ViewHolder_ViewBinding(TrpgModuleCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type fails here rather than
    // later during binding. The quoted string names the field for that error message.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.comment_author_name, "field 'nameView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'timeView'", TimeSinceTextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'contentView'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.comment_header, "field 'headerView'", ImageView.class);
    target.topTagView = Utils.findRequiredViewAsType(source, R.id.comment_top_tag, "field 'topTagView'", TextView.class);
    target.officalTagView = Utils.findRequiredViewAsType(source, R.id.comment_official_tag, "field 'officalTagView'", TextView.class);
    target.officalIconView = Utils.findRequiredViewAsType(source, R.id.comment_official_tag_icon, "field 'officalIconView'", ImageView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.comment_tag, "field 'tagView'", TextView.class);
    target.tagIconView = Utils.findRequiredViewAsType(source, R.id.comment_tag_icon, "field 'tagIconView'", ImageView.class);
    target.levelView = Utils.findRequiredViewAsType(source, R.id.comment_level, "field 'levelView'", TextView.class);
    target.quoteTextView = Utils.findRequiredViewAsType(source, R.id.comment_quote, "field 'quoteTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the holder's views are cleared.
    TrpgModuleCommentAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field that the constructor filled, so the holder stops referencing the
    // row's widgets.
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
