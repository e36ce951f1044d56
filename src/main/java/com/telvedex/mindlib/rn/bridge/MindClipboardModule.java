/*
 * Copies text from JavaScript to the system clipboard as HTML plus a plain-text version. The
 * caller gets no callback, so failures only reach the log or a toast.
 */
package com.telvedex.mindlib.rn.bridge;

import android.app.Activity;
import android.os.TransactionTooLargeException;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.ClipboardHelper;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

/**
 * 剪切板模块
 */
public class MindClipboardModule extends BaseRNModule {
    private static final String TAG = "MindClipboardModule";

    public MindClipboardModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void copyHtml(String plainText, String richText) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            AppLog.warn(TAG, "getCurrentActivity = null, showToast error");
            return;
        }

        // ClipboardHelper takes the rich text before the plain text, the reverse of this method's
        // parameter order.
        try {
            ClipboardHelper.copyHtmlToClipboard(currentActivity, richText, plainText);
        } catch (Exception e) {
            AppLog.warn(TAG, e.toString());
            // ClipboardManager rethrows the binder failure wrapped in a RuntimeException.
            if (e.getCause() instanceof TransactionTooLargeException) {
                // Toasts must be shown on the UI thread, so the message is posted there. Other
                // failures are only logged.
                doOnUiThread(() -> Toast.makeText(currentActivity, "内容过长，复制失败", Toast.LENGTH_SHORT).show());
            }
        }
    }

    @NonNull
    @Override
    public String getName() {
        return TAG;
    }

}
