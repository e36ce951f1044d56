/*
 * Pairs a TrpgRoleCardInfo with a String id, both public and final; the constructor takes the info
 * first, then the id.
 */
package com.telvedex.mindlib.data.trpg;

import com.telvedex.mindlib.entity.help.trpg.TrpgRoleCardInfo;

public class TrpgRoleCardEntry {
    public final TrpgRoleCardInfo roleCardInfo;
    public final String id;

    public TrpgRoleCardEntry(TrpgRoleCardInfo roleCardInfo, String id) {
        this.roleCardInfo = roleCardInfo;
        this.id = id;
    }
}
