/*
 * Reads a mode and a main id, either from a link's mode and mainid query parameters or from intent
 * extras with the same names. It then calls finishActivity(false) and opens the subject editor
 * through DeepLinkRouter with that id.
 */
package com.telvedex.mindlib.activity.subject;

import android.net.Uri;
import android.os.Bundle;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.navigation.DeepLinkRouter;

public class UpdateSubjectActivity extends BaseActivity {
    public static String modeExtra = "mode";
    public static String mainIdExtra = "mainid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String id;
        int mode;

        if (getIntent().getData() != null){
            Uri uri = getIntent().getData();
            // parseIntOrDefault is given 1 as its fallback, the same default that getIntExtra uses
            // in the extra branch.
            mode = ParseUtils.parseIntOrDefault(uri.getQueryParameter(modeExtra), 1);
            id = uri.getQueryParameter(mainIdExtra);
        }else{
            mode = getIntent().getIntExtra(modeExtra, 1);
            id = getIntent().getStringExtra(mainIdExtra);
        }

        finishActivity(false);

        // TODO mode 信息没了
        DeepLinkRouter.openSubjectEditor(this, id);
    }
}
