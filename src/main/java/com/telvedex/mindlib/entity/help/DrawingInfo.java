/*
 * Extends a stored drawing with per-viewer display state: collected, praised and rewarded flags,
 * manage menu visibility and a free text field. Identity rests on the inherited objectId alone.
 */
package com.telvedex.mindlib.entity.help;

import com.telvedex.mindlib.entity.table.drawing.BmobDrawing;
import com.google.gson.annotations.Expose;

public class DrawingInfo extends BmobDrawing {

    @Expose
    private String extra;
    /**
     * Missing keys leave these primitive flags false.
     */
    @Expose
    private boolean isCollect;
    @Expose
    private boolean isPraise;
    @Expose
    private boolean isReward;
    @Expose
    private boolean showManageMenu;

    /**
     * Two drawings are equal when their objectId strings match, whatever their flags. A null
     * argument or a non-DrawingInfo gives false. If the argument's objectId is null, the call
     * throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DrawingInfo)) {
            return false;
        }
        return ((DrawingInfo) obj).objectId.equals(objectId);
    }

    public String getExtra() {
        return extra;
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
}
