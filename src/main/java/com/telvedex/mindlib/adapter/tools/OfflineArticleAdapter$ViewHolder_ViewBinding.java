package com.telvedex.mindlib.adapter.tools;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class OfflineArticleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OfflineArticleAdapter.ViewHolder target;

  @UiThread
  public OfflineArticleAdapter$ViewHolder_ViewBinding(OfflineArticleAdapter.ViewHolder target, View source) {
    // The target is stored first so that unbind can later find and clear the same holder.
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.descriptionView, "field 'descriptionView'", TextView.class);
    target.sourceView = Utils.findRequiredViewAsType(source, R.id.sourceView, "field 'sourceView'", TextView.class);
    target.createTimeView = Utils.findRequiredViewAsType(source, R.id.createTimeView, "field 'createTimeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineArticleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before nulling the views makes any repeat call fail at the check above.
    this.target = null;

    target.titleView = null;
    target.descriptionView = null;
    target.sourceView = null;
    target.createTimeView = null;
  }
}
