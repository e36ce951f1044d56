/*
 * Adds to the stored room map record a main-state flag and the list of map markers that go with
 * it. The setter keeps the caller's list reference, so later changes to that list show through
 * getMarkers().
 */
package com.telvedex.mindlib.entity.help.trpg;

import com.telvedex.mindlib.entity.table.trpg.BmobTrpgMapMarker;
import com.telvedex.mindlib.entity.table.trpg.BmobTrpgRoomMap;
import com.google.gson.annotations.Expose;

import java.util.List;

public class TrpgRoomMapInfo extends BmobTrpgRoomMap {
    @Expose
    private boolean isMainState = false;
    @Expose
    private List<BmobTrpgMapMarker> markers = null;

    public List<BmobTrpgMapMarker> getMarkers() {
        return markers;
    }

    public void setMarkers(List<BmobTrpgMapMarker> markers) {
        this.markers = markers;
    }

    public boolean isMainState() {
        return isMainState;
    }

    public void setMainState(boolean mainState) {
        isMainState = mainState;
    }
}
