/*
 * Holds one search entry as three Gson-exposed strings: a title, a scheme and an icon color, with
 * plain getters and setters and no logic.
 */
package com.telvedex.mindlib.entity.local;

import com.google.gson.annotations.Expose;

public class SearchBean {

    @Expose
    private String title;
    @Expose
    private String scheme;
    /**
     * Kept as a String, so any conversion into a color value happens outside this class.
     */
    @Expose
    private String iconColor;

    public String getIconColor() {
        return iconColor;
    }

    public String getScheme() {
        return scheme;
    }

    public String getTitle() {
        return title;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
