/*
 * Holds one saved game state as a Gson-exposed record with plain getters and setters, linking a
 * game id and a draft id to a named content string with a version number and a modification time.
 * It has no logic of its own; every field is a boxed or reference type, so each is null until set.
 */
package com.telvedex.mindlib.entity.local;

import com.google.gson.annotations.Expose;

public class LocalGameSave {

    @Expose
    private Long id;
    @Expose
    private String gameId;
    @Expose
    private String draftId;
    @Expose
    private String name;
    @Expose
    private String content;
    /**
     * Integer rather than int, so callers reading it must handle null before unboxing.
     */
    @Expose
    private Integer version;
    @Expose
    private Long modifyDate;

    public String getContent() {
        return content;
    }

    public String getDraftId() {
        return draftId;
    }

    public String getGameId() {
        return gameId;
    }

    public Long getId() {
        return id;
    }

    public Long getModifyDate() {
        return modifyDate;
    }

    public String getName() {
        return name;
    }

    public Integer getVersion() {
        return version;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setModifyDate(Long modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
