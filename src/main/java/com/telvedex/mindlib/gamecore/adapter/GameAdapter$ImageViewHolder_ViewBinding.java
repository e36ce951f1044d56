/*
 * Fills an ImageViewHolder's caption, image and card fields by id from the item view, and nulls
 * all three on unbind. The card is looked up under cardview_image, not the card_view id the text
 * holder uses.
 */
package com.telvedex.mindlib.gamecore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class GameAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private GameAdapter.ImageViewHolder target;

  @UiThread
  public GameAdapter$ImageViewHolder_ViewBinding(GameAdapter.ImageViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, so the image layout
    // must contain all three views.
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardview_image, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview = null;
    target.imageview = null;
    target.cardView = null;
  }
}
