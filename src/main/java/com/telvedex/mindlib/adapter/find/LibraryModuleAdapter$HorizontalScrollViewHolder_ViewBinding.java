/*
 * Finds the RecyclerView and ModuleTitleView that a HorizontalScrollViewHolder needs in its
 * inflated item view, and assigns them to the holder's fields. unbind() later sets both fields and
 * the target reference to null. The constructor must run before unbind(), and unbind() succeeds
 * only once per instance.
 */
package com.telvedex.mindlib.adapter.find;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.widget.ModuleTitleView;

public class LibraryModuleAdapter$HorizontalScrollViewHolder_ViewBinding implements Unbinder {
  private LibraryModuleAdapter.HorizontalScrollViewHolder target;

  @UiThread
  public LibraryModuleAdapter$HorizontalScrollViewHolder_ViewBinding(
      LibraryModuleAdapter.HorizontalScrollViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of returning null when the id is missing or the view
    // has a different type. The string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.module_roller_recycler, "field 'recyclerView'", RecyclerView.class);
    target.moduleTitleView = Utils.findRequiredViewAsType(source, R.id.module_title_view, "field 'moduleTitleView'", ModuleTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryModuleAdapter.HorizontalScrollViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.moduleTitleView = null;
  }
}
