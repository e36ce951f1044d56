/*
 * Shows one related-trend row with a tag, an icon, a title and an action icon, and exposes setters
 * for the tag text, tag color and title. Every constructor inflates the same layout into this
 * FrameLayout and wires the action icon. Only taps on the action icon reach the
 * OnItemClickListener.
 */
package com.telvedex.mindlib.widget.trends;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.telvedex.mindlib.R;

public class TrendsRelateView extends FrameLayout {

    private TextView tagView;
    private ImageView icon;
    private TextView titleView;
    private ImageView actionIcon;

    private OnItemClickListener itemClickListener;

    public TrendsRelateView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.content_trends_relate_view, this);
        tagView = view.findViewById(R.id.text_trends_relate_tag);
        icon = view.findViewById(R.id.iv_trends_relate_icon);
        titleView = view.findViewById(R.id.text_trends_relate_title);
        actionIcon = view.findViewById(R.id.iv_trends_relate_action);

        // The listener field is read at click time, so a listener set or replaced after
        // construction takes effect. While it is null, taps are ignored.
        actionIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick();
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * This overloads View.setTag(Object). A String argument resolves to this method and sets the
     * tag label's text instead of storing a view tag.
     */
    public void setTag(String trendsTagString) {
        tagView.setText(trendsTagString);
    }

    /**
     * mutate() gives this view its own drawable state, so recoloring does not reach other views
     * sharing the same background. A non-gradient background is left unchanged.
     */
    public void setTagColor(@ColorInt int colorInt) {
        if (tagView.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) tagView.getBackground().mutate()).setColor(colorInt);
        }
    }

    public void setTitle(String titleString) {
        titleView.setText(titleString);
    }

    public TrendsRelateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TrendsRelateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Callback fired when the row's action icon is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick();
    }
}
