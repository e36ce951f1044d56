/*
 * Loading status page that inflates the loading layout. After the inherited theming runs, it gives
 * its root view a click listener that does nothing.
 */
package com.telvedex.mindlib.widget.status;

import android.content.Context;
import android.view.View;

import com.telvedex.mindlib.R;

public class LoadingCallback extends ThemeStatusCallback {
    @Override
    protected void onViewCreate(Context context, View view) {
        // The base theming is applied before the do-nothing click listener is attached.
        super.onViewCreate(context, view);
        if (view != null) {
            // Swallow clicks while loading.
            view.setOnClickListener(v -> {
            });
        }
    }

    @Override
    protected int onCreateView() {
        return R.layout.layout_layout_loading;
    }
}
