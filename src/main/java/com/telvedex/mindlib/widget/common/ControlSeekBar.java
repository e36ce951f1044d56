/*
 * A labeled slider with minus and plus buttons, inflated from a layout and set up from XML
 * attributes for minimum, maximum, starting value and label. The inner SeekBar runs from 0 to max
 * − min; offsetToValue and setProgress convert between that offset and the public value, and the
 * change listener keeps the value text in step.
 */
package com.telvedex.mindlib.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvedex.mindlib.R;

public class ControlSeekBar extends FrameLayout {

    private int maxValue;
    private int minValue;
    private int defaultProgress;
    private SeekBar seekBar;
    private TextView valueText;

    public ControlSeekBar(@NonNull Context context) {
        this(context, null);
    }

    public ControlSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControlSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Converts a SeekBar offset to a public value: with a minimum of 10, offset 0 gives 10 and
     * offset 5 gives 15.
     */
    private int offsetToValue(int progress) {
        return progress + minValue;
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_control_seek_bar, this);

        seekBar = findViewById(R.id.seek_bar);
        View reduceButton = findViewById(R.id.button_reduce);
        View addButton = findViewById(R.id.button_add);
        valueText = findViewById(R.id.value_text);
        TextView labelText = findViewById(R.id.label_text);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ControlSeekBar, defStyleAttr, 0);
        String label = typedArray.getString(3);
        minValue = typedArray.getInt(1, 0);
        maxValue = typedArray.getInt(0, 100);
        // The default falls back to the minimum, which maps to offset 0.
        defaultProgress = typedArray.getInt(2, minValue);
        labelText.setText(label);
        seekBar.setMax(maxValue - minValue);
        // The listener is attached only after this call, so the starting text is set explicitly
        // once the listener is in place.
        setProgress(defaultProgress);
        // The buttons step the offset by one, and SeekBar clamps it to 0..max, so pressing at
        // either end changes nothing.
        addButton.setOnClickListener(v -> seekBar.setProgress(seekBar.getProgress() + 1));
        reduceButton.setOnClickListener(v -> seekBar.setProgress(seekBar.getProgress() - 1));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                valueText.setText(String.valueOf(offsetToValue(progress)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        valueText.setText(String.valueOf(offsetToValue(seekBar.getProgress())));

        // Recycled only after the last attribute read, because the TypedArray must not be used
        // after recycle().
        typedArray.recycle();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getProgress() {
        return offsetToValue(seekBar.getProgress());
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        seekBar.setMax(maxValue - minValue);
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        // The raw offset is kept, so the shown value shifts with the minimum: offset 5 shows 5
        // with a minimum of 0 and 15 after setMinValue(10).
        seekBar.setMax(maxValue - minValue);
        valueText.setText(String.valueOf(offsetToValue(seekBar.getProgress())));
    }

    public void setProgress(int progress) {
        // Converts a public value to an offset, for example a minimum of 10 with setProgress(25)
        // gives offset 15, which SeekBar clamps to its range.
        seekBar.setProgress(progress - minValue);
    }
}
