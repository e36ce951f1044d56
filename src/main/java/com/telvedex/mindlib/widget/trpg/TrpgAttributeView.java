/*
 * Displays one attribute row inside a horizontal scroll: a name, a main value field, an optional
 * second value field, an optional extra line and an optional icon. initView reads XML attributes
 * for the length limit, visibility flags, editability and input type. Each setter then updates its
 * flag and view and rechecks the scroll-more indicator. The view is its own TextWatcher on the
 * main value. It writes a half/fifth text into the extra line and forwards every callback to an
 * optional external watcher.
 */
package com.telvedex.mindlib.widget.trpg;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;

public class TrpgAttributeView extends FrameLayout implements TextWatcher {
    private TextView nameView;
    private EditText valueEdit;
    private EditText secondValueEdit;
    private TextView extraText;
    private ImageView iconView;
    private ViewGroup editBorderView;
    private View secondValueContainer;
    private HorizontalScrollView scrollView;
    /**
     * Shown only while the scroll content can move in either direction.
     */
    private ImageView scrollIndicator;

    private OnIconClickListener iconClickListener;
    private OnClickListener itemClickListener;
    private TextWatcher textWatcher;
    /**
     * These flags hold the current settings. initView overwrites the defaults from XML; for
     * example, showIcon ends up false unless the attribute sets it.
     */
    private boolean showSecondValue = false;
    private boolean showEditBorder = false;
    private boolean showExtra = true;
    private boolean showIcon = true;
    private boolean editable = true;

    public TrpgAttributeView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * The check is posted so it runs after the pending layout, when text and visibility changes
     * have been measured. Checking both directions keeps the indicator visible even after the user
     * scrolls to the end.
     */
    private void updateScrollIndicator() {
        post(() -> {
            if (scrollView.canScrollHorizontally(1) || scrollView.canScrollHorizontally(-1)) {
                scrollIndicator.setVisibility(View.VISIBLE);
            } else {
                scrollIndicator.setVisibility(View.GONE);
            }
        });
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(R.layout.content_trpg_attribute_view, this);
        nameView = view.findViewById(R.id.text_trpg_attr_name);
        valueEdit = view.findViewById(R.id.edit_trpg_attr_value);
        secondValueEdit = view.findViewById(R.id.edit_trpg_attr_value_2);
        editBorderView = view.findViewById(R.id.layout_trpg_attr_edit);
        extraText = view.findViewById(R.id.text_trpg_attr_extra);
        iconView = view.findViewById(R.id.iv_trpg_attr_icon);
        secondValueContainer = view.findViewById(R.id.container_trpg_attr_2);
        scrollView = view.findViewById(R.id.scroll_trpg_attr);
        scrollIndicator = view.findViewById(R.id.iv_trpg_attr_dot_more);
        View edgeContainerLeft = view.findViewById(R.id.container_trpg_attr_left);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TrpgAttributeView, defStyleAttr, 0);
        // Without the attribute, both value fields are limited to 3 characters by the filters set
        // below.
        int maxLength = typedArray.getInt(R.styleable.TrpgAttributeView_maxLength, 3);
        showExtra = typedArray.getBoolean(R.styleable.TrpgAttributeView_show_extra, true);
        showIcon = typedArray.getBoolean(R.styleable.TrpgAttributeView_show_icon, false);
        editable = typedArray.getBoolean(R.styleable.TrpgAttributeView_edit_attr, true);
        showSecondValue = typedArray.getBoolean(R.styleable.TrpgAttributeView_show_second, false);
        // Default follow editable
        showEditBorder = typedArray.getBoolean(R.styleable.TrpgAttributeView_show_edit_border, editable);

        iconView.setImageResource(typedArray.getResourceId(R.styleable.TrpgAttributeView_iconInfo,
                R.drawable.ic_activity_trpg_home_res));
        // The same input-type attribute drives both fields, defaulting to numeric input.
        valueEdit.setInputType(typedArray.getInt(R.styleable.TrpgAttributeView_attr_inputType,
                InputType.TYPE_CLASS_NUMBER));
        secondValueEdit.setInputType(typedArray.getInt(R.styleable.TrpgAttributeView_attr_inputType,
                InputType.TYPE_CLASS_NUMBER));

        nameView.setText(typedArray.getText(R.styleable.TrpgAttributeView_attr_name));
        valueEdit.setHint(typedArray.getText(R.styleable.TrpgAttributeView_attr_value_hint));
        // setFilters replaces any filters set in the layout with just this length filter.
        valueEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        secondValueEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        secondValueEdit.setHint(typedArray.getText(R.styleable.TrpgAttributeView_attr_value_hint));

        setEditBorder(showEditBorder);
        setEditTextEnabled(valueEdit, editable);
        setEditTextEnabled(secondValueEdit, editable);
        secondValueEdit.setVisibility(showSecondValue ? VISIBLE : GONE);
        secondValueContainer.setVisibility(showSecondValue ? VISIBLE : GONE);
        extraText.setVisibility(showExtra ? VISIBLE : GONE);
        iconView.setVisibility(showIcon ? VISIBLE : GONE);

        // Only the main value is watched, so typing in the second field neither updates the extra
        // line nor reaches the external watcher.
        valueEdit.addTextChangedListener(this);
        iconView.setOnClickListener(v -> {
            if (iconClickListener != null) {
                iconClickListener.onIconClick();
            }
        });
        // Row taps come from the scroll area and the left container, and the listener receives
        // whichever of the two views was tapped.
        scrollView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onClick(scrollView);
            }
        });
        edgeContainerLeft.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onClick(edgeContainerLeft);
            }
        });

        // Recycled only after every attribute read above, since a TypedArray must not be used
        // after recycle.
        typedArray.recycle();
    }

    /**
     * Enabled, clickable and long-clickable are switched together for the given field.
     */
    private void setEditTextEnabled(EditText editText, boolean enabled) {
        editText.setEnabled(enabled);
        editText.setLongClickable(enabled);
        editText.setClickable(enabled);
    }

    private void setEditBorder(boolean showBorder) {
        // Resource id 0 clears the background, removing the border.
        editBorderView.setBackgroundResource(showBorder ? R.drawable.shape_trpg_attr_rectangle_light : 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: the text "17" gives format arguments 8 and 3 by integer division, and
        // unparseable text falls back to 0, giving 0 and 0. Empty text, or showExtra being false,
        // leaves the previous extra text unchanged. The external watcher is called after the extra
        // line is updated.
        if (showExtra && !HtmlTextUtils.isEmptySequence(s)) {
            int number = ParseUtils.parseIntOrDefault(s.toString(), 0);
            String extra = getContext().getString(R.string.text_trpg_half_extra, number / 2, number / 5);
            extraText.setText(extra);
        }
        if (textWatcher != null) {
            textWatcher.afterTextChanged(s);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (textWatcher != null) {
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    public String getName() {
        return nameView.getText().toString();
    }

    public String getSecondValue() {
        return secondValueEdit.getText().toString();
    }

    public String getValue() {
        return valueEdit.getText().toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (textWatcher != null) {
            textWatcher.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Ties the border to editability through setShowEditBorder, which overrides any border setting
     * made separately earlier.
     */
    public void setAttrEditable(boolean editable) {
        this.editable = editable;
        setShowEditBorder(editable);
        setEditTextEnabled(valueEdit, editable);
        setEditTextEnabled(secondValueEdit, editable);
    }

    public void setIcon(@DrawableRes int drawableRes) {
        iconView.setImageResource(drawableRes);
    }

    public void setName(String nameString) {
        nameView.setText(nameString);
        updateScrollIndicator();
    }

    public void setOnIconClickListener(OnIconClickListener listener) {
        iconClickListener = listener;
    }

    public void setOnItemClickListener(OnClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * The int is written as its decimal string.
     */
    public void setSecondValue(int secondValue) {
        secondValueEdit.setText(String.valueOf(secondValue));
        updateScrollIndicator();
    }

    public void setShowEditBorder(boolean showEditBorder) {
        this.showEditBorder = showEditBorder;
        setEditBorder(showEditBorder);
        updateScrollIndicator();
    }

    public void setShowExtra(boolean showExtra) {
        this.showExtra = showExtra;
        extraText.setVisibility(showExtra ? VISIBLE : GONE);
        updateScrollIndicator();
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        iconView.setVisibility(showIcon ? VISIBLE : GONE);
        updateScrollIndicator();
    }

    public void setShowSecondValue(boolean showSecondValue) {
        this.showSecondValue = showSecondValue;

        secondValueEdit.setVisibility(showSecondValue ? VISIBLE : GONE);
        secondValueContainer.setVisibility(showSecondValue ? VISIBLE : GONE);
        updateScrollIndicator();
    }

    public void setTextWatcher(TextWatcher watcher) {
        this.textWatcher = watcher;
    }

    public void setValue(String value) {
        // setText fires afterTextChanged, so programmatic values also refresh the extra line and
        // reach the external watcher.
        valueEdit.setText(value);
        updateScrollIndicator();
    }

    public void setValue(int value) {
        valueEdit.setText(String.valueOf(value));
        updateScrollIndicator();
    }

    public TrpgAttributeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here, so initView runs exactly once per instance.
     */
    public TrpgAttributeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public void setSecondValue(String value) {
        secondValueEdit.setText(value);
        updateScrollIndicator();
    }

    /**
     * Callback fired when the row's icon is tapped.
     */
    public interface OnIconClickListener {
        void onIconClick();
    }
}
