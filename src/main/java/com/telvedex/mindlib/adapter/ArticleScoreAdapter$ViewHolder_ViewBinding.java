/*
 * Wires the row views of ArticleScoreAdapter.ViewHolder to their layout ids and releases them
 * again. The constructor finds each of the twelve views in the inflated row, checks its type and
 * stores it in the matching holder field. unbind later clears every one of those fields. The
 * holder reference kept here is the state shared by the two calls, and it is what lets a second
 * unbind be detected.
 */
package com.telvedex.mindlib.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.ddiehl.timesincetextview.TimeSinceTextView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ArticleScoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which sets it to null to mark the bindings
   * as cleared.
   */
  private ArticleScoreAdapter.ViewHolder holder;

  @UiThread
  public ArticleScoreAdapter$ViewHolder_ViewBinding(ArticleScoreAdapter.ViewHolder holder,
      View view) {
    this.holder = holder;
    // Each lookup fails at bind time, with the quoted field name in the message, if the id is
    // missing or the view has another type. That is better than leaving a null field that would
    // only fail later in onBindViewHolder.
    holder.nameView = Utils.findRequiredViewAsType(view, R.id.tv_item_article_score_name, "field 'nameView'", TextView.class);
    holder.timeView = Utils.findRequiredViewAsType(view, R.id.tv_item_article_score_time, "field 'timeView'", TimeSinceTextView.class);
    holder.contentView = Utils.findRequiredViewAsType(view, R.id.tv_item_article_score_reason, "field 'contentView'", TextView.class);
    holder.headerView = Utils.findRequiredViewAsType(view, R.id.iv_item_article_score_header, "field 'headerView'", ImageView.class);
    holder.officalTagView = Utils.findRequiredViewAsType(view, R.id.tv_item_article_score_offical, "field 'officalTagView'", TextView.class);
    holder.officalIconView = Utils.findRequiredViewAsType(view, R.id.iv_item_article_score_offical, "field 'officalIconView'", ImageView.class);
    holder.tagView = Utils.findRequiredViewAsType(view, R.id.tv_item_article_score_tag, "field 'tagView'", TextView.class);
    holder.tagIconView = Utils.findRequiredViewAsType(view, R.id.iv_item_article_score_tag, "field 'tagIconView'", ImageView.class);
    holder.levelView = Utils.findRequiredViewAsType(view, R.id.tv_item_article_score_level, "field 'levelView'", TextView.class);
    holder.invalidScoreView = Utils.findRequiredViewAsType(view, R.id.tv_item_article_score_invalid, "field 'invalidScoreView'", TextView.class);
    holder.ratingBar = Utils.findRequiredViewAsType(view, R.id.rb_item_article_score_stars, "field 'ratingBar'", MaterialRatingBar.class);
    holder.scoreView = Utils.findRequiredViewAsType(view, R.id.tv_item_article_score_num, "field 'scoreView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleScoreAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // This is cleared before the fields, so any further unbind call hits the check above and
    // throws.
    this.holder = null;

    holder.nameView = null;
    holder.timeView = null;
    holder.contentView = null;
    holder.headerView = null;
    holder.officalTagView = null;
    holder.officalIconView = null;
    holder.tagView = null;
    holder.tagIconView = null;
    holder.levelView = null;
    holder.invalidScoreView = null;
    holder.ratingBar = null;
    holder.scoreView = null;
  }
}
