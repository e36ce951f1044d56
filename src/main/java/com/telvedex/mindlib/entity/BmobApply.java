/*
 * Holds one application record: a numeric type, free text content, a name, a complete flag and
 * references to a subject object and a target user object, all marked with Gson's @Expose. Plain
 * accessors read and write these fields. equals identifies two records solely by the inherited
 * objectId.
 */
package com.telvedex.mindlib.entity;

import com.google.gson.annotations.Expose;

public class BmobApply extends BmobObject {
    /**
     * 申请类型
     */
    @Expose
    private Integer type;
    /**
     * 申请内容
     */
    @Expose
    private String content;
    /**
     * 名称
     */
    @Expose
    private String name;
    /**
     * 目标专题
     */
    @Expose
    private BmobSubject subject;
    /**
     * 目标用户
     */
    @Expose
    private BmobUser targetUser;
    /**
     * 是否完成
     */
    @Expose
    private Boolean complete;

    /**
     * Records count as equal only when their objectId values are equal. Type, content and the
     * other fields are ignored. The instanceof test makes null and other classes return false. The
     * argument's objectId is dereferenced, so it must be non-null.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BmobApply)) {
            return false;
        }
        return ((BmobApply) obj).objectId.equals(objectId);
    }

    public Boolean getComplete() {
        return complete;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored subject object itself, not a copy. Changes made through it affect this
     * record, and the result may be null.
     */
    public BmobSubject getSubject() {
        return subject;
    }

    public BmobUser getTargetUser() {
        return targetUser;
    }

    public Integer getType() {
        return type;
    }

    public void setComplete(Boolean complete) {
        this.complete = complete;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubject(BmobSubject subject) {
        this.subject = subject;
    }

    public void setTargetUser(BmobUser targetUser) {
        this.targetUser = targetUser;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
