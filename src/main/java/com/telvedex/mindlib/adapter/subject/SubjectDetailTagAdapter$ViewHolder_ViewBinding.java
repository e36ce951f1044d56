/*
 * Binds SubjectDetailTagAdapter.ViewHolder's title, description and action views and releases
 * them. ButterKnife.bind finds this class through the holder's binary name followed by
 * _ViewBinding.
 */
package com.telvedex.mindlib.adapter.subject;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class SubjectDetailTagAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SubjectDetailTagAdapter.ViewHolder target;

    @UiThread
    public SubjectDetailTagAdapter$ViewHolder_ViewBinding(SubjectDetailTagAdapter.ViewHolder target,
                                                          View source) {
        this.target = target;
        // Each lookup throws an IllegalStateException naming the field when the id is missing or
        // the view is not a TextView, so the row layout must contain all three.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.description, "field 'contentView'", TextView.class);
        target.actionView = Utils.findRequiredViewAsType(source, R.id.action, "field 'actionView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubjectDetailTagAdapter.ViewHolder target = this.target;
        // target is nulled before the fields, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleView = null;
        target.contentView = null;
        target.actionView = null;
    }
}
