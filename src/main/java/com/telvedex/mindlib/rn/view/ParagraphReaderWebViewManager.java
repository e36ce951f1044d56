/*
 * Registers a React Native WebView view under the name returned by getName that keeps all
 * behaviour of the community WebView manager except text selection. The selection action mode is
 * left with an empty menu. Each startActionMode call hands the framework a wrapper around the
 * caller's callback. Creation, clicks, destruction and content-rect queries still reach that
 * callback, but the menu is cleared right after it creates or prepares it.
 */
package com.telvedex.mindlib.rn.view;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.react.uimanager.ThemedReactContext;
import com.reactnativecommunity.webview.RNCWebViewManager;

/**
 * 阅读器段落场景下的 RNCWebView Manager。
 * <p>
 * 这里继承 {@link RNCWebViewManager}，只改默认的系统选中工具行为，
 * 其他能力继续复用其实现。
 */
public class ParagraphReaderWebViewManager extends RNCWebViewManager {

  @NonNull
  @Override
  public String getName() {
    // JavaScript refers to this view by this component name.
    return "ILLUParagraphReaderWebView";
  }

  @Override
  protected RNCWebViewManager.RNCWebView createRNCWebViewInstance(@NonNull ThemedReactContext reactContext) {
    // Overriding the factory makes every view this manager creates a ReaderWebView rather than the
    // base class's view.
    return new ReaderWebView(reactContext);
  }

  /// 普通阅读段落屏蔽系统选中菜单。
  private static class ReaderWebView extends RNCWebView {
    ReaderWebView(ThemedReactContext reactContext) {
      super(reactContext);
    }

    private ActionMode.Callback wrapCallback(ActionMode.Callback callback) {
      // 继续让底层 callback 正常运行，但在进入系统菜单前强制清空菜单项。
      return new ActionMode.Callback2() {
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
          // 点击事件交给底层 callback 处理。
          return callback.onActionItemClicked(mode, item);
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
          // The wrapped callback runs first so it can set up the mode and add items; clearing
          // afterwards removes everything it added. Its return value is passed on, so a refusal
          // still cancels the mode.
          boolean created = callback.onCreateActionMode(mode, menu);
          menu.clear();
          return created;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
          callback.onDestroyActionMode(mode);
        }

        @Override
        public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
          // 仅在底层实现了 Callback2 时转发，否则走默认实现。
          if (callback instanceof ActionMode.Callback2) {
            ((ActionMode.Callback2) callback).onGetContentRect(mode, view, outRect);
          } else {
            // The Callback2 default reports the whole view's bounds as the content rect.
            super.onGetContentRect(mode, view, outRect);
          }
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
          // The inner result is ignored and true is returned, so the emptied menu is always
          // treated as updated.
          callback.onPrepareActionMode(mode, menu);
          menu.clear();
          return true;
        }
      };
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
      // Both overloads are wrapped, so the menu is emptied whichever entry point or mode type is
      // used.
      return super.startActionMode(wrapCallback(callback));
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
      return super.startActionMode(wrapCallback(callback), type);
    }
  }
}
