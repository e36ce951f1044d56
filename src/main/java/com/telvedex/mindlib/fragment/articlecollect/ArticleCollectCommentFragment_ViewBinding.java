/*
 * Connects the fragment's @BindView fields to views found by id under a given root view, and
 * clears them again. The constructor looks up each of the six ids with findRequiredViewAsType,
 * which fails when a view is missing or has the wrong type. unbind nulls the stored fragment first
 * and then every field, so a second unbind throws IllegalStateException.
 */
package com.telvedex.mindlib.fragment.articlecollect;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ArticleCollectCommentFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which makes it the marker that the bindings are already cleared.
   */
  private ArticleCollectCommentFragment fragment;

  @UiThread
  public ArticleCollectCommentFragment_ViewBinding(ArticleCollectCommentFragment fragment,
      View source) {
    this.fragment = fragment;

    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    fragment.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", EditText.class);
    fragment.sendView = Utils.findRequiredViewAsType(source, R.id.send_view, "field 'sendView'", TextView.class);
    fragment.leaveLengthView = Utils.findRequiredViewAsType(source, R.id.leave_length_view, "field 'leaveLengthView'", TextView.class);
    fragment.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleCollectCommentFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.recyclerView = null;
    fragment.refreshLayout = null;
    fragment.commentEdit = null;
    fragment.sendView = null;
    fragment.leaveLengthView = null;
    fragment.emptyView = null;
  }
}
