/*
 * The constructor looks up the required toolbar view in the source view and stores it in the
 * activity, and unbind clears it again. The target reference is dropped on the first unbind.
 */
package com.telvedex.mindlib.activity.subject;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class ArticleSeriesActivity_ViewBinding implements Unbinder {
  private ArticleSeriesActivity target;

  @UiThread
  public ArticleSeriesActivity_ViewBinding(ArticleSeriesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleSeriesActivity target = this.target;
    // Because target was nulled by the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
