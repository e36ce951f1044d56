/*
 * Declares the single injection entry point for a GameNodeListActivity.
 */
package com.telvedex.mindlib.di.game;

import com.telvedex.mindlib.activity.game.GameNodeListActivity;

public interface GameNodeListComponent {
    void injectMembers(GameNodeListActivity mActivity);
}
