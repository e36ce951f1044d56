/*
 * Fills the five task row fields of a TaskListAdapter.ViewHolder by resource id and nulls them on
 * unbind, which may run only once.
 */
package com.telvedex.mindlib.adapter.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class TaskListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskListAdapter.ViewHolder target;

  @UiThread
  public TaskListAdapter$ViewHolder_ViewBinding(TaskListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Field names differ from the ids: each field is bound to the id with the task prefix, such as
    // iconView to taskIconView.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.taskIconView, "field 'iconView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.taskTitleView, "field 'titleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.taskDescriptionView, "field 'descriptionView'", TextView.class);
    target.rewardView = Utils.findRequiredViewAsType(source, R.id.taskRewardView, "field 'rewardView'", TextView.class);
    target.actionView = Utils.findRequiredViewAsType(source, R.id.taskActionView, "field 'actionView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so a repeated unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.titleView = null;
    target.descriptionView = null;
    target.rewardView = null;
    target.actionView = null;
  }
}
