/*
 * Supplies an ArticleDraftActivity with its LocalArticleDraftView, obtained from SessionProvider
 * using a ServiceModule and the ApiService exposed by a parent ActivityComponent. Construction is
 * staged: newBuilder, then serviceModule and activityComponent in either order, then build, which
 * creates the providers. After that, inject only reads from them.
 */
package com.telvedex.mindlib.di.editor;

import com.telvedex.mindlib.activity.editor.ArticleDraftActivity;
import com.telvedex.mindlib.activity.editor.ArticleDraftPresenterInjector;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.session.core.ServiceModule;
import com.telvedex.mindlib.session.core.SessionProvider;
import com.telvedex.mindlib.ui.localdraft.LocalArticleDraftView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ArticleDraftComponent implements ArticleDraftInjector {
  private ParentComponentProvider parentComponentProvider;

  /**
   * DoubleCheck caches the first result, so repeated inject calls on one component hand out the
   * same view object.
   */
  private Provider<LocalArticleDraftView> editorInjectorProvider;

  private ArticleDraftComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.parentComponentProvider = new ParentComponentProvider(builder.activityComponent);
    // Assigned only here, once per component, from the builder's module and the parent provider.
    this.editorInjectorProvider =
        DoubleCheck.provider(
            SessionProvider.create(builder.serviceModule, parentComponentProvider));
  }

  private ArticleDraftActivity injectActivity(ArticleDraftActivity instance) {
    // The first inject triggers the first get(), which is when the wrapped SessionProvider is
    // invoked; later calls reuse its result.
    ArticleDraftPresenterInjector.setDraftPresenter(instance, editorInjectorProvider.get());
    return instance;
  }

  @Override
  public void inject(ArticleDraftActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private ServiceModule serviceModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * A missing dependency fails with IllegalStateException naming the type, e.g. skipping
     * serviceModule gives the ServiceModule canonical name followed by "must be set".
     */
    public ArticleDraftInjector build() {
      if (serviceModule == null) {
        throw new IllegalStateException(ServiceModule.class.getCanonicalName() + " must be set");
      }
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new ArticleDraftComponent(this);
    }
  }

  private static class ParentComponentProvider implements Provider<ApiService> {
    private final ActivityComponent component;

    ParentComponentProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ApiService get() {
      // Each get() re-reads getRepository from the parent; a null result throws
      // NullPointerException with this message instead of being passed on.
      return Preconditions.checkNotNull(component.getRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
