/*
 * Extends a stored favourite record with per-viewer display state: whether it is collected,
 * praised or rewarded, which manage menus to show, and two free text fields. Identity comes from
 * the inherited objectId alone, so a record whose flags change still equals its older copy.
 */
package com.telvedex.mindlib.entity.help;

import com.telvedex.mindlib.entity.table.BmobArticleCollect;
import com.google.gson.annotations.Expose;

public class ArticleCollectInfo extends BmobArticleCollect {

    @Expose
    private String extra;
    /**
     * Primitive flags default to false when the response omits them.
     */
    @Expose
    private boolean isCollect;
    @Expose
    private boolean isPraise;
    @Expose
    private boolean isReward;
    @Expose
    private boolean showManageMenu;
    @Expose
    private boolean showManageUserMenu;
    @Expose
    private String typeInfo;

    /**
     * Two instances are equal when their objectId strings match, whatever their flags, so list
     * lookups such as indexOf still find an item after its flags change. A null argument or
     * another type gives false. If the other object's objectId is null, the call throws
     * NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ArticleCollectInfo)) {
            return false;
        }
        return ((ArticleCollectInfo) obj).objectId.equals(objectId);
    }

    public String getExtra() {
        return extra;
    }

    public String getTypeInfo() {
        return typeInfo;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public boolean isReward() {
        return isReward;
    }

    public boolean isShowManageMenu() {
        return showManageMenu;
    }

    public boolean isShowManageUserMenu() {
        return showManageUserMenu;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setPraise(boolean praise) {
        isPraise = praise;
    }

    public void setReward(boolean reward) {
        isReward = reward;
    }

    public void setShowManageMenu(boolean showManageMenu) {
        this.showManageMenu = showManageMenu;
    }

    public void setShowManageUserMenu(boolean showManageUserMenu) {
        this.showManageUserMenu = showManageUserMenu;
    }

    public void setTypeInfo(String typeInfo) {
        this.typeInfo = typeInfo;
    }

}
