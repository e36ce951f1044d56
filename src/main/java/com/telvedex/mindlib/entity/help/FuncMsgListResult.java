package com.telvedex.mindlib.entity.help;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A cloud function answer carrying a list: the FuncMsgResult fields plus results.
 */
public class FuncMsgListResult<T> extends FuncMsgResult {
    @Expose
    protected List<T> results;

    public List<T> getResults() {
        return results;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }
}
