/*
 * Fills each view field of the module header's view holder by looking up its id in the inflated
 * item view, and clears the same fields again in unbind. The constructor runs once per holder and
 * checks types as it binds, so a missing or mistyped view fails right there. After the first
 * unbind the binding is spent, and a second call throws IllegalStateException.
 */
package com.telvedex.mindlib.adapter.trpg;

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

public class TrpgModuleHeaderViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. Set to null in unbind, which is how a repeated unbind
   * is detected.
   */
  private TrpgModuleHeaderViewBinder.ViewHolder target;

  @UiThread
  public TrpgModuleHeaderViewBinder$ViewHolder_ViewBinding(TrpgModuleHeaderViewBinder.ViewHolder target,
      View source) {
    // Kept so unbind can reach the same holder later.
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has the wrong class. The
    // quoted field name is only used to build that error message.
    target.headerImageView = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'headerImageView'", ImageView.class);
    target.authorImageView = Utils.findRequiredViewAsType(source, R.id.iv_author_header, "field 'authorImageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.authorLayout = Utils.findRequiredViewAsType(source, R.id.layout_author, "field 'authorLayout'", ViewGroup.class);
    target.nicknameView = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'nicknameView'", TextView.class);
    target.extraInfoView = Utils.findRequiredViewAsType(source, R.id.tv_extra_info, "field 'extraInfoView'", TextView.class);
    target.updateTimeView = Utils.findRequiredViewAsType(source, R.id.tv_update_date, "field 'updateTimeView'", TextView.class);
    target.roleView = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'roleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'descriptionView'", ExpandableTextView.class);
    target.thumbUpBtn = Utils.findRequiredViewAsType(source, R.id.btn_thumb_up, "field 'thumbUpBtn'", ImageView.class);
    // These four fields are declared as plain View, so only presence is checked and there is no
    // cast.
    target.thumbUpView = Utils.findRequiredView(source, R.id.view_thumb_up, "field 'thumbUpView'");
    target.commentView = Utils.findRequiredView(source, R.id.view_comment, "field 'commentView'");
    target.moreView = Utils.findRequiredView(source, R.id.view_more_button, "field 'moreView'");
    target.commentTextView = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'commentTextView'", TextView.class);
    target.thumbUpTextView = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'thumbUpTextView'", TextView.class);
    target.collectView = Utils.findRequiredView(source, R.id.view_collect, "field 'collectView'");
    target.collectBtn = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'collectBtn'", ImageView.class);
    target.collectTextView = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'collectTextView'", TextView.class);
    target.rewardView = Utils.findRequiredView(source, R.id.view_reward, "field 'rewardView'");
    target.rewardBtn = Utils.findRequiredViewAsType(source, R.id.btn_reward, "field 'rewardBtn'", ImageView.class);
    target.rewardTextView = Utils.findRequiredViewAsType(source, R.id.tv_reward_count, "field 'rewardTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrpgModuleHeaderViewBinder.ViewHolder target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding stays cleared even if
    // clearing is interrupted.
    this.target = null;

    // Nulling every field lets the holder stop holding on to the view tree after unbinding.
    target.headerImageView = null;
    target.authorImageView = null;
    target.titleView = null;
    target.authorLayout = null;
    target.nicknameView = null;
    target.extraInfoView = null;
    target.updateTimeView = null;
    target.roleView = null;
    target.descriptionView = null;
    target.thumbUpBtn = null;
    target.thumbUpView = null;
    target.commentView = null;
    target.moreView = null;
    target.commentTextView = null;
    target.thumbUpTextView = null;
    target.collectView = null;
    target.collectBtn = null;
    target.collectTextView = null;
    target.rewardView = null;
    target.rewardBtn = null;
    target.rewardTextView = null;
  }
}
