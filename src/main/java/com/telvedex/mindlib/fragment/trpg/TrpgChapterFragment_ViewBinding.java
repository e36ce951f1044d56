/*
 * Copies the fragment's annotated views from an inflated layout into its fields by ID, and later
 * sets them back to null. The constructor does every lookup at once. Each lookup names its field
 * in the error it raises when an ID is missing or has the wrong type. unbind may run only once per
 * binding, because the held target is cleared on the first call.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.widget.MindRichEditor;

public class TrpgChapterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private TrpgChapterFragment target;

  @UiThread
  public TrpgChapterFragment_ViewBinding(TrpgChapterFragment target, View source) {
    this.target = target;

    // The three buttons further down use findRequiredView without a type cast because their fields
    // are plain View.
    target.authorLayout = Utils.findRequiredViewAsType(source, R.id.trpg_authorLayout, "field 'authorLayout'", ViewGroup.class);
    target.authorHeaderView = Utils.findRequiredViewAsType(source, R.id.trpg_authorHeader, "field 'authorHeaderView'", ImageView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.trpg_author_tag, "field 'tagView'", TextView.class);
    target.tagIconView = Utils.findRequiredViewAsType(source, R.id.trpg_author_tagIcon, "field 'tagIconView'", ImageView.class);
    target.officalView = Utils.findRequiredViewAsType(source, R.id.trpg_author_official, "field 'officalView'", TextView.class);
    target.officalIconView = Utils.findRequiredViewAsType(source, R.id.trpg_author_officialIcon, "field 'officalIconView'", ImageView.class);
    target.levelView = Utils.findRequiredViewAsType(source, R.id.trpg_author_level, "field 'levelView'", TextView.class);
    target.authorNameView = Utils.findRequiredViewAsType(source, R.id.trpg_authorName, "field 'authorNameView'", TextView.class);
    target.authorWordsView = Utils.findRequiredViewAsType(source, R.id.trpg_authorWords, "field 'authorWordsView'", TextView.class);
    target.textCountView = Utils.findRequiredViewAsType(source, R.id.trpg_chapter_count, "field 'textCountView'", TextView.class);
    target.mindRichEditor = Utils.findRequiredViewAsType(source, R.id.trpg_content_main, "field 'mindRichEditor'", MindRichEditor.class);
    target.timeDeclareView = Utils.findRequiredViewAsType(source, R.id.trpg_timeDeclare, "field 'timeDeclareView'", TextView.class);
    target.bottomExtraView = Utils.findRequiredViewAsType(source, R.id.trpg_bottomExtra, "field 'bottomExtraView'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.contentScrollView, "field 'scrollView'", NestedScrollView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", ViewGroup.class);
    target.fakeHeaderLayout = Utils.findRequiredViewAsType(source, R.id.trpg_fakeHeaderLayout, "field 'fakeHeaderLayout'", ViewGroup.class);
    target.fakeTitleView = Utils.findRequiredViewAsType(source, R.id.trpg_fakeTitle, "field 'fakeTitleView'", TextView.class);
    target.fakeFooterLayout = Utils.findRequiredViewAsType(source, R.id.trpg_fakeFooterLayout, "field 'fakeFooterLayout'", ViewGroup.class);
    target.previousBtn = Utils.findRequiredView(source, R.id.trpg_previous, "field 'previousBtn'");
    target.nextBtn = Utils.findRequiredView(source, R.id.trpg_next, "field 'nextBtn'");
    target.catalogBtn = Utils.findRequiredView(source, R.id.trpg_floatingButton, "field 'catalogBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TrpgChapterFragment target = this.target;
    // A second unbind call fails here rather than silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call is rejected.
    this.target = null;

    // After this, every bound field in the fragment is null; that is why the fragment's delayed
    // and theme code checks its views for null.
    target.authorLayout = null;
    target.authorHeaderView = null;
    target.tagView = null;
    target.tagIconView = null;
    target.officalView = null;
    target.officalIconView = null;
    target.levelView = null;
    target.authorNameView = null;
    target.authorWordsView = null;
    target.textCountView = null;
    target.mindRichEditor = null;
    target.timeDeclareView = null;
    target.bottomExtraView = null;
    target.scrollView = null;
    target.contentView = null;
    target.fakeHeaderLayout = null;
    target.fakeTitleView = null;
    target.fakeFooterLayout = null;
    target.previousBtn = null;
    target.nextBtn = null;
    target.catalogBtn = null;
  }
}
