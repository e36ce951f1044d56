/*
 * Adds a trends id to the shared manager request fields.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

/**
 * 管理动态
 */
public class ManagerTrendsType extends ManagerBodyType {
    @Expose private String trendsId; // 动态Id

    public String getTrendsId() {
        return trendsId;
    }

    public void setTrendsId(String trendsId) {
        this.trendsId = trendsId;
    }
}
