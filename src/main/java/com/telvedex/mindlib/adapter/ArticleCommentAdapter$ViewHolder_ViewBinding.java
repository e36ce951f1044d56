/*
 * Fills the eleven view fields of ArticleCommentAdapter.ViewHolder from one inflated row and later
 * clears them again. The constructor runs during ButterKnife.bind in the holder's constructor: it
 * looks up each ID under the source view, casts the view and stores it in the holder. unbind drops
 * the holder reference first and then nulls every field, so bindings can be cleared only once.
 */
package com.telvedex.mindlib.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.ddiehl.timesincetextview.TimeSinceTextView;

public class ArticleCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder from construction until unbind; null means the bindings were already
     * cleared.
     */
    private ArticleCommentAdapter.ViewHolder target;

    @UiThread
    public ArticleCommentAdapter$ViewHolder_ViewBinding(ArticleCommentAdapter.ViewHolder target,
            View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the ID is missing under source or the
        // view has another type. The quoted field description is only used in that error message.
        target.nameView = Utils.findRequiredViewAsType(source, R.id.comment_user, "field 'nameView'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'timeView'", TimeSinceTextView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'contentView'", TextView.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.comment_header, "field 'headerView'", ImageView.class);
        target.topTagView = Utils.findRequiredViewAsType(source, R.id.comment_top_tag, "field 'topTagView'", TextView.class);
        target.officalTagView = Utils.findRequiredViewAsType(source, R.id.comment_top_tag_offical, "field 'officalTagView'", TextView.class);
        target.officalIconView = Utils.findRequiredViewAsType(source, R.id.comment_top_offical_icon, "field 'officalIconView'", ImageView.class);
        target.tagView = Utils.findRequiredViewAsType(source, R.id.comment_top_tag_adminofgroup_tag, "field 'tagView'", TextView.class);
        target.tagIconView = Utils.findRequiredViewAsType(source, R.id.comment_top_tag_admin_tag_icon, "field 'tagIconView'", ImageView.class);
        target.levelView = Utils.findRequiredViewAsType(source, R.id.comment_level, "field 'levelView'", TextView.class);
        target.quoteTextView = Utils.findRequiredViewAsType(source, R.id.comment_one_reply, "field 'quoteTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleCommentAdapter.ViewHolder target = this.target;
        // This guard makes unbind one-shot, so a second call fails loudly instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so the guard above already sees
        // null on any later call.
        this.target = null;

        target.nameView = null;
        target.timeView = null;
        target.contentView = null;
        target.headerView = null;
        target.topTagView = null;
        target.officalTagView = null;
        target.officalIconView = null;
        target.tagView = null;
        target.tagIconView = null;
        target.levelView = null;
        target.quoteTextView = null;
    }
}
