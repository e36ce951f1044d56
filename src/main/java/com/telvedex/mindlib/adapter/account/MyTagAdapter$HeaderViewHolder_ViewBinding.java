/*
 * Fills the radio group field of a MyTagAdapter.HeaderViewHolder from the header view by resource
 * id, and nulls it on unbind. unbind may run only once.
 */
package com.telvedex.mindlib.adapter.account;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class MyTagAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private MyTagAdapter.HeaderViewHolder target;

  @UiThread
  public MyTagAdapter$HeaderViewHolder_ViewBinding(MyTagAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.modeGroup = Utils.findRequiredViewAsType(source, R.id.modeGroup, "field 'modeGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTagAdapter.HeaderViewHolder target = this.target;
    // target is nulled before the field is cleared, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modeGroup = null;
  }
}
