/*
 * Adds a serializable extra text field to the stored role card record; equality ignores that field
 * and all others and compares only the inherited objectId.
 */
package com.telvedex.mindlib.entity.help.trpg;

import com.telvedex.mindlib.entity.table.trpg.BmobTrpgRoleCard;
import com.google.gson.annotations.Expose;

public class TrpgRoleCardInfo extends BmobTrpgRoleCard {
    @Expose
    private String extra = null;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof TrpgRoleCardInfo)) return false;
        TrpgRoleCardInfo roleCard = (TrpgRoleCardInfo) obj;
        return roleCard.objectId.equals(objectId);
    }
}
