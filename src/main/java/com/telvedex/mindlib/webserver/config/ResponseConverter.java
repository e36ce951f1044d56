package com.telvedex.mindlib.webserver.config;

import OooO0Oo.OooO0oo.OooO00o.o00Ooo.OooO;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvedex.mindlib.webserver.support.JsonResponse;
import com.yanzhenjie.andserver.http.OooOOO0;
import com.yanzhenjie.andserver.util.MediaType;

public class ResponseConverter implements OooO {
    @Override
    public OooOOO0 OooO00o(@NonNull Object target, @Nullable MediaType contentType) {
        String json = JsonResponse.successResult(target);
        return new OooO0Oo.OooO0oo.OooO00o.o00Ooo.OooOO0O.OooO00o(json);
    }
}
