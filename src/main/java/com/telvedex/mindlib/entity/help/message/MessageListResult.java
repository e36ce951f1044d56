/*
 * Adds a nullable readedCount to the fields inherited from ListResult, so one object carries both.
 */
package com.telvedex.mindlib.entity.help.message;

import com.telvedex.mindlib.entity.help.common.ListResult;
import com.google.gson.annotations.Expose;

public class MessageListResult extends ListResult {
    @Expose
    private Integer readedCount;

    public Integer getReadedCount() {
        return readedCount;
    }

    public void setReadedCount(Integer readedCount) {
        this.readedCount = readedCount;
    }
}
