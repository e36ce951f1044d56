/*
 * Wraps results in a ReturnData envelope and serializes it with the shared Gson instance:
 * errorResult marks failure with the given code and message, successResult marks success with code
 * 200 and the value as data, and toJson serializes a value unwrapped.
 */
package com.telvedex.mindlib.webserver.support;

import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.webserver.model.ReturnData;

public class JsonResponse {
    public static String errorResult(int code, String message) {
        ReturnData data = new ReturnData();
        data.setSuccess(false);
        data.setErrorCode(code);
        data.setErrorMsg(message);
        return GsonUtils.getGson().toJson(data);
    }

    public static String successResult(Object value) {
        ReturnData data = new ReturnData();
        data.setSuccess(true);
        data.setErrorCode(200);
        data.setData(value);
        return GsonUtils.getGson().toJson(data);
    }

    public static String toJson(Object value) {
        return GsonUtils.getGson().toJson(value);
    }
}
