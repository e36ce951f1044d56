/*
 * Adds article, series, series priority and subject ids to the shared manager request fields. It
 * inherits managerId, action and the rest from ManagerBodyType.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

/**
 * 管理文章
 */
public class ManagerArticleType extends ManagerBodyType {
    @Expose private String articleId; // 文章Id
    @Expose private String seriesId; // 系列Id
    /**
     * The series priority is a nullable Integer sent as given. This class does not check its range
     * or its relation to seriesId.
     */
    @Expose private Integer subPriority; // 系列优先级
    @Expose private String subjectId; // 分区Id

    public String getArticleId() {
        return articleId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public Integer getSubPriority() {
        return subPriority;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setSubPriority(Integer subPriority) {
        this.subPriority = subPriority;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
