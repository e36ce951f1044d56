/*
 * Holds the fields of a drawing-draft request as a plain Gson body with no logic beyond
 * BasePostType. Callers fill it through the setters, and each getter returns exactly what was last
 * set. Gson writes every @Expose field, and under its default settings a field still null is left
 * out of the JSON.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

public class DrawingDraftType extends BasePostType {
    @Expose private String mainId; // 主账号id
    @Expose private String drawingId; // 画作Id
    @Expose private String title; // 标题
    @Expose private String description; // 简介
    @Expose private String drawData; // 画作数据
    /**
     * This is a boxed Boolean, so it has three states. Null drops the flag from the request, while
     * false is sent explicitly.
     */
    @Expose private Boolean allowSave; // 是否允许保存

    public Boolean getAllowSave() {
        return allowSave;
    }

    public String getDescription() {
        return description;
    }

    public String getDrawData() {
        return drawData;
    }

    public String getDrawingId() {
        return drawingId;
    }

    public String getMainId() {
        return mainId;
    }

    public String getTitle() {
        return title;
    }

    public void setAllowSave(Boolean allowSave) {
        this.allowSave = allowSave;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrawData(String drawData) {
        this.drawData = drawData;
    }

    public void setDrawingId(String drawingId) {
        this.drawingId = drawingId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
