/*
 * Compound header view that inflates a fixed layout holding an icon, a title, a secondary "more"
 * text and an arrow, then configures them once from styled attributes. Later changes go through
 * the setters; setTitleInfo also makes the whole view open a URL when the more text is non-empty.
 */
package com.telvedex.mindlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.RouterUtils;

/**
 * 模块标题组合控件
 */
public class ModuleTitleView extends FrameLayout {

    private ImageView iconView;
    private TextView titleView, moreTextView;
    private ImageView arrowView;

    public ModuleTitleView(@NonNull Context context) {
        this(context, null);
    }

    public ModuleTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModuleTitleView(@NonNull Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Attributes are read by styleable index; obtainStyledAttributes merges the XML attrs with
     * defStyleAttr, and the array is recycled at the end of this method.
     */
    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_module_title, this);
        iconView = view.findViewById(R.id.iv_header_icon);
        titleView = view.findViewById(R.id.tv_header_main);
        moreTextView = view.findViewById(R.id.tv_time_more);
        arrowView = view.findViewById(R.id.iv_more_arrow);
        View headerView = view.findViewById(R.id.rl_title);
        // The more text is disabled here, and nothing in this class enables it again.
        moreTextView.setEnabled(false);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ModuleTitleView, defStyleAttr, 0);

        // Index 0 is the header row height, defaulting to 55dp in pixels; a value of zero or less
        // leaves the layout's own height.
        int height = typedArray.getDimensionPixelSize(0, DisplayUtils.dpToPxInt(context, 55f));
        if (height > 0) {
            headerView.getLayoutParams().height = height;
        }

        // Index 1 is the icon resource, with -1 meaning none. Index 4 is a show flag, defaulting
        // to true, that also controls the arrow further down.
        int iconResId = typedArray.getResourceId(1, -1);
        boolean isShowIcon = typedArray.getBoolean(4, true);

        // Without an icon resource the icon is hidden, whatever the flag says.
        if (iconResId == -1) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(isShowIcon ? VISIBLE : GONE);
            iconView.setImageResource(iconResId);
        }

        titleView.setText(typedArray.getText(5));
        // Sizes are applied as pixels because getDimensionPixelSize has already converted them;
        // the defaults are 16sp for the title and 12sp for the more text.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                typedArray.getDimensionPixelSize(6, DisplayUtils.spToPx(context, 16f)));

        moreTextView.setText(typedArray.getText(2));
        moreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                typedArray.getDimensionPixelSize(3, DisplayUtils.spToPx(context, 12f)));

        // INVISIBLE rather than GONE, so the empty text still takes its space in the row.
        if (HtmlTextUtils.isEmptyString(moreTextView.getText().toString())) {
            moreTextView.setVisibility(INVISIBLE);
        } else {
            moreTextView.setVisibility(VISIBLE);
        }

        // When the flag is false the arrow keeps its space, while the icon above is removed with
        // GONE.
        arrowView.setVisibility(isShowIcon ? VISIBLE : INVISIBLE);
        typedArray.recycle();
    }

    /**
     * A non-empty moreTitle shows the text and arrow and makes a click anywhere on this view open
     * url. An empty one hides both with GONE and leaves any existing click listener in place.
     */
    public void setTitleInfo(String title, String moreTitle, final String url) {
        titleView.setText(HtmlTextUtils.nullToEmpty(title));
        if (!HtmlTextUtils.isEmptyString(moreTitle)) {
            arrowView.setVisibility(VISIBLE);
            moreTextView.setVisibility(VISIBLE);
            moreTextView.setText(moreTitle);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterUtils.openOnline(getContext(), url);
                }
            });
        } else {
            arrowView.setVisibility(GONE);
            moreTextView.setVisibility(GONE);
        }
    }

    /**
     * size goes through the single-argument setTextSize, so it is read as sp, not as pixels like
     * the XML path.
     */
    public void setTitleStyle(int size, int color, boolean isBold) {
        titleView.setTextSize(size);
        titleView.setTypeface(Typeface.defaultFromStyle(isBold ? Typeface.BOLD : Typeface.NORMAL));
        titleView.setTextColor(color);
    }

    public void setMoreTitle(String moreTitle) {
        if (!HtmlTextUtils.isEmptyString(moreTitle)) {
            arrowView.setVisibility(VISIBLE);
            moreTextView.setVisibility(VISIBLE);
            moreTextView.setText(moreTitle);
        } else {
            arrowView.setVisibility(GONE);
            moreTextView.setVisibility(GONE);
        }
    }

    public void setTitle(String title) {
        titleView.setText(HtmlTextUtils.nullToEmpty(title));
    }
}
