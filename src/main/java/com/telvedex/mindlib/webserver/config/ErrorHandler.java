/*
 * Turns any exception thrown while a request is handled into a JSON error body. An HttpException
 * keeps its own status code, and anything else gets 500.
 */
package com.telvedex.mindlib.webserver.config;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.webserver.support.JsonResponse;
import com.yanzhenjie.andserver.error.HttpException;

public class ErrorHandler implements com.yanzhenjie.andserver.framework.ExceptionResolver {
    @Override
    public void onResolve(@NonNull com.yanzhenjie.andserver.http.HttpRequest request,
            @NonNull com.yanzhenjie.andserver.http.HttpResponse response, @NonNull Throwable e) {
        e.printStackTrace();
        if (e instanceof HttpException){
            HttpException basicException = (HttpException) e;
            response.setStatus(basicException.getStatusCode());
        }else{
            response.setStatus(500);
        }
        // The status is read back from the response, so the body always carries the code just set;
        // the message may be null.
        String info =  JsonResponse.errorResult(response.getStatus(),e.getMessage());
        response.setBody(new com.yanzhenjie.andserver.framework.body.JsonBody(info));
    }
}
