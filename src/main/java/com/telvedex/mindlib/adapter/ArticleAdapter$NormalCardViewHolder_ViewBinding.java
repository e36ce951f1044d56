/*
 * Attaches the seven views of an ArticleAdapter.NormalCardViewHolder, one image and six texts, by
 * resource id, and releases them in unbind. Every lookup is required, so the normal card layout
 * must define all seven ids with matching view classes or construction throws. After unbind the
 * holder's fields are null and the binding cannot be reused.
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

public class ArticleAdapter$NormalCardViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value means the views are already released.
     */
    private ArticleAdapter.NormalCardViewHolder holder;

    @UiThread
    public ArticleAdapter$NormalCardViewHolder_ViewBinding(ArticleAdapter.NormalCardViewHolder holder, View source) {
        this.holder = holder;

        holder.findHeaderImg = Utils.findRequiredViewAsType(source, R.id.find_card_img, "field 'findHeaderImg'", ImageView.class);
        holder.findUpdateView = Utils.findRequiredViewAsType(source, R.id.find_card_update_time, "field 'findUpdateView'", TextView.class);
        holder.findDescriptionView = Utils.findRequiredViewAsType(source, R.id.find_card_description, "field 'findDescriptionView'", TextView.class);
        holder.findTitleView = Utils.findRequiredViewAsType(source, R.id.find_card_title, "field 'findTitleView'", TextView.class);
        holder.tagView = Utils.findRequiredViewAsType(source, R.id.textview_tag, "field 'tagView'", TextView.class);
        holder.sourceView = Utils.findRequiredViewAsType(source, R.id.article_source, "field 'sourceView'", TextView.class);
        holder.findInfoView = Utils.findRequiredViewAsType(source, R.id.find_card_info, "field 'findInfoView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleAdapter.NormalCardViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields so that repeated unbind calls fail fast at the check above.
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
