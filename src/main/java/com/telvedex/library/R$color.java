/*
 * Int identifiers for the search view's colors: the cancel button text, the edit box text, hint
 * and stroke, and the default and transparent backgrounds.
 */
package com.telvedex.library;

public final class R$color {
    public static final int btn_cancel_text = 2131099691;
    public static final int default_background = 2131099813;
    public static final int edit_background = 2131099861;
    public static final int edit_hint_text = 2131099862;
    public static final int edit_stroke = 2131099863;
    public static final int edit_text = 2131099864;
    public static final int transparent = 2131100340;
    
    private R$color() {
    }
}
