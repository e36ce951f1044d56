/*
 * Wraps one TrpgOccupationInfo in a public final field that is fixed at construction.
 */
package com.telvedex.mindlib.data.trpg;

import com.telvedex.mindlib.entity.help.trpg.TrpgOccupationInfo;

public class TrpgOccupationEntry {
    public final TrpgOccupationInfo occupationInfo;

    public TrpgOccupationEntry(TrpgOccupationInfo occupationInfo) {
        this.occupationInfo = occupationInfo;
    }
}
