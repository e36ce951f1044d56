/*
 * Binds srl_trpg and rv_trpg from the inflated layout to TrpgAllModuleFragment's refreshLayout and
 * recyclerView fields, which initList then uses. unbind clears both fields and can succeed only
 * once.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TrpgAllModuleFragment_ViewBinding implements Unbinder {
    private TrpgAllModuleFragment target;

    @UiThread
    public TrpgAllModuleFragment_ViewBinding(TrpgAllModuleFragment target, View source) {
        this.target = target;

        // Throws if either view is missing or is of another type, so the layout must contain both
        // ids.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_trpg, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_trpg, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrpgAllModuleFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
