/*
 * Connects UserCenterFragment's @BindView fields to the views of an inflated layout, and
 * disconnects them again. The constructor looks up each id under the given root and writes the
 * match directly into the fragment's field, which is why those fields cannot be private and why
 * this class is in the fragment's package. unbind sets the same fields back to null, so the
 * fragment holds no view references afterwards. ButterKnife.bind in the fragment finds this class
 * through its _ViewBinding name suffix and returns it as the fragment's Unbinder.
 */
package com.telvedex.mindlib.fragment.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.widget.ModuleTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements Unbinder so the fragment can release its views through the instance that
 * ButterKnife.bind returned.
 */
public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live; unbind uses it as the already-cleared flag.
   */
  private UserCenterFragment fragment;

  /**
   * Must run on the main thread. Each lookup throws an IllegalStateException naming the field if
   * the id is missing under source or the view has a different type, so a layout that drops or
   * retypes one of these ids fails here at bind time.
   */
  @UiThread
  public UserCenterFragment_ViewBinding(UserCenterFragment fragment, View source) {
    this.fragment = fragment;
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    fragment.levelView = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'levelView'", TextView.class);
    fragment.coinTitleView = Utils.findRequiredViewAsType(source, R.id.coin_title_view, "field 'coinTitleView'", TextView.class);
    fragment.devotionTitleView = Utils.findRequiredViewAsType(source, R.id.devotion_title_view, "field 'devotionTitleView'", TextView.class);
    fragment.experienceView = Utils.findRequiredViewAsType(source, R.id.experience_view, "field 'experienceView'", TextView.class);
    fragment.levelHelpView = Utils.findRequiredViewAsType(source, R.id.level_help_view, "field 'levelHelpView'", TextView.class);
    fragment.coinView = Utils.findRequiredViewAsType(source, R.id.coin_view, "field 'coinView'", TextView.class);
    fragment.coinHelpView = Utils.findRequiredViewAsType(source, R.id.coin_help_view, "field 'coinHelpView'", TextView.class);
    fragment.devotionView = Utils.findRequiredViewAsType(source, R.id.devotion_view, "field 'devotionView'", TextView.class);
    fragment.devotionHelpView = Utils.findRequiredViewAsType(source, R.id.devotion_help_view, "field 'devotionHelpView'", TextView.class);
    fragment.rankListLayout = Utils.findRequiredViewAsType(source, R.id.rank_list_layout, "field 'rankListLayout'", ViewGroup.class);
    fragment.rankTitleView = Utils.findRequiredViewAsType(source, R.id.rank_title_view, "field 'rankTitleView'", ModuleTitleView.class);
    fragment.rankRecyclerView = Utils.findRequiredViewAsType(source, R.id.rank_recycler_view, "field 'rankRecyclerView'", RecyclerView.class);
    fragment.taskListLayout = Utils.findRequiredViewAsType(source, R.id.task_list_layout, "field 'taskListLayout'", ViewGroup.class);
    fragment.taskTitleView = Utils.findRequiredViewAsType(source, R.id.task_title_view, "field 'taskTitleView'", ModuleTitleView.class);
    fragment.taskRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_recycler_view, "field 'taskRecyclerView'", RecyclerView.class);
    fragment.invitationLayout = Utils.findRequiredViewAsType(source, R.id.invitation_layout, "field 'invitationLayout'", ViewGroup.class);
    fragment.inviterInfoLayout = Utils.findRequiredViewAsType(source, R.id.inviter_info_layout, "field 'inviterInfoLayout'", ViewGroup.class);
    fragment.invitationTitleView = Utils.findRequiredViewAsType(source, R.id.invitation_title_view, "field 'invitationTitleView'", ModuleTitleView.class);
    fragment.invitationHeaderView = Utils.findRequiredViewAsType(source, R.id.invitation_header_view, "field 'invitationHeaderView'", ImageView.class);
    fragment.invitationNameView = Utils.findRequiredViewAsType(source, R.id.invitation_name_view, "field 'invitationNameView'", TextView.class);
    fragment.invitationInfoView = Utils.findRequiredViewAsType(source, R.id.invitation_info_view, "field 'invitationInfoView'", TextView.class);
    // inviterEmptyView is declared as a plain View, so it is looked up without a type check.
    fragment.inviterEmptyView = Utils.findRequiredView(source, R.id.inviter_empty_view, "field 'inviterEmptyView'");
    fragment.invitaonTagView = Utils.findRequiredViewAsType(source, R.id.invitaon_tag_view, "field 'invitaonTagView'", TextView.class);
    fragment.tagIconView = Utils.findRequiredViewAsType(source, R.id.tag_icon_view, "field 'tagIconView'", ImageView.class);
    fragment.invitationOfficalView = Utils.findRequiredViewAsType(source, R.id.invitation_offical_view, "field 'invitationOfficalView'", TextView.class);
    fragment.invitationOfficalIconView = Utils.findRequiredViewAsType(source, R.id.invitation_offical_icon_view, "field 'invitationOfficalIconView'", ImageView.class);
    fragment.invitationLevelView = Utils.findRequiredViewAsType(source, R.id.invitation_level_view, "field 'invitationLevelView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is read and cleared before any view is touched, so a second call throws
    // instead of quietly running again.
    UserCenterFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // After this every bound field is null again, so fragment code that uses these views must not
    // run until the next bind.
    fragment.refreshLayout = null;
    fragment.levelView = null;
    fragment.coinTitleView = null;
    fragment.devotionTitleView = null;
    fragment.experienceView = null;
    fragment.levelHelpView = null;
    fragment.coinView = null;
    fragment.coinHelpView = null;
    fragment.devotionView = null;
    fragment.devotionHelpView = null;
    fragment.rankListLayout = null;
    fragment.rankTitleView = null;
    fragment.rankRecyclerView = null;
    fragment.taskListLayout = null;
    fragment.taskTitleView = null;
    fragment.taskRecyclerView = null;
    fragment.invitationLayout = null;
    fragment.inviterInfoLayout = null;
    fragment.invitationTitleView = null;
    fragment.invitationHeaderView = null;
    fragment.invitationNameView = null;
    fragment.invitationInfoView = null;
    fragment.inviterEmptyView = null;
    fragment.invitaonTagView = null;
    fragment.tagIconView = null;
    fragment.invitationOfficalView = null;
    fragment.invitationOfficalIconView = null;
    fragment.invitationLevelView = null;
  }
}
