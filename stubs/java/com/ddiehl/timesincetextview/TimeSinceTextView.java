// Stand-in for TimeSinceTextView (com.ddiehl.timesincetextview); the library is not served by any
// registry here. Written from the app's callers (the comment adapters): a TextView that shows how
// long ago its date was and refreshes that text every minute while attached.
package com.ddiehl.timesincetextview;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Date;

public class TimeSinceTextView extends AppCompatTextView {
    private long dateSeconds = -1;
    private final Runnable refresh = this::update;

    public TimeSinceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDate(Date date) {
        dateSeconds = date == null ? -1 : date.getTime() / 1000L;
        update();
    }

    private void update() {
        removeCallbacks(refresh);
        if (dateSeconds < 0) {
            setText("");
            return;
        }
        setText(TimeSince.getFormattedDateString(dateSeconds, false, getContext()));
        if (isAttachedToWindow()) {
            postDelayed(refresh, DateUtils.MINUTE_IN_MILLIS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        update();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(refresh);
        super.onDetachedFromWindow();
    }
}
