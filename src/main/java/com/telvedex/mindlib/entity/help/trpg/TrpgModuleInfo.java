/*
 * Extends the stored module record with display-side data: text fields and per-viewer flags, which
 * Gson writes when it is set to honour @Expose. Equality rests on objectId alone, so list lookups
 * and removals match a module even when its display fields differ.
 */
package com.telvedex.mindlib.entity.help.trpg;

import com.telvedex.mindlib.entity.table.trpg.BmobTrpgModule;
import com.google.gson.annotations.Expose;

public class TrpgModuleInfo extends BmobTrpgModule {
    @Expose
    private String extra = null;
    @Expose
    private String approveInfo = null;
    @Expose
    private String ruleInfo = null;
    @Expose
    private String typeInfo = null;

    /**
     * Per-viewer state flags default to false, so an instance built without filling them reads as
     * not praised, not rewarded and not collected.
     */
    @Expose
    private boolean isPraise = false;
    @Expose
    private boolean isReward = false;
    @Expose
    private boolean isCollect = false;

    @Expose
    private boolean showManageMenu = false;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setPraise(boolean praise) {
        isPraise = praise;
    }

    public boolean isReward() {
        return isReward;
    }

    public void setReward(boolean reward) {
        isReward = reward;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public String getApproveInfo() {
        return approveInfo;
    }

    public void setApproveInfo(String approveInfo) {
        this.approveInfo = approveInfo;
    }

    public boolean isShowManageMenu() {
        return showManageMenu;
    }

    public void setShowManageMenu(boolean showManageMenu) {
        this.showManageMenu = showManageMenu;
    }

    public String getRuleInfo() {
        return ruleInfo;
    }

    public void setRuleInfo(String ruleInfo) {
        this.ruleInfo = ruleInfo;
    }

    public String getTypeInfo() {
        return typeInfo;
    }

    public void setTypeInfo(String typeInfo) {
        this.typeInfo = typeInfo;
    }

    /**
     * instanceof returns false for null or any other type; otherwise the argument's inherited
     * objectId is compared with this one, so two instances with the same id but different flags
     * are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof TrpgModuleInfo)){
            return false;
        }
        TrpgModuleInfo module = (TrpgModuleInfo) obj;
        return module.objectId.equals(objectId);
    }
}
