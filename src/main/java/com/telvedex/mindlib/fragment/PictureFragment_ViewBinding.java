/*
 * Looks up PictureFragment's five views by id and assigns them in the constructor, then nulls each
 * one in unbind. Once unbound, photoView is null, and PictureLoadCallback checks for exactly that
 * to drop image results that arrive late.
 */
package com.telvedex.mindlib.fragment;

import com.telvedex.mindlib.R;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.widget.ProtectedZoomImageView;
import com.flipboard.bottomsheet.BottomSheetLayout;

public class PictureFragment_ViewBinding implements Unbinder {
  private PictureFragment target;

  @UiThread
  public PictureFragment_ViewBinding(PictureFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view's class does not match, naming the
    // field in the message.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_image_view, "field 'photoView'", ProtectedZoomImageView.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.photo_bottom_menu, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_image, "field 'progressBar'", ProgressBar.class);
    target.imageErrorMessage = Utils.findRequiredViewAsType(source, R.id.image_error_message, "field 'imageErrorMessage'", TextView.class);
    target.originalButton = Utils.findRequiredViewAsType(source, R.id.button_original_image, "field 'originalButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind reaches the throw above.
    this.target = null;

    // From here on, callbacks that test photoView == null stop touching the view.
    target.photoView = null;
    target.bottomSheetLayout = null;
    target.progressBar = null;
    target.imageErrorMessage = null;
    target.originalButton = null;
  }
}
