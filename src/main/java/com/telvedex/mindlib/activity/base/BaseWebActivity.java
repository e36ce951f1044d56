/*
 * Base for screens that show web content through AgentWeb. onCreate inflates the layout, binds the
 * toolbar and container, then builds the AgentWeb inside that container and configures its
 * WebView. Navigation requests are routed in-app, handed to the system or loaded in place, and
 * page titles update the action bar unless a subclass turns that off. Pause, resume and destroy
 * are forwarded to AgentWeb, and back first walks web history. agentWeb stays null until onCreate
 * has run, so the helper methods and lifecycle overrides depend on it having completed.
 */
package com.telvedex.mindlib.activity.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.RouterUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.telvedex.mindlib.R;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public abstract class BaseWebActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.container)
    FrameLayout container;

    /**
     * Assigned in initWebView; null before onCreate.
     */
    protected AgentWeb agentWeb;
    protected WebView webView;

    private void updateTitle(String title) {
        // Ignores empty titles and screens without an action bar, so the current title is kept in
        // those cases.
        if (getSupportActionBar() != null && !HtmlTextUtils.isEmptyString(title)) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * These helpers all go through agentWeb and so only work after onCreate.
     */
    protected WebSettings getWebSettings2() {
        return agentWeb.getAgentWebSettings().getWebSettings();
    }

    protected void loadUrl2(String url) {
        agentWeb.getUrlLoader().loadUrl(url);
    }

    protected void postUrl2(String url, byte[] params) {
        agentWeb.getUrlLoader().postUrl(url, params);
    }

    protected void reload2() {
        agentWeb.getUrlLoader().reload();
    }

    protected void initWebView() {

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false leaves a null url to the WebView's default handling.
                if (url == null) {
                    return false;
                }

                // Links the app can route itself are opened in-app
                if (RouterUtils.isMindlibScheme(BaseWebActivity.this, url)
                        || (RouterUtils.isWebRouteAllowed(BaseWebActivity.this, url)
                        && RouterUtils.isMindlibScheme(
                        BaseWebActivity.this, RouterUtils.getAppLink(BaseWebActivity.this, url)))) {
                    // Returning true stops the WebView from loading the url itself. A link is
                    // routed either when it already uses the app scheme, or when it is an allowed
                    // web route whose app link uses that scheme.
                    RouterUtils.openOnline(BaseWebActivity.this, url);
                    return true;
                }

                try {
                    // Links with this scheme go to the system; if no app can take them
                    // startActivity throws, and the catch below returns false.
                    if (url.startsWith("weixin://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }

                // Any other url loads in this same WebView.
                view.loadUrl(url);
                return true;

            }
        };

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                AppLog.error("BaseWebActivity", "title:" + title);
                // Subclasses can return false from isTitleUpdateEnabled to keep a fixed title.
                if (isTitleUpdateEnabled()) {
                    updateTitle(title);
                }
            }
        };

        // Built after binding, because the container must already be bound.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.color_web_indicator))
                .setWebViewClient(webViewClient)
                .setWebChromeClient(webChromeClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .createAgentWeb()
                .ready()
                .get();

        webView = agentWeb.getWebCreator().getWebView();

        WebSettings webSettings = agentWeb.getAgentWebSettings().getWebSettings();
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden; DOM storage and
        // JavaScript are switched on for the pages.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // back() reports whether AgentWeb consumed the press; only when it did not does the
        // default behaviour run.
        if (!agentWeb.back()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_web);

        viewUnbinder = ButterKnife.bind(this);

        setupToolbar(toolbar);

        initWebView();
        initHook();
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity itself.
        this.agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        this.agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        this.agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    /**
     * Overridden by subclasses that want page titles left out of the action bar.
     */
    protected boolean isTitleUpdateEnabled() {
        return true;
    }

    private void initHook() {
    }

}
