// Stand-in for React Native's com.facebook.react.modules.network.OkHttpClientProvider
// (react-android is not on the class path here): one shared OkHttp client.
package com.facebook.react.modules.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpClientProvider {

    private static OkHttpClient sClient;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            // React Native's client has no timeouts of its own; callers set theirs on newBuilder().
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(0, TimeUnit.MILLISECONDS)
                    .readTimeout(0, TimeUnit.MILLISECONDS)
                    .writeTimeout(0, TimeUnit.MILLISECONDS)
                    .build();
        }
        return sClient;
    }
}
