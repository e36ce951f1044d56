/*
 * Extends BmobChatRoom so that two instances compare equal when their inherited objectId strings
 * are equal.
 */
package com.telvedex.mindlib.entity.help.im;

import com.telvedex.mindlib.entity.table.im.BmobChatRoom;

public class BmobChatRoomInfo extends BmobChatRoom {

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BmobChatRoomInfo))
            return false;
        return ((BmobChatRoomInfo) o).objectId.equals(objectId);
    }
}
