package com.telvedex.mindlib.rn.bridge;

import android.app.Activity;
import android.os.Build;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.rn.view.SelectionMenuPopup;
import com.telvedex.mindlib.utils.TextSelectionMenuHelper;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Installs a custom text-selection menu on a React Native TextView and restores the view's earlier
 * callback when released. requests holds the latest binding per tag and is written from the bridge
 * thread, so it is concurrent. bindings is read and written only inside UI blocks and
 * runOnUiThread.
 */
public final class MindTextSelectionAppearanceModule extends BaseRNModule implements LifecycleEventListener {
    private final ConcurrentHashMap<Integer, SelectionBinding> requests = new ConcurrentHashMap<>();
    private final Map<Integer, SelectionCallback> bindings = new HashMap<>();
    private volatile boolean foreground = true;
    private volatile boolean destroyed;

    public MindTextSelectionAppearanceModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    @NonNull
    public String getName() {
        return "MindTextSelectionAppearanceModule";
    }

    @ReactMethod
    public void bind(ReadableMap params, Promise promise) {
        SelectionBinding binding;
        try {
            binding = parse(params);
        } catch (RuntimeException ignored) {
            promise.reject("SELECTION_INVALID_BINDING", "选区绑定参数无效");
            return;
        }
        // Rejects below API 23, while the host is paused, and after the catalyst instance is
        // destroyed.
        if (!foreground || destroyed || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            promise.reject("SELECTION_UNAVAILABLE", "当前选区样式不可用");

            return;
        }
        // The request is recorded before the UI block is queued, so a later bind, unbind or clear
        // for the same tag can make this one stale before it runs.
        requests.put(binding.reactTag, binding);
        UIManagerModule uiManager = getReactApplicationContext().getNativeModule(UIManagerModule.class);
        if (uiManager == null) {
            // The two-argument remove drops the entry only if it is still this binding, so a newer
            // bind for the same tag is kept.
            requests.remove(binding.reactTag, binding);
            promise.reject("SELECTION_UNAVAILABLE", "界面不可用");
            return;
        }

        uiManager.addUIBlock(manager -> {
            // Identity check: a newer bind for the tag, a matching unbind or a clear in between
            // makes this binding stale.
            if (requests.get(binding.reactTag) != binding || !foreground || destroyed) {
                promise.reject("SELECTION_STALE_BINDING", "选区绑定已失效");
                return;
            }
            // The earlier callback is released before the view is checked, so even a failed rebind
            // leaves the view with its previous menu.
            SelectionCallback previous = bindings.remove(binding.reactTag);
            if (previous != null) {
                previous.release();
            }

            try {
                View view = manager.resolveView(binding.reactTag);

                Activity activity = getCurrentActivity();
                if (activity == null || !eligible(view)) {
                    requests.remove(binding.reactTag, binding);
                    promise.reject("SELECTION_UNAVAILABLE", "此输入框保留原选区菜单");
                    return;
                }
                TextView textView = (TextView) view;
                // Must be built before setCustomSelectionActionModeCallback, because the
                // constructor captures the view's current callback as the one to wrap and restore.
                SelectionCallback callback = new SelectionCallback(binding, textView, activity);
                bindings.put(binding.reactTag, callback);
                SelectionMenuPopup.bindOwner(textView, callback);
                textView.setCustomSelectionActionModeCallback(callback);
                textView.addOnAttachStateChangeListener(callback);
                resolve(promise, "bound");
            } catch (RuntimeException ignored) {
                requests.remove(binding.reactTag, binding);
                promise.reject("SELECTION_VIEW_UNAVAILABLE", "输入框已离开页面");
            }
        });
    }

    @ReactMethod
    public void unbind(ReadableMap params, Promise promise) {
        SelectionBinding binding;
        try {
            binding = parse(params);
        } catch (RuntimeException ignored) {
            promise.reject("SELECTION_INVALID_BINDING", "选区绑定参数无效");
            return;
        }
        SelectionBinding pending = requests.get(binding.reactTag);
        // Only a matching bindingId cancels the pending request, so an unbind from an older
        // binding leaves a newer one in place.
        if (pending != null && pending.bindingId.equals(binding.bindingId)) {
            requests.remove(binding.reactTag, pending);
        }
        UiThreadUtil.runOnUiThread(() -> {
            SelectionCallback callback = bindings.get(binding.reactTag);
            if (callback != null && callback.binding.bindingId.equals(binding.bindingId)) {
                bindings.remove(binding.reactTag);
                callback.release();
            }
            // Resolves even when nothing matched.
            resolve(promise, "unbound");
        });
    }

    @Override
    public void onHostResume() {
        // Bindings were released on pause, so JS has to bind again after resume. Once destroyed,
        // the module never returns to foreground.
        if (!destroyed) {
            foreground = true;
        }
    }

    @Override
    public void onHostPause() {
        foreground = false;
        clear();
    }

    @Override
    public void onHostDestroy() {
        foreground = false;
        clear();
    }

    @Override
    public void onCatalystInstanceDestroy() {
        // Set first so UI blocks that are already queued reject as stale.
        destroyed = true;
        foreground = false;
        clear();
        getReactApplicationContext().removeLifecycleEventListener(this);
        super.onCatalystInstanceDestroy();
    }

    private static SelectionBinding parse(ReadableMap params) {
        if (params == null || !params.hasKey("reactTag") || params.getType("reactTag") != ReadableType.Number
                || !params.hasKey("bindingId") || params.getType("bindingId") != ReadableType.String) {
            throw new IllegalArgumentException();
        }
        // JS numbers arrive as doubles. The tag must be a whole number from 1 to
        // Integer.MAX_VALUE, so 0 and 3.5 are rejected. isFinite is what rejects NaN, since every
        // comparison with NaN is false.
        double reactTag = params.getDouble("reactTag");
        String bindingId = params.getString("bindingId");
        if (reactTag < 1 || reactTag > Integer.MAX_VALUE || !Double.isFinite(reactTag) || reactTag != Math.floor(reactTag)
                || bindingId == null || bindingId.length() < 1 || bindingId.length() > 200
                || bindingId.matches(".*[\\x00-\\x1f\\x7f].*")) {
            throw new IllegalArgumentException();
        }
        return new SelectionBinding((int) reactTag, bindingId);
    }

    private static void resolve(Promise promise, String key) {
        WritableMap result = Arguments.createMap();
        result.putBoolean(key, true);
        promise.resolve(result);
    }

    // Password inputs and views hosted inside a WebView keep the system selection menu.
    private static boolean eligible(View view) {
        // The view must be attached and not already owned by another SelectionMenuPopup binding.
        if (!(view instanceof TextView) || !view.isAttachedToWindow() || SelectionMenuPopup.isBound(view)) {
            return false;
        }
        TextView textView = (TextView) view;
        if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            return false;
        }

        // Class and variation are masked separately. A numeric PIN field is TYPE_CLASS_NUMBER with
        // TYPE_NUMBER_VARIATION_PASSWORD.
        int variation = textView.getInputType() & InputType.TYPE_MASK_VARIATION;
        int klass = textView.getInputType() & InputType.TYPE_MASK_CLASS;
        if (klass == InputType.TYPE_CLASS_TEXT && (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)) {
            return false;
        }
        if (klass == InputType.TYPE_CLASS_NUMBER && variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
            return false;
        }

        // Walks up to the root. The loop ends where the parent is no longer a View.
        for (View current = textView; current != null; ) {
            if (current instanceof WebView) {
                return false;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return true;
    }

    private void clear() {
        // Cleared at once on the calling thread so queued UI blocks see their request as stale.
        // Callbacks are released later on the UI thread.
        requests.clear();
        UiThreadUtil.runOnUiThread(() -> {
            for (SelectionCallback callback : bindings.values()) {
                callback.release();
            }
            bindings.clear();
        });
    }

    private static final class SelectionBinding {
        final int reactTag;
        final String bindingId;

        SelectionBinding(int reactTag, String bindingId) {
            this.reactTag = reactTag;
            this.bindingId = bindingId;
        }
    }

    /**
     * Wraps the view's earlier callback through a weak reference and delegates to it first.
     */
    private final class SelectionCallback implements android.view.ActionMode.Callback, View.OnAttachStateChangeListener {
        final SelectionBinding binding;
        final WeakReference<TextView> viewRef;
        final WeakReference<android.view.ActionMode.Callback> previousCallbackRef;
        final TextSelectionMenuHelper helper;

        SelectionCallback(SelectionBinding binding, TextView textView, Activity activity) {
            this.binding = binding;
            this.viewRef = new WeakReference<>(textView);
            this.previousCallbackRef = new WeakReference<>(textView.getCustomSelectionActionModeCallback());
            this.helper = new TextSelectionMenuHelper(activity);
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            if (!isActive()) {
                return false;
            }
            android.view.ActionMode.Callback previous = previousCallbackRef.get();
            // If the wrapped callback vetoes, no menu is shown.
            if (previous != null && !previous.onCreateActionMode(mode, menu)) {
                return false;
            }
            helper.showMenu(mode, viewRef.get());
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            if (!isActive()) {
                return false;
            }
            android.view.ActionMode.Callback previous = previousCallbackRef.get();
            boolean previousChanged = previous != null && previous.onPrepareActionMode(mode, menu);
            boolean menuChanged = helper.showMenu(mode, viewRef.get());
            return previousChanged || menuChanged;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (!isActive()) {
                return false;
            }
            android.view.ActionMode.Callback previous = previousCallbackRef.get();
            // Item clicks are handled only by the wrapped callback. With none, the click is not
            // consumed.
            return previous != null && previous.onActionItemClicked(mode, item);
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs even when inactive, so helper state is always cleaned up when the mode ends.
            helper.onActionModeDestroyed(mode);
            android.view.ActionMode.Callback previous = previousCallbackRef.get();
            if (previous != null) {
                previous.onDestroyActionMode(mode);
            }
        }

        @Override
        public void onViewAttachedToWindow(View view) {
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            // Detaching ends the binding. A reattached view keeps its original menu until bound
            // again.
            requests.remove(binding.reactTag, binding);
            if (bindings.get(binding.reactTag) == this) {
                bindings.remove(binding.reactTag);
            }
            release();
        }

        /**
         * The last check fails when other code has replaced the view's callback since binding.
         */
        boolean isActive() {
            TextView textView = viewRef.get();
            return foreground
                    && !destroyed
                    && requests.get(binding.reactTag) == binding
                    && bindings.get(binding.reactTag) == this
                    && textView != null
                    && textView.getCustomSelectionActionModeCallback() == this;
        }

        void release() {
            helper.release();
            TextView textView = viewRef.get();
            if (textView != null) {
                textView.removeOnAttachStateChangeListener(this);
                // The earlier callback is restored only if this one is still installed, so a
                // callback set by other code is not overwritten.
                if (textView.getCustomSelectionActionModeCallback() == this) {
                    textView.setCustomSelectionActionModeCallback(previousCallbackRef.get());
                }
                SelectionMenuPopup.unbindOwner(textView, this);
            }
            // A second call finds no view and only calls helper.release again.
            previousCallbackRef.clear();
            viewRef.clear();
        }

    }
}
