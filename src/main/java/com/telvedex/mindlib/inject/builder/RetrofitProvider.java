/*
 * Builds one shared Retrofit instance on BASE_URL with the given client, a Gson converter, a
 * scalars converter and an RxJava call adapter. Later createRetrofit calls return the first
 * instance, and getRetrofit returns null until one has been built.
 */
package com.telvedex.mindlib.inject.builder;

import com.telvedex.mindlib.utils.GsonUtils;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitProvider {
    /**
     * The interceptors and OfficialUpdateHelper read this on every request for their host checks.
     * Reassigning it after the Retrofit is built changes those checks but not Retrofit's base URL.
     */
    public static String BASE_URL = "https://203.0.113.10/";
    /**
     * The origin of the account-switch session check, which is not the API origin.
     */
    public static String SESSION_BASE_URL = "https://203.0.113.1/";
    private static Retrofit retrofit;

    public static Retrofit createRetrofit(OkHttpClient client) {
        // A client passed after the first call is ignored.
        if (retrofit == null) {
            Gson gson = GsonUtils.getGson();
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static Retrofit getRetrofit() {
        return retrofit;
    }

}
