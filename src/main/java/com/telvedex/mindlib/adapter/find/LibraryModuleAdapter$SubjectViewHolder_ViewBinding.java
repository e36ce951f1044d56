/*
 * Fills a SubjectViewHolder's recyclerView and moduleTitleView from the inflated
 * item_module_subject view, which the holder's constructor then configures. unbind() clears both
 * fields and drops the target. A second unbind() throws.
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

public class LibraryModuleAdapter$SubjectViewHolder_ViewBinding implements Unbinder {
  private LibraryModuleAdapter.SubjectViewHolder target;

  @UiThread
  public LibraryModuleAdapter$SubjectViewHolder_ViewBinding(
      LibraryModuleAdapter.SubjectViewHolder target, View source) {
    this.target = target;

    // module_item_recycler is the same id that the three-column holder binds, since both holders
    // share this layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.module_item_recycler, "field 'recyclerView'", RecyclerView.class);
    target.moduleTitleView = Utils.findRequiredViewAsType(source, R.id.module_title_view, "field 'moduleTitleView'", ModuleTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryModuleAdapter.SubjectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.moduleTitleView = null;
  }
}
