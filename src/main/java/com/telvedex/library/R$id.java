/*
 * Int identifiers for the back and clear buttons, the search edit box, layout_search_view and the
 * cancel text view.
 */
package com.telvedex.library;

public final class R$id {
    public static final int btn_back = 2131296458;
    public static final int btn_clear = 2131296463;
    public static final int edit_search = 2131296622;
    public static final int layout_search_view = 2131296895;
    public static final int text_view_cancel = 2131297379;
    
    private R$id() {
    }
}
