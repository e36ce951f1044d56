/*
 * Connects MyTagFragment to its inflated layout. The constructor looks up the tag list and the
 * refresh container by id in the source view and stores them in the fragment's fields, and unbind
 * clears them again. Binding must happen before the fragment touches either field.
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

public class MyTagFragment_ViewBinding implements Unbinder {
    private MyTagFragment target;

    @UiThread
    public MyTagFragment_ViewBinding(MyTagFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTagFragment target = this.target;
        // A second unbind throws instead of passing silently, because the first call already
        // dropped the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
