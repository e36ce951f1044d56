/*
 * Extends BmobTrpgMember with an exposed extra string, and treats two TrpgMemberInfo objects as
 * equal when their inherited objectId values are equal.
 */
package com.telvedex.mindlib.entity.help.trpg;

import com.telvedex.mindlib.entity.table.trpg.BmobTrpgMember;
import com.google.gson.annotations.Expose;

public class TrpgMemberInfo extends BmobTrpgMember {
    @Expose
    private String extra;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TrpgMemberInfo))
            return false;
        return ((TrpgMemberInfo) o).objectId.equals(objectId);
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
