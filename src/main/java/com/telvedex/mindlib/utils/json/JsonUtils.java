/*
 * Wraps org.json and Gson parsing so callers get null instead of an exception for blank or
 * malformed input. Each method checks for emptiness first, then parses, and prints the stack trace
 * of any parse failure.
 */
package com.telvedex.mindlib.utils.json;

import androidx.annotation.Nullable;

import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.google.gson.JsonSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json 解码工具类
 */
public class JsonUtils {

    /**
     * 将指定内容解析为 JSONObject，内容为空或产生异常时，会返回 null 值
     */
    @Nullable
    public static JSONObject toJsonObject(String content) {
        // Blank input returns null before any parsing, so a caller cannot tell empty content from
        // malformed JSON.
        if (HtmlTextUtils.isEmptyString(content)) {
            return null;
        }
        try {
            return new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 使用 GSON 将指定内容解析为指定的对象，内容为空或产生异常时，会返回 null 值
     */
    @Nullable
    public static <T> T fromJson2(String content, Class<T> classOfT) {
        if (HtmlTextUtils.isEmptyString(content)) {
            return null;
        }
        // Only JsonSyntaxException is caught here; any other runtime exception thrown by Gson
        // reaches the caller.
        try {
            return GsonUtils.getGson().fromJson(content, classOfT);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Follows the same null-on-empty and null-on-failure contract as toJsonObject, but for a
     * top-level JSON array.
     */
    @Nullable
    public static JSONArray toJsonArray(String json) {
        if (HtmlTextUtils.isEmptyString(json)) {
            return null;
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
