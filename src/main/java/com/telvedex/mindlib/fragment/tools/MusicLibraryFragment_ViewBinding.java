/*
 * Binds the fragment's views for ButterKnife: the constructor finds each required view by id in
 * the inflated layout and assigns it to the fragment's package-visible field, and unbind clears
 * them again. The fragment gets this through ButterKnife.bind in onCreateView and keeps the
 * Unbinder it returns.
 */
package com.telvedex.mindlib.fragment.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MusicLibraryFragment_ViewBinding implements Unbinder {
  private MusicLibraryFragment target;

  @UiThread
  public MusicLibraryFragment_ViewBinding(MusicLibraryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name appears in its message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_music, "field 'recyclerView'", RecyclerView.class);
    target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_music_tag, "field 'tagRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicLibraryFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tagRecyclerView = null;
  }
}
