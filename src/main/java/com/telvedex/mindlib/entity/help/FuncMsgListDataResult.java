/*
 * Adds a results list of T and a dataObject of U to the base cloud function result.
 */
package com.telvedex.mindlib.entity.help;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Cloud Function 返回JsonArray封装
 *
 */

public class FuncMsgListDataResult<T, U> extends FuncMsgResult {
    /**
     * Because of erasure, Gson fills T and U correctly only when given the full generic type, for
     * example through a TypeToken.
     */
    @Expose
    protected List<T> results;
    @Expose
    protected U dataObject;

    public U getDataObject() {
        return dataObject;
    }

    public List<T> getResults() {
        return results;
    }

    public void setDataObject(U dataObject) {
        this.dataObject = dataObject;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }
}
