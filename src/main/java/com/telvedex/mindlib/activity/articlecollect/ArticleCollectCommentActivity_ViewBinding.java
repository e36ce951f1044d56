/*
 * Links the activity's toolbar field to its view and clears it on unbind. The lookup happens in
 * the constructor, and unbind may run once per binding.
 */
package com.telvedex.mindlib.activity.articlecollect;

import com.telvedex.mindlib.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ArticleCollectCommentActivity_ViewBinding implements Unbinder {
  private ArticleCollectCommentActivity target;

  @UiThread
  public ArticleCollectCommentActivity_ViewBinding(ArticleCollectCommentActivity target,
                                                   View source) {
    this.target = target;

    // Throws if the view is missing or is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleCollectCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind throw at the check above.
    this.target = null;

    target.toolbar = null;
  }
}
