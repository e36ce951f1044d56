/*
 * Binds the toolbar field of ArticleRankListActivity to the view with id toolbar inside the source
 * view, and clears it again on unbind. unbind may run only once per binding.
 */
package com.telvedex.mindlib.activity.ranklist;

import com.telvedex.mindlib.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ArticleRankListActivity_ViewBinding implements Unbinder {
  private ArticleRankListActivity target;

  @UiThread
  public ArticleRankListActivity_ViewBinding(ArticleRankListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleRankListActivity target = this.target;
    // Because target is set to null, a second unbind reaches this check and throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
