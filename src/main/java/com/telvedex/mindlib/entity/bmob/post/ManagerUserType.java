/*
 * Adds user-management options to the shared manager fields. These are a day count and three flags
 * for header image, nickname and words.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

/**
 * 管理用户
 */
public class ManagerUserType extends ManagerBodyType {
    /**
     * The day count is a nullable Integer with no range check. Zero or negative values are sent
     * unchanged.
     */
    @Expose private Integer dateCount; // 天数
    /**
     * Each include flag is a boxed Boolean. An unset flag stays null and is omitted under Gson
     * defaults rather than being sent as false.
     */
    @Expose private Boolean includeHeaderImage; // 是否包括头像
    @Expose private Boolean includeNickname; // 是否包括昵称
    @Expose private Boolean includeWords; // 是否包括文案

    public Integer getDateCount() {
        return dateCount;
    }

    public Boolean getIncludeHeaderImage() {
        return includeHeaderImage;
    }

    public Boolean getIncludeNickname() {
        return includeNickname;
    }

    public Boolean getIncludeWords() {
        return includeWords;
    }

    public void setDateCount(Integer dateCount) {
        this.dateCount = dateCount;
    }

    public void setIncludeHeaderImage(Boolean includeHeaderImage) {
        this.includeHeaderImage = includeHeaderImage;
    }

    public void setIncludeNickname(Boolean includeNickname) {
        this.includeNickname = includeNickname;
    }

    public void setIncludeWords(Boolean includeWords) {
        this.includeWords = includeWords;
    }
}
