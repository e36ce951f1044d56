/*
 * Inflates a layout holding one title text view into this frame and exposes setTitle to change its
 * text. All three constructors run the same inflation, so the title view is found before any
 * caller can set text.
 */
package com.telvedex.mindlib.widget.dialog;

import com.telvedex.mindlib.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogCommonTitleView extends FrameLayout {

    protected TextView titleView;

    public DialogCommonTitleView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public DialogCommonTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DialogCommonTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout's views are attached under this FrameLayout, and the title is looked up by id in
     * that tree.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_dialog_common_title, this);
        titleView = (TextView) view.findViewById(R.id.dialog_title_view);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

}
