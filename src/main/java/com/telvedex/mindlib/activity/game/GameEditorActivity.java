package com.telvedex.mindlib.activity.game;

import android.os.Bundle;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.utils.OfflinePage;

/**
 * Entry of the built-in game editor. Like GameDraftActivity it is switched off and shows the
 * offline notice; the extras are kept for the caller in DeepLinkRouter.openGameEditor.
 */
public class GameEditorActivity extends BaseActivity {

    public static final String extraModeKey = "KEY_EXTRA_MODE";
    public static final String extraSubjectIdKey = "KEY_EXTRA_SUBJECT_ID";
    public static final String extraSubjectNameKey = "KEY_EXTRA_SUBJECT_NAME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OfflinePage.show(this);
    }
}
