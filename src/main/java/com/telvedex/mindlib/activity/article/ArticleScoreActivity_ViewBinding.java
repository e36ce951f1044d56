/*
 * Finds the toolbar in the given source view and stores it on an ArticleScoreActivity, then clears
 * that field on unbind. The constructor throws if R.id.toolbar is missing or is not a Toolbar.
 */
package com.telvedex.mindlib.activity.article;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class ArticleScoreActivity_ViewBinding implements Unbinder {
  private ArticleScoreActivity target;

  @UiThread
  public ArticleScoreActivity_ViewBinding(ArticleScoreActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleScoreActivity target = this.target;
    // A repeated unbind throws, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
