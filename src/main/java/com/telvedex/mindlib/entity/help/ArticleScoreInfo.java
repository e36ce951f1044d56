/*
 * Carries the rating summary of an article: the average score as a number and as display text, the
 * rating count, the percentage for each star level, default reason lists for high, medium and low
 * ratings, and the viewer's own score and reason. Every field is a boxed type or a list, so
 * anything the response leaves out stays null rather than zero or empty. The class derives
 * nothing; each value is stored as received.
 */
package com.telvedex.mindlib.entity.help;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ArticleScoreInfo {

    /**
     * averageScore and averageScoreText are set separately. Nothing here formats one from the
     * other, so a text such as 4.37 is shown exactly as received.
     */
    @Expose
    private Float averageScore; //平均分数
    @Expose
    private String averageScoreText; //平均分显示文字，如4.37
    /**
     * Gson matches by field name, so the JSON key must be spelled exactly defaultHightReasons.
     * Renaming the field would silently leave it null.
     */
    @Expose
    private List<String> defaultHightReasons; //高分评分默认评论列表
    @Expose
    private List<String> defaultLowReasons; //低分评分默认评论列表
    /**
     * The key is the singular defaultMediumReason, unlike the plural names of the other two lists.
     * The same exact-match rule applies.
     */
    @Expose
    private List<String> defaultMediumReason; //中等评分默认评论列表
    /**
     * Neither the scale of these percentages nor their sum is checked or normalised here.
     */
    @Expose
    private Float fiveStarPercent; //五星百分比
    @Expose
    private Float fourStarPercent; //四星百分比
    @Expose
    private Float oneStarPercent; //一星百分比
    /**
     * null means the count was not sent, which is not the same as zero ratings.
     */
    @Expose
    private Integer scoreCount; //评分数量
    @Expose
    private String scoreTips; //评分受众描述，如大于101人
    @Expose
    private Float threeStarPercent; //三星百分比
    @Expose
    private Float twoStarPercent; //二星百分比
    @Expose
    private String userReason; //用户评分说明
    /**
     * userScore and userReason stay null when the response holds no rating from the viewer.
     */
    @Expose
    private Integer userScore; //用户评分

    public Float getAverageScore() {
        return averageScore;
    }

    public String getAverageScoreText() {
        return averageScoreText;
    }

    public List<String> getDefaultHightReasons() {
        return defaultHightReasons;
    }

    public List<String> getDefaultLowReasons() {
        return defaultLowReasons;
    }

    public List<String> getDefaultMediumReason() {
        return defaultMediumReason;
    }

    public Float getFiveStarPercent() {
        return fiveStarPercent;
    }

    public Float getFourStarPercent() {
        return fourStarPercent;
    }

    public Float getOneStarPercent() {
        return oneStarPercent;
    }

    public Integer getScoreCount() {
        return scoreCount;
    }

    public String getScoreTips() {
        return scoreTips;
    }

    public Float getThreeStarPercent() {
        return threeStarPercent;
    }

    public Float getTwoStarPercent() {
        return twoStarPercent;
    }

    public String getUserReason() {
        return userReason;
    }

    public Integer getUserScore() {
        return userScore;
    }

    public void setAverageScore(Float averageScore) {
        this.averageScore = averageScore;
    }

    public void setAverageScoreText(String averageScoreText) {
        this.averageScoreText = averageScoreText;
    }

    public void setDefaultHightReasons(List<String> defaultHightReasons) {
        this.defaultHightReasons = defaultHightReasons;
    }

    public void setDefaultLowReasons(List<String> defaultLowReasons) {
        this.defaultLowReasons = defaultLowReasons;
    }

    public void setDefaultMediumReason(List<String> defaultMediumReason) {
        this.defaultMediumReason = defaultMediumReason;
    }

    public void setFiveStarPercent(Float fiveStarPercent) {
        this.fiveStarPercent = fiveStarPercent;
    }

    public void setFourStarPercent(Float fourStarPercent) {
        this.fourStarPercent = fourStarPercent;
    }

    public void setOneStarPercent(Float oneStarPercent) {
        this.oneStarPercent = oneStarPercent;
    }

    public void setScoreCount(Integer scoreCount) {
        this.scoreCount = scoreCount;
    }

    public void setScoreTips(String scoreTips) {
        this.scoreTips = scoreTips;
    }

    public void setThreeStarPercent(Float threeStarPercent) {
        this.threeStarPercent = threeStarPercent;
    }

    public void setTwoStarPercent(Float twoStarPercent) {
        this.twoStarPercent = twoStarPercent;
    }

    public void setUserReason(String userReason) {
        this.userReason = userReason;
    }

    public void setUserScore(Integer userScore) {
        this.userScore = userScore;
    }

}
