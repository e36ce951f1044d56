/*
 * Shows an about screen. onCreate binds the views, sets up the toolbar, wires three rows to open
 * fixed web pages in WebActivity and fills in the formatted version name. A share item in the
 * options menu sends a stored or default share text through the system chooser. Other screens open
 * this one with start(Context).
 */
package com.telvedex.mindlib.activity.settings;

import com.telvedex.mindlib.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.activity.WebActivity;
import com.telvedex.mindlib.utils.AppUpdateUtils;
import com.telvedex.mindlib.utils.UserPrefs;

/**
 * About Activity
 */

public class AboutActivity extends BaseActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.text_view_version) TextView versionView;
    @BindView(R.id.layout_user_protocol) LinearLayout protocolView;
    @BindView(R.id.layout_user_privacy) LinearLayout privacyView;
    @BindView(R.id.layout_library) LinearLayout libraryView;


    /**
     * Each row passes its own page address and title resource to WebActivity.startWithZoom, with
     * false as the last argument. The listeners share no state, so registration order does not
     * matter.
     */
    private void setClickListeners() {
        protocolView.setOnClickListener(v -> {
            String url = "https://site.example/user/agreement.html";
            WebActivity.startWithZoom(this, url, R.string.web_user_protocol, false);
        });
        privacyView.setOnClickListener(v -> {
            String url = "https://site.example/user/privacy.html";
            WebActivity.startWithZoom(this, url, R.string.web_user_privacy, false);
        });
        libraryView.setOnClickListener(v -> {
            String url = "https://site.example/app/library_protocol.html";
            WebActivity.startWithZoom(this, url, R.string.web_library_protocol, false);
        });
    }


    /**
     * Adds no extras, since onCreate reads nothing from the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    /**
     * about_version is a format string. The version name from AppUpdateUtils fills its argument,
     * and the result replaces the text view's content.
     */
    private void showVersion() {
        String version = AppUpdateUtils.getVersionName(this);
        String info = getString(R.string.about_version, version);
        versionView.setText(info);
    }

    private void shareApp() {
        // getString2 receives the text saved under KEY_APP_SHARE_INFO, with settings_share_content
        // passed as the fallback.
        String shareInfo = UserPrefs.getString2(this,
                "KEY_APP_SHARE_INFO",
                getString(R.string.settings_share_content));

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.settings_share_title));
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareInfo);
        shareIntent.setType("text/plain");
        // createChooser lists the apps that accept a text/plain send and shows the same title
        // resource as its header.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.settings_share_title)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must come before setupToolbar and the two helpers, which all use bound view fields.
        viewUnbinder = ButterKnife.bind(this);

        setupToolbar(toolbar);
        setClickListeners();
        showVersion();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_about, menu);
        // Returning true makes the inflated menu_about items show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only menu_share is handled here. Every other item id goes to the superclass.
        if (id == R.id.menu_share) {
            shareApp();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
