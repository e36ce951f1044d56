/*
 * Builds one shared OkHttpClient on the first call and returns that same instance afterwards, so
 * the context and interceptors passed to later calls are ignored. The client has 15-second connect
 * and 60-second read and write timeouts, and a disk cache.
 */
package com.telvedex.mindlib.inject.builder;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class HttpClientProvider {
    /**
     * Null until the first createClient call, then reused for the life of the process.
     */
    private static OkHttpClient client;

    public static OkHttpClient createClient(Context context, Interceptor officialUpdateInterceptor,
                                            Interceptor loggingInterceptor, Interceptor noStoreCacheInterceptor) {
        if (client == null) {
            // Application interceptors run in the order added: no-store, update signing, the
            // Accept-Encoding override and then logging. The update interceptor is also registered
            // as a network interceptor.
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .cache(createCache(context))
                    .addInterceptor(noStoreCacheInterceptor)
	                    .addInterceptor(officialUpdateInterceptor)
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("Accept-Encoding", "identity").build()))
		                    .addNetworkInterceptor(officialUpdateInterceptor)
                    .addInterceptor(loggingInterceptor)
                    .build();
        }
        return client;
    }

    private static Cache createCache(Context context) {
        File cacheDir = new File(context.getExternalCacheDir(), "MindLib");
        // The limit works out as 1024 * 1024 * 100 = 104,857,600 bytes, in a "MindLib" folder
        // under the external cache directory.
        return new Cache(cacheDir, 1024 * 1024 * 100); // 100Mb
    }

}
