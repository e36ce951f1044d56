/*
 * Writes the given GameNodeView into GameNodeListActivity's presenter field, which therefore
 * cannot be private.
 */
package com.telvedex.mindlib.activity.game;

import com.telvedex.mindlib.view.game.GameNodeView;

public final class GameNodeListInjector {

    public static void injectPresenter(GameNodeListActivity target, GameNodeView presenter) {
        target.presenter = presenter;
    }
}
