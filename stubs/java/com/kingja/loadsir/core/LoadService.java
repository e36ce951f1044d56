// Stand-in for LoadSir's LoadService (com.kingja.loadsir:loadsir), which no registry here serves.
// It puts a load layout where the registered view was and shows in it either that view (success)
// or the view of one status callback. T is the type of the registered target.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService<T> {

    private final Context context;
    private final FrameLayout loadLayout;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Class<? extends Callback> currentCallback;

    LoadService(T target, Callback.OnReloadListener onReloadListener,
                List<Callback> registered, Class<? extends Callback> defaultCallback) {
        View content;
        if (target instanceof Activity) {
            content = ((ViewGroup) ((Activity) target).findViewById(android.R.id.content)).getChildAt(0);
        } else if (target instanceof View) {
            content = (View) target;
        } else {
            throw new IllegalArgumentException("LoadSir target must be an Activity or a View");
        }
        this.context = content.getContext();
        this.onReloadListener = onReloadListener;
        loadLayout = new FrameLayout(context);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(content);
            parent.removeView(content);
            parent.addView(loadLayout, index, params);
        } else if (params != null) {
            loadLayout.setLayoutParams(params);
        }
        for (Callback callback : registered) {
            callbacks.put(callback.getClass(), callback.copy());
        }
        callbacks.put(SuccessCallback.class, new SuccessCallback(content));
        show(defaultCallback != null ? defaultCallback : SuccessCallback.class);
    }

    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    public void showCallback(Class<? extends Callback> callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(callback);
        } else {
            mainHandler.post(() -> show(callback));
        }
    }

    private void show(Class<? extends Callback> callbackClass) {
        if (callbackClass == currentCallback) {
            return;
        }
        View view = callback(callbackClass).getRootView(context, onReloadListener);
        // As LoadSir does, the registered view stays attached (invisible) while a status page shows.
        View success = callback(SuccessCallback.class).getRootView(context, onReloadListener);
        loadLayout.removeAllViews();
        loadLayout.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        success.setVisibility(view == success ? View.VISIBLE : View.INVISIBLE);
        if (view != success) {
            loadLayout.addView(success, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        currentCallback = callbackClass;
        callback(callbackClass).onAttach(context, view);
    }

    /** Lets the caller change the view of one status page, e.g. the text of the empty page. */
    public LoadService<T> setCallBack(Class<? extends Callback> callbackClass, Transport transport) {
        transport.order(context, callback(callbackClass).getRootView(context, onReloadListener));
        return this;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return currentCallback;
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    private Callback callback(Class<? extends Callback> callbackClass) {
        Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            throw new IllegalArgumentException(callbackClass.getName() + " is not registered with LoadSir");
        }
        return callback;
    }
}
