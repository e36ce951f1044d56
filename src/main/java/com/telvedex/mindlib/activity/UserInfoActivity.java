package com.telvedex.mindlib.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.telvedex.mindlib.utils.RouterUtils;

public class UserInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish only marks the activity to close, so the routing below still runs.
        finish();
        String path = String.format("mindlib://reactbox?pagename=%s&hideTitleBar=1&immersiveMode=1", "UserInfoVC");
        RouterUtils.openOnline(this, path);
    }
}
