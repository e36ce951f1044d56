/*
 * Looks up the commit button of the question list's trailing action row and stores it on
 * ActionViewHolder, then releases that reference when unbind is called.
 */
package com.telvedex.mindlib.adapter.tools;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class QuestionAdapter$ActionViewHolder_ViewBinding implements Unbinder {
  private QuestionAdapter.ActionViewHolder target;

  @UiThread
  public QuestionAdapter$ActionViewHolder_ViewBinding(QuestionAdapter.ActionViewHolder target,
      View source) {
    this.target = target;

    target.actionBtn = Utils.findRequiredViewAsType(source, R.id.form_commit, "field 'actionBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAdapter.ActionViewHolder target = this.target;
    // A second unbind throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBtn = null;
  }
}
