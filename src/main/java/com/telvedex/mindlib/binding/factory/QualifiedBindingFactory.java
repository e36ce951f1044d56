/*
 * Provides TrpgCommentView instances. get obtains an ApiService and then an ApiMarker from the two
 * stored providers and passes them with the QualifiedBinding to provide, which calls bind and
 * refuses a null result. create and the two static helpers expose the same path for callers that
 * hold providers or already-resolved services.
 */
package com.telvedex.mindlib.binding.factory;

import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.view.trpg.TrpgCommentView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class QualifiedBindingFactory implements Provider<TrpgCommentView> {
  private final QualifiedBinding binding;

  private final Provider<ApiService> delegateProvider;

  /**
   * Supplies the ApiMarker handed to bind as its second argument, and is queried on every get,
   * after delegateProvider.
   */
  private final Provider<ApiMarker> argProvider;

  public QualifiedBindingFactory(QualifiedBinding binding, Provider<ApiService> delegateProvider,
      Provider<ApiMarker> argProvider) {
    this.binding = binding;
    this.delegateProvider = delegateProvider;
    this.argProvider = argProvider;
  }

  @Override
  public TrpgCommentView get() {
    return provideFromProvider(binding, delegateProvider, argProvider);
  }

  public static QualifiedBindingFactory create(QualifiedBinding binding,
      Provider<ApiService> delegateProvider, Provider<ApiMarker> argProvider) {
    return new QualifiedBindingFactory(binding, delegateProvider, argProvider);
  }

  public static TrpgCommentView provideFromProvider(QualifiedBinding binding,
      Provider<ApiService> delegateProvider, Provider<ApiMarker> argProvider) {
    return provide(binding, delegateProvider.get(), argProvider.get());
  }

  public static TrpgCommentView provide(QualifiedBinding binding, ApiService delegate,
      ApiMarker arg) {
    TrpgCommentView view = binding.bind(delegate, arg);
    // A null view triggers NullPointerException with this message.
    Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }
}
