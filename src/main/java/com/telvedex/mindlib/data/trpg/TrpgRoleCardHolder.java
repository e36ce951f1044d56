/*
 * Wraps one BmobTrpgRoleCard in a public final field set once by the constructor.
 */
package com.telvedex.mindlib.data.trpg;

import com.telvedex.mindlib.entity.table.trpg.BmobTrpgRoleCard;

public class TrpgRoleCardHolder {
    public final BmobTrpgRoleCard roleCard;

    public TrpgRoleCardHolder(BmobTrpgRoleCard roleCard) {
        this.roleCard = roleCard;
    }
}
