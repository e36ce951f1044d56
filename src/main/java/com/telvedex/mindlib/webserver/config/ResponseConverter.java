/*
 * Converts between controller values and JSON. Return values are wrapped in the JsonResponse
 * success envelope, and request bodies are parsed into the requested type with the app's shared
 * Gson instance.
 */
package com.telvedex.mindlib.webserver.config;

import com.yanzhenjie.andserver.framework.MessageConverter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvedex.mindlib.webserver.support.JsonResponse;
import com.yanzhenjie.andserver.http.ResponseBody;
import com.yanzhenjie.andserver.util.MediaType;
import com.telvedex.mindlib.utils.GsonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class ResponseConverter implements MessageConverter {
    @Override
    public ResponseBody convert(@NonNull Object target, @Nullable MediaType contentType) {
        // contentType is not consulted; the output is always a JSON body.
        String json = JsonResponse.successResult(target);
        return new com.yanzhenjie.andserver.framework.body.JsonBody(json);
    }

    @Override
    public <T> T convert(@NonNull InputStream stream, @Nullable MediaType mediaType, Type type) throws IOException {
        // Always decodes as UTF-8, ignoring any charset given in mediaType.
        return GsonUtils.getGson().fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), type);
    }
}
