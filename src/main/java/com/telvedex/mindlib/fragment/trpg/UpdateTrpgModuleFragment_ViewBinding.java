/*
 * Binds UpdateTrpgModuleFragment's views by id for ButterKnife: the constructor looks up each of
 * the eight views in the source view and assigns it to the fragment's package-private fields, and
 * unbind clears them again. findRequiredViewAsType fails when an id is missing or the view has a
 * different type, and the quoted field name labels that error. unbind may run only once per
 * binding.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.widget.ModuleTitleView;

public class UpdateTrpgModuleFragment_ViewBinding implements Unbinder {
    private UpdateTrpgModuleFragment target;

    @UiThread
    public UpdateTrpgModuleFragment_ViewBinding(UpdateTrpgModuleFragment target, View source) {
        this.target = target;

        // Each id must exist in the inflated layout; a missing view fails binding here rather than
        // showing up later as a null field.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rootView'", ViewGroup.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'titleView'", EditText.class);
        target.descriptionView = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'descriptionView'", EditText.class);
        target.headerImageView = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'headerImageView'", ImageView.class);
        target.copyrightTitleView = Utils.findRequiredViewAsType(source, R.id.mtv_copyright, "field 'copyrightTitleView'", ModuleTitleView.class);
        target.copyrightView = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'copyrightView'", TextView.class);
        target.trpgRuleTitleView = Utils.findRequiredViewAsType(source, R.id.mtv_trpg_rule, "field 'trpgRuleTitleView'", ModuleTitleView.class);
        target.trpgRuleView = Utils.findRequiredViewAsType(source, R.id.tv_trpg_rule, "field 'trpgRuleView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateTrpgModuleFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer holds the fragment.
        this.target = null;

        // Nulling the fields lets the destroyed view tree be released while the fragment instance
        // stays alive.
        target.rootView = null;
        target.titleView = null;
        target.descriptionView = null;
        target.headerImageView = null;
        target.copyrightTitleView = null;
        target.copyrightView = null;
        target.trpgRuleTitleView = null;
        target.trpgRuleView = null;
    }
}
