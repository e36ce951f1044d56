/*
 * Supplies the three interceptors that HttpClientProvider installs. One overwrites Cache-Control
 * on each request and response with no-store. One first rewrites update queries through
 * OfficialUpdateHelper and rejects any host or scheme other than the API's. It then adds account
 * and signature headers, and runs the reply back through OfficialUpdateHelper. The last logs each
 * request and response once the call returns.
 */
package com.telvedex.mindlib.inject.builder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.RandomUtils;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.safety.JNISafeUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class InterceptorFactory {

    public static Interceptor noStoreCacheInterceptor(Context context) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                chain.request().header("Cache-Control");

                // Any existing Cache-Control on the outgoing request is replaced rather than
                // appended to.
                Request newRequest = chain.request().newBuilder()
                        .header("Cache-Control", "no-store")
                        .build();

                return chain.proceed(newRequest).newBuilder()
                        .header("Cache-Control", "no-store")
                        .build();
            }
        };
    }

	public static Interceptor officialUpdateInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
				// The rewrite runs first, so the host check and the signed path below apply to the
				// rewritten URL.
				Request request = OfficialUpdateHelper.rewriteUpdateRequest(chain.request());
                Request.Builder builder = request.newBuilder();
				// Only the HTTPS API host is allowed
				if (!HttpUrl.get(RetrofitProvider.BASE_URL).host().equals(request.url().host()) || !"https".equals(request.url().scheme())) {
					// This throws before chain.proceed, so a request to any other host, or over
					// plain HTTP, is never sent.
					throw new IOException("当前服务地址不可用，请稍后重试");
				}
                String objectId = UserPrefs.getObjectId(MindApplication.getAppContext());
                String token = UserPrefs.getToken(MindApplication.getAppContext());
                // A request flagged with X-Illu-Pinned-Account set to "1" keeps the identity
                // headers it already has and only loses the flag. Otherwise stored credentials are
                // added, but only when the object id is non-empty and the token has at least 32
                // characters.
                if ("1".equals(request.header("X-Illu-Pinned-Account"))) {
                    builder.removeHeader("X-Illu-Pinned-Account");
                } else if (!objectId.isEmpty() && token.length() >= 32) {
                    builder.header("X-Illu-User-Id", objectId);
                    builder.header("Authorization", "Bearer " + token);
                }
                // The signature input is the URL path without its query, the current time in
                // milliseconds and a fresh 16-character nonce. All three are sent in headers so
                // the same values can be checked against X-Illu-Sign.
                String path = request.url().url().getPath();
                String timestamp = String.valueOf(System.currentTimeMillis());
                String nonce = RandomUtils.randomAlphanumeric(16);
                String signature = JNISafeUtils.getSafeSign(path, timestamp, nonce);
                builder.header("X-Illu-Client-Type", "API");
                builder.header("X-Illu-Timestamp", timestamp);
                builder.header("X-Illu-Nonce", nonce);
                builder.header("X-Illu-Client-Key", JNISafeUtils.getSecretKey());
                builder.header("X-Illu-Sign", signature);
                // The JSON Content-Type is filled in only when the request has neither that header
                // nor a body, as with a GET.
                if (request.header("Content-Type") == null && request.body() == null) {
                    builder.header("Content-Type", "application/json");
                }
                Request signedRequest = builder.build();
                // The signed request is passed along so the helper can recognise the rewritten
                // update path.
                return OfficialUpdateHelper.handleUpdateResponse(signedRequest, chain.proceed(signedRequest));
            }
	        };
    }

    public static Interceptor loggingInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                Request request = chain.request();
                // Logging happens after proceed, so a call that throws is never logged. Both lines
                // use the error level.
                Response response = chain.proceed(request);
                AppLog.error("InterceptorHelper", request.toString());
                AppLog.error("InterceptorHelper", response.toString());
                return response;
            }
        };
    }

}
