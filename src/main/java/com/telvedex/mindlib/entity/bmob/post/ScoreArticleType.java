/*
 * Holds the fields of an article score request: the score record id, the article, the scoring
 * user, the numeric score and a reason.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

/**
 * 文章评分
 */
public class ScoreArticleType extends BasePostType {
    @Expose private String scoreId; // 与文章相关联的scoreId
    @Expose private String articleId; // 文章ID
    @Expose private String userId; // 打分用户ID
    /**
     * The score is a nullable Integer with no range check in this class, so any value set here is
     * sent as it is.
     */
    @Expose private Integer score; // 评分
    /**
     * The reason is a free-text String. Null leaves it out of the JSON under Gson defaults.
     */
    @Expose private String reason; // 打分理由

    public String getArticleId() {
        return articleId;
    }

    public String getReason() {
        return reason;
    }

    public Integer getScore() {
        return score;
    }

    public String getScoreId() {
        return scoreId;
    }

    public String getUserId() {
        return userId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setScoreId(String scoreId) {
        this.scoreId = scoreId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
