/*
 * Hands React Native the home data JSON held in HomeDataCache, returned under "data" in a map.
 * Unless the caller passes clearData as false, it empties that cache after reading it.
 */
package com.telvedex.mindlib.rn.bridge.business;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.rn.bridge.BaseRNModule;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.state.HomeDataCache;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

/**
 * 首页相关模块
 */
public class HomeModule extends BaseRNModule {

    private static final String TAG = "HomeModule";

    public HomeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return TAG;
    }

    /**
     * 获取预加载的首页数据
     *
     * @param params       页面参数（如：clearData，默认true）
     * @param errorCb      错误回调
     * @param successCb    成功回调
     */
    @ReactMethod
    public void getPreloadData(ReadableMap params, Callback errorCb, Callback successCb) {
        if (getCurrentActivity() == null) {
            AppLog.info(TAG, "context is null, getPreloadData fail");
            handleActivityNullCallback(errorCb);
            return;
        }

        // clearData is true when the caller leaves it out, so by default the cache is consumed on
        // the first read.
        boolean clearData = safeGetBoolean(params, "clearData", true);
        String cachedJson = HomeDataCache.getCachedJson();
        // A missing cache is sent as an empty string, so JS always gets a string under "data"
        // rather than null.
        if (cachedJson == null) {
            cachedJson = "";
        }

        // The cached value was read before this clear, so the current call still returns the data
        // it removes.
        if (clearData) {
            HomeDataCache.clearCache();
        }
        WritableMap resultMap = new WritableNativeMap();
        resultMap.putString("data", cachedJson);
        successCb.invoke(resultMap);
    }
}
