/*
 * Builds the TrpgCommentView that a TrpgModuleCommentActivity receives. The Builder gathers a
 * QualifiedBinding and a parent ActivityComponent. initialize wraps the parent in one provider for
 * ApiService and one for ApiMarker, then lets QualifiedBindingFactory combine them with the
 * binding. The resulting provider is cached by DoubleCheck, so one component hands the same view
 * to each activity it injects. Both inputs are mandatory, and build fails fast when either is
 * absent.
 */
package com.telvedex.mindlib.di.trpg;

import com.telvedex.mindlib.activity.trpg.TrpgModuleCommentActivity;
import com.telvedex.mindlib.activity.trpg.TrpgModuleCommentActivity_MembersInjector;
import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.binding.factory.QualifiedBinding;
import com.telvedex.mindlib.binding.factory.QualifiedBindingFactory;
import com.telvedex.mindlib.view.trpg.TrpgCommentView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrpgModuleCommentComponent implements TrpgModuleCommentActivityInjector {
  private ServiceProvider activityProvider;

  private ActivityProvider moduleProvider;

  /**
   * DoubleCheck-wrapped, so the comment view is created once per component on the first get() and
   * reused afterwards.
   */
  private Provider<TrpgCommentView> presenterProvider;

  private TrpgModuleCommentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final Builder builder) {
    this.activityProvider = new ServiceProvider(builder.presenter);
    this.moduleProvider = new ActivityProvider(builder.presenter);
    // Depends on the two assignments above; passing a still-null field would give the factory a
    // null provider.
    this.presenterProvider = DoubleCheck.provider(QualifiedBindingFactory.create(builder.commentModule, activityProvider, moduleProvider));
  }

  private TrpgModuleCommentActivity injectActivity(TrpgModuleCommentActivity instance) {
    // This get() is what first creates the view; a second activity injected through the same
    // component gets the identical object.
    TrpgModuleCommentActivity_MembersInjector.setCommentModel(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(TrpgModuleCommentActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private QualifiedBinding commentModule;

    private ActivityComponent presenter;

    private Builder() {
    }

    public Builder initialize(ActivityComponent presenter) {
      this.presenter = Preconditions.checkNotNull(presenter);
      return this;
    }

    public TrpgModuleCommentActivityInjector build() {
      // The module is checked first, so with neither input set the message names QualifiedBinding.
      if (commentModule == null) {
        throw new IllegalStateException(QualifiedBinding.class.getCanonicalName() + " must be set");
      }
      if (presenter == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new TrpgModuleCommentComponent(this);
    }

    /**
     * A second call replaces the earlier module; null is rejected here with a NullPointerException
     * rather than waiting for build.
     */
    public Builder module(QualifiedBinding module) {
      this.commentModule = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private static class ServiceProvider implements Provider<ApiService> {
    private final ActivityComponent component;

    ServiceProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(component.getRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ActivityProvider implements Provider<ApiMarker> {
    private final ActivityComponent component;

    ActivityProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ApiMarker get() {
      // Queried on each get() rather than captured at construction, and a null result becomes a
      // NullPointerException with this message.
      return Preconditions.checkNotNull(component.getArticleInjector(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
