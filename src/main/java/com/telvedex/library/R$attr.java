/*
 * Holds one int identifier per configurable attribute of the search view, as fixed public
 * constants. R$styleable.FairySearchView lists the same seventeen values in the same order, so
 * changing a value here without changing it there breaks the pairing.
 */
package com.telvedex.library;

public final class R$attr {
    public static final int backIcon = 2130968655;
    public static final int cancelText = 2130968715;
    public static final int cancelTextColor = 2130968716;
    public static final int cancelTextSize = 2130968717;
    public static final int clearIcon = 2130968770;
    public static final int maxSearchLength = 2130969175;
    public static final int searchHint = 2130969419;
    public static final int searchHintColor = 2130969420;
    public static final int searchIcon = 2130969422;
    public static final int searchText = 2130969423;
    public static final int searchTextColor = 2130969424;
    public static final int searchTextSize = 2130969425;
    public static final int searchViewHeight = 2130969426;
    public static final int showBackButton = 2130969442;
    public static final int showCancelButton = 2130969443;
    public static final int showClearButton = 2130969444;
    public static final int showSearchIcon = 2130969452;
    
    /**
     * The private constructor keeps this holder from being instantiated, so its fields are only
     * read statically.
     */
    private R$attr() {
    }
}
