/*
 * A single int identifier for the layout_fairy_search_view layout.
 */
package com.telvedex.library;

public final class R$layout {
    public static final int layout_fairy_search_view = 2131493116;
    
    private R$layout() {
    }
}
