/*
 * Forwards the user to a profile screen. It reads a user id from the launching intent, calls
 * BaseActivity's finishActivity, then passes the id to DeepLinkRouter.openUserProfile. The static
 * start method calls the router directly and never launches this activity.
 */
package com.telvedex.mindlib.activity.account;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.utils.navigation.DeepLinkRouter;

public class UserProfileActivity extends BaseActivity {

    /**
     * This extra key is read only when the intent carries no data Uri.
     */
    public static String TARGET_USER_ID_EXTRA_KEY = "KEY_EXTRA_TARGET_USERID";

    public static void start(Context context,
                             String targetAccountId) {
        DeepLinkRouter.openUserProfile(context, targetAccountId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The user id comes from a deep link or from the launch extras
        String userProfileId;
        Uri deepLinkUri = getIntent().getData();
        if (deepLinkUri != null) {
            // If the Uri has no userId parameter, this yields null and that null goes to the
            // router; the extras are not used as a fallback.
            userProfileId = deepLinkUri.getQueryParameter("userId");
        } else {
            userProfileId = getIntent().getStringExtra(TARGET_USER_ID_EXTRA_KEY);
        }
        finishActivity(false);
        DeepLinkRouter.openUserProfile(this, userProfileId);
    }
}
