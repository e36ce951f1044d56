/*
 * Sets the holder's title and number fields by finding the required tv_title and tv_num views in
 * the row, and nulls them on unbind. ButterKnife's lookup throws if either id is missing or is not
 * a TextView. Binding runs on the UI thread, and unbind is allowed once.
 */
package com.telvedex.mindlib.adapter.articlcollect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class ArticleChapterItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private ArticleChapterItemViewBinder$ViewHolder target;

    @UiThread
    public ArticleChapterItemViewBinder$ViewHolder_ViewBinding(ArticleChapterItemViewBinder$ViewHolder target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
        target.numView = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleChapterItemViewBinder$ViewHolder target = this.target;
        // The target is nulled on the first unbind, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.numView = null;
    }
}
