/*
 * Builds the game node view as a new GameNodeListPresenter from a GamePresenter and a string id,
 * both fixed when the module is created.
 */
package com.telvedex.mindlib.page.binding;

import com.telvedex.mindlib.presenter.gamenode.GameNodeListPresenter;
import com.telvedex.mindlib.view.game.GameNodeView;
import com.telvedex.mindlib.view.game.GamePresenter;

public class PageModule {
  private GamePresenter gamePresenter;
  private String id;

  public PageModule(GamePresenter presenter, String id) {
    this.gamePresenter = presenter;
    this.id = id;
  }

  /**
   * Every call makes a new presenter with the same presenter and id pair.
   */
  public GameNodeView provideGameNodeView() {
    return new GameNodeListPresenter(gamePresenter, id);
  }
}
