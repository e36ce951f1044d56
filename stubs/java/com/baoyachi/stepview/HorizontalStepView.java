// Stand-in for StepView's HorizontalStepView (com.github.baoyachi:StepView); the library is not
// served by any registry here. Written from the app's callers (fragment/trpg/TrpgRoleToolFragment):
// a row of step icons joined by lines, each with its label underneath; steps before the
// complecting position show as done, the one at it as current, the rest as not reached.
package com.baoyachi.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.baoyachi.stepview.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

public class HorizontalStepView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<StepBean> steps = new ArrayList<>();
    private int completedLineColor = 0xffffffff;
    private int unCompletedLineColor = 0xff888888;
    private int completedTextColor = 0xffffffff;
    private int unCompletedTextColor = 0xff888888;
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(14);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public HorizontalStepView setStepViewTexts(List<StepBean> stepBeans) {
        steps.clear();
        steps.addAll(stepBeans);
        requestLayout();
        invalidate();
        return this;
    }

    public HorizontalStepView setTextSize(int sp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics()));
        requestLayout();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewComplectedTextColor(int color) {
        completedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewUnComplectedTextColor(int color) {
        unCompletedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorComplectingPosition(int position) {
        for (int i = 0; i < steps.size(); i++) {
            steps.get(i).setState(i < position ? StepBean.STEP_COMPLETED
                    : i == position ? StepBean.STEP_CURRENT : StepBean.STEP_UNDO);
        }
        invalidate();
        return this;
    }

    private int iconSize() {
        return (int) (20 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getPaddingTop() + iconSize() * 3 / 2 + (int) (textPaint.getTextSize() * 1.5f)
                + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = steps.size();
        if (count == 0) {
            return;
        }
        int icon = iconSize();
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float cy = getPaddingTop() + icon / 2f;
        for (int i = 0; i < count; i++) {
            float cx = getPaddingLeft() + cell * (i + 0.5f);
            int state = steps.get(i).getState();
            if (i < count - 1) {
                linePaint.setColor(state == StepBean.STEP_COMPLETED ? completedLineColor : unCompletedLineColor);
                canvas.drawLine(cx + icon / 2f, cy, cx + cell - icon / 2f, cy, linePaint);
            }
            Drawable d = state == StepBean.STEP_COMPLETED ? completeIcon
                    : state == StepBean.STEP_CURRENT ? attentionIcon : defaultIcon;
            if (d != null) {
                d.setBounds((int) (cx - icon / 2f), (int) (cy - icon / 2f), (int) (cx + icon / 2f), (int) (cy + icon / 2f));
                d.draw(canvas);
            }
            textPaint.setColor(state == StepBean.STEP_UNDO ? unCompletedTextColor : completedTextColor);
            canvas.drawText(steps.get(i).getName(), cx, cy + icon + textPaint.getTextSize(), textPaint);
        }
    }
}
