package com.telvedex.mindlib.adapter.copyright;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class CopyrightAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CopyrightAdapter.ViewHolder target;

  @UiThread
  public CopyrightAdapter$ViewHolder_ViewBinding(CopyrightAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks tv_copyright or the view is not a
    // TextView.
    target.copyrightView = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'copyrightView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CopyrightAdapter.ViewHolder target = this.target;
    // unbind works only once: the first call nulls target, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.copyrightView = null;
  }
}
