/*
 * Int identifiers for the back, clear and gray search icons and for the search view background
 * drawable.
 */
package com.telvedex.library;

public final class R$drawable {
    public static final int ic_back = 2131231351;
    public static final int ic_clear = 2131231357;
    public static final int ic_search_gray = 2131231481;
    public static final int search_view_background = 2131231685;
    
    private R$drawable() {
    }
}
