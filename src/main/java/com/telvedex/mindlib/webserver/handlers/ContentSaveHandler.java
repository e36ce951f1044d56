package com.telvedex.mindlib.webserver.handlers;

import android.content.Context;

import com.yanzhenjie.andserver.error.ParamMissingException;
import com.yanzhenjie.andserver.error.ParamValidateException;
import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.http.OooO0OO;
import com.yanzhenjie.andserver.mapping.OooO00o;
import com.yanzhenjie.andserver.mapping.OooO0O0;

import java.io.IOException;

import web.server.core.framework.MessageConverter;
import web.server.core.framework.handler.MappingHandler;
import web.server.core.framework.view.ObjectView;
import web.server.core.framework.view.ResponseView;

public final class ContentSaveHandler extends MappingHandler {
    /**
     * Same object as the constructor's host. Each request casts it to StoryContentStore, and a
     * host of another type throws ClassCastException.
     */
    private Object contentProcessor;

    public ContentSaveHandler(Object host, OooO0O0 mapping, OooO00o options, boolean flag) {
        super(host, mapping, options, flag);
        this.contentProcessor = host;
    }

    @Override
    public ResponseView handle(com.yanzhenjie.andserver.http.OooO0O0 request, OooO0OO response) throws IOException {
        Context context = (Context) request.OooO00o("android.context");
        String path = request.getPath();
        HttpMethod method = request.getMethod();
        Object converterObject = request.OooO00o("http.message.converter");
        MessageConverter converter = null;
        if (converterObject != null && converterObject instanceof MessageConverter) {
            converter = (MessageConverter) converterObject;
        }

        com.yanzhenjie.andserver.http.multipart.OooO0OO multipartRequest = null;
        if (request instanceof com.yanzhenjie.andserver.http.multipart.OooO0OO) {
            multipartRequest = (com.yanzhenjie.andserver.http.multipart.OooO0OO) request;
        }

        if (method.allowBody()) {
            request.OooOO0O();
        }

        this.parsePath(path);

        String parameter = request.getParameter("content");
        // When OooOo00.OooO0Oo returns true for the parameter, the request fails with
        // ParamMissingException naming "content", and nothing is saved.
        if (com.yanzhenjie.andserver.util.OooOo00.OooO0Oo(parameter)) {
            throw new ParamMissingException("content");
        } else {
            String content;
            // Any Throwable from the conversion becomes ParamValidateException, which keeps it
            // distinct from the missing-parameter case.
            try {
                content = String.valueOf(parameter);
            } catch (Throwable e) {
                throw new ParamValidateException(e);
            }
            try {
                StoryContentStore processContent = (StoryContentStore) contentProcessor;
                // The store's returned string becomes the payload. Exceptions from saveContent
                // pass through unchanged.
                String result = processContent.saveContent(content);
                return new ObjectView(true, result);
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
