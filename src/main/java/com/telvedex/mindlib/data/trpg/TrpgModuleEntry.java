/*
 * Type built from a name and a TrpgModuleInfo, keeping no state.
 */
package com.telvedex.mindlib.data.trpg;

import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;

public class TrpgModuleEntry {

    public TrpgModuleEntry(String name, TrpgModuleInfo trpgModuleInfo) {

    }
}
