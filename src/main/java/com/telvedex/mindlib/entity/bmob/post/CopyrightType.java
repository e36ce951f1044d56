/*
 * Gson request body with a business type code, a subject count and a works id, beside
 * BasePostType's client fields.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

public class CopyrightType extends BasePostType {

    /**
     * bizType and subjectNum are primitive ints, so they are 0 when unset and always present in
     * the body.
     */
    @Expose
    private int bizType;

    @Expose
    private int subjectNum;

    @Expose
    private String worksId;

    public int getBizType() {
        return bizType;
    }

    public int getSubjectNum() {
        return subjectNum;
    }

    public String getWorksId() {
        return worksId;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setSubjectNum(int subjectNum) {
        this.subjectNum = subjectNum;
    }

    public void setWorksId(String worksId) {
        this.worksId = worksId;
    }
}
