/*
 * Holds an NPC request body with the same five Gson-exposed String fields as ChatRoomRoleType:
 * header name and URL, main id, nickname and room id. Setters store values unchanged, and unset
 * fields stay null.
 */
package com.telvedex.mindlib.entity.bmob.post.trpg;

import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.google.gson.annotations.Expose;

public class TrpgNpcType extends BasePostType {

    @Expose
    private String headerName;

    @Expose
    private String headerUrl;

    /**
     * Nothing here ties mainId to roomId, and neither is required before sending.
     */
    @Expose
    private String mainId;

    @Expose
    private String nickname;

    @Expose
    private String roomId;

    public String getHeaderName() {
        return headerName;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getMainId() {
        return mainId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
