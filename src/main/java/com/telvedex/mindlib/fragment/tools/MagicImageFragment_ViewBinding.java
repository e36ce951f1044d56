/*
 * Connects MagicImageFragment to its layout. Three views are looked up into the fragment's fields,
 * and six preset buttons are wired to the matching action methods through debouncing click
 * listeners. Each button view is kept in its own field so unbind can remove its listener. unbind
 * then clears every reference and throws if it is called twice.
 */
package com.telvedex.mindlib.fragment.tools;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.wingjay.wjmagiccurveview.WJMagicCurveView;

public class MagicImageFragment_ViewBinding implements Unbinder {
  private MagicImageFragment target;

  /**
   * Held only so unbind can clear this view's click listener; the five button fields below serve
   * the same purpose.
   */
  private View defaultView;

  private View diamondView;

  private View ringView;

  private View pyramidView;

  private View shellView;

  private View flowerView;

  @UiThread
  public MagicImageFragment_ViewBinding(final MagicImageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // message names the field.
    target.magicView = Utils.findRequiredViewAsType(source, R.id.magic_view, "field 'magicView'", WJMagicCurveView.class);
    target.createView = Utils.findRequiredViewAsType(source, R.id.text_create, "field 'createView'", TextView.class);
    target.saveView = Utils.findRequiredViewAsType(source, R.id.text_save, "field 'saveView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_default, "method 'actionDefault'");
    defaultView = view;
    // DebouncingOnClickListener drops a repeat click that arrives in quick succession, so a double
    // tap does not run the preset twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionDefault();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_diamond, "method 'actionDiamond'");
    diamondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionDiamond();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ring, "method 'actionRing'");
    ringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionRing();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pyramid, "method 'actionPyramid'");
    pyramidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionPyramid();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_shell, "method 'actionShell'");
    shellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionShell();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_flower, "method 'actionFlower'");
    flowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionFlower();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MagicImageFragment target = this.target;
    // Calling unbind a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicView = null;
    target.createView = null;
    target.saveView = null;

    // Removes each listener before its field is cleared, so the buttons stop calling into the old
    // fragment.
    defaultView.setOnClickListener(null);
    defaultView = null;
    diamondView.setOnClickListener(null);
    diamondView = null;
    ringView.setOnClickListener(null);
    ringView = null;
    pyramidView.setOnClickListener(null);
    pyramidView = null;
    shellView.setOnClickListener(null);
    shellView = null;
    flowerView.setOnClickListener(null);
    flowerView = null;
  }
}
