/*
 * Injects a TrpgModuleChapterView into TrpgChapterActivity through TrpgChapterFieldSetter. The
 * view comes from NamedBindingFactory, which is given a NamedBinding and an ApiService provider
 * that reads the parent ActivityComponent. The builder must receive both before build, and the
 * resulting component caches the view for its lifetime.
 */
package com.telvedex.mindlib.di.trpg;

import com.telvedex.mindlib.activity.trpg.TrpgChapterActivity;
import com.telvedex.mindlib.activity.trpg.TrpgChapterFieldSetter;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.binding.factory.NamedBinding;
import com.telvedex.mindlib.binding.factory.NamedBindingFactory;
import com.telvedex.mindlib.view.trpg.TrpgModuleChapterView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class TrpgChapterComponent implements TrpgChapterActivityInjector {
  private ParentComponentProvider parentComponentProvider;

  /**
   * Holds a single cached instance after the first get(), shared by every activity this component
   * injects.
   */
  private Provider<TrpgModuleChapterView> chapterProvider;

  private TrpgChapterComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The builder setters binding and initialize each reject null immediately; build then checks
   * that both were called.
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.parentComponentProvider = new ParentComponentProvider(builder.activityComponent);
    this.chapterProvider =
        DoubleCheck.provider(
            NamedBindingFactory.create(builder.namedBinding, parentComponentProvider));
  }

  /**
   * Returns the same instance it receives; inject ignores the return value.
   */
  private TrpgChapterActivity injectActivity(TrpgChapterActivity instance) {
    TrpgChapterFieldSetter.setChapterModel(instance, chapterProvider.get());
    return instance;
  }

  @Override
  public void inject(TrpgChapterActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private NamedBinding namedBinding;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder binding(NamedBinding namedBinding) {
      this.namedBinding = Preconditions.checkNotNull(namedBinding);
      return this;
    }

    public Builder initialize(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * The checks run in field order, so with neither dependency set, the NamedBinding message is
     * the one thrown.
     */
    public TrpgChapterActivityInjector build() {
      if (namedBinding == null) {
        throw new IllegalStateException(NamedBinding.class.getCanonicalName() + " must be set");
      }
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new TrpgChapterComponent(this);
    }
  }

  private static class ParentComponentProvider implements Provider<ApiService> {
    private final ActivityComponent component;

    ParentComponentProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ApiService get() {
      // Failing here keeps a null repository from reaching NamedBindingFactory.
      return Preconditions.checkNotNull(component.getRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
