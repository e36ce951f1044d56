/*
 * Fills the seven view fields of the adapter's ViewHolder by finding each required id in the item
 * view, and sets them back to null on unbind. ButterKnife's lookup throws if an id is missing or
 * the view has another type. The constructor runs on the UI thread before the holder reads any
 * field, and unbind can run only once.
 */
package com.telvedex.mindlib.adapter.articlcollect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class AllArticleCollectAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AllArticleCollectAdapter.ViewHolder target;

    @UiThread
    public AllArticleCollectAdapter$ViewHolder_ViewBinding(AllArticleCollectAdapter.ViewHolder target, View source) {
        // The target is kept so that unbind can clear the same holder's fields later.
        this.target = target;

        target.headerImageView = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'headerImageView'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
        target.descriptionView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'descriptionView'", TextView.class);
        target.authorImageView = Utils.findRequiredViewAsType(source, R.id.iv_author, "field 'authorImageView'", ImageView.class);
        target.nicknameView = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'nicknameView'", TextView.class);
        target.typeView = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'typeView'", TextView.class);
        target.extraView = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'extraView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllArticleCollectAdapter.ViewHolder target = this.target;
        // A second unbind finds the target already nulled and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so every later unbind call hits the
        // check above.
        this.target = null;

        target.headerImageView = null;
        target.titleView = null;
        target.descriptionView = null;
        target.authorImageView = null;
        target.nicknameView = null;
        target.typeView = null;
        target.extraView = null;
    }
}
