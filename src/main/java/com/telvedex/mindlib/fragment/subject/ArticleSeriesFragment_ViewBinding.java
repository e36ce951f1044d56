/*
 * Links ArticleSeriesFragment's refresh layout and recycler view to their layout ids, checking
 * each view's class when it binds, and nulls them again in unbind.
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

public class ArticleSeriesFragment_ViewBinding implements Unbinder {

    private ArticleSeriesFragment target;

    @UiThread
    public ArticleSeriesFragment_ViewBinding(ArticleSeriesFragment target,
                                              View source) {
        this.target = target;
        target.refreshLayout =
                Utils.findRequiredViewAsType(source, R.id.series_list_refresh_layout,
                        "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView =
                Utils.findRequiredViewAsType(source, R.id.series_list_recycler_view,
                        "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleSeriesFragment target = this.target;
        // The target is cleared first, so a second unbind call throws instead of repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
