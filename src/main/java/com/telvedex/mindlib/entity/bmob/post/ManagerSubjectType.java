/*
 * Carries manager requests about a subject. It covers the subject's own name, description and
 * cover, plus an optional series (user, title, description, type) and the id of an application
 * record.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

/**
 * 管理专题
 */
public class ManagerSubjectType extends ManagerBodyType {
    /**
     * These are candidate codes for seriesType. They are ints, while seriesType is a nullable
     * Integer, and setSeriesType accepts any value including null.
     */
    public static final int TYPE_NORMAL = 0; // 普通类型
    public static final int TYPE_COLLECTION = 1; // 文集类型
    public static final int TYPE_BOOK = 2; // 书籍类型

    @Expose private String subjectId; // 分区Id
    @Expose private String name; // 专题名称
    @Expose private String description; // 描述
    @Expose private String brief; // 简介
    @Expose private String headerName; // 封面名称
    @Expose private String headerUrl; // 封面地址
    /**
     * The series fields are independent. Sending seriesTitle without seriesUserId or seriesType is
     * not prevented here.
     */
    @Expose private String seriesUserId; // 系列用户Id
    @Expose private String seriesTitle; // 系列标题
    @Expose private String seriesDescription; // 系列描述
    @Expose private Integer seriesType; // 系列类型
    /**
     * The applyId field is set and read only through its accessors. No method in this class
     * derives it.
     */
    @Expose private String applyId; // 申请记录表Id

    public String getApplyId() {
        return applyId;
    }

    public String getBrief() {
        return brief;
    }

    public String getDescription() {
        return description;
    }

    public String getHeaderName() {
        return headerName;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getName() {
        return name;
    }

    public String getSeriesDescription() {
        return seriesDescription;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    public Integer getSeriesType() {
        return seriesType;
    }

    public String getSeriesUserId() {
        return seriesUserId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeriesDescription(String seriesDescription) {
        this.seriesDescription = seriesDescription;
    }

    public void setSeriesTitle(String seriesTitle) {
        this.seriesTitle = seriesTitle;
    }

    public void setSeriesType(Integer seriesType) {
        this.seriesType = seriesType;
    }

    public void setSeriesUserId(String seriesUserId) {
        this.seriesUserId = seriesUserId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
