/*
 * Fills a SingleModuleViewHolder's recyclerView and moduleTitleView from its item view, so the
 * holder can attach its six-span grid to them. unbind() clears both fields and then the target
 * reference. Each instance can be unbound only once.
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

public class LibraryModuleAdapter$SingleModuleViewHolder_ViewBinding implements Unbinder {
  private LibraryModuleAdapter.SingleModuleViewHolder target;

  @UiThread
  public LibraryModuleAdapter$SingleModuleViewHolder_ViewBinding(
      LibraryModuleAdapter.SingleModuleViewHolder target, View source) {
    this.target = target;

    // Throws if the item view has no module_single_recycler or if that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.module_single_recycler, "field 'recyclerView'", RecyclerView.class);
    target.moduleTitleView = Utils.findRequiredViewAsType(source, R.id.module_title_view, "field 'moduleTitleView'", ModuleTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryModuleAdapter.SingleModuleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.moduleTitleView = null;
  }
}
