/*
 * Supplies a GameNodeView from the held module. get() delegates through provideInstance to the
 * module's factory method, and the result is checked for null before it is returned. No other
 * dependency is resolved.
 */
package com.telvedex.mindlib.page.binding;

import com.telvedex.mindlib.view.game.GameNodeView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PageProvider implements Provider {
  private final PageModule module;

  public PageProvider(PageModule module) {
    this.module = module;
  }

  public static PageProvider create(PageModule module) {
    return new PageProvider(module);
  }

  public static GameNodeView provideInstance(PageModule module) {
    return provideGameNodeView(module);
  }

  public static GameNodeView provideGameNodeView(PageModule module) {
    GameNodeView view = module.provideGameNodeView();
    // A null from the module ends in NullPointerException with this message.
    Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }

  @Override
  public GameNodeView get() {
    return provideInstance(module);
  }
}
