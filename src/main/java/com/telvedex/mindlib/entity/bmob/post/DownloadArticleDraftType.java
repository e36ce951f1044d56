/*
 * Setter-only Gson body on top of BasePostType. page, limit and skip are boxed Integers, so any
 * value left unset stays null. With Gson's default null handling, such a value is omitted from the
 * JSON instead of being sent as 0.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

/**
 * 下载草稿所使用的数据结构
 */
public class DownloadArticleDraftType extends BasePostType {

    @Expose private String authorId;
    @Expose private Integer page;
    @Expose private Integer limit;
    @Expose private Integer skip;

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setSkip(Integer skip) {
        this.skip = skip;
    }
}
