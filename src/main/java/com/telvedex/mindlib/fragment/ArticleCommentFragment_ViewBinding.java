/*
 * Fills the six view fields of ArticleCommentFragment from its inflated layout and clears them
 * again on unbind. ButterKnife.bind in the fragment's onCreateView creates this binding after
 * inflation, and the fragment keeps it as its unbinder.
 */
package com.telvedex.mindlib.fragment;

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

public class ArticleCommentFragment_ViewBinding implements Unbinder {
  private ArticleCommentFragment target;

  @UiThread
  public ArticleCommentFragment_ViewBinding(ArticleCommentFragment target, View source) {
    this.target = target;

    // Each id must exist in source with the expected type, or binding fails before the fragment's
    // initViews can use the view.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment, "field 'commentEdit'", EditText.class);
    target.sendView = Utils.findRequiredViewAsType(source, R.id.send, "field 'sendView'", TextView.class);
    target.leaveLengthView = Utils.findRequiredViewAsType(source, R.id.message, "field 'leaveLengthView'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.notice, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleCommentFragment target = this.target;
    // A second unbind throws, because the first one nulled target. The local copy lets the fields
    // be cleared after this.target is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.commentEdit = null;
    target.sendView = null;
    target.leaveLengthView = null;
    target.emptyView = null;
  }
}
