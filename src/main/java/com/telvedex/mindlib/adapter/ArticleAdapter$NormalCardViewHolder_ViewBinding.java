package com.telvedex.mindlib.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ArticleAdapter$NormalCardViewHolder_ViewBinding implements Unbinder {
    private ArticleAdapter.NormalCardViewHolder holder;

    @UiThread
    public ArticleAdapter$NormalCardViewHolder_ViewBinding(ArticleAdapter.NormalCardViewHolder holder, View source) {
        this.holder = holder;

        // A missing view or a view of the wrong type fails here, so every id must exist in the
        // normal card layout.
        holder.findHeaderImg = Utils.findRequiredViewAsType(source, 2131296699, "field 'findHeaderImg'", ImageView.class);
        holder.findUpdateView = Utils.findRequiredViewAsType(source, 2131296702, "field 'findUpdateView'", TextView.class);
        holder.findDescriptionView = Utils.findRequiredViewAsType(source, 2131296697, "field 'findDescriptionView'", TextView.class);
        holder.findTitleView = Utils.findRequiredViewAsType(source, 2131296701, "field 'findTitleView'", TextView.class);
        holder.tagView = Utils.findRequiredViewAsType(source, 2131297539, "field 'tagView'", TextView.class);
        holder.sourceView = Utils.findRequiredViewAsType(source, 2131296384, "field 'sourceView'", TextView.class);
        holder.findInfoView = Utils.findRequiredViewAsType(source, 2131296700, "field 'findInfoView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleAdapter.NormalCardViewHolder holder = this.holder;
        // unbind is one-shot. A second call throws, and the first nulls every view so the holder
        // no longer references them.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.findHeaderImg = null;
        holder.findUpdateView = null;
        holder.findDescriptionView = null;
        holder.findTitleView = null;
        holder.tagView = null;
        holder.sourceView = null;
        holder.findInfoView = null;
    }
}
