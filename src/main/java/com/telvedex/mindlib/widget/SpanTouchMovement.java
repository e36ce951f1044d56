/*
 * Lets taps on clickable spans in a TextView work without allowing free text selection. A single
 * shared instance is returned by getInstance. onTouchEvent maps each down or up touch to a
 * character offset. It highlights the span under the finger on down and fires its click on up.
 */
package com.telvedex.mindlib.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class SpanTouchMovement extends BaseMovementMethod {
    private static SpanTouchMovement sInstance;

    /**
     * Created on first call and reused afterwards.
     */
    public static SpanTouchMovement getInstance() {
        if (sInstance == null)
            sInstance = new SpanTouchMovement();

        return sInstance;
    }

    @Override
    public boolean canSelectArbitrarily() {
        return false;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        Selection.removeSelection(text);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates: touch y 50, top padding 10 and
            // scrollY 30 give 70.
            int currentX = x - widget.getTotalPaddingLeft();
            int currentY = y - widget.getTotalPaddingTop();

            currentX += widget.getScrollX();
            currentY += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(currentY);
            int off = layout.getOffsetForHorizontal(line, currentX);

            // When several spans cover the offset, only the first one is used.
            ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);

            if (spans.length > 0) {
                if (action == MotionEvent.ACTION_UP) {
                    spans[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]));
                }
                // Consumes the event so the widget does not also handle this tap.
                return true;
            } else {
                // A touch outside any span clears the highlight left by an earlier down.
                Selection.removeSelection(buffer);
            }
        }
        // Moves and missed taps return false, so other handling can proceed.
        return false;
    }
}
