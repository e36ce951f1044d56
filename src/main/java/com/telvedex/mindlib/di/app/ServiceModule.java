package com.telvedex.mindlib.di.app;

import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiMarker2;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.api.ApiTag;
import com.telvedex.mindlib.api.BmobFileApi;

import retrofit2.Retrofit;

/**
 * Turns a Retrofit into implementations of the API interfaces by calling Retrofit.create with each
 * interface class. These methods are package-private, so they are reached from code in this
 * package, such as the factories here.
 */
public class ServiceModule {

    ApiTag createLoginApi(Retrofit retrofit) {
       return retrofit.create(ApiTag.class);
    }

    BmobFileApi createAccountApi(Retrofit retrofit) {
        return retrofit.create(BmobFileApi.class);
    }

    /**
     * Each method calls Retrofit.create for a single interface, so the result depends on how the
     * passed Retrofit was configured.
     */
    ApiService createSettingsApi(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    ApiMarker2 createContentApi(Retrofit retrofit) {
        return retrofit.create(ApiMarker2.class);
    }

    ApiMarker createApiService(Retrofit retrofit) {
        return retrofit.create(ApiMarker.class);
    }
}
