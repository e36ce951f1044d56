/*
 * Binds HomeFragment's list and refresh layout from its inflated view and clears them on unbind.
 * The constructor throws IllegalStateException if either id is missing or its view has the wrong
 * type. unbind nulls both fields and throws on a second call, because the first call empties
 * target.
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

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.homeRecyclerView = 
                Utils.findRequiredViewAsType(source, R.id.rv_home, 
                "field 'homeRecyclerView'", RecyclerView.class);
        target.refreshLayout = 
                Utils.findRequiredViewAsType(source, R.id.refresh_layout, 
                "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeRecyclerView = null;
        target.refreshLayout = null;
    }
}
