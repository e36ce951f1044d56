// Stand-in for React Native's com.facebook.react.ReactInstanceManager (react-android is not on
// the class path here). There is no JS runtime: the first root view that starts builds the
// ReactApplicationContext with every package's native modules and view managers; the host
// lifecycle is passed on to that context.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {

    private final Context mApplicationContext;
    private final List<ReactPackage> mPackages;
    private final List<ViewManager> mViewManagers = new ArrayList<>();
    private @Nullable ReactContext mCurrentReactContext;
    private @Nullable Activity mCurrentActivity;
    private @Nullable DefaultHardwareBackBtnHandler mDefaultBackButtonImpl;
    private boolean mResumed;

    ReactInstanceManager(Context applicationContext, List<ReactPackage> packages) {
        mApplicationContext = applicationContext;
        mPackages = new ArrayList<>(packages);
    }

    /**
     * Builds the context at once on the calling thread, with no JS bundle, whereas React Native
     * creates it on a background thread after loading the bundle.
     */
    synchronized void createReactContextIfNeeded() {
        if (mCurrentReactContext != null) {
            return;
        }
        ReactApplicationContext context = new ReactApplicationContext(mApplicationContext);
        Map<String, NativeModule> modules = new LinkedHashMap<>();
        register(modules, new UIManagerModule(context));
        for (ReactPackage reactPackage : mPackages) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                register(modules, module);
            }
            mViewManagers.addAll(reactPackage.createViewManagers(context));
        }
        context.initializeWithModules(modules.values());
        mCurrentReactContext = context;
        if (mResumed && mCurrentActivity != null) {
            context.onHostResume(mCurrentActivity);
        }
    }

    private static void register(Map<String, NativeModule> modules, NativeModule module) {
        NativeModule existing = modules.put(module.getName(), module);
        if (existing != null) {
            throw new IllegalStateException("Native module " + module.getName()
                    + " tried to override " + existing.getClass().getName());
        }
    }

    public @Nullable ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    public List<String> getViewManagerNames() {
        List<String> names = new ArrayList<>();
        for (ViewManager manager : mViewManagers) {
            names.add(manager.getName());
        }
        return names;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mDefaultBackButtonImpl = defaultBackButtonImpl;
        boolean changed = !mResumed || activity != mCurrentActivity;
        mCurrentActivity = activity;
        mResumed = true;
        if (changed && mCurrentReactContext != null) {
            mCurrentReactContext.onHostResume(activity);
        }
    }

    public void onHostPause(Activity activity) {
        if (activity != mCurrentActivity || !mResumed) {
            return;
        }
        mResumed = false;
        mDefaultBackButtonImpl = null;
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostPause();
        }
    }

    public void onHostDestroy(Activity activity) {
        if (activity != mCurrentActivity) {
            return;
        }
        onHostPause(activity);
        mCurrentActivity = null;
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostDestroy();
        }
    }

    /** Without JS to handle the hardware back press, the default handler gets it. */
    public void onBackPressed() {
        // React Native sends a hardwareBackPress event to JS when a context exists, and falls back
        // to this handler only when there is none.
        if (mDefaultBackButtonImpl != null) {
            mDefaultBackButtonImpl.invokeDefaultOnBackPressed();
        }
    }

    /**
     * This callback and the three below do nothing here, while React Native passes them on to the
     * current context and its listeners.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
    }

    public void onConfigurationChanged(Context updatedContext, @Nullable Configuration newConfig) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onWindowFocusChange(boolean hasFocus) {
    }

    synchronized void destroy() {
        if (mCurrentReactContext != null) {
            if (mCurrentActivity != null) {
                onHostDestroy(mCurrentActivity);
            }
            mCurrentReactContext.destroy();
            mCurrentReactContext = null;
        }
        mViewManagers.clear();
    }
}
