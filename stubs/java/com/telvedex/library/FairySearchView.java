// Stand-in for the FairySearchView widget library (package com.telvedex.library), which no registry
// here serves; only its R holder files are in the tree. Written from the app's calls: a search bar
// with a back button, a search box (icon, text, clear button) and a cancel text, from the layout
// layout_fairy_search_view.
package com.telvedex.library;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FairySearchView extends LinearLayout {

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    public interface OnEnterClickListener {
        void onEnterClick(String text);
    }

    private EditText searchEdit;
    private TextView cancelView;
    private OnBackClickListener onBackClickListener;
    private OnCancelClickListener onCancelClickListener;
    private OnEnterClickListener onEnterClickListener;

    public FairySearchView(Context context) {
        this(context, null);
    }

    public FairySearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FairySearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.layout_fairy_search_view, this);
        searchEdit = findViewById(R.id.edit_search);
        cancelView = findViewById(R.id.text_view_cancel);
        final View clearButton = findViewById(R.id.ib_clear);
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            if (onBackClickListener != null) {
                onBackClickListener.onBackClick();
            }
        });
        cancelView.setOnClickListener(v -> {
            if (onCancelClickListener != null) {
                onCancelClickListener.onCancelClick();
            }
        });
        clearButton.setOnClickListener(v -> searchEdit.setText(""));
        clearButton.setVisibility(GONE);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN);
            if (enter && onEnterClickListener != null) {
                onEnterClickListener.onEnterClick(getSearchText());
            }
            return enter;
        });
    }

    public String getSearchText() {
        return searchEdit.getText().toString();
    }

    public void setSearchTextColor(int color) {
        searchEdit.setTextColor(color);
    }

    public void setSearchHintColor(int color) {
        searchEdit.setHintTextColor(color);
    }

    public void setCancelTextColor(int color) {
        cancelView.setTextColor(color);
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        onBackClickListener = listener;
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        onCancelClickListener = listener;
    }

    public void setOnEnterClickListener(OnEnterClickListener listener) {
        onEnterClickListener = listener;
    }
}
