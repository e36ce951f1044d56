// Stand-in for react-native-webview's RNCWebViewManager (not served by any Maven registry here):
// the view manager of the "RNCWebView" component, whose views are RNCWebViews.
package com.reactnativecommunity.webview;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

public class RNCWebViewManager extends ViewManager<WebView> {

    @NonNull
    @Override
    public String getName() {
        return "RNCWebView";
    }

    protected RNCWebView createRNCWebViewInstance(@NonNull ThemedReactContext reactContext) {
        return new RNCWebView(reactContext);
    }

    @NonNull
    @Override
    protected WebView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return createRNCWebViewInstance(reactContext);
    }

    protected static class RNCWebView extends WebView {

        public RNCWebView(ThemedReactContext reactContext) {
            super(reactContext);
        }
    }
}
