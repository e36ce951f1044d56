package com.telvedex.mindlib.webserver.handlers;

import android.content.Context;

import com.telvedex.mindlib.webserver.model.EditorData;
import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.http.OooO0OO;
import com.yanzhenjie.andserver.mapping.OooO00o;
import com.yanzhenjie.andserver.mapping.OooO0O0;

import java.io.IOException;

import web.server.core.framework.MessageConverter;
import web.server.core.framework.handler.MappingHandler;
import web.server.core.framework.view.ObjectView;
import web.server.core.framework.view.ResponseView;

// 编辑器数据处理函数
public final class EditorDataHandler extends MappingHandler {
    /**
     * Holds the constructor's host. handle casts it to StoryContentStore, so any other host type
     * fails with ClassCastException on each request.
     */
    private Object dataSource;

    public EditorDataHandler(Object host, OooO0O0 mapping, OooO00o options, boolean flag) {
        super(host, mapping, options, flag);
        this.dataSource = host;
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

        // Only methods that allow a body reach this call. GET requests skip it.
        if (method.allowBody()) {
            request.OooOO0O();
        }

        this.parsePath(path);
        try {
            // The catch rethrows unchanged, so store exceptions reach the caller as they are.
            StoryContentStore store = (StoryContentStore) this.dataSource;
            EditorData data = store.getContent();
            // The first ObjectView argument is true here. The page handlers pass false with a
            // forward path.
            return new ObjectView(true, data);
        } catch (Throwable e) {
            throw e;
        }
    }
}
