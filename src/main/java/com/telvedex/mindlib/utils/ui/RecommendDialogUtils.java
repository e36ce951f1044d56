/*
 * Shows two native AlertDialogs that let the user pick a number with a SeekBar.
 * showPriorityRecDialog maps the bar's progress onto priorities starting at minPriority and
 * mirrors the result in a label. showRecommendWorksDialog keeps an EditText and the bar in sync in
 * both directions and adds a checkbox. Each dialog reports to its listener only from the positive
 * button; the negative button just cancels.
 */
package com.telvedex.mindlib.utils.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.widget.seekbar.SeekBarAdapter;

public class RecommendDialogUtils {
    private static final String TAG = "RecommendDialogUtils";

    /**
     * Progress 0 stands for minPriority. Example: minPriority 100 and progress 250 give 350.
     */
    private static int getFinalPriority(int progress, int minPriority) {
        return progress + minPriority;
    }

    /**
     * Identity mapping: the bar's progress is the value itself.
     */
    private static int getFinalValue(int value) {
        return value;
    }

    public static void showPriorityRecDialog(
            Context context,
            int priority,
            final int minPriority,
            final OnPriorityRecDialogClickListener listener
    ) {
        // A null context shows nothing and never calls the listener.
        if (context == null) {
            return;
        }

        View view = View.inflate(context, R.layout.layout_priority_rec_dialog, null);

        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        final SeekBar prioritySeekBar = view.findViewById(R.id.seek_bar_common);
        final TextView priorityValueView = view.findViewById(R.id.tv_priority_value);
        TextView tvMinPriority = view.findViewById(R.id.tv_priority_min_hint);

        tvTitle.setText(context.getString(R.string.priority_rec_dialog_title, priority));
        tvMinPriority.setText(context.getString(R.string.priority_rec_dialog_min_hint, minPriority));

        // Progress covers the range from minPriority up to 900
        prioritySeekBar.setMax(900 - minPriority);
        // The label shows the mapped priority, not the raw progress.
        prioritySeekBar.setOnSeekBarChangeListener(new SeekBarAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int finalValue = getFinalPriority(progress, minPriority);
                priorityValueView.setText(String.valueOf(finalValue));
            }
        });
        // The bar starts at minPriority, not at the current priority, which appears only in the
        // title.
        prioritySeekBar.setProgress(0);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
                .setTitle(R.string.priority_rec_dialog_hint)
                .setView(view)
                .setPositiveButton(R.string.dialog_ok_btn_title, (dialog, which) -> {
                    // The value is taken from the bar, not the label, and read before the dialog
                    // is dismissed.
                    int finalValue = getFinalPriority(prioritySeekBar.getProgress(), minPriority);
                    dialog.dismiss();
                    listener.onPositiveClick(finalValue);
                })
                .setNegativeButton(R.string.dialog_cancel_btn_title, (dialog, which) -> dialog.cancel());
        AlertDialog prioritySetDialog = ViewDialogUtils.adaptDialogTheme(context, dialogBuilder.create());
        prioritySetDialog.show();
    }

    public static void showRecommendWorksDialog(
            Context context,
            int recommendHeat,
            final OnDialogClickListener listener
    ) {
        if (context == null) {
            return;
        }

        View view = View.inflate(context, R.layout.layout_recommend_works_dialog, null);

        final SeekBar prioritySeekBar = view.findViewById(R.id.seek_bar_common);
        final EditText priorityValueView = view.findViewById(R.id.et_priority_value);
        final CheckBox cbAutoNext = view.findViewById(R.id.cb_auto_next);

        // Typed text drives the bar. Text that does not parse becomes 0 through the parse default,
        // negative numbers clamp to 0, and values above the bar's max of 999 are capped by
        // setProgress.
        priorityValueView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                AppLog.error(TAG, "priorityValueView afterTextChanged");
                int value = ParseUtils.parseIntOrDefault(s.toString(), 0);
                value = Math.max(0, value);
                prioritySeekBar.setProgress(value);
            }
        });

        // Edit and SeekBar interactive control
        prioritySeekBar.setMax(999);
        prioritySeekBar.setOnSeekBarChangeListener(new SeekBarAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AppLog.error(TAG, "prioritySeekBar onProgressChanged");
                int finalValue = getFinalValue(progress);
                String text = String.valueOf(finalValue);
                // The text is rewritten only when it differs, which stops the text-to-bar-to-text
                // loop that setText would restart through afterTextChanged. Example: typing 1500
                // moves the bar to 999, so the field becomes "999" with the cursor at the end.
                if (!text.equals(priorityValueView.getText().toString())) {
                    priorityValueView.setText(text);
                    priorityValueView.setSelection(text.length());
                }
            }
        });
        // Negative heat starts the bar at 0. A start value above 0 fires onProgressChanged, which
        // fills the field.
        prioritySeekBar.setProgress(Math.max(recommendHeat, 0));

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
                .setTitle("设置推荐热度")
                .setView(view)
                .setPositiveButton(R.string.dialog_ok_btn_title, (dialog, which) -> {
                    // The value comes from the bar, so typed text the bar clamped, such as 1500,
                    // is reported as 999.
                    int finalValue = getFinalValue(prioritySeekBar.getProgress());
                    boolean value = cbAutoNext.isChecked();
                    dialog.dismiss();
                    listener.onPositiveClick(finalValue, value);
                })
                .setNegativeButton(R.string.dialog_cancel_btn_title, (dialog, which) -> dialog.cancel());
        AlertDialog dialog = DialogUtils.adaptTheme(context, dialogBuilder.create());
        dialog.show();
    }

    /**
     * value is the bar's progress and checked is the checkbox state when OK was pressed.
     */
    public interface OnDialogClickListener {
        void onPositiveClick(int value, boolean checked);
    }

    /**
     * priority is the bar's progress plus minPriority.
     */
    public interface OnPriorityRecDialogClickListener {
        void onPositiveClick(int priority);
    }
}
