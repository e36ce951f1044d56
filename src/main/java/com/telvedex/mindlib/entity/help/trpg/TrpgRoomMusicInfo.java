/*
 * Adds a serializable extra text field to the stored room music record; TrpgRoomInfo embeds this
 * type as its music entry, and equality compares only objectId.
 */
package com.telvedex.mindlib.entity.help.trpg;

import com.telvedex.mindlib.entity.table.trpg.BmobTrpgRoomMusic;
import com.google.gson.annotations.Expose;

public class TrpgRoomMusicInfo extends BmobTrpgRoomMusic {
    @Expose
    private String extra = null;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof TrpgRoomMusicInfo)){
            return false;
        }
        TrpgRoomMusicInfo musicInfo = (TrpgRoomMusicInfo) obj;
        return musicInfo.objectId.equals(objectId);
    }
}
