/*
 * Immutable item record of name, description and count; the constructor takes description before
 * count, which is not the field order.
 */
package com.telvedex.mindlib.data.trpg;

public class TrpgItem {
    public final String name;
    public final int count;
    public final String description;

    public TrpgItem(String name, String description, int count) {
        this.name = name;
        this.description = description;
        this.count = count;
    }
}
