/*
 * Wires SubjectFollowFragment's refreshLayout and recyclerView fields to views found by id in the
 * inflated layout, and throws if either id is missing or holds a view of another type.
 * ButterKnife.bind in onCreateView creates this binding, and the Unbinder it returns later drops
 * both references.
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

public class SubjectFollowFragment_ViewBinding implements Unbinder {
    private SubjectFollowFragment target;

    @UiThread
    public SubjectFollowFragment_ViewBinding(SubjectFollowFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_subject_follow, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubjectFollowFragment target = this.target;
        // A binding can be released once; the target is nulled right after this check, so a second
        // unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
