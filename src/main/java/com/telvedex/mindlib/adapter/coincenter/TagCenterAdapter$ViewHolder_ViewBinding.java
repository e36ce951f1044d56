/*
 * Finds the six views of a tag-center row by id in the source view and assigns them to
 * TagCenterAdapter.ViewHolder fields, then nulls them again on unbind. The holder reference is
 * dropped first, so a second unbind throws instead of clearing twice.
 */
package com.telvedex.mindlib.adapter.coincenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class TagCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TagCenterAdapter.ViewHolder holder;

  @UiThread
  public TagCenterAdapter$ViewHolder_ViewBinding(TagCenterAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws if the id is missing from the row layout or the view is not the requested
    // class, and the quoted text names the field in that error. The action button is looked up as
    // a TextView.
    holder.titleView = Utils.findRequiredViewAsType(source, R.id.tag_title_text, "field 'titleView'", TextView.class);
    holder.tagView = Utils.findRequiredViewAsType(source, R.id.tag_tag_text, "field 'tagView'", TextView.class);
    holder.contentView = Utils.findRequiredViewAsType(source, R.id.tag_content_text, "field 'contentView'", TextView.class);
    holder.actionView = Utils.findRequiredViewAsType(source, R.id.tag_action_button, "field 'actionView'", TextView.class);
    holder.conditionView = Utils.findRequiredViewAsType(source, R.id.tag_condition_text, "field 'conditionView'", TextView.class);
    holder.tagIconView = Utils.findRequiredViewAsType(source, R.id.tag_tag_icon, "field 'tagIconView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagCenterAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, which is what lets a repeated call detect the
    // cleared state.
    this.holder = null;

    holder.titleView = null;
    holder.tagView = null;
    holder.contentView = null;
    holder.actionView = null;
    holder.conditionView = null;
    holder.tagIconView = null;
  }
}
