/*
 * The constructor binds the dialog's six seek bars, six value text views and confirm button from
 * the source view, and unbind clears all thirteen fields. Each lookup is required and typed, so a
 * missing id or a view of the wrong class fails during binding rather than later. The target is
 * dropped on the first unbind, so a second call throws IllegalStateException.
 */
package com.telvedex.mindlib.activity.tools;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class MagicDialogActivity_ViewBinding implements Unbinder {
  private MagicDialogActivity target;

  @UiThread
  public MagicDialogActivity_ViewBinding(MagicDialogActivity target, View source) {
    this.target = target;

    // The descriptive strings name the field being bound and appear in the error raised when a
    // lookup fails.
    target.aSeekBar = Utils.findRequiredViewAsType(source, R.id.a_seek_bar, "field 'aSeekBar'", SeekBar.class);
    target.bSeekBar = Utils.findRequiredViewAsType(source, R.id.b_seek_bar, "field 'bSeekBar'", SeekBar.class);
    target.cSeekBar = Utils.findRequiredViewAsType(source, R.id.c_seek_bar, "field 'cSeekBar'", SeekBar.class);
    target.dSeekBar = Utils.findRequiredViewAsType(source, R.id.d_seek_bar, "field 'dSeekBar'", SeekBar.class);
    target.eSeekBar = Utils.findRequiredViewAsType(source, R.id.e_seek_bar, "field 'eSeekBar'", SeekBar.class);
    target.fSeekBar = Utils.findRequiredViewAsType(source, R.id.f_seek_bar, "field 'fSeekBar'", SeekBar.class);
    target.aValueView = Utils.findRequiredViewAsType(source, R.id.a_value, "field 'aValueView'", TextView.class);
    target.bValueView = Utils.findRequiredViewAsType(source, R.id.b_value, "field 'bValueView'", TextView.class);
    target.cValueView = Utils.findRequiredViewAsType(source, R.id.c_value, "field 'cValueView'", TextView.class);
    target.dValueView = Utils.findRequiredViewAsType(source, R.id.d_value, "field 'dValueView'", TextView.class);
    target.eValueView = Utils.findRequiredViewAsType(source, R.id.e_value, "field 'eValueView'", TextView.class);
    target.fValueView = Utils.findRequiredViewAsType(source, R.id.f_value, "field 'fValueView'", TextView.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagicDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field means the activity no longer holds its views once it is unbound.
    target.aSeekBar = null;
    target.bSeekBar = null;
    target.cSeekBar = null;
    target.dSeekBar = null;
    target.eSeekBar = null;
    target.fSeekBar = null;
    target.aValueView = null;
    target.bValueView = null;
    target.cValueView = null;
    target.dValueView = null;
    target.eValueView = null;
    target.fValueView = null;
    target.sureBtn = null;
  }
}
