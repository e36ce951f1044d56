/*
 * Saves text sent in a request: it takes the "content" parameter, rejects an empty one, and passes
 * the rest to the host object cast to StoryContentStore, whose saveContent result becomes the
 * response body. The host is fixed at construction and kept in a field. Each call reads only
 * request data and that host, so calls share no other state.
 */
package com.telvedex.mindlib.webserver.handlers;

import android.content.Context;

import com.yanzhenjie.andserver.error.ParamMissingException;
import com.yanzhenjie.andserver.error.ParamValidateException;
import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;

import java.io.IOException;

import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.framework.handler.MappingHandler;
import com.yanzhenjie.andserver.framework.view.ObjectView;
import com.yanzhenjie.andserver.framework.view.View;

public final class ContentSaveHandler extends MappingHandler {
    /**
     * Same object given as host to the constructor; onHandle casts it to StoryContentStore, so a
     * host of any other type ends in a ClassCastException on the first request that passes the
     * empty check.
     */
    private Object contentProcessor;

    public ContentSaveHandler(Object host, Mapping mapping, Addition options, boolean flag) {
        super(host, mapping, options, null);
        this.contentProcessor = host;
    }

    @Override
    public View onHandle(com.yanzhenjie.andserver.http.HttpRequest request, HttpResponse response) throws IOException {
        Context context = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod method = request.getMethod();
        Object converterObject = request.getAttribute("http.message.converter");
        MessageConverter converter = null;
        if (converterObject != null && converterObject instanceof MessageConverter) {
            converter = (MessageConverter) converterObject;
        }

        com.yanzhenjie.andserver.http.multipart.MultipartRequest multipartRequest = null;
        if (request instanceof com.yanzhenjie.andserver.http.multipart.MultipartRequest) {
            multipartRequest = (com.yanzhenjie.andserver.http.multipart.MultipartRequest) request;
        }

        if (method.allowBody()) {
            request.getBody();
        }

        this.getPathVariable(path);

        String parameter = request.getParameter("content");
        // When StringUtils.isEmpty returns true for the parameter, the request fails with
        // ParamMissingException naming "content", and nothing is saved.
        if (com.yanzhenjie.andserver.util.StringUtils.isEmpty(parameter)) {
            throw new ParamMissingException("content");
        } else {
            String content;
            try {
                // For a non-empty String this gives back the same text; any Throwable raised here
                // is wrapped in ParamValidateException instead of escaping as is.
                content = String.valueOf(parameter);
            } catch (Throwable e) {
                throw new ParamValidateException(e);
            }
            try {
                StoryContentStore processContent = (StoryContentStore) contentProcessor;
                String result = processContent.saveContent(content);
                // The true flag makes the framework treat the saveContent result as a response
                // body for the message converter rather than as a view name to resolve.
                return new ObjectView(true, result);
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
