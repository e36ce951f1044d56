/*
 * Holds one clue record as a Gson-exposed bean: the author and room references, a type and degree
 * chosen from the constants below, the text, an ordering priority and a visibility flag. Getters
 * and setters only store and return values, and equality is decided by objectId alone.
 */
package com.telvedex.mindlib.entity.table.trpg;

import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.DateType;
import com.google.gson.annotations.Expose;

public class BmobTrpgClue extends BmobObject {
    /**
     * TYPE_PUBLIC and TYPE_PRIVATE are the values meant for the type field; nothing in this class
     * rejects other integers.
     */
    public static final int TYPE_PUBLIC = 1;            // 公有的
    public static final int TYPE_PRIVATE = 2;           // 私有的
    /**
     * DEGREE_LOW together with DEGREEE_MIDDLE and DEGREEE_HIGH gives degree the range 1 to 3,
     * easiest first.
     */
    public static final int DEGREE_LOW = 1;             // 简单
    public static final int DEGREEE_MIDDLE = 2;         // 中等
    public static final int DEGREEE_HIGH = 3;           // 困难

    @Expose private BmobUser author;
    @Expose private BmobTrpgRoom room;
    @Expose private DateType modifyDate;
    @Expose private Integer type;           // TYPE_*
    @Expose private Integer degree;         // DEGREE_*
    @Expose private String content;
    @Expose private Integer priority;
    /**
     * Primitive, so a new clue starts with show false, while the boxed fields here start null.
     */
    @Expose private boolean show;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BmobTrpgClue)) return false;
        return ((BmobTrpgClue) o).objectId.equals(objectId);
    }

    public BmobUser getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public Integer getDegree() {
        return degree;
    }

    public DateType getModifyDate() {
        return modifyDate;
    }

    public Integer getPriority() {
        return priority;
    }

    public BmobTrpgRoom getRoom() {
        return room;
    }

    public Integer getType() {
        return type;
    }

    public boolean isShow() {
        return show;
    }

    public void setAuthor(BmobUser author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDegree(Integer degree) {
        this.degree = degree;
    }

    public void setModifyDate(DateType modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setRoom(BmobTrpgRoom room) {
        this.room = room;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
