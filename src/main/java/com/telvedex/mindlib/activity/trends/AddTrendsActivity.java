/*
 * Acts as a pass-through screen with no layout of its own: onCreate calls finishActivity(false),
 * then launches the "TrendsEditorVC" page through RnLauncher.
 */
package com.telvedex.mindlib.activity.trends;

import android.os.Bundle;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.rn.page.RnLauncher;

public class AddTrendsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishActivity(false);
        RnLauncher.launch(this, "TrendsEditorVC");
    }

}
