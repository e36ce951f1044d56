/*
 * Holds the fields of a game-draft save request: title, content, description, open-source flag,
 * subject, engine version and author header. It mirrors the work fields of GameType but has no
 * action, increment or coin fields. It carries only data, and every field is boxed, so anything
 * not set stays null and is dropped by Gson's default settings.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

/**
 * ISRPG-游戏草稿请求实体
 */
public class GameDraftType extends BasePostType {
    @Expose private String mainId; // 主Id
    @Expose private String gameId; // 游戏Id
    @Expose private String title; // 标题
    /**
     * The game content travels as a single String that this class does not inspect. Its size and
     * format are whatever the caller puts in.
     */
    @Expose private String content; // 内容
    @Expose private String description; // 简介
    /**
     * This is a boxed Boolean. False and null differ on the wire, because false is sent while null
     * is omitted under Gson defaults.
     */
    @Expose private Boolean openSource; // 是否开源
    @Expose private String subjectId; // 分区Id
    /**
     * The engine version is an Integer with no range check, so the receiver alone decides which
     * numbers it accepts.
     */
    @Expose private Integer engineVersion; // 游戏引擎版本

    /**
     * The header name and URL are two separate fields. Setting one does not set the other.
     */
    @Expose private String headerName; // 头像名称
    @Expose private String headerUrl; // 头像地址

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public Integer getEngineVersion() {
        return engineVersion;
    }

    public String getGameId() {
        return gameId;
    }

    public String getHeaderName() {
        return headerName;
    }

    public String getHeaderUrl() {
        return headerUrl;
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

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEngineVersion(Integer engineVersion) {
        this.engineVersion = engineVersion;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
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
