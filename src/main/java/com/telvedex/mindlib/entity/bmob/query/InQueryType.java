/*
 * Describes a sub-query as a class name plus a where condition of any type T; the related-type
 * classes place it under $inQuery.
 */
package com.telvedex.mindlib.entity.bmob.query;

import com.google.gson.annotations.Expose;

/**
 * 关联查询2 查询类型封装
 *
 */

public class InQueryType<T> {
    @Expose
    private String className;
    /**
     * Gson writes whatever object is set here as the where value.
     */
    @Expose
    private T where;

    public InQueryType() {

    }

    public String getClassName() {
        return className;
    }

    public T getWhere() {
        return where;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setWhere(T where) {
        this.where = where;
    }

    public InQueryType(String className, T where) {
        this.className = className;
        this.where = where;
    }
}
