package com.telvedex.mindlib.utils;

import android.app.Activity;
import android.content.Intent;

import com.telvedex.mindlib.activity.MainActivity;

import java.util.List;

/**
 * Long-press back: returns to the main screen.
 */
public class BackPressHelper {

    /**
     * Finishes every screen above the newest MainActivity on ActivityStack and brings that
     * MainActivity to the front; without one, all screens are finished and a new one is started.
     */
    public static void handleBackPress(Activity activity) {
        List<Activity> activities = ActivityStack.getActivities();
        int home = -1;
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity item = activities.get(i);
            if (item instanceof MainActivity && !item.isFinishing()) {
                home = i;
                break;
            }
        }
        for (int i = activities.size() - 1; i > home; i--) {
            Activity above = activities.get(i);
            if (above != null && !above.isFinishing()) {
                above.finish();
            }
        }
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(home >= 0 ? Intent.FLAG_ACTIVITY_REORDER_TO_FRONT : Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
