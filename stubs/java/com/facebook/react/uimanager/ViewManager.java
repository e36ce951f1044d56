// Stand-in for React Native's com.facebook.react.uimanager.ViewManager (react-android is not on
// the class path here). createView makes a view for a JS tag: the view's id is the tag.
package com.facebook.react.uimanager;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ViewManager<T extends View> {

    @NonNull
    public abstract String getName();

    @NonNull
    protected abstract T createViewInstance(@NonNull ThemedReactContext reactContext);

    @NonNull
    public T createView(int reactTag, @NonNull ThemedReactContext reactContext) {
        T view = createViewInstance(reactContext);
        view.setId(reactTag);
        return view;
    }
}
