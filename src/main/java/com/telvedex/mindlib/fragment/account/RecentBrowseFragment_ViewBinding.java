/*
 * Wires RecentBrowseFragment's refreshLayout and recyclerView fields to views found by id in the
 * inflated layout, and fails with an exception if either id is missing or has the wrong type. The
 * fragment calls this through ButterKnife.bind in onCreateView and keeps the returned Unbinder so
 * it can release the views later.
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

public class RecentBrowseFragment_ViewBinding implements Unbinder {
    private RecentBrowseFragment target;

    @UiThread
    public RecentBrowseFragment_ViewBinding(RecentBrowseFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recent_browse, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecentBrowseFragment target = this.target;
        // Only one unbind per binding is allowed, because the target is cleared right after this
        // check and a repeat call finds it null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
