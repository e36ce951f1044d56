/*
 * Exposes string encryption and decryption to JavaScript. Each method reads the source string from
 * its argument map and runs AesStringCipher on it inside doActionWithErrorHandler. That helper
 * receives failCallback, while the cipher result goes to successCallback.
 */
package com.telvedex.mindlib.rn.bridge;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.utils.safety.AesStringCipher;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

/**
 * 加密解密的工具类
 */
public class ServerSafeModule extends BaseRNModule {

    private static final String TAG = "ServerSafeModule";

    public ServerSafeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return TAG;
    }

    @ReactMethod
    public void decrypt(ReadableMap args, Callback failCallback, Callback successCallback) {
        // The failure callback comes before the success callback in the parameters, so JavaScript
        // must pass them in that order.
        String source = safeGetString(args, "source");
        doActionWithErrorHandler(() -> successCallback.invoke(AesStringCipher.decrypt(source)), failCallback);
    }

    @ReactMethod
    public void encrypt(ReadableMap args, Callback failCallback, Callback successCallback) {
        String source = safeGetString(args, "source");
        doActionWithErrorHandler(() -> successCallback.invoke(AesStringCipher.encrypt(source)), failCallback);
    }
}
