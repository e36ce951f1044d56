package com.telvedex.mindlib.webserver.config;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.webserver.support.JsonResponse;
import com.yanzhenjie.andserver.error.BasicException;

public class ErrorHandler implements OooO0Oo.OooO0oo.OooO00o.o00Ooo.OooO0O0 {
    @Override
    public void OooO00o(@NonNull com.yanzhenjie.andserver.http.OooO0O0 request,
            @NonNull com.yanzhenjie.andserver.http.OooO0OO response, @NonNull Throwable e) {
        e.printStackTrace();
        if (e instanceof BasicException){
            BasicException basicException = (BasicException) e;
            response.OooO(basicException.getStatusCode());
        }else{
            response.OooO(500);
        }
        String info =  JsonResponse.errorResult(response.OooO0oo(),e.getMessage());
        response.OooO0o(new OooO0Oo.OooO0oo.OooO00o.o00Ooo.OooOO0O.OooO00o(info));
    }
}
