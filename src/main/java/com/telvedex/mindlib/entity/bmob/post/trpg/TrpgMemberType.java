/*
 * Holds a member request body with room, member, role and target user ids, a member type code, a
 * role flag, and paging values, all Gson-exposed. Every field is boxed or a String, so each starts
 * as null and is omitted from Gson's default JSON until it is set.
 */
package com.telvedex.mindlib.entity.bmob.post.trpg;

import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.google.gson.annotations.Expose;

public class TrpgMemberType extends BasePostType {

    /**
     * TYPE_DEFAULT is -1 and TYPE_ALL is 0. memberType accepts any Integer, and null is a third
     * state distinct from both.
     */
    public static final int TYPE_DEFAULT = -1;
    public static final int TYPE_ALL = 0;

    /**
     * A boxed Boolean, so true, false and unset (null, omitted) are three different requests.
     */
    @Expose
    private Boolean includeRole;

    /**
     * limit and page are unchecked, so zero, negative or null values pass into the request exactly
     * as set.
     */
    @Expose
    private Integer limit;

    @Expose
    private String memberId;

    @Expose
    private Integer memberType;

    @Expose
    private Integer page;

    @Expose
    private String roleId;

    /**
     * roleNum is a String, not a number, so a value like "03" keeps its leading zero in the JSON.
     */
    @Expose
    private String roleNum;

    @Expose
    private String roomId;

    @Expose
    private String targetUserId;

    public Boolean getIncludeRole() {
        return includeRole;
    }

    public Integer getLimit() {
        return limit;
    }

    public String getMemberId() {
        return memberId;
    }

    public Integer getMemberType() {
        return memberType;
    }

    public Integer getPage() {
        return page;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleNum() {
        return roleNum;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setIncludeRole(Boolean includeRole) {
        this.includeRole = includeRole;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberType(Integer memberType) {
        this.memberType = memberType;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleNum(String roleNum) {
        this.roleNum = roleNum;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }
}
