/*
 * Binds AllArticleSeriesAdapter.ViewHolder's title, description and type views and releases them.
 * ButterKnife.bind locates this class by the holder's binary name,
 * AllArticleSeriesAdapter$ViewHolder, plus _ViewBinding.
 */
package com.telvedex.mindlib.adapter.subject;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class AllArticleSeriesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AllArticleSeriesAdapter.ViewHolder target;

    @UiThread
    public AllArticleSeriesAdapter$ViewHolder_ViewBinding(AllArticleSeriesAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws an IllegalStateException naming the field if the id is absent or the
        // view is not a TextView.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.description, "field 'contentView'", TextView.class);
        target.typeView = Utils.findRequiredViewAsType(source, R.id.type, "field 'typeView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllArticleSeriesAdapter.ViewHolder target = this.target;
        // Nulling target first makes any repeated unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleView = null;
        target.contentView = null;
        target.typeView = null;
    }
}
