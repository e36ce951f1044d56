/*
 * Immutable value holding a name plus a start and an end int, set once by the constructor and read
 * back through getters; any pair of ints is stored as given.
 */
package com.telvedex.mindlib.data.misc;

public class PageRange {

    private final String name;
    private final int start;
    private final int end;

    public PageRange(String name, int start, int end) {
        this.name = name;
        this.start = start;
        this.end = end;
    }

    public String getName() {
        return name;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
