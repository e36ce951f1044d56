/*
 * Binds the view with id zx_view to ScanFragment's zXingView field on construction and clears that
 * field again on unbind; ScanFragment.onCreateView gets this binder through ButterKnife.bind.
 */
package com.telvedex.mindlib.fragment.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.telvedex.mindlib.R;

public class ScanFragment_ViewBinding implements Unbinder {
    private ScanFragment target;

    @UiThread
    public ScanFragment_ViewBinding(ScanFragment target, View source) {
        this.target = target;

        // Throws if zx_view is missing from the layout or is not a ZXingView.
        target.zXingView = Utils.findRequiredViewAsType(source, R.id.zx_view, "field 'zXingView'", ZXingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.zXingView = null;
    }
}
