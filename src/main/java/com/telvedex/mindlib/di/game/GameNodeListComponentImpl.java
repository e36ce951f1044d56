/*
 * Injects a GameNodeListActivity with a GameNodeView built by PageProvider from a PageModule
 * alone, with no ApiService provider involved. The Builder requires both a PageModule and an
 * ActivityComponent before build succeeds. initialize wraps the factory in DoubleCheck, so one
 * GameNodeView is created on the first injectMembers call and reused for later ones.
 */
package com.telvedex.mindlib.di.game;

import com.telvedex.mindlib.activity.game.GameNodeListActivity;
import com.telvedex.mindlib.activity.game.GameNodeListInjector;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.page.binding.PageModule;
import com.telvedex.mindlib.page.binding.PageProvider;
import com.telvedex.mindlib.view.game.GameNodeView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameNodeListComponentImpl implements GameNodeListComponent {
  private Provider<GameNodeView> presenterProvider;

  private GameNodeListComponentImpl(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Only the module reaches the factory, and DoubleCheck caches the result per component.
    this.presenterProvider = DoubleCheck.provider(PageProvider.create(builder.module));
  }

  private GameNodeListActivity injectActivity(GameNodeListActivity instance) {
    GameNodeListInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void injectMembers(GameNodeListActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private PageModule module;

    private ActivityComponent appComponent;

    private Builder() {
    }

    public Builder setModule(PageModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both inputs are checked in order, PageModule first, and each missing one throws
     * IllegalStateException with its canonical class name.
     */
    public GameNodeListComponent build() {
      if (module == null) {
        throw new IllegalStateException(PageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new GameNodeListComponentImpl(this);
    }
  }
}
