/*
 * Holds one entry of a module: a title, an int icon, a scheme string and an int type code, set
 * through setters or one of four constructors.
 */
package com.telvedex.mindlib.entity.local;

public class ModuleItemBean {
    private String title;
    private int icon;
    private String scheme;
    private int type;

    public ModuleItemBean() {
    }

    public int getIcon() {
        return icon;
    }

    public String getScheme() {
        return scheme;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Constructors that omit icon or type leave them at 0, and those that omit scheme leave it
     * null; only the four-argument form sets type.
     */
    public ModuleItemBean(String title) {
        this.title = title;
    }

    public ModuleItemBean(String title, String scheme) {
        this.title = title;
        this.scheme = scheme;
    }

    public ModuleItemBean(String title, int icon, String scheme) {
        this.title = title;
        this.icon = icon;
        this.scheme = scheme;
    }

    public ModuleItemBean(int type, String title, int icon, String scheme) {
        this.type = type;
        this.title = title;
        this.icon = icon;
        this.scheme = scheme;
    }
}
