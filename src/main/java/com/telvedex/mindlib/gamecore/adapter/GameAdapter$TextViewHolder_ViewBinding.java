/*
 * Connects a TextViewHolder's textview and cardView fields to the item view's textview and
 * card_view children, and releases both on unbind.
 */
package com.telvedex.mindlib.gamecore.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class GameAdapter$TextViewHolder_ViewBinding implements Unbinder {
  private GameAdapter.TextViewHolder target;

  @UiThread
  public GameAdapter$TextViewHolder_ViewBinding(GameAdapter.TextViewHolder target, View source) {
    this.target = target;

    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameAdapter.TextViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind reaches this throw
    // rather than touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview = null;
    target.cardView = null;
  }
}
