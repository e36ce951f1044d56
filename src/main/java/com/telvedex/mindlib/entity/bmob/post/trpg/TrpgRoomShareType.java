/*
 * Records a room share: the room's id and where the share was started, coded by the SOURCE
 * constants, as Gson-exposed fields with plain accessors.
 */
package com.telvedex.mindlib.entity.bmob.post.trpg;

import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.google.gson.annotations.Expose;

/**
 * Description:
 * <br> 房间分享
 */
public class TrpgRoomShareType extends BasePostType {
    /**
     * SOURCE_UNKNOWN is 0, but sourceType is boxed, so a missing source reads as null, not as
     * unknown.
     */
    public static final int SOURCE_UNKNOWN = 0;
    public static final int SOURCE_ROOM_MIDDLE = 1;
    public static final int SOURCE_ROOM_DETAIL = 2;
    public static final int SOURCE_ROOM_SETTING = 3;
    @Expose
    private String roomId;
    @Expose
    private Integer sourceType;

    public String getRoomId() {
        return roomId;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

}
