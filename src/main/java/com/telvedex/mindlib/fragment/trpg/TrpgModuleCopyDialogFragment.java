/*
 * Dialog that shows the string passed in the "text" argument, with a button that closes it.
 * onCreate reads the text, onCreateView binds the views and fills them, and onStart makes the
 * window transparent and sizes it relative to the screen. The view bindings are released in
 * onDestroy.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;

/**
 * 复制内容 对话框
 */
public class TrpgModuleCopyDialogFragment extends DialogFragment {
    @BindView(R.id.copy_text_view)
    TextView copyTextView;
    @BindView(R.id.copy_text_layout)
    ViewGroup copyTextLayout;
    @BindView(R.id.quit_btn)
    View quitBtn;

    /**
     * Set in onCreate. It becomes "" when the argument is null but stays null when there are no
     * arguments at all.
     */
    private String text;
    private Unbinder unbinder;

    /**
     * 设置视图
     */
    private void setupViews() {
        copyTextView.setText(text);
        quitBtn.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // nullToEmpty turns a missing "text" argument into "".
            text = HtmlTextUtils.nullToEmpty(getArguments().getString("text"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_trpg_module_copy_content, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @Override
    public void onDestroy() {
        // The null check skips unbinding when onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is shown, which is why sizing happens in onStart
        // rather than onCreateView.
        if (getDialog().getWindow() != null && getContext() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The cast truncates. On a 1080 x 2000 screen the dialog becomes 1026 x 1800: 1080 *
            // 0.95 = 1026 and 2000 * 0.9 = 1800.
            window.setLayout((int) (DisplayUtils.getScreenWidth(getContext()) * 0.95),
                    (int) (DisplayUtils.getScreenHeight(getContext()) * 0.9));
        }
    }
}
