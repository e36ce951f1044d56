/*
 * Plain Gson-exposed holder for one message group: icon, kindType, pageTitle, title and
 * unreadCount, with only getters and setters and no checks.
 */
package com.telvedex.mindlib.entity.help.message;

import com.google.gson.annotations.Expose;

public class MessageGroup {
    @Expose
    private String icon;
    /**
     * kindType and unreadCount are primitives, so they read 0 when never set.
     */
    @Expose
    private int kindType;
    @Expose
    private String pageTitle;
    /**
     * pageTitle and title are separate fields; nothing here derives one from the other.
     */
    @Expose
    private String title;
    @Expose
    private int unreadCount;

    public String getIcon() {
        return icon;
    }

    public int getKindType() {
        return kindType;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setKindType(int kindType) {
        this.kindType = kindType;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
