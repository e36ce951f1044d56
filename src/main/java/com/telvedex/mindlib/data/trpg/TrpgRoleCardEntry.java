package com.telvedex.mindlib.data.trpg;

import com.telvedex.mindlib.entity.help.trpg.TrpgRoleCardInfo;

public class TrpgRoleCardEntry {

    /**
     * The info object comes first and the id second, the reverse of TrpgModuleDetail.
     */
    public TrpgRoleCardEntry(TrpgRoleCardInfo roleCardInfo, String id) {

    }
}
