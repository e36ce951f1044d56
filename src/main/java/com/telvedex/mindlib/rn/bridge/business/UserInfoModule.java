/*
 * Stores a logged-in user's profile, sent from React Native as a JSON string, into local
 * preferences. It first checks for a current activity and a non-empty userInfo. On the UI thread
 * it then parses the JSON into UserInfo and decrypts the identifying fields with AesStringCipher.
 * It requires a non-empty objectId and session token, writes the fields through UserPrefs, and
 * calls success. The work block is passed to doActionWithErrorHandler together with the error
 * callback.
 */
package com.telvedex.mindlib.rn.bridge.business;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.entity.help.UserInfo;
import com.telvedex.mindlib.rn.bridge.BaseRNModule;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.BooleanUtils;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.safety.AesStringCipher;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

/**
 * 用户信息模块（登录后更新用户信息等）
 */
public class UserInfoModule extends BaseRNModule {

    private static final String TAG = "UserInfoModule";

    public UserInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return TAG;
    }

    /**
     * 更新用户信息（用于登录后的用户信息更新，本地缓存存储）
     *
     * @param params       页面参数（如：userInfo）
     * @param errorCb      错误回调
     * @param successCb    成功回调
     */
    @ReactMethod
    public void updateInfoAfterLogin(ReadableMap params, Callback errorCb, Callback successCb) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppLog.info(TAG, "context is null, updateInfoAfterLogin error");
            handleActivityNullCallback(errorCb);
            return;
        }

        // An empty or absent userInfo is rejected here, before anything is scheduled on the UI
        // thread.
        String userInfoJson = safeGetString(params, "userInfo");
        if (HtmlTextUtils.isEmptyString(userInfoJson)) {
            AppLog.warn(TAG, "updateInfoAfterLogin fail, userInfo is Empty");
            handleErrorCallback(errorCb, "userInfo is Empty");
            return;
        }

        // Parsing, decrypting and the identity check all run inside the block handed to
        // doActionWithErrorHandler with errorCb. The IllegalArgumentException below is thrown into
        // that wrapper, not to the bridge caller.
        doOnUiThread(() -> doActionWithErrorHandler(() -> {
            // 解析后，进行安全加解密处理
            UserInfo userInfo = GsonUtils.getGson().fromJson(userInfoJson, UserInfo.class);
            // Username, objectId, session token, phone, email and userSign arrive encrypted and
            // are decrypted here. Nickname, gender, words and the remaining fields are stored as
            // received.
            String username = AesStringCipher.decrypt(userInfo.getUsername());
            String objectId = AesStringCipher.decrypt(userInfo.getObjectId());
            String sessionToken = AesStringCipher.decrypt(userInfo.getSessionToken());
            String phone = AesStringCipher.decrypt(userInfo.getMobilePhoneNumber());
            String email = AesStringCipher.decrypt(userInfo.getEmail());
            String userSign = AesStringCipher.decrypt(userInfo.getUserSign());

            // Only objectId and sessionToken are required; an empty phone, email or name is still
            // stored. The check comes before any UserPrefs write, so a rejected login leaves the
            // stored values unchanged.
            if (HtmlTextUtils.isEmptyString(objectId) || HtmlTextUtils.isEmptyString(sessionToken)) {
                throw new IllegalArgumentException("登录身份或会话无效");
            }

            // 本地缓存
            UserPrefs.setPhone(activity, phone);
            UserPrefs.setEmail(activity, email);
            UserPrefs.setName(activity, username);
            UserPrefs.setNickname(activity, userInfo.getNickname());
            UserPrefs.setGender(activity, userInfo.getGender());
            UserPrefs.setWords(activity, userInfo.getWords());
            // Missing silent and abandon flags default to false, a missing type to 0 and a missing
            // level to 1. A missing header image stores an empty URL.
            UserPrefs.setSilent(activity, BooleanUtils.booleanOrDefault(userInfo.getSilent(), false));
            UserPrefs.setUserAbandoned(activity, BooleanUtils.booleanOrDefault(userInfo.getAbandon(), false));
            UserPrefs.setHeaderUrl(activity, userInfo.getHeaderImage() != null ? userInfo.getHeaderImage().getUrl() : "");
            UserPrefs.setType(activity, ParseUtils.intOrDefault(userInfo.getType(), 0));
            UserPrefs.setLevel(activity, ParseUtils.intOrDefault(userInfo.getLevel(), 1));
            UserPrefs.setCustomValue(activity, userSign);
            // The login expiry comes from SessionManager, not from the received JSON.
            UserPrefs.setLoginValidDate(activity, SessionManager.getExpireTime());
            UserPrefs.setObjectId(activity, objectId);
            UserPrefs.setToken(activity, sessionToken);

            // 成功回调
            successCb.invoke();
        }, errorCb));
    }
}
