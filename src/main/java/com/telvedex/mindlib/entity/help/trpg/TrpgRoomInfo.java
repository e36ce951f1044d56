/*
 * Wraps the stored room record with display data for one room: text summaries, the viewer's
 * membership, an IM configuration and the current music entry. Every added field carries @Expose,
 * so Gson writes it alongside the inherited fields when unannotated fields are excluded. As in the
 * sibling Info classes, equality rests on objectId alone.
 */
package com.telvedex.mindlib.entity.help.trpg;

import com.telvedex.mindlib.entity.table.trpg.BmobTrpgRoom;
import com.telvedex.mindlib.entity.user.IMConfig;
import com.google.gson.annotations.Expose;

public class TrpgRoomInfo extends BmobTrpgRoom {

    @Expose
    private String extra = null;
    @Expose
    private String versionInfo = null;
    @Expose
    private String createDateInfo = null;
    @Expose
    private String typeInfo = null;
    @Expose
    private String ownerOnlineInfo = null;
    @Expose
    private String memberOnlineInfo = null;
    /**
     * Boxed so that null can mean membership not yet determined, apart from a known false; callers
     * that unbox getMember() must handle null.
     */
    @Expose
    private Boolean isMember = null;
    @Expose
    private String playerInfo = null;
    @Expose
    private String visitorInfo = null;
    @Expose
    private String time = null;
    /**
     * These nested objects serialize as embedded JSON objects, and under Gson's default settings a
     * null value is left out of the output.
     */
    @Expose
    private IMConfig imConfig = null;
    @Expose
    private TrpgRoomMusicInfo musicInfo = null;

    public String getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getCreateDateInfo() {
        return createDateInfo;
    }

    public void setCreateDateInfo(String createDateInfo) {
        this.createDateInfo = createDateInfo;
    }

    public String getTypeInfo() {
        return typeInfo;
    }

    public void setTypeInfo(String typeInfo) {
        this.typeInfo = typeInfo;
    }

    public String getOwnerOnlineInfo() {
        return ownerOnlineInfo;
    }

    public void setOwnerOnlineInfo(String ownerOnlineInfo) {
        this.ownerOnlineInfo = ownerOnlineInfo;
    }

    public String getMemberOnlineInfo() {
        return memberOnlineInfo;
    }

    public void setMemberOnlineInfo(String memberOnlineInfo) {
        this.memberOnlineInfo = memberOnlineInfo;
    }

    /**
     * This getter and its setter drop the "is" prefix of the field, so code that reads or sets
     * membership goes through these names.
     */
    public Boolean getMember() {
        return isMember;
    }

    public void setMember(Boolean member) {
        isMember = member;
    }

    public String getPlayerInfo() {
        return playerInfo;
    }

    public void setPlayerInfo(String playerInfo) {
        this.playerInfo = playerInfo;
    }

    public String getVisitorInfo() {
        return visitorInfo;
    }

    public void setVisitorInfo(String visitorInfo) {
        this.visitorInfo = visitorInfo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public IMConfig getImConfig() {
        return imConfig;
    }

    public void setImConfig(IMConfig imConfig) {
        this.imConfig = imConfig;
    }

    public TrpgRoomMusicInfo getMusicInfo() {
        return musicInfo;
    }

    public void setMusicInfo(TrpgRoomMusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    /**
     * instanceof rejects null and other types; a matching room is equal when the objectId values
     * match, regardless of the display fields above.
     */
    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof TrpgRoomInfo)) return false;
        TrpgRoomInfo roomInfo = (TrpgRoomInfo) obj;
        return roomInfo.objectId.equals(objectId);
    }
}
