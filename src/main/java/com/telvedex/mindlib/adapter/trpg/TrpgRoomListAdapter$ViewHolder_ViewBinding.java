/*
 * Connects the views of one room card to the fields of TrpgRoomListAdapter.ViewHolder and later
 * clears them. The constructor is reached through ButterKnife.bind in the holder's constructor and
 * looks up eleven views by id in the card layout. unbind nulls those same eleven fields and the
 * stored target, and a second call to unbind throws.
 */
package com.telvedex.mindlib.adapter.trpg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class TrpgRoomListAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * The holder whose fields are filled; unbind sets this to null to mark the bindings as
     * cleared.
     */
    private TrpgRoomListAdapter.ViewHolder target;

    @UiThread
    public TrpgRoomListAdapter$ViewHolder_ViewBinding(TrpgRoomListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given type, and the quoted field name
        // appears in the error raised when it does not. Only these eleven fields are set here;
        // tagsView is assigned in the holder itself.
        target.headerImageView = Utils.findRequiredViewAsType(source, R.id.img_trpg_room_header, "field 'headerImageView'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_trpg_room_name, "field 'titleView'", TextView.class);
        target.authorView = Utils.findRequiredViewAsType(source, R.id.img_trpg_room_author, "field 'authorView'", ImageView.class);
        target.nicknameView = Utils.findRequiredViewAsType(source, R.id.tv_trpg_room_nickname, "field 'nicknameView'", TextView.class);
        target.descriptionView = Utils.findRequiredViewAsType(source, R.id.tv_trpg_room_description, "field 'descriptionView'", TextView.class);
        target.playerView = Utils.findRequiredViewAsType(source, R.id.tv_trpg_room_player, "field 'playerView'", TextView.class);
        target.roomStatusTextView = Utils.findRequiredViewAsType(source, R.id.tv_trpg_room_status, "field 'roomStatusTextView'", TextView.class);
        target.roomTypeTextView = Utils.findRequiredViewAsType(source, R.id.tv_trpg_room_type, "field 'roomTypeTextView'", TextView.class);
        target.visitorView = Utils.findRequiredViewAsType(source, R.id.tv_trpg_room_visitor, "field 'visitorView'", TextView.class);
        // These two are used only as plain Views whose backgrounds get colored, so no type is
        // requested.
        target.roomStatusView = Utils.findRequiredView(source, R.id.view_trpg_room_status, "field 'roomStatusView'");
        target.roomTypeView = Utils.findRequiredView(source, R.id.view_trpg_room_type, "field 'roomTypeView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        TrpgRoomListAdapter.ViewHolder target = this.target;
        // Fails on a second unbind, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the holder's references to the card's views; tagsView is not touched because this
        // binding never set it.
        target.headerImageView = null;
        target.titleView = null;
        target.authorView = null;
        target.nicknameView = null;
        target.descriptionView = null;
        target.playerView = null;
        target.roomStatusTextView = null;
        target.roomTypeTextView = null;
        target.visitorView = null;
        target.roomStatusView = null;
        target.roomTypeView = null;
    }
}
