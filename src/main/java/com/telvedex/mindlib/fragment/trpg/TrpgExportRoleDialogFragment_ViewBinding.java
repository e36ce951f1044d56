/*
 * Binds the export dialog's text view and copy button from its inflated layout into the fragment's
 * fields, and clears them on unbind. A missing id fails at bind time, and unbinding twice throws.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class TrpgExportRoleDialogFragment_ViewBinding implements Unbinder {
  private TrpgExportRoleDialogFragment target;

  @UiThread
  public TrpgExportRoleDialogFragment_ViewBinding(TrpgExportRoleDialogFragment target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.trpg_tv_export_text, "field 'textView'", TextView.class);
    // copyBtn is looked up as a plain View, so no type check is made.
    target.copyBtn = Utils.findRequiredView(source, R.id.trpg_btn_export_copy, "field 'copyBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TrpgExportRoleDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.copyBtn = null;
  }
}
