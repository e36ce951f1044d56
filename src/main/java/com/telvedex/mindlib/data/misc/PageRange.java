package com.telvedex.mindlib.data.misc;

public class PageRange {

    /**
     * Start and end are both int, so swapping them still compiles; callers must keep the order
     * name, start, end.
     */
    public PageRange(String name, int start, int end) {

    }
}
