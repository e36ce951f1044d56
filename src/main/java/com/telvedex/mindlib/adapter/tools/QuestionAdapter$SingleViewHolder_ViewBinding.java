/*
 * Fills SingleViewHolder's title, description and radio-group fields from the inflated
 * single-choice row and nulls them again on unbind.
 */
package com.telvedex.mindlib.adapter.tools;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class QuestionAdapter$SingleViewHolder_ViewBinding implements Unbinder {
  private QuestionAdapter.SingleViewHolder target;

  @UiThread
  public QuestionAdapter$SingleViewHolder_ViewBinding(QuestionAdapter.SingleViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws here, while the holder is being built, if the id is absent or the view has
    // another type, rather than failing later during binding.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.form_title, "field 'titleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.form_desc, "field 'descriptionView'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.form_single_select, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAdapter.SingleViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.descriptionView = null;
    target.radioGroup = null;
  }
}
