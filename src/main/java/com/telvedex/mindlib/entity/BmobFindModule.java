/*
 * Holds a titled module with a label and link for more content, a show type, and a list of child
 * items.
 */
package com.telvedex.mindlib.entity;

import com.google.gson.annotations.Expose;

import java.util.List;

public class BmobFindModule extends BmobObject {

    @Expose
    private String title;
    @Expose
    private String moreTitle;
    @Expose
    private String moreUrl;
    @Expose
    private Integer showType;

    private List<BmobFindModuleItem> childItemList;

    public List<BmobFindModuleItem> getChildItemList() {
        return childItemList;
    }

    public void setChildItemList(List<BmobFindModuleItem> childItemList) {
        this.childItemList = childItemList;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public Integer getShowType() {
        return showType;
    }

    public void setShowType(Integer showType) {
        this.showType = showType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
