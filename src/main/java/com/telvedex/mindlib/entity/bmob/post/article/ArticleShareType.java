/*
 * Holds a share request body made of an id string and an Integer source code, each marked with
 * Gson's @Expose. Both setters store values as given, so either field stays null until it is set.
 */
package com.telvedex.mindlib.entity.bmob.post.article;

import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.google.gson.annotations.Expose;

/**
 * 来源类型请求Bean
 */
public class ArticleShareType extends BasePostType {

    /**
     * The int constants are not enforced: setSourceType accepts any Integer, including values
     * other than 0 or 1, and null.
     */
    public static final int SOURCE_UNKNOWN = 0;
    public static final int SOURCE_DETAIL = 1;


    @Expose
    private String mainId;

    @Expose
    private Integer sourceType;

    public String getMainId() {
        return mainId;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }
}
