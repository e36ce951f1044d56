/*
 * Serves GET "/story" as registered in RouteRegistry by returning the game editor page's forward
 * target from the shared PageForwarder. No request parameter is read, so every call yields the
 * same "forward:/game_editor.html" result.
 */
package com.telvedex.mindlib.webserver.handlers;

import android.content.Context;

import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;

import java.io.IOException;

import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.framework.handler.MappingHandler;
import com.yanzhenjie.andserver.framework.view.ObjectView;
import com.yanzhenjie.andserver.framework.view.View;

public final class StoryPageHandler extends MappingHandler {
    /**
     * The PageForwarder passed as host; RouteRegistry gives this same instance to both this
     * handler and RootPageHandler, and onHandle casts it back to PageForwarder.
     */
    private Object pageForwarder;

    public StoryPageHandler(Object host, Mapping mapping, Addition options, boolean flag) {
        super(host, mapping, options, null);
        this.pageForwarder = host;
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
            PageForwarder forwarder = (PageForwarder) pageForwarder;
            String page = forwarder.getGameEditorPage();
            // The false flag marks the output as a view name, not a body, so the framework
            // resolves "forward:/game_editor.html" by forwarding the request to /game_editor.html
            // rather than sending that string to the client.
            return new ObjectView(false, page);
        } catch (Throwable e) {
            throw e;
        }
    }
}
