/*
 * Binds PictureActivity's five annotated view fields from a root view and clears them again. The
 * constructor fills the fields, and unbind sets them back to null and may run only once.
 */
package com.telvedex.mindlib.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class PictureActivity_ViewBinding implements Unbinder {
    private PictureActivity activity;

    @UiThread
    public PictureActivity_ViewBinding(PictureActivity target, View source) {
        this.activity = target;
        // Each lookup fails with an exception if the id is missing or the view is of the wrong
        // type, so a layout change surfaces at bind time.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicatorView'", TextView.class);
        target.deleteView = Utils.findRequiredViewAsType(source, R.id.delete, "field 'deleteView'", ImageView.class);
        target.closeView = Utils.findRequiredViewAsType(source, R.id.close, "field 'closeView'", ImageView.class);
        // The shadow is kept as a plain View, so no type check is made.
        target.shadowView = Utils.findRequiredView(source, R.id.shadow, "field 'shadowView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PictureActivity target = this.activity;
        // A second unbind throws, because the first one drops the reference to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.viewPager = null;
        target.indicatorView = null;
        target.deleteView = null;
        target.closeView = null;
        target.shadowView = null;
    }
}
