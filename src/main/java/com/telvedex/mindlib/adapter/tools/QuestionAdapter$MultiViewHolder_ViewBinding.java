/*
 * Fills MultiViewHolder's title, description and checkbox-container fields from the inflated
 * multi-select row and nulls them on unbind, so the holder stops referencing those views.
 */
package com.telvedex.mindlib.adapter.tools;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class QuestionAdapter$MultiViewHolder_ViewBinding implements Unbinder {
  private QuestionAdapter.MultiViewHolder target;

  @UiThread
  public QuestionAdapter$MultiViewHolder_ViewBinding(QuestionAdapter.MultiViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has another type, and the
    // quoted field name goes into that error message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.form_title, "field 'titleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.form_desc, "field 'descriptionView'", TextView.class);
    target.checkBoxLayout = Utils.findRequiredViewAsType(source, R.id.form_multi_select, "field 'checkBoxLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAdapter.MultiViewHolder target = this.target;
    // Rejects a repeated unbind, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.descriptionView = null;
    target.checkBoxLayout = null;
  }
}
