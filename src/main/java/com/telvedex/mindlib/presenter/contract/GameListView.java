/*
 * Declares game operations: showing or appending batches, initialising, opening a game from a
 * Context or through a Fragment with a request code, and sharing.
 */
package com.telvedex.mindlib.presenter.contract;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telvedex.mindlib.entity.table.BmobGame;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * Loads games and handles actions on them.
 */
public interface GameListView extends Destroyable {

    void showGames(Context context, List<BmobGame> games);

    void appendGames(Context context, List<BmobGame> games);

    void init(Context context);

    void openGame(Context context, BmobGame game);

    void shareGames(Context context, String defaultTitle, int position, List<BmobGame> games);

    /**
     * Unlike openGame, this variant carries a Fragment, a request code and the row position along
     * with the game.
     */
    void openGameFragment(Fragment fragment, int requestCode, BmobGame game, int position);
}
