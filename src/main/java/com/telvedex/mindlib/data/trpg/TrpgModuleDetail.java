/*
 * Type built from an id and a TrpgModuleInfo, keeping no state.
 */
package com.telvedex.mindlib.data.trpg;

import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;

public class TrpgModuleDetail {

    public TrpgModuleDetail(String id, TrpgModuleInfo info) {

    }
}
