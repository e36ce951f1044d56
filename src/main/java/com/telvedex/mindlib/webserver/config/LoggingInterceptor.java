package com.telvedex.mindlib.webserver.config;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.webserver.support.JsonResponse;
import com.telvedex.mindlib.webserver.support.ServerLog;
import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.util.OooOOO0;

public class LoggingInterceptor implements OooO0Oo.OooO0oo.OooO00o.o00Ooo.OooO0OO {
    @Override
    public boolean OooO00o(@NonNull com.yanzhenjie.andserver.http.OooO0O0 request,
            @NonNull com.yanzhenjie.andserver.http.OooO0OO response,
            @NonNull OooO0Oo.OooO0oo.OooO00o.o00Ooo.OooOOO0.OooO0o_2 handler) {
        String path = request.getPath();
        HttpMethod method = request.getMethod();
        OooOOO0 param = request.OooO0o();
        ServerLog.info("Path: " + path);
        ServerLog.info("Method: " + method.value());
        ServerLog.info("Param: " + JsonResponse.toJson2(param));

        return false;
    }
}
