/*
 * Creates the HTTP pieces by delegating each method to the static helpers in InterceptorFactory
 * and HttpClientProvider. The interceptor methods produce the values that OkHttpClientFactory
 * passes into provideOkHttpClient.
 */
package com.telvedex.mindlib.di.app;

import android.content.Context;

import com.telvedex.mindlib.inject.builder.HttpClientProvider;
import com.telvedex.mindlib.inject.builder.InterceptorFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class NetworkModule {

    public Interceptor provideContextInterceptor(Context context) {
        return InterceptorFactory.noStoreCacheInterceptor(context);
    }

    /**
     * The three interceptors are passed to HttpClientProvider.createClient in the order received,
     * so a caller who swaps two of them changes which role each interceptor fills.
     */
    public OkHttpClient provideOkHttpClient(Context context,
                                            Interceptor appInterceptor,
                                            Interceptor customInterceptor,
                                            Interceptor networkInterceptor) {
        return HttpClientProvider.createClient(context, appInterceptor, customInterceptor, networkInterceptor);
    }

    public Interceptor provideDefaultInterceptor() {
        return InterceptorFactory.officialUpdateInterceptor();
    }

    public Interceptor provideHeaderInterceptor(Context context) {
        return InterceptorFactory.loggingInterceptor();
    }

}
