// Stand-in for AgentWeb's WebViewClient (com.just.agentweb:agentweb), which no registry here
// serves: the app's web view client base. A link to another app (not http or https) is opened only
// after the user agrees, when AgentWeb was built with OpenOtherPageWays.ASK.
package com.just.agentweb;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {

    DefaultWebClient.OpenOtherPageWays openOtherPageWays;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")
                || openOtherPageWays != DefaultWebClient.OpenOtherPageWays.ASK) {
            return false;
        }
        new AlertDialog.Builder(view.getContext())
                .setMessage("是否打开其他应用？")
                .setNegativeButton("取消", null)
                .setPositiveButton("打开", (dialog, which) -> {
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException ignored) {
                        // No app handles this link.
                    }
                })
                .show();
        return true;
    }
}
