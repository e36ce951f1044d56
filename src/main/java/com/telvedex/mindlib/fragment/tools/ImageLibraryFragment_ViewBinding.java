/*
 * Binds ImageLibraryFragment's refreshLayout and recyclerView to srl_refresh and rv_list in the
 * given view, failing at once if either is missing, and clears both on unbind.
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

public class ImageLibraryFragment_ViewBinding implements Unbinder {
  private ImageLibraryFragment target;

  @UiThread
  public ImageLibraryFragment_ViewBinding(ImageLibraryFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageLibraryFragment target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
