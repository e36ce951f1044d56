/*
 * Carries the strings for one header entry of the room list: background, icon, title, subtitle and
 * a scheme string. Each accessor reads or writes one field with no checks, and entries compare
 * equal by objectId.
 */
package com.telvedex.mindlib.entity.table.trpg;

import com.telvedex.mindlib.entity.BmobObject;
import com.google.gson.annotations.Expose;

/**
 * <p>
 * 跑团大厅头信息
 */

public class BmobTrpgRoomListHeader extends BmobObject {
    /**
     * 背景封面
     */
    @Expose
    private String background;

    /**
     * 图标
     */
    @Expose
    private String icon;

    /**
     * 标题
     */
    @Expose
    private String title;

    /**
     * 副标题
     */
    @Expose
    private String subTitle;

    /**
     * 跳转方案
     */
    @Expose
    private String scheme;

    /**
     * Returns the stored string unchanged; nothing here checks its format, and it is null until
     * set.
     */
    public String getBackground() {
        return background;
    }

    public String getIcon() {
        return icon;
    }

    public String getScheme() {
        return scheme;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Null and other types fail the instanceof test and give false; otherwise only objectId
     * decides, and the other entry's objectId must be non-null.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BmobTrpgRoomListHeader))
            return false;
        return ((BmobTrpgRoomListHeader) other).objectId.equals(objectId);
    }
}
