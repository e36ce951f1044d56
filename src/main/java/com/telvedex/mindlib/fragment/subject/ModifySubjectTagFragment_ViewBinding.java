/*
 * Links ModifySubjectTagFragment's refresh layout and its added-tags and all-tags grids to their
 * layout ids, checking each view's class when it binds. unbind clears them again and can run only
 * once.
 */
package com.telvedex.mindlib.fragment.subject;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ModifySubjectTagFragment_ViewBinding implements Unbinder {

    private ModifySubjectTagFragment target;

    @UiThread
    public ModifySubjectTagFragment_ViewBinding(ModifySubjectTagFragment target,
                                                View source) {
        this.target = target;

        target.refreshLayout =
                Utils.findRequiredViewAsType(source, R.id.tag_modify_refresh_layout,
                        "field 'refreshLayout'", SmartRefreshLayout.class);

        target.addedTagrecyclerView =
                Utils.findRequiredViewAsType(source, R.id.tag_modify_added_recycler_view,
                        "field 'addedTagrecyclerView'", RecyclerView.class);

        target.allTagRecyclerView =
                Utils.findRequiredViewAsType(source, R.id.tag_modify_all_recycler_view,
                        "field 'allTagRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifySubjectTagFragment target = this.target;
        // Throws if the bindings were already cleared, so a double unbind does not pass silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.refreshLayout = null;
        target.addedTagrecyclerView = null;
        target.allTagRecyclerView = null;
    }
}
