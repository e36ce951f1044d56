/*
 * Adds a score-record id to the shared manager fields of ManagerBodyType.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

/**
 * 管理打分
 */
public class ManagerArticleScoreType extends ManagerBodyType {
    @Expose private String scoreId; // 评分Id

    public String getScoreId() {
        return scoreId;
    }

    public void setScoreId(String scoreId) {
        this.scoreId = scoreId;
    }
}
