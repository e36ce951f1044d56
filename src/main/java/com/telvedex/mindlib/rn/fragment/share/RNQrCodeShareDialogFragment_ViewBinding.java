/*
 * Connects the share dialog's view fields to its layout: the constructor finds each view by id
 * under the given root and stores it in the fragment, and unbind nulls those fields again. The
 * fragment gets this object as the Unbinder returned from ButterKnife.bind in onCreateView and
 * calls unbind in onDestroy.
 */
package com.telvedex.mindlib.rn.fragment.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class RNQrCodeShareDialogFragment_ViewBinding implements Unbinder {
    private RNQrCodeShareDialogFragment target;

    @UiThread
    public RNQrCodeShareDialogFragment_ViewBinding(RNQrCodeShareDialogFragment target, View source) {
        this.target = target;

        // Each lookup is required: if a view with the id is missing from the inflated layout, or
        // has the wrong type, binding fails at once instead of leaving the field null.
        target.headerImageView = Utils.findRequiredViewAsType(source, R.id.header_image_view, "field 'headerImageView'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
        target.nicknameView = Utils.findRequiredViewAsType(source, R.id.nickname_view, "field 'nicknameView'", TextView.class);
        target.authorImageView = Utils.findRequiredViewAsType(source, R.id.author_image_view, "field 'authorImageView'", ImageView.class);
        target.qrCodeView = Utils.findRequiredViewAsType(source, R.id.qr_code_view, "field 'qrCodeView'", ImageView.class);
        target.qrCodeTipsView = Utils.findRequiredViewAsType(source, R.id.qr_code_tips_view, "field 'qrCodeTipsView'", TextView.class);
        target.actionTextView = Utils.findRequiredViewAsType(source, R.id.action_text_view, "field 'actionTextView'", TextView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", TextView.class);
        // Only the id is looked up, with no type check, because the field is a plain View.
        target.shareInfoLayout = Utils.findRequiredView(source, R.id.share_info_layout, "field 'shareInfoLayout'");
        target.authorLayout = Utils.findRequiredViewAsType(source, R.id.author_layout, "field 'authorLayout'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read into a local and then nulled before the fields are cleared, so a second
        // call finds null and throws instead of clearing twice.
        RNQrCodeShareDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerImageView = null;
        target.titleView = null;
        target.nicknameView = null;
        target.authorImageView = null;
        target.qrCodeView = null;
        target.qrCodeTipsView = null;
        target.actionTextView = null;
        target.shareBtn = null;
        target.shareInfoLayout = null;
        target.authorLayout = null;
    }
}
