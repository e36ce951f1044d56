/*
 * Sets and clears ArticleActivity's eight view fields. The constructor looks each id up in the
 * source view and throws if a view is missing or has the wrong type, so activity_article must
 * contain all eight. unbind nulls every field and drops the target; a second call throws
 * IllegalStateException. After unbind, the activity's null checks in applyTheme and in the app bar
 * offset listener see null fields.
 */
package com.telvedex.mindlib.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telvedex.mindlib.R;

public class ArticleActivity_ViewBinding implements Unbinder {
  private ArticleActivity target;

  @UiThread
  public ArticleActivity_ViewBinding(ArticleActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception raised when the view cannot be
    // found.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.headerActionLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_action, "field 'headerActionLayout'", ViewGroup.class);
    target.articleSourceLayout = Utils.findRequiredViewAsType(source, R.id.layout_article_source, "field 'articleSourceLayout'", ViewGroup.class);
    target.subjectNameView = Utils.findRequiredViewAsType(source, R.id.subject_name, "field 'subjectNameView'", TextView.class);
    target.moreView = Utils.findRequiredViewAsType(source, R.id.more, "field 'moreView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.titleView = null;
    target.appBarLayout = null;
    target.headerActionLayout = null;
    target.articleSourceLayout = null;
    target.subjectNameView = null;
    target.moreView = null;
  }
}
