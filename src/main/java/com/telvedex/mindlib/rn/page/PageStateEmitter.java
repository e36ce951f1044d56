/*
 * Sends a page lifecycle state to JavaScript as a pageStateChange event through RnEventEmitter.
 * Each public notify method passes its page's rootTag and a fixed state name to emitPageState.
 */
package com.telvedex.mindlib.rn.page;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

/**
 * <p static=true> 页面状态发送者 </p>
 * Dispatches React Native page state notifications.
 */
public class PageStateEmitter {

    public static void notifyViewWillDisappear(int rootTag) {
        emitPageState(rootTag, "viewWillDisappear");
    }

    public static void notifyViewDidAppear(int rootTag) {
        emitPageState(rootTag, "viewDidAppear");
    }

    public static void notifyViewWillAppear(int rootTag) {
        emitPageState(rootTag, "viewWillAppear");
    }

    public static void notifyViewDidDisappear(int rootTag) {
        emitPageState(rootTag, "viewDidDisappear");
    }

    /**
     * 发送页面状态事件到 JS 侧
     */
    private static void emitPageState(int rootTag, String state) {
        WritableMap params = new WritableNativeMap();
        // rootTag is sent as text, so a tag of 11 arrives on the JS side as "11", not as a number.
        params.putString("rootTag", String.valueOf(rootTag));
        params.putString("state", state);
        RnEventEmitter.emitToJs("pageStateChange", params);
    }
}
