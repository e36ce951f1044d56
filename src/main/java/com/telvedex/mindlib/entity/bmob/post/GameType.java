/*
 * Holds the fields of a game request. One class covers publishing a game (linked to a draft
 * through draftId), social actions with increment, and coin rewards. Callers set only the fields
 * that match the call, and the rest stay null, which Gson's default settings omit from the JSON.
 * The class has no behaviour, so any check on which fields go together is left to the caller or
 * the receiver.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

/**
 * ISRPG-游戏请求实体
 */
public class GameType extends BasePostType {
    /**
     * These are int codes 0, 1 and 2 that callers can store in action. setAction accepts any
     * Integer, so the class does not enforce these values.
     */
    public static final int ACTION_CANCEL = 0;
    public static final int ACTION_PRAISE = 1;
    public static final int ACTION_COLLECT = 2;

    @Expose private String mainId; // 主Id
    @Expose private String subjectId; // 分区Id
    @Expose private String draftId; // 草稿Id
    @Expose private String title; // 标题
    @Expose private String content; // RPG游戏内容
    @Expose private String description; // 简介
    @Expose private Boolean openSource; // 是否开源
    /**
     * This is an Integer with no range check, sent as given.
     */
    @Expose private Integer engineVersion; // 游戏引擎版本

    // 操作相关
    @Expose private Integer action; // 操作
    /**
     * The action fields are independent boxed values. Setting action does not fill increment or
     * coin, so each one must be set where the request needs it.
     */
    @Expose private Integer increment; // 递增
    @Expose private String headerName; // 头像名称
    @Expose private String headerUrl; // 头像地址
    /**
     * coin is a nullable Integer. Zero is sent as zero, while null drops the field under Gson
     * defaults.
     */
    @Expose private Integer coin; // 打赏的币额

    public Integer getAction() {
        return action;
    }

    public Integer getCoin() {
        return coin;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getDraftId() {
        return draftId;
    }

    public Integer getEngineVersion() {
        return engineVersion;
    }

    public String getHeaderName() {
        return headerName;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public Integer getIncrement() {
        return increment;
    }

    public String getMainId() {
        return mainId;
    }

    public Boolean getOpenSource() {
        return openSource;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public void setEngineVersion(Integer engineVersion) {
        this.engineVersion = engineVersion;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setIncrement(Integer increment) {
        this.increment = increment;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setOpenSource(Boolean openSource) {
        this.openSource = openSource;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
