/*
 * Supplies an ApiMarker2 by resolving a Retrofit from the injected provider and passing it to
 * ServiceModule.createContentApi. get() runs through provideContentApiFromProvider into
 * provideContentApi, so every entry point ends in that single module call.
 */
package com.telvedex.mindlib.di.app;

import com.telvedex.mindlib.api.ApiMarker2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ContentApiFactory implements Provider<ApiMarker2> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ContentApiFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiMarker2 get() {
    // Every call resolves retrofitProvider again, because this factory stores no previous result.
    return provideContentApiFromProvider(module, retrofitProvider);
  }

  public static ContentApiFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ContentApiFactory(module, retrofitProvider);
  }

  public static ApiMarker2 provideContentApiFromProvider(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return provideContentApi(module, retrofitProvider.get());
  }

  /**
   * A null from the module raises a NullPointerException with the message below instead of being
   * returned.
   */
  public static ApiMarker2 provideContentApi(ServiceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.createContentApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
