/*
 * Broadcasts a LabeledKeyValue both to native EventBus subscribers and, as an RNCommonEvent map,
 * to JavaScript listeners through the current React context.
 */
package com.telvedex.mindlib.rn.page;

import androidx.annotation.Nullable;

import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.rn.params.LabeledKeyValue;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import org.greenrobot.eventbus.EventBus;

/**
 * RN事件发射器
 * 用于向React Native发送事件消息
 * 
 * 主要功能：
 * - 封装向RN发送事件的逻辑
 * - 通过EventBus通知原生端
 * - 通过JS模块向RN端发送事件
 * - 构建RN端可接收的事件数据结构
 * 
 * 事件流程：
 * 1. 原生端触发事件
 * 2. 通过EventBus通知原生端
 * 3. 通过RCTDeviceEventEmitter发送给RN端
 */
public class RnEventEmitter {

    /**
     * 发送事件给RN
     * 将LabeledKeyValue转换为RN可接收的WritableMap格式
     * 
     * @param kv LabeledKeyValue事件数据
     */
    public static void sendEvent(LabeledKeyValue kv) {
        // 通过EventBus通知原生端
        EventBus.getDefault().post(kv);
        // 构建RN可接收的事件数据结构
        WritableMap params = new WritableNativeMap();
        // 设置事件名称
        params.putString("rnEventName", kv.getKey());
        // 设置事件数据（如果存在）
        if (kv.getValue() != null) {
            // A null value or label leaves the key out of the map rather than setting it to null,
            // so JS listeners see the key missing.
            params.putString("rnEventData", kv.getValue());
        }
        // 设置额外数据（如果存在）
        if (kv.getLabel() != null) {
            params.putString("rnExtraData", kv.getLabel());
        }
        // 向RN端发送事件
        emitToJs("RNCommonEvent", params);
    }

    /**
     * 通过JS模块向RN端发送事件
     * 
     * @param eventName 事件名称
     * @param data 事件数据（可空）
     */
    public static void emitToJs(String eventName, @Nullable WritableMap data) {
        // 获取ReactInstanceManager实例
        ReactInstanceManager delegate = ((MindApplication) MindApplication.getAppContext()).getReactHost().getReactInstanceManager();
        // The EventBus post in sendEvent has already happened at this point, so when React is not
        // running, native subscribers still get the event while the JS side gets nothing.
        if (delegate == null) {
            return;
        }
        // 获取ReactContext
        ReactContext context = delegate.getCurrentReactContext();
        // When no React context exists, the event is dropped rather than queued.
        if (context == null) {
            return;
        }
        // 获取RCTDeviceEventEmitter模块（RN端事件发射器）
        DeviceEventManagerModule.RCTDeviceEventEmitter emitter = context
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
        // Every early return is silent, so callers of emitToJs get no sign that the event was not
        // delivered.
        if (emitter == null) {
            return;
        }
        // 发送事件到RN端
        emitter.emit(eventName, data);
    }
}
