/*
 * Adds no fields to the stored room module record; it only makes equality depend on the inherited
 * objectId.
 */
package com.telvedex.mindlib.entity.help.trpg;

import com.telvedex.mindlib.entity.table.trpg.BmobTrpgRoomModule;

public class TrpgRoomModuleInfo extends BmobTrpgRoomModule {

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof TrpgRoomModuleInfo)){
            return false;
        }
        TrpgRoomModuleInfo roomModule = (TrpgRoomModuleInfo)obj;
        return roomModule.objectId.equals(objectId);
    }
}
