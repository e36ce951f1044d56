package com.telvedex.mindlib.webserver.handlers;

import android.content.Context;

import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.http.OooO0OO;
import com.yanzhenjie.andserver.mapping.OooO00o;
import com.yanzhenjie.andserver.mapping.OooO0O0;

import java.io.IOException;

import web.server.core.framework.MessageConverter;
import web.server.core.framework.handler.MappingHandler;
import web.server.core.framework.view.ObjectView;
import web.server.core.framework.view.ResponseView;

public final class StoryPageHandler extends MappingHandler {
    /**
     * The constructor's host. handle casts it to PageForwarder, so another host type throws
     * ClassCastException on every request.
     */
    private Object pageForwarder;

    public StoryPageHandler(Object host, OooO0O0 mapping, OooO00o options, boolean flag) {
        super(host, mapping, options, flag);
        this.pageForwarder = host;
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

        // The route is registered for GET only, which does not allow a body, so this call is
        // skipped there.
        if (method.allowBody()) {
            request.OooOO0O();
        }

        this.parsePath(path);
        try {
            PageForwarder forwarder = (PageForwarder) pageForwarder;
            // GET "/story" answers with "forward:/game_editor.html". It passes false, unlike the
            // data handlers, which pass true with an object.
            String page = forwarder.getGameEditorPage();
            return new ObjectView(false, page);
        } catch (Throwable e) {
            throw e;
        }
    }
}
