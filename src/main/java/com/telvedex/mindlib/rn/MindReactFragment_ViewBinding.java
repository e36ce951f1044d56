/*
 * ButterKnife binding for MindReactFragment: the constructor finds the required ReactRootView by
 * id in the inflated view and stores it on the fragment, and unbind clears it again.
 */
package com.telvedex.mindlib.rn;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.facebook.react.ReactRootView;

public class MindReactFragment_ViewBinding implements Unbinder {
  private MindReactFragment fragment;

  @UiThread
  public MindReactFragment_ViewBinding(MindReactFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mReactRootView = Utils
        .findRequiredViewAsType(source, R.id.reactRootView, "field 'mReactRootView'", ReactRootView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MindReactFragment fragment = this.fragment;
    // A second unbind throws, because the first one clears the fragment reference.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mReactRootView = null;
  }
}
