/*
 * ButterKnife binder for the share dialog: its constructor looks up each bound view by id in the
 * inflated layout and stores it in the fragment's field, and unbind sets those fields back to
 * null. ButterKnife.bind creates it in onCreateView, and the Unbinder it returns is called in
 * onDestroy.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class TrpgRoomShareDialogFragment_ViewBinding implements Unbinder {
    private TrpgRoomShareDialogFragment target;

    @UiThread
    public TrpgRoomShareDialogFragment_ViewBinding(TrpgRoomShareDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // field description is used in that error.
        target.headerImageView = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'headerImageView'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
        target.nicknameView = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'nicknameView'", TextView.class);
        target.authorImageView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'authorImageView'", ImageView.class);
        target.qrCodeView = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'qrCodeView'", ImageView.class);
        target.qrcodeTpsView = Utils.findRequiredViewAsType(source, R.id.tps_qrcode, "field 'qrcodeTpsView'", TextView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.tv_share_btn, "field 'shareBtn'", TextView.class);
        target.shareInfoLayout = Utils.findRequiredView(source, R.id.share_info_layout, "field 'shareInfoLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TrpgRoomShareDialogFragment target = this.target;
        // Each binder unbinds only once, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binder no longer refers to the fragment
        // afterwards.
        this.target = null;

        target.headerImageView = null;
        target.titleView = null;
        target.nicknameView = null;
        target.authorImageView = null;
        target.qrCodeView = null;
        target.qrcodeTpsView = null;
        target.shareBtn = null;
        target.shareInfoLayout = null;
    }
}
