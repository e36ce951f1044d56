/*
 * Binds and releases the three views AllSubjectFragment reads. The constructor looks up the
 * refresh layout and the two recycler views in the source view by id, checking each view's type,
 * and unbind sets them back to null.
 */
package com.telvedex.mindlib.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AllSubjectFragment_ViewBinding implements Unbinder {
  private AllSubjectFragment target;

  @UiThread
  public AllSubjectFragment_ViewBinding(AllSubjectFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.subject_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tagRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSubjectFragment target = this.target;
    // unbind works only once per binding: this.target is cleared first, so a second call throws
    // IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tagRecyclerView = null;
  }
}
