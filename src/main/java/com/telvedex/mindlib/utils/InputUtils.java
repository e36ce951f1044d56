/*
 * Dismisses the soft keyboard, clears the focused view's focus and cancels any autofill session
 * for an activity. It returns false only when the activity is null, finishing or destroyed.
 */
package com.telvedex.mindlib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;

public final class InputUtils {

    public static boolean hideKeyboardAndFocus(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        View focusedView = activity.getCurrentFocus();
        if (focusedView != null) {
            // Runtime failures from the input method service are swallowed, so clearFocus and the
            // autofill cancel still run.
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null && focusedView.getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
            } catch (RuntimeException ignored) {
            }
            focusedView.clearFocus();
        }
        // AutofillManager exists only from API 26, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                AutofillManager autofillManager = activity.getSystemService(AutofillManager.class);
                if (autofillManager != null) {
                    autofillManager.cancel();
                }
            } catch (RuntimeException ignored) {
            }
        }
        // Also true when no view had focus and nothing was hidden.
        return true;
    }
}
