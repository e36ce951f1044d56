package com.telvedex.mindlib.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Minimal, dependency-free offline page fallback.
 * Shows a notice and a button that closes the current page.
 */
public final class OfflinePage {

    /**
     * Replaces the activity's whole content view, so call it on the UI thread.
     */
    public static void show(final Activity activity) {
        // Build a very simple offline UI programmatically (no external layout required)
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // setPadding takes pixels, not dp, so the visible padding varies with screen density.
        layout.setPadding(24, 24, 24, 24);
        layout.setBackgroundColor(0xFFFFFFFF);

        TextView title = new TextView(activity);
        title.setText("互动小说暂时下线");
        title.setTextColor(0xFF000000);
        // This overload is in sp.
        title.setTextSize(18);
        layout.addView(title);

        Button returnButton = new Button(activity);
        returnButton.setText("返回");
        // Closes only this activity, not the task.
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish the current activity
                activity.finish();
            }
        });
        layout.addView(returnButton);

        activity.setContentView(layout);
    }
}
