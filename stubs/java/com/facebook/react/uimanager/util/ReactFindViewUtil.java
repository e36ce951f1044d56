// Stand-in for React Native's com.facebook.react.uimanager.util.ReactFindViewUtil (react-android
// is not on the class path here). React Native keeps a view's nativeID as the view tag
// R.id.view_tag_native_id.
package com.facebook.react.uimanager.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.facebook.react.R;

public class ReactFindViewUtil {

    /** The first view, depth first from root, whose nativeID is nativeId; null if none. */
    public static @Nullable View findView(View root, String nativeId) {
        if (nativeId.equals(root.getTag(R.id.view_tag_native_id))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findView(group.getChildAt(i), nativeId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
