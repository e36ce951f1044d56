/*
 * Builds a dialog body from a layout with a title and one text field, lets callers fill it through
 * setData and reads the typed text back with getContent. Each constructor inflates the layout
 * first, so both view fields are set before setData or getContent can run.
 */
package com.telvedex.mindlib.widget.dialog;

import com.telvedex.mindlib.R;
import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvedex.mindlib.utils.HtmlTextUtils;

public class DialogCommonTextInput extends FrameLayout {

    protected TextView titleView;
    protected EditText editText;

    public DialogCommonTextInput(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * Inflating with this view as parent attaches the layout's views under it, so the id lookups
     * below search that attached tree.
     */
    protected void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_dialog_common_text_input, this);

        titleView = (TextView) view.findViewById(R.id.dialog_view_title);
        editText = (EditText) view.findViewById(R.id.dialog_view_input);
    }

    /**
     * A null or empty argument keeps what the field already has: empty content leaves the current
     * text, a null maxLength keeps existing filters and a null inputType keeps the current input
     * type.
     */
    public void setData(String title, String hint, @Nullable Integer maxLength, @Nullable String content, @Nullable Integer inputType) {
        titleView.setText(title);
        editText.setHint(hint);
        if (!HtmlTextUtils.isEmptyString(content)) {
            editText.setText(content);
        }
        if (maxLength != null) {
            // This replaces every filter on the field; with maxLength 20, input stops growing at
            // twenty characters.
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            editText.setFilters(filters);
        }

        if (inputType != null) {
            editText.setInputType(inputType);
        }
    }

    public String getContent() {
        return editText.getText().toString();
    }

    public DialogCommonTextInput(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DialogCommonTextInput(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
