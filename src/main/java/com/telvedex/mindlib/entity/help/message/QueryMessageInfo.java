/*
 * Pairs an int count with a list of MessageGroup entries; count is stored on its own and is not
 * computed from the list size.
 */
package com.telvedex.mindlib.entity.help.message;

import com.google.gson.annotations.Expose;

import java.util.List;

public class QueryMessageInfo {
    @Expose
    private int count;
    @Expose
    private List<MessageGroup> groups;

    public int getCount() {
        return count;
    }

    public List<MessageGroup> getGroups() {
        return groups;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGroups(List<MessageGroup> groups) {
        this.groups = groups;
    }
}
