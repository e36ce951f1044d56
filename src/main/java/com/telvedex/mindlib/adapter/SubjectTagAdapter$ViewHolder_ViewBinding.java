/*
 * Binds the single title TextView of SubjectTagAdapter.ViewHolder to its layout id and clears it
 * on unbind. unbind drops the stored holder first, so a second call throws instead of running
 * silently.
 */
package com.telvedex.mindlib.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class SubjectTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubjectTagAdapter.ViewHolder holder;

  @UiThread
  public SubjectTagAdapter$ViewHolder_ViewBinding(SubjectTagAdapter.ViewHolder holder,
      View view) {
    this.holder = holder;
    // Fails at once if the row layout lacks this id or the view is not a TextView.
    holder.nameView = Utils.findRequiredViewAsType(view, R.id.tv_item_subject_tag_title, "field 'nameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectTagAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.nameView = null;
  }
}
