/*
 * Connects a DrawingCommentAdapter.ViewHolder to the views of one inflated comment row and later
 * clears those links. The constructor looks up each view by id in the source view and assigns it
 * to the matching field, checked against the expected type. unbind sets every field back to null
 * and drops the target, so a second call fails instead of passing silently.
 */
package com.telvedex.mindlib.adapter.draw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.ddiehl.timesincetextview.TimeSinceTextView;

public class DrawingCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DrawingCommentAdapter.ViewHolder target;

    @UiThread
    public DrawingCommentAdapter$ViewHolder_ViewBinding(DrawingCommentAdapter.ViewHolder target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws when the id is missing from the layout or
        // the view has another type. The quoted field name appears in that error message.
        target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeView'", TimeSinceTextView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", TextView.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", ImageView.class);
        target.topTagView = Utils.findRequiredViewAsType(source, R.id.top_tag, "field 'topTagView'", TextView.class);
        target.officalTagView = Utils.findRequiredViewAsType(source, R.id.offical_tag_msg, "field 'officalTagView'", TextView.class);
        target.officalIconView = Utils.findRequiredViewAsType(source, R.id.offical_tag_icon, "field 'officalIconView'", ImageView.class);
        target.tagView = Utils.findRequiredViewAsType(source, R.id.tag_msg, "field 'tagView'", TextView.class);
        target.tagIconView = Utils.findRequiredViewAsType(source, R.id.tag_icon, "field 'tagIconView'", ImageView.class);
        target.levelView = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelView'", TextView.class);
        target.quoteTextView = Utils.findRequiredViewAsType(source, R.id.quote, "field 'quoteTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DrawingCommentAdapter.ViewHolder target = this.target;
        // The target reference doubles as the bound flag: null means unbind already ran, so
        // calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
