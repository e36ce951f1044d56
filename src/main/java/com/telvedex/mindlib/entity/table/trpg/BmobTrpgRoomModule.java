/*
 * Attaches a module to a room, storing the module's data file, a separate data size, author,
 * modify date and an enable flag. Accessors read or write one field each with no validation, and
 * all fields start as null. No equals override is declared, so equality comes from BmobObject.
 */
package com.telvedex.mindlib.entity.table.trpg;

import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.DateType;
import com.telvedex.mindlib.entity.bmob.FileType;
import com.google.gson.annotations.Expose;

/**
 * <p>
 * 跑团房间模组
 */

public class BmobTrpgRoomModule extends BmobObject {
    /**
     * 作者
     */
    @Expose
    private BmobUser author;

    /**
     * 所属模组
     */
    @Expose
    private BmobTrpgModule module;

    /**
     * 所在房间
     */
    @Expose
    private BmobTrpgRoom room;

    /**
     * 模组数据
     */
    @Expose
    private FileType data;

    /**
     * 数据大小
     */
    @Expose
    private Long dataSize;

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

    public FileType getData() {
        return data;
    }

    /**
     * dataSize is a field of its own, not derived from the data file; it holds whatever was last
     * set, and null unboxed to long throws NullPointerException.
     */
    public Long getDataSize() {
        return dataSize;
    }

    public DateType getModifyDate() {
        return modifyDate;
    }

    public BmobTrpgModule getModule() {
        return module;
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

    public void setData(FileType data) {
        this.data = data;
    }

    /**
     * Not checked against the file in data; a size that does not match it is stored as given.
     */
    public void setDataSize(Long dataSize) {
        this.dataSize = dataSize;
    }

    public void setModifyDate(DateType modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setModule(BmobTrpgModule module) {
        this.module = module;
    }

    public void setRoom(BmobTrpgRoom room) {
        this.room = room;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }
}
