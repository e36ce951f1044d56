/*
 * Attaches the description and title views of an ArticleAdapter.SmallCardViewHolder by resource id
 * and releases them in unbind. The lookups throw when an id is missing from the small card row or
 * the view is not a TextView.
 */
package com.telvedex.mindlib.adapter;

import com.telvedex.mindlib.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ArticleAdapter$SmallCardViewHolder_ViewBinding implements Unbinder {
    private ArticleAdapter.SmallCardViewHolder holder;

    @UiThread
    public ArticleAdapter$SmallCardViewHolder_ViewBinding(ArticleAdapter.SmallCardViewHolder holder, View source) {
        this.holder = holder;

        holder.findDescriptionView = Utils.findRequiredViewAsType(source, R.id.find_card_description, "field 'findDescriptionView'", TextView.class);
        holder.findTitleView = Utils.findRequiredViewAsType(source, R.id.find_card_title, "field 'findTitleView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleAdapter.SmallCardViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // With the reference nulled, a second unbind call throws at the check above.
        this.holder = null;

        holder.findDescriptionView = null;
        holder.findTitleView = null;
    }
}
