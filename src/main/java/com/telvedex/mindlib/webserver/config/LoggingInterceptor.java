/*
 * Logs each intercepted request's path, method and parameters through ServerLog before its handler
 * runs.
 */
package com.telvedex.mindlib.webserver.config;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.webserver.support.JsonResponse;
import com.telvedex.mindlib.webserver.support.ServerLog;
import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.util.MultiValueMap;

public class LoggingInterceptor implements com.yanzhenjie.andserver.framework.HandlerInterceptor {
    @Override
    public boolean onIntercept(@NonNull com.yanzhenjie.andserver.http.HttpRequest request,
            @NonNull com.yanzhenjie.andserver.http.HttpResponse response,
            @NonNull com.yanzhenjie.andserver.framework.handler.RequestHandler handler) {
        String path = request.getPath();
        HttpMethod method = request.getMethod();
        MultiValueMap param = request.getParameter();
        ServerLog.info("Path: " + path);
        ServerLog.info("Method: " + method.value());
        // Parameters are serialized to JSON so that multi-valued entries show up on one log line.
        ServerLog.info("Param: " + JsonResponse.toJson(param));

        // Returning false lets the request go on to its handler; true would tell AndServer the
        // interceptor had already answered it.
        return false;
    }
}
