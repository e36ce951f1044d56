/*
 * Int identifiers for the search view's size values: the back and clear button margins, the cancel
 * text size, the edit box corner radius, left padding, stroke width and text size, and the view's
 * height and paddings.
 */
package com.telvedex.library;

public final class R$dimen {
    public static final int btn_back_margin_right = 2131165266;
    public static final int btn_cancel_text_size = 2131165267;
    public static final int btn_clear_margin_left = 2131165268;
    public static final int edit_corner_radius = 2131165334;
    public static final int edit_padding_left = 2131165335;
    public static final int edit_stroke_width = 2131165336;
    public static final int edit_text_size = 2131165337;
    public static final int search_view_height = 2131165523;
    public static final int search_view_padding_bottom = 2131165524;
    public static final int search_view_padding_right = 2131165525;
    public static final int search_view_padding_top = 2131165526;
    
    /**
     * The private constructor blocks instantiation.
     */
    private R$dimen() {
    }
}
