/*
 * Builds the app-wide graph. AppModule supplies a Context, which NetworkModule turns into
 * interceptors and an OkHttpClient. RetrofitModule turns the client into a Retrofit, and
 * ServiceModule turns that Retrofit into the four API objects returned by the ActivityComponent
 * getters. initialize wires the providers in dependency order and wraps each in DoubleCheck, so
 * every object is built once on first request and then reused. Only AppModule must be given to the
 * Builder; the other modules fall back to new default instances.
 */
package com.telvedex.mindlib.di.component;

import android.content.Context;

import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiMarker2;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.api.BmobFileApi;
import com.telvedex.mindlib.di.app.AppModule;
import com.telvedex.mindlib.di.app.ApplicationProvider;
import com.telvedex.mindlib.di.app.ApiServiceFactory;
import com.telvedex.mindlib.di.app.ContextInterceptorFactory;
import com.telvedex.mindlib.di.app.ContextProvider;
import com.telvedex.mindlib.di.app.DefaultInterceptorFactory;
import com.telvedex.mindlib.di.app.HeaderInterceptorFactory;
import com.telvedex.mindlib.di.app.NetworkModule;
import com.telvedex.mindlib.di.app.OkHttpClientFactory;
import com.telvedex.mindlib.di.app.RetrofitModule;
import com.telvedex.mindlib.di.app.ContentApiFactory;
import com.telvedex.mindlib.di.app.AccountApiFactory;
import com.telvedex.mindlib.di.app.ServiceModule;
import com.telvedex.mindlib.di.app.LoginApiFactory;
import com.telvedex.mindlib.di.app.RetrofitFactory;
import com.telvedex.mindlib.di.app.ApiServiceProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppComponentImpl implements ActivityComponent {
  /**
   * Shared by both context-based interceptors and the client factory, so all receive one Context.
   */
  private Provider<Context> contextProvider;

  private Provider<Interceptor> loggingInterceptorProvider;

  private Provider<Interceptor> headerInterceptorProvider;

  private Provider<Interceptor> retryInterceptorProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiMarker2> articleCommentInjectorProvider;

  private Provider<ApiMarker> articleInjectorProvider;

  private Provider<BmobFileApi> allSubjectInjectorProvider;

  private Provider<ApiService> repositoryProvider;

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Created first because the interceptor and client factories below take this provider as an
    // argument.
    this.contextProvider = DoubleCheck.provider(ContextProvider.create(builder.appModule));
    DoubleCheck.provider(ApplicationProvider.create(builder.appModule));
    // The three interceptor providers precede the client because OkHttpClientFactory takes all
    // three. None is built until a getter triggers the chain.
    this.loggingInterceptorProvider = DoubleCheck.provider(ContextInterceptorFactory.create(builder.networkModule, contextProvider));
    this.headerInterceptorProvider = DoubleCheck.provider(HeaderInterceptorFactory.create(builder.networkModule, contextProvider));
    this.retryInterceptorProvider = DoubleCheck.provider(DefaultInterceptorFactory.create(builder.networkModule));
    this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(builder.networkModule, contextProvider, loggingInterceptorProvider, headerInterceptorProvider, retryInterceptorProvider));
    // Uses the builder's RetrofitModule, held in the field named interceptorModule. The Retrofit
    // is built once from the cached client.
    this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(builder.interceptorModule, okHttpClientProvider));
    // All four API providers read the same retrofitProvider, so they share one Retrofit and one
    // OkHttpClient.
    this.articleCommentInjectorProvider = DoubleCheck.provider(ContentApiFactory.create(builder.retrofitModule, retrofitProvider));
    this.articleInjectorProvider = DoubleCheck.provider(ApiServiceFactory.create(builder.retrofitModule, retrofitProvider));
    this.allSubjectInjectorProvider = DoubleCheck.provider(AccountApiFactory.create(builder.retrofitModule, retrofitProvider));
    this.repositoryProvider = DoubleCheck.provider(ApiServiceProvider.create(builder.retrofitModule, retrofitProvider));
    DoubleCheck.provider(LoginApiFactory.create(builder.retrofitModule, retrofitProvider));
  }

  /**
   * The first call to any getter builds the whole chain: Context, interceptors, client, Retrofit,
   * then the requested API object. Later calls return cached instances.
   */
  @Override
  public ApiService getRepository() {
    return repositoryProvider.get();
  }

  @Override
  public ApiMarker2 getArticleCommentInjector() {
    return articleCommentInjectorProvider.get();
  }

  @Override
  public BmobFileApi getAllSubjectInjector() {
    return allSubjectInjectorProvider.get();
  }

  @Override
  public ApiMarker getArticleInjector() {
    return articleInjectorProvider.get();
  }

  /**
   * Reached only through Builder.build, which ensures all four modules are non-null before
   * initialize reads them.
   */
  private AppComponentImpl(Builder builder) {

    initialize(builder);
  }

  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    /**
     * Holds the RetrofitModule that RetrofitFactory uses.
     */
    private RetrofitModule interceptorModule;

    /**
     * Holds the ServiceModule used by every API factory. It has no setter, so build always fills
     * it with a new ServiceModule.
     */
    private ServiceModule retrofitModule;

    private Builder() {
    }

    /**
     * Rejects null with NullPointerException; this setter is the only way to satisfy the mandatory
     * AppModule.
     */
    public Builder setAppModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setNetworkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder setInterceptorModule(RetrofitModule interceptorModule) {
      this.interceptorModule = Preconditions.checkNotNull(interceptorModule);
      return this;
    }

    /**
     * For example, builder().setAppModule(m).build() succeeds and creates NetworkModule,
     * RetrofitModule and ServiceModule through their no-arg constructors. Omitting setAppModule
     * throws IllegalStateException.
     */
    public ActivityComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (interceptorModule == null) {
        this.interceptorModule = new RetrofitModule();
      }
      if (retrofitModule == null) {
        this.retrofitModule = new ServiceModule();
      }
      return new AppComponentImpl(this);
    }
  }
}
