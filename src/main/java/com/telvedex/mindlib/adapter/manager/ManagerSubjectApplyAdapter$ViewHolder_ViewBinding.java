/*
 * Binds the ten views of a subject-application row into ManagerSubjectApplyAdapter.ViewHolder by
 * resource id when constructed and clears them all in unbind. The first eight match the
 * series-application row, and avatarView and worksTypeView are added, so item_subject_apply needs
 * those ids as well. Each lookup fails with an exception naming the field when an id is absent or
 * the view type differs.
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

public class ManagerSubjectApplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManagerSubjectApplyAdapter.ViewHolder target;

  @UiThread
  public ManagerSubjectApplyAdapter$ViewHolder_ViewBinding(
      ManagerSubjectApplyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.authorImageView = Utils.findRequiredViewAsType(source, R.id.iv_author, "field 'authorImageView'", ImageView.class);
    target.updateTimeView = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'updateTimeView'", TextView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'infoView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'descriptionView'", ExpandableTextView.class);
    target.agreeView = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'agreeView'", TextView.class);
    target.disagreeView = Utils.findRequiredViewAsType(source, R.id.tv_disagree, "field 'disagreeView'", TextView.class);
    target.authorLayout = Utils.findRequiredViewAsType(source, R.id.layout_author, "field 'authorLayout'", ViewGroup.class);
    // The adapter loads the subject's header image into avatarView, not the author's picture.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarView'", ImageView.class);
    target.worksTypeView = Utils.findRequiredViewAsType(source, R.id.tv_works_type, "field 'worksTypeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerSubjectApplyAdapter.ViewHolder target = this.target;
    // The null check makes unbind single-use: a repeated call throws instead of clearing nothing.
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
    target.avatarView = null;
    target.worksTypeView = null;
  }
}
