/*
 * Web page screen built on BaseWebActivity. The URL, title, zoom and menu options come from a
 * deep-link URI when one is present, and from intent extras otherwise. onCreate sets the title
 * before loading, and the options menu offers copying the current URL and reloading the page.
 */
package com.telvedex.mindlib.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.base.BaseWebActivity;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.ClipboardHelper;
import com.telvedex.mindlib.utils.HtmlTextUtils;

public class WebActivity extends BaseWebActivity {
    private boolean zoomEnabled, needMenu;

    /**
     * Opens a page with zoom turned off; title is a string resource id.
     */
    public static void start(Context context, String url, int title) {
        startWithZoom(context, url, title, false);
    }

    /**
     * The extras written here are the keys loadUrlFromIntent and setTitleFromIntent read.
     * KEY_NEED_MENU is not set, so pages started this way show the menu.
     */
    public static void startWithZoom(Context context, String url, int title, boolean zoom) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("KEY_ZOOM", zoom);
        context.startActivity(intent);
    }

    private void applyZoomSettings() {
        getWebSettings2().setBuiltInZoomControls(zoomEnabled);
    }

    private void loadUrlFromIntent() {
        String url;
        // Deep-link data takes priority over extras: url, zoom (default false) and needmenu
        // (default true) come from its query.
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            url = uri.getQueryParameter("url");
            zoomEnabled = uri.getBooleanQueryParameter("zoom", false);
            needMenu = uri.getBooleanQueryParameter("needmenu", true);
        } else {
            url = getIntent().getStringExtra("KEY_URL");
            zoomEnabled = getIntent().getBooleanExtra("KEY_ZOOM", false);
            needMenu = getIntent().getBooleanExtra("KEY_NEED_MENU", true);
        }
        // Asks for the menu to be rebuilt so onPrepareOptionsMenu picks up the needMenu value just
        // read.
        invalidateOptionsMenu();
        applyZoomSettings();
        AppLog.error("WebActivity", "url:" + url);

        // An empty or missing URL shows an error toast instead of loading.
        if (!HtmlTextUtils.isEmptyString(url)) {
            loadUrl2(url);
        } else {
            showShortToast(R.string.tips_web_load_error);
        }
    }

    private void setTitleFromIntent() {
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            String title = uri.getQueryParameter("title");
            // A missing or empty title query falls back to the default web screen title.
            if (HtmlTextUtils.isEmptyString(title)) {
                title = getString(R.string.activity_web);
            }
            setTitle(title);
        } else {
            // Extras carry the title as a string resource id, with the same default.
            setTitle(getIntent().getIntExtra("KEY_TITLE", R.string.activity_web));
        }
    }

    @Override
    protected boolean isTitleUpdateEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleFromIntent();
        loadUrlFromIntent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_web_copy_url, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_copy_url) {
            ClipboardHelper.copyText(WebActivity.this, webView.getUrl());
            showShortToast(R.string.web_copy_url_success);
            return true;
        } else if (item.getItemId() == R.id.action_refresh) {
            reload2();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // needMenu hides only the copy-URL item; refresh stays visible.
        menu.findItem(R.id.action_copy_url).setVisible(needMenu);
        return super.onPrepareOptionsMenu(menu);
    }
}
