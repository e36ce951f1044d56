/*
 * Holds a group of tool entries: a display style (TYPE_GRID or TYPE_LIST), a title and the list of
 * its child items.
 */
package com.telvedex.mindlib.entity;

import com.google.gson.annotations.Expose;

import java.util.List;

public class BmobToolModule extends BmobObject {
    public static final int TYPE_GRID = 1;
    public static final int TYPE_LIST = 2;

    /**
     * Grid：网格；List：列表；
     */
    @Expose
    private Integer showType;

    @Expose
    private String title;

    private List<BmobToolModuleItem> childItemList;

    public List<BmobToolModuleItem> getChildItemList() {
        return childItemList;
    }

    public Integer getShowType() {
        return showType;
    }

    public String getTitle() {
        return title;
    }

    public void setChildItemList(List<BmobToolModuleItem> childItemList) {
        this.childItemList = childItemList;
    }

    public void setShowType(Integer showType) {
        this.showType = showType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
