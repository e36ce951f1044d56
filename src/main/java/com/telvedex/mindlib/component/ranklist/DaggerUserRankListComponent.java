/*
 * Builds a dependency graph that supplies a UserRankListActivity with one cached UserListView
 * presenter. The Builder requires a QueryResultModule and an ActivityComponent before build()
 * succeeds. initialize() gives QueryResultProvider the module and an ApiService provider that
 * reads the ActivityComponent's repository, and it memoizes the result with DoubleCheck. inject()
 * passes that single presenter to the activity through UserRankListInjector, so repeated
 * injections with one component share it.
 */
package com.telvedex.mindlib.component.ranklist;

import com.telvedex.mindlib.activity.ranklist.UserRankListActivity;
import com.telvedex.mindlib.activity.ranklist.UserRankListInjector;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.query.binding.QueryResultModule;
import com.telvedex.mindlib.query.binding.QueryResultProvider;
import com.telvedex.mindlib.view.help.UserListView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserRankListComponent implements UserRankListComponent {
  private Provider<UserListView> presenterProvider;

  private UserRankComponentProvider componentProvider;

  private DaggerUserRankListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Created first, because the presenter factory on the next statement takes it as an argument.
    this.componentProvider = new UserRankComponentProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            QueryResultProvider.create(
                builder.rankListModule, componentProvider));
  }

  @Override
  public void inject(UserRankListActivity userRankListActivity) {
    injectUserRankListActivity(userRankListActivity);
  }

  private UserRankListActivity injectUserRankListActivity(UserRankListActivity instance) {
    // The presenter is built on the first call and returned from the DoubleCheck cache on every
    // later call.
    UserRankListInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private QueryResultModule rankListModule;

    private ActivityComponent appComponent;

    private Builder() {}

    /**
     * Reports only the first missing dependency, checking the QueryResultModule before the
     * ActivityComponent.
     */
    public UserRankListComponent build() {
      if (rankListModule == null) {
        throw new IllegalStateException(QueryResultModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserRankListComponent(this);
    }

    public Builder setRankListModule(QueryResultModule rankListModule) {
      this.rankListModule = Preconditions.checkNotNull(rankListModule);
      return this;
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      // Rejects null at once with a NullPointerException, so an explicit null never reaches
      // build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class UserRankComponentProvider implements Provider<ApiService> {
    private final ActivityComponent component;

    UserRankComponentProvider(ActivityComponent component) {
      this.component = component;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public ApiService get() {
      // Fetched anew on each get(), and a null repository raises a NullPointerException on the
      // next line.
      ApiService apiService = component.getRepository();
      Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable component method");
      return apiService;
    }
  }
}
