/*
 * Connects the fragment's @BindView fields to views in the inflated layout. The constructor looks
 * up each id in the given root view and assigns the result to the matching package-private field,
 * and unbind later sets every one of those fields back to null. findRequiredViewAsType throws if a
 * view is missing or has the wrong class, so a layout change fails at bind time.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TrpgModuleCommentFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what marks the bindings as cleared.
     */
    private TrpgModuleCommentFragment target;

    @UiThread
    public TrpgModuleCommentFragment_ViewBinding(TrpgModuleCommentFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", EditText.class);
        target.sendView = Utils.findRequiredViewAsType(source, R.id.send_view, "field 'sendView'", TextView.class);
        target.leaveLengthView = Utils.findRequiredViewAsType(source, R.id.leave_length_view, "field 'leaveLengthView'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrpgModuleCommentFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so this binding no longer holds the
        // fragment.
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.commentEdit = null;
        target.sendView = null;
        target.leaveLengthView = null;
        target.emptyView = null;
    }
}
