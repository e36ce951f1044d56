/*
 * Base class for records that share a visibility flag, a count, a priority and a modify date. The
 * fields are protected so that subclasses can read and write them directly.
 */
package com.telvedex.mindlib.entity;

import com.telvedex.mindlib.entity.bmob.DateType;
import com.google.gson.annotations.Expose;

public class BmobCommonObject extends BmobObject {

    /**
     * This field is a primitive, so it defaults to false and can never be null, unlike num and
     * priority.
     */
    @Expose
    protected boolean show;

    @Expose
    protected Integer num;
    @Expose
    protected Integer priority;

    @Expose
    protected DateType modifyDate;

    public DateType getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(DateType modifyDate) {
        this.modifyDate = modifyDate;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
