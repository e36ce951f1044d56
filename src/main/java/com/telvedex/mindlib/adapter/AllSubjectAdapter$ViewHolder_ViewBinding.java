/*
 * Attaches the five row views of an AllSubjectAdapter.ViewHolder by resource id and detaches them
 * again. The constructor writes each view it finds straight into the holder's fields.
 * Utils.findRequiredViewAsType throws if an id is absent from the row or the view has another
 * class, so the layout must contain all five. unbind clears those fields and may run only once per
 * binding.
 */
package com.telvedex.mindlib.adapter;

import com.telvedex.mindlib.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AllSubjectAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the binding as already
     * released.
     */
    private AllSubjectAdapter.ViewHolder holder;

    @UiThread
    public AllSubjectAdapter$ViewHolder_ViewBinding(AllSubjectAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        holder.titleView = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'titleView'", TextView.class);
        holder.followCountView = Utils.findRequiredViewAsType(source, R.id.textview_follow_count, "field 'followCountView'", TextView.class);
        holder.descriptionView = Utils.findRequiredViewAsType(source, R.id.textview_description, "field 'descriptionView'", TextView.class);
        holder.selectView = Utils.findRequiredViewAsType(source, R.id.textview_select, "field 'selectView'", TextView.class);
        holder.headerImageView = Utils.findRequiredViewAsType(source, R.id.imageview_header, "field 'headerImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllSubjectAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the view fields so that a second unbind call hits the check above instead
        // of clearing twice.
        this.holder = null;

        holder.titleView = null;
        holder.followCountView = null;
        holder.descriptionView = null;
        holder.selectView = null;
        holder.headerImageView = null;
    }
}
