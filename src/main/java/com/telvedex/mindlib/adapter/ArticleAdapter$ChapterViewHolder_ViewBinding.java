/*
 * Attaches the title and date views of an ArticleAdapter.ChapterViewHolder by resource id and
 * detaches them again. Both lookups throw if the row lacks the id or the view is not a TextView.
 */
package com.telvedex.mindlib.adapter;

import com.telvedex.mindlib.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ArticleAdapter$ChapterViewHolder_ViewBinding implements Unbinder {
    private ArticleAdapter.ChapterViewHolder holder;

    @UiThread
    public ArticleAdapter$ChapterViewHolder_ViewBinding(ArticleAdapter.ChapterViewHolder holder, View source) {
        this.holder = holder;

        holder.titleView = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'titleView'", TextView.class);
        holder.dateView = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'dateView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleAdapter.ChapterViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the holder reference first makes any second unbind throw instead of clearing the
        // fields twice.
        this.holder = null;

        holder.titleView = null;
        holder.dateView = null;
    }
}
