/*
 * Holds one non-player character tied to a room: nickname, show flag, the integers num and
 * priority, a header image, the owning room and the author. Every column is an @Expose field, so a
 * Gson instance that keeps only exposed fields reads and writes all of them. Equality is by record
 * id.
 */
package com.telvedex.mindlib.entity.table.trpg;

import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.FileType;
import com.google.gson.annotations.Expose;

public class BmobTrpgRoomNpc extends BmobObject {

    /**************ColumnName**************/
    @Expose
    private String nickname;
    @Expose
    private Boolean show;
    @Expose
    private Integer num;
    @Expose
    private Integer priority;
    @Expose
    private FileType headerImage;

    @Expose
    private BmobTrpgRoom room;
    @Expose
    private BmobUser author;

    public BmobUser getAuthor() {
        return author;
    }

    public FileType getHeaderImage() {
        return headerImage;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getNum() {
        return num;
    }

    public Integer getPriority() {
        return priority;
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

    public void setHeaderImage(FileType headerImage) {
        this.headerImage = headerImage;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNum(Integer num) {
        this.num = num;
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

    @Override
    public boolean equals(Object obj) {
        // A null argument or any unrelated type fails instanceof and returns false, while subclass
        // instances pass the test.
        if (!(obj instanceof BmobTrpgRoomNpc)) return false;
        // Only the inherited objectId is compared, so two copies of one record with different
        // field values still count as equal.
        return ((BmobTrpgRoomNpc) obj).objectId.equals(objectId);
    }

}
