/*
 * The constructor binds the three required views (toolbar, search view and filter button) from the
 * source view into the activity's fields, and unbind nulls them. The target reference is cleared
 * on the first unbind, so calling unbind again throws IllegalStateException rather than clearing
 * twice.
 */
package com.telvedex.mindlib.activity.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.library.FairySearchView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvedex.mindlib.R;

public class ImageLibraryActivity_ViewBinding implements Unbinder {
  private ImageLibraryActivity target;

  @UiThread
  public ImageLibraryActivity_ViewBinding(ImageLibraryActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class fails here, at
    // bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", FairySearchView.class);
    target.filterBtn = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filterBtn'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageLibraryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchView = null;
    target.filterBtn = null;
  }
}
