/*
 * Not-logged-in status page: when a reload is triggered on it and the session reports no login, it
 * opens the login page instead.
 */
package com.telvedex.mindlib.widget.status;

import android.content.Context;
import android.view.View;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.utils.SessionManager;

public class NotLoginCallback extends ThemeStatusCallback {

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // Returns true only when it opened the login page, and false otherwise, including for a
        // null context or a logged-in user.
        if (context != null && !SessionManager.isLoggedIn(context)) {
            SessionManager.openLoginPage(context);
            return true;
        }
        return false;
    }

    @Override
    protected int onCreateView() {
        return R.layout.layout_layout_not_login;
    }
}
