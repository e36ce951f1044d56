package com.telvedex.mindlib.webserver.handlers;

import OooO0Oo.OooO0oo.OooO00o.o00Ooo.OooO;

import android.content.Context;

import com.yanzhenjie.andserver.error.ParamMissingException;
import com.yanzhenjie.andserver.error.ParamValidateException;
import com.yanzhenjie.andserver.http.HttpMethod;

import java.io.IOException;

/**
 * 保存PC端同步过来的编辑器内容
 */
public final class EditorSyncHandler extends OooO0Oo.OooO0oo.OooO00o.o00Ooo.OooOOO0.OooO0OO {

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private Object target;

    public EditorSyncHandler(Object target, com.yanzhenjie.andserver.mapping.OooO0O0 mapping, com.yanzhenjie.andserver.mapping.OooO00o set, boolean tag) {
        super(target, mapping, set, tag);
        this.target = target;
    }

    @Override
    public OooO0Oo.OooO0oo.OooO00o.o00Ooo.OooOOO.OooO0OO OooO0OO(com.yanzhenjie.andserver.http.OooO0O0 request,
            com.yanzhenjie.andserver.http.OooO0OO response) throws IOException {
        String handleResult = null;
        Context context = (Context) request.OooO00o("android.context");
        String path = request.getPath();
        HttpMethod method = request.getMethod();
        Object oMconverter = request.OooO00o("http.message.converter");
        OooO oMconverterReal = null;
        if (oMconverter != null && (oMconverter instanceof OooO)) {
            oMconverterReal = (OooO) oMconverter;
        }

        com.yanzhenjie.andserver.http.multipart.OooO0OO multipartRequest = null;
        if (request instanceof com.yanzhenjie.andserver.http.multipart.OooO0OO) {
            multipartRequest = (com.yanzhenjie.andserver.http.multipart.OooO0OO) request;
        }

        if (method.allowBody()) {
            request.OooOO0O();
        }
        OooO0o0(path);

        /* Execute controller. */
        String content = request.getParameter("content");
        if (com.yanzhenjie.andserver.util.OooOo00.OooO0Oo(content)) {
            throw new ParamMissingException("content");
        }
        String contentValue;
        try {
            contentValue = String.valueOf(content);
        } catch (Throwable e) {
            throw new ParamValidateException(e);
        }
        try {
            handleResult = ((EditorContentStore) target).saveContent(contentValue);
        } catch (Throwable e) {
            throw e;
        }

        return new OooO0Oo.OooO0oo.OooO00o.o00Ooo.OooOOO.OooO0O0(true, handleResult);
    }

}
