/*
 * Static registry of activities: push appends and allows duplicates, and remove drops the first
 * match. finishAll finishes each non-null entry not already finishing, then empties the list.
 * getActivities returns a copy that later changes do not affect.
 */
package com.telvedex.mindlib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    private static List<Activity> activities = new ArrayList<Activity>();

    public static void push(Activity activity) {
        activities.add(activity);
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public static List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }
}
