/*
 * Only sets activity_fold_editor as the content view; nothing is bound or configured.
 */
package com.telvedex.mindlib.activity.editor;

import com.telvedex.mindlib.R;
import android.os.Bundle;

import com.telvedex.mindlib.activity.BaseActivity;

public class FoldEditorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fold_editor);
    }

}
