/*
 * Returns the editor data held by the host: the host, cast to StoryContentStore, yields an
 * EditorData from getContent, and that object is sent back as the response body. No request
 * parameter is read, so the reply depends only on the store's state at the time of the call.
 */
package com.telvedex.mindlib.webserver.handlers;

import android.content.Context;

import com.telvedex.mindlib.webserver.model.EditorData;
import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;

import java.io.IOException;

import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.framework.handler.MappingHandler;
import com.yanzhenjie.andserver.framework.view.ObjectView;
import com.yanzhenjie.andserver.framework.view.View;

// 编辑器数据处理函数
public final class EditorDataHandler extends MappingHandler {
    /**
     * Host passed at construction, cast to StoryContentStore in onHandle; a host of any other type
     * fails there with a ClassCastException.
     */
    private Object dataSource;

    public EditorDataHandler(Object host, Mapping mapping, Addition options, boolean flag) {
        super(host, mapping, options, null);
        this.dataSource = host;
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
        try {
            StoryContentStore store = (StoryContentStore) this.dataSource;
            // Any exception from getContent reaches the framework unchanged.
            EditorData data = store.getContent();
            // The true flag sends the EditorData object to the message converter as the response
            // body instead of resolving it as a view name.
            return new ObjectView(true, data);
        } catch (Throwable e) {
            throw e;
        }
    }
}
