/*
 * Saves text sent by a client; EditorRoutes registers it for POST /editor/syncdata with an
 * EditorContentStore as target. onHandle takes the required content parameter, passes it to
 * saveContent and returns the store's JSON string as the response body. A null or empty parameter
 * raises ParamMissingException before the store is touched, so nothing is saved or broadcast for
 * it.
 */
package com.telvedex.mindlib.webserver.handlers;

import com.yanzhenjie.andserver.framework.MessageConverter;

import android.content.Context;

import com.yanzhenjie.andserver.error.ParamMissingException;
import com.yanzhenjie.andserver.error.ParamValidateException;
import com.yanzhenjie.andserver.http.HttpMethod;

import java.io.IOException;

/**
 * 保存PC端同步过来的编辑器内容
 */
public final class EditorSyncHandler extends com.yanzhenjie.andserver.framework.handler.MappingHandler {

    /**
     * Must be an EditorContentStore; onHandle casts it on every request.
     */
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private Object target;

    public EditorSyncHandler(Object target, com.yanzhenjie.andserver.framework.mapping.Mapping mapping, com.yanzhenjie.andserver.framework.mapping.Addition set, boolean tag) {
        super(target, mapping, set, null);
        this.target = target;
    }

    @Override
    public com.yanzhenjie.andserver.framework.view.View onHandle(com.yanzhenjie.andserver.http.HttpRequest request,
            com.yanzhenjie.andserver.http.HttpResponse response) throws IOException {
        String handleResult = null;
        Context context = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod method = request.getMethod();
        Object oMconverter = request.getAttribute("http.message.converter");
        MessageConverter oMconverterReal = null;
        if (oMconverter != null && (oMconverter instanceof MessageConverter)) {
            oMconverterReal = (MessageConverter) oMconverter;
        }

        com.yanzhenjie.andserver.http.multipart.MultipartRequest multipartRequest = null;
        if (request instanceof com.yanzhenjie.andserver.http.multipart.MultipartRequest) {
            multipartRequest = (com.yanzhenjie.andserver.http.multipart.MultipartRequest) request;
        }

        if (method.allowBody()) {
            request.getBody();
        }
        getPathVariable(path);

        /* Execute controller. */
        String content = request.getParameter("content");
        // StringUtils.isEmpty counts both an absent parameter and content= with no value as
        // missing.
        if (com.yanzhenjie.andserver.util.StringUtils.isEmpty(content)) {
            throw new ParamMissingException("content");
        }
        String contentValue;
        try {
            // Any conversion failure is reported as a ParamValidateException instead of a generic
            // error.
            contentValue = String.valueOf(content);
        } catch (Throwable e) {
            throw new ParamValidateException(e);
        }
        try {
            // saveContent stores the text and sends the sync broadcast before it returns; its
            // exceptions propagate unchanged.
            handleResult = ((EditorContentStore) target).saveContent(contentValue);
        } catch (Throwable e) {
            throw e;
        }

        // true makes the store's JSON string the response body rather than a view name.
        return new com.yanzhenjie.andserver.framework.view.ObjectView(true, handleResult);
    }

}
