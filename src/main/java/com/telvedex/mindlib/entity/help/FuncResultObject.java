/*
 * Adds an error text field, read from the error key, to what FuncMsgListResult<T> holds.
 */
package com.telvedex.mindlib.entity.help;

import com.google.gson.annotations.Expose;

/**
 * Cloud Function 返回JsonObject封装
 *
 */

public class FuncResultObject<T> extends FuncMsgListResult<T> {
    @Expose
    protected String error;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
