/*
 * Requests a slice of a ranking list by id, using skip and limit.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

/**
 * 榜单请求实体
 */
public class RankListPostType extends BasePostType {
    @Expose private Integer rankId; // 榜单ID
    /**
     * To fetch page 3 at 10 items per page, callers set skip to 20 (2 × 10) and limit to 10. Both
     * fields are nullable and unchecked.
     */
    @Expose private Integer skip; // 跳过多少个数据
    @Expose private Integer limit; // 获取多少个数据

    public Integer getLimit() {
        return limit;
    }

    public Integer getRankId() {
        return rankId;
    }

    public Integer getSkip() {
        return skip;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setRankId(Integer rankId) {
        this.rankId = rankId;
    }

    public void setSkip(Integer skip) {
        this.skip = skip;
    }
}
