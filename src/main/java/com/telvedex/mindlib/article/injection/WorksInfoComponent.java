/*
 * Injects a memoized DetailView presenter into a WorksInfoActivity. The Builder requires a
 * RecordBinder module and an ActivityComponent. initialize feeds the module and a repository
 * adapter over that component to RecordBinderProvider. DoubleCheck caches the result, so every
 * injectMembers call on one component hands the activity the same presenter.
 */
package com.telvedex.mindlib.article.injection;

import com.telvedex.mindlib.activity.article.WorksInfoActivity;
import com.telvedex.mindlib.activity.article.WorksInfoActivityInjector;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.di.app.record.RecordBinder;
import com.telvedex.mindlib.di.app.record.RecordBinderProvider;
import com.telvedex.mindlib.presenter.contract.detail.DetailView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorksInfoComponent implements WorksInfoInjector {
  private DependencyProvider dependencyProvider;

  /**
   * The presenter is not created until the first injection, and it is then held for the
   * component's lifetime.
   */
  private Provider<DetailView> presenterProvider;

  private WorksInfoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The adapter is built first because the next statement passes it to
    // RecordBinderProvider.create.
    this.dependencyProvider = new DependencyProvider(builder.dependency);
    // Scoped: the presenter is created once per component
    this.presenterProvider =
        DoubleCheck.provider(
            RecordBinderProvider.create(builder.module, dependencyProvider));
  }

  private WorksInfoActivity injectActivity(WorksInfoActivity instance) {
    WorksInfoActivityInjector.injectHandler(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void injectMembers(WorksInfoActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private RecordBinder module;

    private ActivityComponent dependency;

    private Builder() {
    }

    public Builder setDependency(ActivityComponent dependency) {
      this.dependency = Preconditions.checkNotNull(dependency);
      return this;
    }

    public Builder setModule(RecordBinder module) {
      // Passing null throws NullPointerException at once, so build never sees a null that was
      // explicitly supplied.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public WorksInfoInjector build() {
      // This is reached only when setModule was never called, and a missing dependency is reported
      // only if the module is present.
      if (module == null) {
        throw new IllegalStateException(RecordBinder.class.getCanonicalName() + " must be set");
      }
      if (dependency == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new WorksInfoComponent(this);
    }
  }

  private static class DependencyProvider implements Provider<ApiService> {
    private final ActivityComponent dependency;

    DependencyProvider(ActivityComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public ApiService get() {
      // The repository is looked up on every get() call, and a null result fails with
      // NullPointerException and this message.
      return Preconditions.checkNotNull(dependency.getRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
