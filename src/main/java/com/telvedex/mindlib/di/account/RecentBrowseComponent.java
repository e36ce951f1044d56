/*
 * Builds and holds the injection graph that gives a RecentBrowseActivity its ArticleListView.
 * Callers get a Builder from builder(), supply a ParamBinder and an ActivityComponent, then call
 * build(), which rejects a missing one with IllegalStateException. The constructor wires one
 * memoizing provider from the binder through ParamFactory. Each inject call hands that provider's
 * instance to RecentBrowseActivityInjector.
 */
package com.telvedex.mindlib.di.account;

import com.telvedex.mindlib.activity.account.RecentBrowseActivity;
import com.telvedex.mindlib.activity.account.RecentBrowseActivityInjector;
import com.telvedex.mindlib.di.factory.ParamBinder;
import com.telvedex.mindlib.di.factory.ParamFactory;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.presenter.contract.ArticleListView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecentBrowseComponent implements RecentBrowseInjector {
  private Provider<ArticleListView> recentBrowseProvider;

  private RecentBrowseComponent(Builder builder) {
    this.configure(builder);
  }

  public static Builder builder() {
    return new RecentBrowseComponent.Builder();
  }

  private void configure(Builder builder) {
    // DoubleCheck.provider caches the first view it creates, so every activity injected through
    // this component instance receives the same object.
    this.recentBrowseProvider = DoubleCheck.provider(ParamFactory.create(builder.paramBinder));
  }

  private RecentBrowseActivity injectActivity(RecentBrowseActivity instance) {
    RecentBrowseActivityInjector.injectHandler(instance, this.recentBrowseProvider.get());
    return instance;
  }

  @Override
  public void inject(RecentBrowseActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private ParamBinder paramBinder;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull rejects null here with a NullPointerException, so build only has
     * to catch setters that were never called.
     */
    public Builder setModule(ParamBinder paramBinder) {
      this.paramBinder = Preconditions.checkNotNull(paramBinder);
      return this;
    }

    public Builder setDependency(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public RecentBrowseInjector build() {
      // The binder is checked first, so when both parts are missing the message names ParamBinder.
      if (paramBinder == null) {
        throw new IllegalStateException(ParamBinder.class.getCanonicalName() + " must be set");
      }
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new RecentBrowseComponent(this);
    }
  }
}
