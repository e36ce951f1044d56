/*
 * Holds a role card share request body made of an id and an Integer source code, both
 * Gson-exposed. It has the same shape as ArticleShareType but defines three source constants
 * instead of two.
 */
package com.telvedex.mindlib.entity.bmob.post.trpg;

import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.google.gson.annotations.Expose;

/**
 * 来源类型请求Bean
 */
public class TrpgRoleCardShareType extends BasePostType {

    /**
     * The codes run from 0 to 2, but sourceType is an unchecked Integer, so a value outside them,
     * or null, is kept as set.
     */
    public static final int SOURCE_UNKNOWN = 0;
    public static final int SOURCE_NEW_DETAIL = 1;
    public static final int SOURCE_OLD_DETAIL = 2;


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
