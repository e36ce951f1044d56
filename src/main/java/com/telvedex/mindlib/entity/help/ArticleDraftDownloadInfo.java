/*
 * Read-only pair of integers filled in by deserialization, since there are no setters; either one
 * is null when its key is absent.
 */
package com.telvedex.mindlib.entity.help;

import com.google.gson.annotations.Expose;

/**
 * 云端草稿数量及每页条数
 */
public class ArticleDraftDownloadInfo {
    @Expose
    private Integer count;
    @Expose
    private Integer limit;

    public Integer getCount() {
        return count;
    }

    public Integer getLimit() {
        return limit;
    }
}
