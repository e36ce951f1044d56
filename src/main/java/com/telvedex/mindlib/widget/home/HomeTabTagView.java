/*
 * Draws one selectable tag: a background container and a label inflated from a layout, with the
 * label's starting text read from a custom XML attribute. Overriding setSelected ties the
 * container's selected state, the text colour and the bold look to the tag's own selected state,
 * which the filter views set on each click.
 */
package com.telvedex.mindlib.widget.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvedex.mindlib.R;

public class HomeTabTagView extends FrameLayout {

    private TextView labelView;
    private ViewGroup container;

    public HomeTabTagView(@NonNull Context context) {
        this(context, null);
    }

    public HomeTabTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTabTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_home_tab_tag, this);
        container = (ViewGroup) view.findViewById(R.id.layout_bg_tag);
        labelView = (TextView) view.findViewById(R.id.textview_content);

        // 自定义属性设置
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeTabTagView, defStyleAttr, 0);
        labelView.setText(typedArray.getText(0));
        typedArray.recycle();
    }

    public void setContent(String text) {
        labelView.setText(text);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // 根据标签是否选中更新状态
        container.setSelected(selected);
        // A selected tag uses the primary colour and fake bold text; an unselected tag goes back
        // to the secondary text colour with normal weight.
        labelView.setTextColor(getResources().getColor(selected ? R.color.colorPrimary : R.color.text_common_secondary));
        labelView.getPaint().setFakeBoldText(selected);
    }
}
