/*
 * Adds a group room id to the shared manager request fields.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

/**
 * 管理TRPG房间
 */
public class ManagerTrpgRoomType extends ManagerBodyType {
    /**
     * This is a primitive long, so it is always serialized. If it is never set, it is sent as 0.
     */
    @Expose private long groupId; // 群组房间Id

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
