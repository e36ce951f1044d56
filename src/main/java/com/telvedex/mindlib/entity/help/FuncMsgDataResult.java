/*
 * Adds a dataObject of type T to the base cloud function result, parsed next to msg, err, data and
 * tips.
 */
package com.telvedex.mindlib.entity.help;

import com.google.gson.annotations.Expose;

/**
 * Cloud Function 返回JsonObject封装
 *
 */

public class FuncMsgDataResult<T> extends FuncMsgResult {
    @Expose
    protected T dataObject;

    public T getDataObject() {
        return dataObject;
    }

    public void setDataObject(T dataObject) {
        this.dataObject = dataObject;
    }
}
