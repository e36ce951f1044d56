// Stand-in for TimeSinceTextView's TimeSince (com.ddiehl.timesincetextview); the library is not
// served by any registry here. Written from the app's callers: the relative time ("3分钟前") of a
// moment given in seconds, through Android's DateUtils in the device's language.
package com.ddiehl.timesincetextview;

import android.content.Context;
import android.text.format.DateUtils;

public final class TimeSince {
    private TimeSince() {
    }

    public static String getFormattedDateString(long epochSeconds, boolean abbreviated, Context context) {
        long now = System.currentTimeMillis();
        long time = Math.min(epochSeconds * 1000L, now);
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                | (abbreviated ? DateUtils.FORMAT_ABBREV_ALL : 0);
        return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS, flags).toString();
    }
}
