/*
 * Builds a Retrofit around a given OkHttpClient by delegating to RetrofitProvider.createRetrofit.
 */
package com.telvedex.mindlib.di.app;

import com.telvedex.mindlib.inject.builder.RetrofitProvider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class RetrofitModule {

    public Retrofit provideRetrofit(OkHttpClient client) {
        return RetrofitProvider.createRetrofit(client);
    }
}
