/*
 * Holds three values shared by list responses, ended, nextStart and requestDate, and is extended
 * by MessageListResult to add a read count.
 */
package com.telvedex.mindlib.entity.help.common;

import com.google.gson.annotations.Expose;

public class ListResult {
    /**
     * Boxed types keep each field null when no value is set, so callers must check before
     * unboxing.
     */
    @Expose
    private Boolean ended;
    @Expose
    private Integer nextStart;
    @Expose
    private Long requestDate;

    public Boolean getEnded() {
        return ended;
    }

    public Integer getNextStart() {
        return nextStart;
    }

    public Long getRequestDate() {
        return requestDate;
    }

    public void setEnded(Boolean ended) {
        this.ended = ended;
    }

    public void setNextStart(Integer nextStart) {
        this.nextStart = nextStart;
    }

    public void setRequestDate(Long requestDate) {
        this.requestDate = requestDate;
    }
}
