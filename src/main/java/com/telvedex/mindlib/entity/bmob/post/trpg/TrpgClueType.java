/*
 * Holds a clue request body with a content text, two Integer codes and two string ids, all
 * Gson-exposed. Plain setters store each value unchanged, and unset fields stay null.
 */
package com.telvedex.mindlib.entity.bmob.post.trpg;

import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.google.gson.annotations.Expose;

public class TrpgClueType extends BasePostType {

    @Expose
    private String content;

    /**
     * Neither degree nor type has named values in this class; any Integer, or null, is kept
     * exactly as given.
     */
    @Expose
    private Integer degree;

    @Expose
    private String mainId;

    @Expose
    private String roomId;

    @Expose
    private Integer type;

    public String getContent() {
        return content;
    }

    public Integer getDegree() {
        return degree;
    }

    public String getMainId() {
        return mainId;
    }

    public String getRoomId() {
        return roomId;
    }

    public Integer getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDegree(Integer degree) {
        this.degree = degree;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
