/*
 * Attaches the single title view of an ArticleAdapter.TextCardViewHolder by resource id and
 * releases it in unbind; the lookup throws if the text card row lacks that TextView.
 */
package com.telvedex.mindlib.adapter;

import com.telvedex.mindlib.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ArticleAdapter$TextCardViewHolder_ViewBinding implements Unbinder {
    private ArticleAdapter.TextCardViewHolder holder;

    @UiThread
    public ArticleAdapter$TextCardViewHolder_ViewBinding(ArticleAdapter.TextCardViewHolder holder, View source) {
        this.holder = holder;

        holder.findTitleView = Utils.findRequiredViewAsType(source, R.id.find_card_title, "field 'findTitleView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the field can be nulled while the view stays reachable for
        // clearing.
        ArticleAdapter.TextCardViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.findTitleView = null;
    }
}
