/*
 * Binds and releases the copy dialog's three view fields. The constructor finds each id in the
 * dialog's root view and assigns it into the fragment, and unbind clears them and refuses a second
 * call.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class TrpgModuleCopyDialogFragment_ViewBinding implements Unbinder {
    private TrpgModuleCopyDialogFragment target;

    @UiThread
    public TrpgModuleCopyDialogFragment_ViewBinding(TrpgModuleCopyDialogFragment target, View source) {
        this.target = target;

        target.copyTextView = Utils.findRequiredViewAsType(source, R.id.copy_text_view, "field 'copyTextView'", TextView.class);
        target.copyTextLayout = Utils.findRequiredViewAsType(source, R.id.copy_text_layout, "field 'copyTextLayout'", ViewGroup.class);
        // quitBtn is declared as a plain View, so the lookup needs no class check.
        target.quitBtn = Utils.findRequiredView(source, R.id.quit_btn, "field 'quitBtn'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TrpgModuleCopyDialogFragment target = this.target;
        // A repeated unbind throws, because the stored target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first releases the dialog even before its fields are nulled.
        this.target = null;

        target.copyTextView = null;
        target.copyTextLayout = null;
        target.quitBtn = null;
    }
}
