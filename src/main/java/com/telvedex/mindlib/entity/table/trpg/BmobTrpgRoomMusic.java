/*
 * Records one music entry in a room: the room, the music item, its author, a type and play status,
 * a priority and an enable flag. Accessors read or write one field each and all fields start as
 * null. Entries compare equal by objectId.
 */
package com.telvedex.mindlib.entity.table.trpg;

import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.table.tools.BmobMusic;
import com.google.gson.annotations.Expose;

/**
 * <p>
 * 跑团房间音乐表
 */

public class BmobTrpgRoomMusic extends BmobObject {
    /**
     * The TYPE and STATUS codes share the values 1 and 2, so a number only has meaning together
     * with the field it came from.
     */
    public static final int TYPE_LIBRARY = 1;
    public static final int TYPE_LOCAL = 2;

    public static final int STATUS_STOP = 1;
    public static final int STATUS_PLAYING = 2;

    /**
     * 作者
     */
    @Expose
    private BmobUser author;

    /**
     * 所在房间
     */
    @Expose
    private BmobTrpgRoom room;

    /**
     * 类型
     */
    @Expose
    private Integer type;

    /**
     * 音乐
     */
    @Expose
    private BmobMusic music;

    /**
     * 启用
     */
    @Expose
    private Boolean show;

    /**
     * 状态
     */
    @Expose
    private Integer status;

    /**
     * 优先级
     */
    @Expose
    private Integer priority;

    public BmobUser getAuthor() {
        return author;
    }

    public BmobMusic getMusic() {
        return music;
    }

    /**
     * No ordering or range is kept on priority here; it is returned as last set.
     */
    public Integer getPriority() {
        return priority;
    }

    public BmobTrpgRoom getRoom() {
        return room;
    }

    public Boolean getShow() {
        return show;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getType() {
        return type;
    }

    public void setAuthor(BmobUser author) {
        this.author = author;
    }

    public void setMusic(BmobMusic music) {
        this.music = music;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setRoom(BmobTrpgRoom room) {
        this.room = room;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Equal exactly when both entries have the same objectId; room, music and status are ignored.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BmobTrpgRoomMusic)) return false;
        // equals runs on the other entry's objectId, so that one must be non-null.
        return ((BmobTrpgRoomMusic) other).objectId.equals(objectId);
    }
}
