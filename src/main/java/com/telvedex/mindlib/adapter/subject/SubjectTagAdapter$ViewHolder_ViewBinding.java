/*
 * Binds SubjectTagAdapter.ViewHolder's single title view and releases it. ButterKnife.bind finds
 * this class through the holder's binary name plus _ViewBinding.
 */
package com.telvedex.mindlib.adapter.subject;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class SubjectTagAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SubjectTagAdapter.ViewHolder target;

    @UiThread
    public SubjectTagAdapter$ViewHolder_ViewBinding(SubjectTagAdapter.ViewHolder target, View source) {
        this.target = target;
        // Throws an IllegalStateException naming the field if the id is missing or the view is not
        // a TextView.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubjectTagAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so the binding is released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleView = null;
    }
}
