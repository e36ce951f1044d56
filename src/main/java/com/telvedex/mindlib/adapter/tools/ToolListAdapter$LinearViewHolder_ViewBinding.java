package com.telvedex.mindlib.adapter.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.widget.ModuleTitleView;

/**
 * Binds LinearViewHolder's title view and nested RecyclerView by id; findRequiredViewAsType throws
 * if either is missing or of another type. The nested adapter is not set here.
 */
public class ToolListAdapter$LinearViewHolder_ViewBinding implements Unbinder {
  private ToolListAdapter.LinearViewHolder target;

  @UiThread
  public ToolListAdapter$LinearViewHolder_ViewBinding(ToolListAdapter.LinearViewHolder target,
      View source) {
    this.target = target;

    target.moduleTitleView = Utils.findRequiredViewAsType(source, R.id.mind_info_module_title_view, "field 'moduleTitleView'", ModuleTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mind_module_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolListAdapter.LinearViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moduleTitleView = null;
    target.recyclerView = null;
  }
}
