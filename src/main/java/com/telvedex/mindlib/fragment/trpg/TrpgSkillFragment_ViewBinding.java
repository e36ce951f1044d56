/*
 * ButterKnife binder for the skill fragment: it fills the refresh layout and recycler view fields
 * from the inflated view, and unbind sets them back to null.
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

public class TrpgSkillFragment_ViewBinding implements Unbinder {
    private TrpgSkillFragment target;

    @UiThread
    public TrpgSkillFragment_ViewBinding(TrpgSkillFragment target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws here, naming the field in the message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_trpg_skill, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrpgSkillFragment target = this.target;
        // Unbinding twice throws, and the target reference is dropped before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
