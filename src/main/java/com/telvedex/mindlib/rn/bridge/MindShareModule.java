/*
 * Opens the QR-code share dialog from JavaScript: showQrCodeShareDialog copies six string options
 * into the fragment's Params, creates the fragment and shows it through the current activity's
 * framework FragmentManager. It then reports success or failure through the two callbacks.
 */
package com.telvedex.mindlib.rn.bridge;

import android.app.Activity;
import android.app.DialogFragment;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.rn.fragment.share.RNQrCodeShareDialogFragment;
import com.telvedex.mindlib.utils.AppLog;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

/**
 * 分享模块
 * <p>
 * RN调用格式：NativeModules.MindShareModule.showQrCodeShareDialog(options, errorCallback, successCallback)
 */
public class MindShareModule extends BaseRNModule {
    private static final String TAG = "MindShareModule";

    public MindShareModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return TAG;
    }

    @ReactMethod
    public void showQrCodeShareDialog(ReadableMap params, Callback errorCallback, Callback successCallback) {
        Activity currentActivity = getCurrentActivity();
        // Without an activity there is nowhere to attach the dialog, so only the error callback
        // fires.
        if (currentActivity == null) {
            AppLog.info(TAG, "currentActivity is null, showQrCodeShareDialog error");
            handleActivityNullCallback(errorCallback);
            return;
        }

        // Some JavaScript keys differ from the field names: shareTitle fills title,
        // authorHeaderUrl fills authorAvatarUrl and authorNickname fills authorName.
        RNQrCodeShareDialogFragment.Params shareParams = new RNQrCodeShareDialogFragment.Params();
        shareParams.title = safeGetString(params, "shareTitle");
        shareParams.headerImageUrl = safeGetString(params, "headerImageUrl");
        shareParams.authorAvatarUrl = safeGetString(params, "authorHeaderUrl");
        shareParams.authorName = safeGetString(params, "authorNickname");
        shareParams.actionText = safeGetString(params, "actionText");
        shareParams.shareUrl = safeGetString(params, "shareUrl");

        DialogFragment fragment = RNQrCodeShareDialogFragment.newInstance(shareParams);
        if (fragment != null) {
            // successCallback runs as soon as the show transaction is requested; a null fragment
            // from newInstance goes to errorCallback instead.
            fragment.show(currentActivity.getFragmentManager(), "RNQrCodeShareDialogFragment");
            successCallback.invoke();
        } else {
            handleErrorCallback(errorCallback, "shareDialogFragment is null");
        }
    }

}
