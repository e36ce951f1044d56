/*
 * Forms the base of every manager request body. It holds the manager id, the action code and the
 * common target fields that the subclasses for articles, subjects, trends, rooms, users and scores
 * share. Its fields are protected so those subclasses can reach them directly.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 管理请求主体类型
 */
public class ManagerBodyType extends BasePostType {
    /**
     * Only boxed types are used here, so a subclass request leaves unused shared fields null.
     * Gson's default settings then omit those fields.
     */
    @Expose protected String managerId; // 管理员Id

    /**
     * The Java name actionType is written to JSON as the key action. Renaming the field does not
     * change the wire key, but changing this annotation does.
     */
    @SerializedName(value = "action")
    @Expose protected Integer actionType; // 操作类型

    @Expose protected String mainId; // 主Id
    @Expose protected String targetUserId; // 目标用户Id
    @Expose protected Integer worksHeat; // 作品热度
    @Expose protected Integer priority; // 置顶优先级
    @Expose protected String extra; // 额外
    @Expose protected Boolean showSelectedTag; // 是否开启精选标志位

    public Integer getActionType() {
        return actionType;
    }

    public String getExtra() {
        return extra;
    }

    public String getMainId() {
        return mainId;
    }

    public String getManagerId() {
        return managerId;
    }

    public Integer getPriority() {
        return priority;
    }

    public Boolean getShowSelectedTag() {
        return showSelectedTag;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public Integer getWorksHeat() {
        return worksHeat;
    }

    public void setActionType(Integer actionType) {
        this.actionType = actionType;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setShowSelectedTag(Boolean showSelectedTag) {
        this.showSelectedTag = showSelectedTag;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setWorksHeat(Integer worksHeat) {
        this.worksHeat = worksHeat;
    }
}
