/*
 * Fills SearchUserAdapter.ViewHolder's view fields from an inflated row and clears them again.
 * ButterKnife.bind finds this class by the holder's binary name plus _ViewBinding, which is why
 * the nested-class $ appears in its name. The constructor does every lookup, and unbind undoes
 * them once.
 */
package com.telvedex.mindlib.adapter.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class SearchUserAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchUserAdapter.ViewHolder target;

    @UiThread
    public SearchUserAdapter$ViewHolder_ViewBinding(SearchUserAdapter.ViewHolder target, View source) {
        // Keeping target lets unbind clear the same holder. Each lookup below throws an
        // IllegalStateException naming the field when the id is missing or the view has another
        // type.
        this.target = target;
        target.authorHeaderView = Utils.findRequiredViewAsType(source, R.id.profile_header_img, "field 'authorHeaderView'", ImageView.class);
        target.authorNameView = Utils.findRequiredViewAsType(source, R.id.profile_nickname, "field 'authorNameView'", TextView.class);
        target.authorWordsView = Utils.findRequiredViewAsType(source, R.id.profile_user_words, "field 'authorWordsView'", TextView.class);
        target.tagView = Utils.findRequiredViewAsType(source, R.id.user_tag_text, "field 'tagView'", TextView.class);
        target.tagIconView = Utils.findRequiredViewAsType(source, R.id.user_tag_icon, "field 'tagIconView'", ImageView.class);
        target.officalView = Utils.findRequiredViewAsType(source, R.id.identifier_text, "field 'officalView'", TextView.class);
        target.officalIconView = Utils.findRequiredViewAsType(source, R.id.identifier_icon, "field 'officalIconView'", ImageView.class);
        target.levelView = Utils.findRequiredViewAsType(source, R.id.level_text, "field 'levelView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchUserAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that this binding no longer reaches the holder.
        this.target = null;
        target.authorHeaderView = null;
        target.authorNameView = null;
        target.authorWordsView = null;
        target.tagView = null;
        target.tagIconView = null;
        target.officalView = null;
        target.officalIconView = null;
        target.levelView = null;
    }
}
