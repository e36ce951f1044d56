/*
 * Groups the search view's attribute identifiers into one array with matching index constants, so
 * each attribute can be found by its position in that array.
 */
package com.telvedex.library;

public final class R$styleable {
    /**
     * Holds the R$attr values in ascending order, and this order must match the index constants
     * below.
     */
    public static final int[] FairySearchView = new int[] { 2130968655, 2130968715, 2130968716, 2130968717, 2130968770, 2130969175, 2130969419, 2130969420, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969442, 2130969443, 2130969444, 2130969452 };
    /**
     * Each index is the attribute's position in FairySearchView:
     * FairySearchView[FairySearchView_backIcon] is FairySearchView[0], which equals
     * R$attr.backIcon.
     */
    public static final int FairySearchView_backIcon = 0;
    public static final int FairySearchView_cancelText = 1;
    public static final int FairySearchView_cancelTextColor = 2;
    public static final int FairySearchView_cancelTextSize = 3;
    public static final int FairySearchView_clearIcon = 4;
    public static final int FairySearchView_maxSearchLength = 5;
    /**
     * For example, index 6 selects 2130969419, the same value as R$attr.searchHint.
     */
    public static final int FairySearchView_searchHint = 6;
    public static final int FairySearchView_searchHintColor = 7;
    public static final int FairySearchView_searchIcon = 8;
    public static final int FairySearchView_searchText = 9;
    public static final int FairySearchView_searchTextColor = 10;
    public static final int FairySearchView_searchTextSize = 11;
    public static final int FairySearchView_searchViewHeight = 12;
    public static final int FairySearchView_showBackButton = 13;
    public static final int FairySearchView_showCancelButton = 14;
    public static final int FairySearchView_showClearButton = 15;
    public static final int FairySearchView_showSearchIcon = 16;
    
    private R$styleable() {
    }
}
