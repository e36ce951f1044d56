/*
 * Sends the user to the login page held by SessionManager: launch delegates directly, and a
 * created instance finishes itself and then opens the page.
 */
package com.telvedex.mindlib.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.telvedex.mindlib.utils.SessionManager;

public class LoginActivity extends BaseActivity {

    public static void launch(Context context) {
        SessionManager.openLoginPage(context);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
        SessionManager.openLoginPage(this);
    }
}
