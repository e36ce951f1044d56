/*
 * Started through start with no extras; onCreate sets no layout of its own and passes the activity
 * to OfflinePage.show.
 */
package com.telvedex.mindlib.activity.editor;

import com.telvedex.mindlib.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.utils.OfflinePage;

public class GameDraftActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OfflinePage.show(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, GameDraftActivity.class);
        context.startActivity(intent);
    }
}
