/*
 * Links one image file to a room along with its author, modify date and an enable flag. Every
 * accessor reads or writes a single field with no checks, all fields start as null, and with no
 * equals override here, equality comes from BmobObject.
 */
package com.telvedex.mindlib.entity.table.trpg;

import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.DateType;
import com.telvedex.mindlib.entity.bmob.FileType;
import com.google.gson.annotations.Expose;

/**
 * <p>
 * 跑团场景地图
 */

public class BmobTrpgRoomMap extends BmobObject {
    /**
     * 作者
     */
    @Expose
    private BmobUser author;

    /**
     * 房间
     */
    @Expose
    private BmobTrpgRoom room;

    /**
     * 图像
     */
    @Expose
    private FileType image;

    /**
     * 修改日期
     */
    @Expose
    private DateType modifyDate;

    /**
     * 启用
     */
    @Expose
    private Boolean show;

    public BmobUser getAuthor() {
        return author;
    }

    public FileType getImage() {
        return image;
    }

    public DateType getModifyDate() {
        return modifyDate;
    }

    public BmobTrpgRoom getRoom() {
        return room;
    }

    public Boolean getShow() {
        return show;
    }

    public void setAuthor(BmobUser author) {
        this.author = author;
    }

    public void setImage(FileType image) {
        this.image = image;
    }

    public void setModifyDate(DateType modifyDate) {
        this.modifyDate = modifyDate;
    }

    /**
     * Stores a reference to the room; nothing here adds this map to the room or checks the room's
     * state.
     */
    public void setRoom(BmobTrpgRoom room) {
        this.room = room;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }
}
