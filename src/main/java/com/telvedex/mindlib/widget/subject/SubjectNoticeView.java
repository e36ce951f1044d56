/*
 * Clickable notice row with a colored tag and a title, inflated into this view. A click goes to
 * the registered listener if there is one; otherwise it opens the scheme through the router when a
 * scheme is set. The tag color is a hex string used for the tag's text and, at low alpha, for its
 * rounded background.
 */
package com.telvedex.mindlib.widget.subject;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.utils.ColorUtils;
import com.telvedex.mindlib.utils.RouterUtils;
import com.telvedex.mindlib.utils.StringUtils;

public class SubjectNoticeView extends FrameLayout {

    private String scheme;
    private OnItemClickListener itemClickListener;
    private TextView tagView;
    private TextView titleView;

    public SubjectNoticeView(Context context) {
        super(context);
        initView(context);
    }

    public SubjectNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SubjectNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.view_subject_notice, this);
        tagView = view.findViewById(R.id.tag);
        titleView = view.findViewById(R.id.title);
        // The listener takes precedence: while it is set, the scheme is ignored even when present.
        setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick();
                return;
            }
            if (!StringUtils.isEmpty(scheme)) {
                RouterUtils.openOnline(getContext(), scheme);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /**
     * This takes a String, so it overloads View.setTag(Object): a String argument selects this
     * method and sets the tag text, not the view's tag object.
     */
    public void setTag(String content) {
        tagView.setText(content);
    }

    public void setTagColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        // For "#FF5500" the background string becomes "#20FF5500", the same RGB with alpha 0x20
        // (32 of 255); the value must start with '#'.
        int colorInt = ColorUtils.parseColor(color);
        // Same color with a low alpha for the tag background
        int colorBgInt = ColorUtils.parseColor("#20" + color.substring(1));
        tagView.setTextColor(colorInt);
        // The drawable is mutated before recoloring so other views sharing it keep their color; a
        // background that is not a gradient drawable is left unchanged.
        if (tagView.getBackground() instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) tagView.getBackground().mutate();
            gradientDrawable.setColor(colorBgInt);
        }
    }

    public void setTitle(String content) {
        titleView.setText(content);
    }

    public void setTitleBold(boolean bold) {
        titleView.getPaint().setFakeBoldText(bold);
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
