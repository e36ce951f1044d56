/*
 * Generated ButterKnife binder for UserFollowFragment: the constructor looks up its two annotated
 * views by id and assigns them, and unbind nulls them out again.
 */
package com.telvedex.mindlib.fragment.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserFollowFragment_ViewBinding implements Unbinder {
  private UserFollowFragment target;

  @UiThread
  public UserFollowFragment_ViewBinding(UserFollowFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.follow_users_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFollowFragment target = this.target;
    // A second unbind fails here, because the target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so any repeat call hits the
    // check above.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
