/*
 * Fills ShapePickerAdapter.ViewHolder's single name field from the inflated row, and clears it
 * again in unbind. A second unbind throws because the target reference is already gone.
 */
package com.telvedex.mindlib.adapter.draw;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class ShapePickerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ShapePickerAdapter.ViewHolder target;

    @UiThread
    public ShapePickerAdapter$ViewHolder_ViewBinding(ShapePickerAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws when the row layout lacks shape_name or that view is not a TextView.
        target.nameCardview = Utils.findRequiredViewAsType(source, R.id.shape_name, "field 'nameCardview'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShapePickerAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameCardview = null;
    }
}
