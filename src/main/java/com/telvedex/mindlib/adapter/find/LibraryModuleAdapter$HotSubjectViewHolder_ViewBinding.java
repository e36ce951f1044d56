/*
 * Fills a HotSubjectViewHolder's recyclerView and moduleTitleView from the inflated item view. It
 * uses the same recycler id as the two-column subject holder, because both inflate
 * item_module_subject. unbind() clears both fields and the target.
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

public class LibraryModuleAdapter$HotSubjectViewHolder_ViewBinding implements Unbinder {
  private LibraryModuleAdapter.HotSubjectViewHolder target;

  @UiThread
  public LibraryModuleAdapter$HotSubjectViewHolder_ViewBinding(
      LibraryModuleAdapter.HotSubjectViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.module_item_recycler, "field 'recyclerView'", RecyclerView.class);
    target.moduleTitleView = Utils.findRequiredViewAsType(source, R.id.module_title_view, "field 'moduleTitleView'", ModuleTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryModuleAdapter.HotSubjectViewHolder target = this.target;
    // Throws on a repeated unbind(), because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.moduleTitleView = null;
  }
}
