/*
 * Butter Knife binding for FollowSubjectAdapter.ViewHolder: the constructor looks up the title,
 * description and article-count TextViews in the item view and assigns them to the holder, and
 * unbind sets all three back to null.
 */
package com.telvedex.mindlib.adapter.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class FollowSubjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowSubjectAdapter.ViewHolder target;

  @UiThread
  public FollowSubjectAdapter$ViewHolder_ViewBinding(FollowSubjectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not a TextView,
    // naming the field in the message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'descriptionView'", TextView.class);
    target.articleCountView = Utils.findRequiredViewAsType(source, R.id.text_article_count, "field 'articleCountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowSubjectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any repeated unbind fail at the null check
    // above.
    this.target = null;

    target.titleView = null;
    target.descriptionView = null;
    target.articleCountView = null;
  }
}
