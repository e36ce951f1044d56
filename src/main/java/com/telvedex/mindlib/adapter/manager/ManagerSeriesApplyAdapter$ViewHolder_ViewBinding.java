/*
 * Binds the eight views of a series-application row into ManagerSeriesApplyAdapter.ViewHolder by
 * resource id when constructed, and sets them back to null in unbind. Each lookup fails with an
 * exception naming the field if the layout lacks that id or the view has another type, such as a
 * plain TextView where the description needs an ExpandableTextView.
 */
package com.telvedex.mindlib.adapter.manager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class ManagerSeriesApplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManagerSeriesApplyAdapter.ViewHolder target;

  @UiThread
  public ManagerSeriesApplyAdapter$ViewHolder_ViewBinding(
      ManagerSeriesApplyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.authorImageView = Utils.findRequiredViewAsType(source, R.id.iv_author, "field 'authorImageView'", ImageView.class);
    target.updateTimeView = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'updateTimeView'", TextView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'infoView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'descriptionView'", ExpandableTextView.class);
    target.agreeView = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'agreeView'", TextView.class);
    target.disagreeView = Utils.findRequiredViewAsType(source, R.id.tv_disagree, "field 'disagreeView'", TextView.class);
    // The author block is bound as a generic ViewGroup, so any container type in the layout is
    // accepted.
    target.authorLayout = Utils.findRequiredViewAsType(source, R.id.layout_author, "field 'authorLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerSeriesApplyAdapter.ViewHolder target = this.target;
    // target serves as the bound flag: after the first unbind it is null, and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authorImageView = null;
    target.updateTimeView = null;
    target.infoView = null;
    target.titleView = null;
    target.descriptionView = null;
    target.agreeView = null;
    target.disagreeView = null;
    target.authorLayout = null;
  }
}
