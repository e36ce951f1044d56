package com.telvedex.mindlib.OooO0OO.OooO00o.game;

import com.telvedex.mindlib.activity.game.GameNodeListActivity;

public interface GameNodeListComponent {
    /**
     * Fills the activity's injected fields; call before the activity uses its presenter.
     */
    void injectMembers(GameNodeListActivity mActivity);
}
