/*
 * Connects ArticleRankListFragment's refreshLayout and recyclerView fields to views in an inflated
 * layout and clears them again. The constructor looks up both views by id, and each must exist
 * with the named type. unbind nulls those fields and may run only once per binding object.
 */
package com.telvedex.mindlib.fragment.ranklist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ArticleRankListFragment_ViewBinding implements Unbinder {
    private ArticleRankListFragment target;

    @UiThread
    public ArticleRankListFragment_ViewBinding(ArticleRankListFragment target, View source) {
        this.target = target;

        // The string names the field in the error raised when the id is missing or the view has
        // another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rank_list_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rank_list_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleRankListFragment target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this object no longer holds
        // the fragment.
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
