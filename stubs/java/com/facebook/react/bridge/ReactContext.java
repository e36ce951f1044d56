// Stand-in for React Native's com.facebook.react.bridge.ReactContext (react-android is not on the class
// path here). Holds the instance's native modules, the host activity and the lifecycle
// listeners. There is no JS runtime: the JS event emitter it hands out keeps what is emitted.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.Nullable;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps one instance's native modules, the host activity and the lifecycle listeners, and reports
 * itself active only from initializeWithModules until destroy.
 */
public class ReactContext extends ContextWrapper {

    private final CopyOnWriteArraySet<LifecycleEventListener> mLifecycleEventListeners =
            new CopyOnWriteArraySet<>();
    private final DeviceEventManagerModule.RecordingEventEmitter mDeviceEventEmitter =
            new DeviceEventManagerModule.RecordingEventEmitter();
    private Collection<NativeModule> mNativeModules = Collections.emptyList();
    private boolean mActive;
    private boolean mResumed;
    private @Nullable WeakReference<Activity> mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    /** Takes the instance's modules; the context is active from here until destroy(). */
    public void initializeWithModules(Collection<NativeModule> nativeModules) {
        mNativeModules = nativeModules;
        mActive = true;
    }

    public boolean hasActiveCatalystInstance() {
        return mActive;
    }

    @SuppressWarnings("unchecked")
    public <T> T getJSModule(Class<T> jsInterface) {
        if (jsInterface == DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
            return (T) mDeviceEventEmitter;
        }
        throw new IllegalArgumentException("No JS module " + jsInterface.getName() + " without a JS runtime");
    }

    public @Nullable <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        for (NativeModule module : mNativeModules) {
            if (nativeModuleInterface.isInstance(module)) {
                return nativeModuleInterface.cast(module);
            }
        }
        return null;
    }

    public @Nullable Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        mLifecycleEventListeners.add(listener);
        // A listener added while resumed gets onHostResume at once on the calling thread, where
        // React Native posts that call to its UI queue thread.
        if (mResumed && mActive) {
            listener.onHostResume();
        }
    }

    public void removeLifecycleEventListener(LifecycleEventListener listener) {
        mLifecycleEventListeners.remove(listener);
    }

    public void onHostResume(@Nullable Activity activity) {
        mResumed = true;
        mCurrentActivity = new WeakReference<>(activity);
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostResume();
        }
    }

    /**
     * React Native asserts that onHostPause and onHostDestroy run on the UI thread; this stub
     * accepts any thread.
     */
    public void onHostPause() {
        mResumed = false;
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostPause();
        }
    }

    public void onHostDestroy() {
        mResumed = false;
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostDestroy();
        }
        mCurrentActivity = null;
    }

    /** Ends the instance: each module gets onCatalystInstanceDestroy, then nothing is active. */
    public void destroy() {
        for (NativeModule module : mNativeModules) {
            module.onCatalystInstanceDestroy();
        }
        mActive = false;
        mLifecycleEventListeners.clear();
    }
}
