/*
 * Exposes two account actions to JavaScript under the module name "AccountModule", and both pass
 * straight through to SessionManager. Each runs inside doActionWithErrorHandler together with the
 * error callback. The success callback is invoked only after the SessionManager call returns, so a
 * call that throws never reaches it.
 */
package com.telvedex.mindlib.rn.bridge;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.utils.SessionManager;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

/**
 * 账号操作：退出登录、保存用户资料（SessionManager 的账号操作）
 */
public class AccountModule extends BaseRNModule {

    public AccountModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "AccountModule";
    }

    @ReactMethod
    public void logout(Callback errorCb, Callback successCb) {
        doActionWithErrorHandler(() -> {
            SessionManager.logout(getReactApplicationContext());
            // React Native callbacks can be invoked only once, so each call should end in exactly
            // one of the two callbacks.
            successCb.invoke();
        }, errorCb);
    }

    @ReactMethod
    public void saveUserSettings(ReadableMap settings, Callback errorCb, Callback successCb) {
        doActionWithErrorHandler(() -> {
            // Each value is read from the JS map by key; level and userNum pass 1 and -1 as
            // explicit fallback arguments, and the other keys use the helpers' plain forms.
            SessionManager.saveUserSettings(getReactApplicationContext(),
                    safeGetString(settings, "name"),
                    safeGetString(settings, "nickname"),
                    safeGetString(settings, "gender"),
                    safeGetString(settings, "phone"),
                    safeGetString(settings, "signature"),
                    safeGetString(settings, "headerUrl"),
                    safeGetInt(settings, "type"),
                    safeGetBoolean(settings, "silent"),
                    safeGetBoolean(settings, "userAbandoned"),
                    safeGetString(settings, "email"),
                    safeGetInt(settings, "level", 1),
                    safeGetInt(settings, "userNum", -1));
            successCb.invoke();
        }, errorCb);
    }
}
