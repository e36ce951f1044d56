/*
 * Adds a serializable extra text field to the stored occupation record and treats two instances as
 * equal when their inherited objectId values are equal, whatever else differs.
 */
package com.telvedex.mindlib.entity.help.trpg;

import com.telvedex.mindlib.entity.table.trpg.BmobTrpgOccupation;
import com.google.gson.annotations.Expose;

public class TrpgOccupationInfo extends BmobTrpgOccupation {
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
        if(!(obj instanceof TrpgOccupationInfo)){
            return false;
        }
        TrpgOccupationInfo occ = (TrpgOccupationInfo) obj;
        return occ.objectId.equals(objectId);
    }
}
