/*
 * Describes one titled section of items, pairing a list of ModuleItemBean children with a layout
 * type code and a flag for whether the title is shown.
 */
package com.telvedex.mindlib.entity.local;

import java.util.List;

public class ModuleBean {
    /**
     * Codes for type; the no-argument and single-argument constructors leave type at 0, which
     * matches neither.
     */
    public static final int TYPE_LIST = 100;
    public static final int TYPE_GRID = 200;

    private String title;
    private boolean showTitle;
    private int type;
    private List<ModuleItemBean> childItemList;

    public ModuleBean() {
    }

    public List<ModuleItemBean> getChildItemList() {
        return childItemList;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setChildItemList(List<ModuleItemBean> childItemList) {
        this.childItemList = childItemList;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through here.
     */
    public ModuleBean(List<ModuleItemBean> childItemList) {
        this.childItemList = childItemList;
    }

    public ModuleBean(List<ModuleItemBean> childItemList, int type) {
        this.childItemList = childItemList;
        this.type = type;
    }
}
