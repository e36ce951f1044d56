/*
 * Fills a HotArticleViewHolder's recyclerView and moduleTitleView from the item view, using the
 * article recycler id and the shared title id. unbind() clears both fields and drops the target,
 * so the holder no longer refers to those views.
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

public class LibraryModuleAdapter$HotArticleViewHolder_ViewBinding implements Unbinder {
  private LibraryModuleAdapter.HotArticleViewHolder target;

  @UiThread
  public LibraryModuleAdapter$HotArticleViewHolder_ViewBinding(
      LibraryModuleAdapter.HotArticleViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.module_article_recycler, "field 'recyclerView'", RecyclerView.class);
    target.moduleTitleView = Utils.findRequiredViewAsType(source, R.id.module_title_view, "field 'moduleTitleView'", ModuleTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryModuleAdapter.HotArticleViewHolder target = this.target;
    // target set to null marks the bindings as cleared, so calling unbind() again throws here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.moduleTitleView = null;
  }
}
