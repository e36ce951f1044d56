/*
 * Builds and shows the app's AlertDialogs: confirmations, plain notices, custom-view dialogs, list
 * and single-choice pickers, multi-field text input, a preset color grid with a hex-entry
 * fallback, and a star-rating dialog with a reason field. Most show methods resolve button labels
 * through the shared label helpers, which fall back to default labels when a DialogButtonOption or
 * its titles are missing. They then build the dialog, turn isModal into non-cancelable, and style
 * it through adaptTheme or ViewDialogUtils.adaptDialogTheme before calling show(). Results return
 * through the small listener interfaces, whose OK callbacks carry the dialog plus the chosen
 * value, index, score or texts. The nested option classes are plain holders that callers fill and
 * pass in.
 */
package com.telvedex.mindlib.utils.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.adapter.decoration.GridItemDecoration;
import com.telvedex.mindlib.adapter.editor.ColorPickerAdapter;
import com.telvedex.mindlib.utils.ColorUtils;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.RandomUtils;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.utils.AppThemeHelper;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.widget.dialog.DialogCommonTextInput;
import com.telvedex.mindlib.widget.dialog.DialogCommonTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 弹框Helper
 */
public class DialogUtils {
    /**
     * Log tag for the AppLog calls made in this class: the rating trace and the null-option
     * message in the text input dialog.
     */
    private static final String TAG = "DialogUtils";

    /**
     * 防止被实例化
     */
    private DialogUtils() {
        // To prevent instantiation.
    }

    /**
     * 调用成功之后必须再次调用show()方法展示
     */
    public static AlertDialog adaptTheme(Context context, AlertDialog dialog) {
        Window window = dialog.getWindow();
        // Without a window there is nothing to style, so the dialog is returned unchanged and
        // still needs show().
        if (window != null) {
            // The stored theme number, which is 1 when it was never saved, is mapped to a theme
            // name, and that name selects the themed variant of the background color resource.
            int themeConfig = UserPrefs.getInt2(context, "KEY_APP_THEME", 1);
            String themeName = AppThemeHelper.getThemeName(themeConfig);
            int colorBackgroundRes = AppThemeHelper.getThemedColorRes(context, R.color.color_background, themeName);

            // A new drawable is built on each call, giving a 6dp rounded rectangle in the theme
            // color that replaces the window's default background.
            GradientDrawable background = new GradientDrawable();
            background.setColor(ContextCompat.getColor(context, colorBackgroundRes));
            background.setCornerRadius(DisplayUtils.dpToPxInt(context, 6));

            dialog.getWindow().setBackgroundDrawable(background);
        }
        return dialog;
    }

    /**
     * Returns the option's cancelTitle when the option exists and HtmlTextUtils does not treat the
     * title as empty; otherwise returns the built-in default label.
     */
    private static String getCancelButtonText(@Nullable DialogButtonOption buttonOption) {
        String cancelButtonText = "取消";
        if (buttonOption != null) {
            if (!HtmlTextUtils.isEmptyString(buttonOption.cancelTitle)) {
                cancelButtonText = buttonOption.cancelTitle;
            }
        }
        return cancelButtonText;
    }

    /**
     * 获取弹框样式布局View
     */
    public static View getCustomDialogTitleView(Context context, String title) {
        // Most dialogs here pass this view to setCustomTitle, so their headers share one look;
        // showSingleChoiceDialog uses a plain title instead.
        DialogCommonTitleView titleView = new DialogCommonTitleView(context);
        titleView.setTitle(title);
        return titleView;
    }

    /**
     * Returns an empty string when the list is null or empty. Otherwise the random number is
     * reduced modulo the list size to form an index: with three reasons and a draw of 47, 47 % 3 =
     * 2 picks the third reason.
     */
    private static String getDefaultHighReason(ScoreDialogOption dialogOption) {
        String reason = "";

        List<String> reasonList = dialogOption.defaultHighReasons;
        if (reasonList == null || reasonList.isEmpty()) {
            return reason;
        }

        int reasonSize = reasonList.size();
        reason = reasonList.get(RandomUtils.randomInt(0, 100) % reasonSize);
        return reason;
    }

    /**
     * Same selection as the high variant, but over defaultLowReasons, with an empty string when
     * that list is null or empty.
     */
    private static String getDefaultLowReason(ScoreDialogOption dialogOption) {
        String reason = "";

        List<String> reasonList = dialogOption.defaultLowReasons;
        if (reasonList == null || reasonList.isEmpty()) {
            return reason;
        }

        int reasonSize = reasonList.size();
        reason = reasonList.get(RandomUtils.randomInt(0, 100) % reasonSize);
        return reason;
    }

    /**
     * Same selection as the high variant, but over defaultMediumReasons, with an empty string when
     * that list is null or empty.
     */
    private static String getDefaultMediumReason(ScoreDialogOption dialogOption) {
        String reason = "";

        List<String> reasonList = dialogOption.defaultMediumReasons;
        if (reasonList == null || reasonList.isEmpty()) {
            return reason;
        }

        int reasonSize = reasonList.size();
        reason = reasonList.get(RandomUtils.randomInt(0, 100) % reasonSize);
        return reason;
    }

    /**
     * Returns the option's submitTitle when it is present and not empty; otherwise returns the
     * built-in default label.
     */
    private static String getPositiveButtonText(@Nullable DialogButtonOption buttonOption) {
        String positiveButtonText = "确定";
        if (buttonOption != null) {
            if (!HtmlTextUtils.isEmptyString(buttonOption.submitTitle)) {
                positiveButtonText = buttonOption.submitTitle;
            }
        }
        return positiveButtonText;
    }

    /**
     * Adds a leading '#' so the text reads as a hex color: 'ff0000' becomes '#ff0000', '#ff0000'
     * stays as it is, and empty text becomes '#'. The text must not be null; both callers pass a
     * String taken from an EditText.
     */
    private static String getValidColorHex(String text) {
        if (!text.startsWith("#")) {
            text = "#" + text;
        }
        return text;
    }

    /**
     * Shows preset colors from the editor_color_picker array. Tapping a swatch reports its string
     * and closes the dialog. The custom button closes it and opens showCustomColorPickerDialog
     * with the same modality and listener. When isModal is false, back or outside taps reach
     * onCancelButtonClick through the cancel listener.
     */
    public static void showColorPickerDialog(Context context, String dialogTitle, boolean isModal, OnColorPickerClickListener listener) {
        // Uses equal 12dp gaps between columns, between rows and at the edge, all handed to
        // GridItemDecoration.
        int horizontalSpacing = DisplayUtils.dpToPxInt(context, 12);
        int verticalSpacing = DisplayUtils.dpToPxInt(context, 12);
        int includeEdge = DisplayUtils.dpToPxInt(context, 12);

        View colorPickerView = View.inflate(context, R.layout.dialog_color_picker, null);
        RecyclerView rvColorList = colorPickerView.findViewById(R.id.rv_color_list);
        String[] colorStr = context.getResources().getStringArray(R.array.editor_color_picker);
        // The entries are copied into an ArrayList, so the adapter gets a resizable list instead
        // of the fixed-size view that Arrays.asList returns.
        List<String> colorList = new ArrayList<>(Arrays.asList(colorStr));
        final ColorPickerAdapter adapter = new ColorPickerAdapter(colorList);
        rvColorList.setAdapter(adapter);
        // Seven swatches per row.
        rvColorList.setLayoutManager(new GridLayoutManager(context, 7));
        rvColorList.addItemDecoration(new GridItemDecoration(horizontalSpacing, verticalSpacing, includeEdge));
        Button btnCustomColor = colorPickerView.findViewById(R.id.btn_ok);

        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setCustomTitle(getCustomDialogTitleView(context, dialogTitle))
                .setCancelable(!isModal)
                .setView(colorPickerView)
                .setOnCancelListener(dialog -> {
                    if (listener != null) {
                        listener.onCancelButtonClick(dialog);
                    }
                })
                .create();

        // Attached after create() because the callback needs the dialog instance to report and
        // dismiss. dismiss() does not run the cancel listener, so a pick reports only
        // onOkButtonClick.
        adapter.setOnColorGetListener((color, position) -> {
            if (listener != null) {
                listener.onOkButtonClick(alertDialog, color);
            }

            alertDialog.dismiss();
        });

        // The preset dialog is dismissed rather than cancelled, so switching to custom entry does
        // not call onCancelButtonClick.
        btnCustomColor.setOnClickListener(v -> {
            alertDialog.dismiss();
            showCustomColorPickerDialog(context, "自定义颜色", isModal, listener);
        });


        // Styled through ViewDialogUtils.adaptDialogTheme, and show() is called on the dialog that
        // call returns.
        ViewDialogUtils.adaptDialogTheme(context, alertDialog).show();
    }

    /**
     * Shows a hex-entry field with a live swatch. Each edit re-parses the text and recolors the
     * preview. OK hands the text to the listener with '#' ensured, then dismisses.
     */
    public static void showCustomColorPickerDialog(Context context, String dialogTitle, boolean isModal, OnColorPickerClickListener listener) {
        View dialogView = View.inflate(context, R.layout.dialog_input_color_picker, null);
        Button mButtonPositive = dialogView.findViewById(R.id.btn_ok);
        ImageView ivColor = dialogView.findViewById(R.id.iv_color);
        EditText etColorValue = dialogView.findViewById(R.id.et_color_value);

        // Fully transparent fallback color for the preview, used whenever the typed text cannot be
        // parsed as a color.
        int defaultShowColor = ColorUtils.parseColor("#00000000");
        etColorValue.addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged does any work; the other two callbacks are required by
            // TextWatcher and left empty.
            @Override
            public void beforeTextChanged(CharSequence value, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing 'ff0000' previews '#ff0000'. Any entry that parseColorOrDefault cannot
                // read, including a half-typed value, shows the transparent fallback instead.
                int colorValue = ColorUtils.parseColorOrDefault(getValidColorHex(s.toString()), defaultShowColor);
                // mutate() gives this view its own drawable state, so recoloring the preview does
                // not affect other views built from the same background resource. A background
                // that is not a GradientDrawable keeps its color.
                Drawable drawable = ivColor.getBackground().mutate();
                if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable).setColor(colorValue);
                }
            }
        });

        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setCustomTitle(getCustomDialogTitleView(context, dialogTitle))
                .setCancelable(!isModal)
                .setView(dialogView)
                .setOnCancelListener(dialog -> {
                    if (listener != null) {
                        listener.onCancelButtonClick(dialog);
                    }
                })
                .create();

        // The text is not parsed here, so the listener gets exactly what was typed, prefixed with
        // '#', whether or not the preview could show it.
        mButtonPositive.setOnClickListener(v -> {
            String color = getValidColorHex(etColorValue.getText().toString());
            if (listener != null) {
                listener.onOkButtonClick(alertDialog, color);
            }

            alertDialog.dismiss();
        });

        ViewDialogUtils.adaptDialogTheme(context, alertDialog).show();
    }

    /**
     * 自定义View弹框
     */
    public static void showCustomDialog(@NonNull Context context,
                                        @NonNull String dialogTitle,
                                        @NonNull View contentView,
                                        boolean isModal,
                                        @Nullable DialogButtonOption buttonOption,
                                        @NonNull OnDialogClickListener listener) {
        // Labels are resolved before building, so a null option or blank titles fall back to the
        // defaults.
        String positiveButtonText = getPositiveButtonText(buttonOption);
        String cancelButtonText = getCancelButtonText(buttonOption);

        // OK reports and then dismisses; Cancel reports and then cancels. No cancel listener is
        // set, so closing by back or outside tap, possible only when isModal is false, reports
        // nothing.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setCustomTitle(getCustomDialogTitleView(context, dialogTitle))
                .setCancelable(!isModal)
                .setView(contentView)
                .setPositiveButton(positiveButtonText, (dialog, which) -> {
                    listener.onOkButtonClick(dialog);
                    dialog.dismiss();
                })
                .setNegativeButton(cancelButtonText, (dialog, which) -> {
                    listener.onCancelButtonClick(dialog);
                    dialog.cancel();
                })
                .create();
        adaptTheme(context, alertDialog).show();
    }

    public static void showListOptionDialog(@NonNull Context context,
                                            @NonNull String dialogTitle,
                                            @NonNull String[] options,
                                            boolean isModal,
                                            @NonNull OnSingleChoiceClickListener listener) {
        // Each option is one row laid out with simple_list_option_item; the row position is the
        // index reported to the listener.
        ArrayAdapter<String> optionAdapter = new ArrayAdapter<>(
                context,
                R.layout.simple_list_option_item,
                options
        );

        // There are no buttons. A row tap reports its index and dismisses, and leaving without a
        // pick goes only through the cancel listener, which back or outside taps trigger when
        // isModal is false.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setCustomTitle(getCustomDialogTitleView(context, dialogTitle))
                .setCancelable(!isModal)
                .setAdapter(optionAdapter, (dialog, which) -> {
                    if (listener != null) {
                        listener.onOkButtonClick(dialog, which);
                    }
                    dialog.dismiss();
                })
                .setOnCancelListener(dialog -> {
                    if (listener != null) {
                        listener.onCancelButtonClick(dialog);
                    }
                })
                .create();
        adaptTheme(context, alertDialog).show();
    }

    /**
     * This overload passes false for isModal.
     */
    public static void showListOptionDialog(Context context, String dialogTitle, String[] options, OnSingleChoiceClickListener onSingleChoiceClickListener) {
        showListOptionDialog(context, dialogTitle, options, false, onSingleChoiceClickListener);
    }

    /**
     * Shows a rating bar with a reason field. A rating becomes an integer score of rating × 2, at
     * least 1. Scores 1–3 are low, 8 and up are high, and 4–7 are medium. Low and high scores need
     * a reason before OK reports; a medium score may be submitted with no reason.
     */
    public static void showScoreDialog(final Context context, final String dialogTitle, final ScoreDialogOption dialogOption, final DialogButtonOption buttonOption, boolean isModal, final OnScoreClickListener listener) {
        // With a null context, the method returns without showing anything or calling the
        // listener.
        if (context == null) {
            return;
        }

        String positiveButtonText = getPositiveButtonText(buttonOption);
        String cancelButtonText = getCancelButtonText(buttonOption);

        // Level labels, read by score minus one.
        final String[] ratingLevelTextList = context.getResources().getStringArray(R.array.dialog_score_text_level);
        // Whether reasons are filled in automatically. The setting is kept in preferences and
        // defaults to on.
        boolean autoBuildScoreReason = UserPrefs.getBoolean2(context, "KEY_AUTO_BUILD_SCORE_REASON", true);

        View dialogView = View.inflate(context, R.layout.dialog_score, null);
        final MaterialRatingBar bar = dialogView.findViewById(R.id.rating_bar);
        final TextView tvScoreText = dialogView.findViewById(R.id.tv_score_text);
        final CheckBox cbAuto = dialogView.findViewById(R.id.cb_auto);
        final ImageView ivLess = dialogView.findViewById(R.id.iv_less);
        final ImageView ivPlus = dialogView.findViewById(R.id.iv_plus);
        final TextView tvScoreDefine = dialogView.findViewById(R.id.tv_score_define);
        final TextView tvScoreTips = dialogView.findViewById(R.id.tv_score_tips_dialog);
        cbAuto.setChecked(autoBuildScoreReason);
        // Each toggle is saved at once, so the choice carries over to the next score dialog even
        // if this one is cancelled.
        cbAuto.setOnClickListener(v -> {
            boolean enable = cbAuto.isChecked();
            UserPrefs.putBoolean2(context, "KEY_AUTO_BUILD_SCORE_REASON", enable);
        });

        final EditText scoreReason = dialogView.findViewById(R.id.et_reason);
        // maxLength is unboxed here, so ScoreDialogOption.maxLength must be non-null.
        scoreReason.setFilters(new InputFilter[]{new InputFilter.LengthFilter(dialogOption.maxLength)});
        // The less icon shows or hides the score definition text each time it is tapped.
        ivLess.setOnClickListener(v -> {
            final int visibility = tvScoreDefine.getVisibility();
            if (visibility == View.VISIBLE) {
                tvScoreDefine.setVisibility(View.GONE);
            } else {
                tvScoreDefine.setVisibility(View.VISIBLE);
            }
        });

        // The plus icon always replaces the reason with a new random one for the current band,
        // whatever the auto checkbox says and whatever was typed. For example, 4.5 stars gives 9,
        // so a high reason is chosen.
        ivPlus.setOnClickListener(v -> {
            int currentScore = (int) (bar.getRating() * 2);
            currentScore = Math.max(currentScore, 1);
            if (currentScore <= 3) {
                String defaultReason = getDefaultLowReason(dialogOption);
                scoreReason.setText(defaultReason);
            } else if (currentScore >= 8) {
                String defaultReason = getDefaultHighReason(dialogOption);
                scoreReason.setText(defaultReason);
            } else {
                String defaultReason = getDefaultMediumReason(dialogOption);
                scoreReason.setText(defaultReason);
            }

            int randomToastTipsId = R.string.toast_score_reason_chose_msg_tips;
            showToast(context, randomToastTipsId);
        });

        // On each rating change this sets the level label and hint. For low or high bands, with
        // auto-fill on and an empty reason, it also fills a random reason and shows a toast.
        // Existing text is never overwritten here, and medium scores get no automatic reason.
        bar.setOnRatingChangeListener((ratingBar, rating) -> {
            AppLog.error(TAG, "rating:" + rating);
            // For example, 2.5 stars gives 5, a medium score; 0 stars gives 0, which is raised to
            // 1 and counts as low.
            int currentScore = (int) (rating * 2);
            currentScore = Math.max(currentScore, 1);
            // Score 5 reads index 4; the modulo wraps the index around if the score is larger than
            // the label array.
            String levelText = ratingLevelTextList[(currentScore - 1) % ratingLevelTextList.length];
            tvScoreText.setText(levelText);

            if (currentScore <= 3) {
                scoreReason.setHint(R.string.dialog_score_reason_low_score_hint);
                if (cbAuto.isChecked() && HtmlTextUtils.isEmptySequence(scoreReason.getText())) {
                    String defaultReason = getDefaultLowReason(dialogOption);
                    scoreReason.setText(defaultReason);
                    int randomToastTipsId = R.string.toast_score_reason_chose_msg_tips;
                    showToast(context, randomToastTipsId);
                }
            } else if (currentScore >= 8) {
                scoreReason.setHint(R.string.dialog_score_reason_low_score_hint);
                if (cbAuto.isChecked() && HtmlTextUtils.isEmptySequence(scoreReason.getText())) {
                    String defaultReason = getDefaultHighReason(dialogOption);
                    scoreReason.setText(defaultReason);
                    int randomToastTipsId = R.string.toast_score_reason_chose_msg_tips;
                    showToast(context, randomToastTipsId);
                }
            } else {
                scoreReason.setHint(R.string.dialog_score_reason_medium_score_hint);
            }
        });


        // The caller's earlier score, reason and tips are applied after the listeners are
        // attached.
        String reason = dialogOption.myScoreReason;
        int score = dialogOption.myScore;
        String scoreTips = dialogOption.scoreTips;

        // The old reason is set before the rating, so if restoring the rating runs the change
        // listener, its empty-field check sees text and leaves the reason alone.
        if (!HtmlTextUtils.isEmptyString(reason)) {
            scoreReason.setText(reason);
        }

        if (score > 0) {
            // Stored scores use the doubled scale, so 7 restores 3.5 stars. Zero or a negative
            // value leaves the bar at its layout default.
            bar.setRating(score / 2.f);
        }

        // The tips line appears only when tips are given; otherwise it keeps its layout
        // visibility.
        if (!HtmlTextUtils.isEmptyString(scoreTips)) {
            tvScoreTips.setText(scoreTips);
            tvScoreTips.setVisibility(View.VISIBLE);
        }

        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setCustomTitle(getCustomDialogTitleView(context, dialogTitle))
                .setCancelable(!isModal)
                .setView(dialogView)
                .setPositiveButton(positiveButtonText, (dialog, which) -> {
                    // Uses the same conversion as the change listener, so the reported score
                    // matches the band shown on screen.
                    int userScore = (int) (bar.getRating() * 2);
                    userScore = Math.max(userScore, 1);
                    String msg = scoreReason.getText().toString();

                    // Outside the 4–7 band a reason is required. The text goes through
                    // stripHtmlWhitespace before the emptiness check. If it is empty, a toast
                    // explains this and the dialog closes without calling the listener.
                    if (!(userScore > 3 && userScore < 8) && HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(msg))) {
                        int randomToastTipsId = R.string.toast_score_reason_msg_empty_prompt;
                        showToast(context, randomToastTipsId);
                        dialog.dismiss();
                    } else {
                        if (listener != null) {
                            // The reason is reported as typed, not in its stripped form.
                            listener.onOkButtonClick(dialog, userScore, scoreReason.getText().toString());
                        }
                    }
                })
                .setNegativeButton(cancelButtonText, (dialog, which) -> {
                    // The listener is told first, then the dialog is cancelled. No cancel listener
                    // is set, so back or outside taps report nothing.
                    if (listener != null) {
                        listener.onCancelButtonClick(dialog);
                    }
                    dialog.cancel();
                })
                .create();

        ViewDialogUtils.adaptDialogTheme(context, alertDialog).show();
    }

    /**
     * Shows a short toast for a string resource id.
     */
    private static void showToast(Context context, int toastTipsId) {
        Toast.makeText(context, toastTipsId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 单一确认框
     */
    public static void showSimpleConfirmDialog(final Context context, final String dialogTitle, String contentText, final boolean isModal, final DialogButtonOption buttonOption, final OnDialogClickListener listener) {
        // The root of dialog_content must be a TextView, since the inflated view is cast directly.
        View contentView = View.inflate(context, R.layout.dialog_content, null);
        TextView textView = (TextView) contentView;
        textView.setText(contentText);

        String positiveButtonText = getPositiveButtonText(buttonOption);
        String cancelButtonText = getCancelButtonText(buttonOption);

        // Both buttons call the listener without a null check, so the listener must be non-null.
        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setCustomTitle(getCustomDialogTitleView(context, dialogTitle))
                .setCancelable(!isModal)
                .setView(contentView)
                .setPositiveButton(positiveButtonText, (dialog, which) -> {
                    listener.onOkButtonClick(dialog);
                    dialog.dismiss();
                })
                .setNegativeButton(cancelButtonText, (dialog, which) -> {
                    listener.onCancelButtonClick(dialog);
                    dialog.cancel();
                })
                .create();
        adaptTheme(context, alertDialog).show();
    }

    public static void showSimpleConfirmDialog(Context context, String dialogTitle, String contentText, OnDialogClickListener listener) {
        // This overload passes true for isModal and null button options, so the
        // default labels are used.
        showSimpleConfirmDialog(context, dialogTitle, contentText, true, null, listener);
    }

    /**
     * 自定义提示框
     */
    public static void showSimpleDialog(@NonNull Context context,
                                        @NonNull String dialogTitle,
                                        @NonNull String contentText,
                                        boolean isModal,
                                        @Nullable DialogButtonOption buttonOption,
                                        @Nullable OnDialogClickListener listener) {
        // Only an OK button is added, so any cancelTitle in the option is ignored. With a null
        // listener, OK just closes the dialog.
        View contentView = View.inflate(context, R.layout.dialog_content, null);
        TextView textView = (TextView) contentView;
        textView.setText(contentText);

        String positiveButtonText = getPositiveButtonText(buttonOption);

        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setCustomTitle(getCustomDialogTitleView(context, dialogTitle))
                .setCancelable(!isModal)
                .setView(contentView)
                .setPositiveButton(positiveButtonText, (dialog, which) -> {
                    if (listener != null) {
                        listener.onOkButtonClick(dialog);
                    }
                    dialog.dismiss();
                })
                .create();
        adaptTheme(context, alertDialog).show();
    }

    public static void showSimpleDialog(@NonNull Context context, @NonNull String dialogTitle, @NonNull String contentText) {
        // This overload passes false for isModal, null button options and no
        // listener.
        showSimpleDialog(context, dialogTitle, contentText, false, null, null);
    }

    /**
     * 单选弹框
     */
    public static void showSingleChoiceDialog(@NonNull Context context,
                                              @NonNull String dialogTitle,
                                              @NonNull String[] optionList,
                                              int defaultSelectedIndex,
                                              boolean isModal,
                                              @Nullable DialogButtonOption buttonOption,
                                              @NonNull OnSingleChoiceClickListener listener) {
        String positiveButtonText = getPositiveButtonText(buttonOption);
        String cancelButtonText = getCancelButtonText(buttonOption);

        // A one-element array lets the item lambda change the choice, because captured locals must
        // be effectively final. It starts at defaultSelectedIndex, so pressing OK without a tap
        // reports that index, which is -1 if the caller passed -1 for no preselection.
        final int[] selectedIndex = new int[1];
        selectedIndex[0] = defaultSelectedIndex;
        // Uses a plain setTitle instead of the shared title view.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(dialogTitle)
                .setCancelable(!isModal)
                .setSingleChoiceItems(optionList, defaultSelectedIndex, (dialog, which) -> selectedIndex[0] = which)
                .setPositiveButton(positiveButtonText, (dialog, which) -> {
                    listener.onOkButtonClick(dialog, selectedIndex[0]);
                    dialog.dismiss();
                })
                .setNegativeButton(cancelButtonText, (dialog, which) -> {
                    listener.onCancelButtonClick(dialog);
                    dialog.cancel();
                })
                .create();
        adaptTheme(context, alertDialog).show();
    }

    public static void showSingleChoiceDialog(@NonNull Context context, @NonNull String dialogTitle, @NonNull String[] optionList, int defaultSelectedIndex, @NonNull OnSingleChoiceClickListener listener) {
        // This overload passes false for isModal and null button options.
        showSingleChoiceDialog(context, dialogTitle, optionList, defaultSelectedIndex, false, null, listener);
    }

    public static void showTextInputDialog(final Context context, final String dialogTitle, final DialogTextOption[] optionsList, final DialogButtonOption buttonOption, final boolean isModal, final OnTextInputClickListener listener) {
        // A null array logs a message and returns without showing a dialog or calling the
        // listener. An empty array still shows a dialog, and OK then reports an empty array.
        if (optionsList == null) {
            AppLog.info(TAG, "optionList is null, showTextInputDialog error");
            return;
        }

        String positiveButtonText = getPositiveButtonText(buttonOption);
        String cancelButtonText = getCancelButtonText(buttonOption);

        // A vertical container with an 8dp top margin holds one input per option, in array order.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DisplayUtils.dpToPxInt(context, 8);
        linearLayout.setLayoutParams(layoutParams);

        // Kept in the same order as optionsList, so results line up with options by index.
        List<DialogCommonTextInput> validViewList = new ArrayList<>(optionsList.length);
        for (DialogTextOption options : optionsList) {
            DialogCommonTextInput commonTextInput = new DialogCommonTextInput(context);
            // Option fields are passed straight through; the shorter DialogTextOption constructors
            // leave maxLength, content and inputType null.
            commonTextInput.setData(options.title, options.placeholder, options.maxLength, options.content, options.inputType);
            validViewList.add(commonTextInput);
            linearLayout.addView(commonTextInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        final AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle(dialogTitle)
                .setCustomTitle(getCustomDialogTitleView(context, dialogTitle))
                .setCancelable(!isModal)
                .setView(linearLayout)
                .setPositiveButton(positiveButtonText, (dialog, which) -> {
                    // Each field's content is read when OK is pressed; for two options the array
                    // holds the first field's text, then the second's.
                    String[] inputDataList = new String[validViewList.size()];

                    for (int i = 0; i < validViewList.size(); i++) {
                        String data = validViewList.get(i).getContent();
                        inputDataList[i] = data;
                    }

                    // The listener is called without a null check and must be non-null.
                    listener.onOkButtonClick(dialog, inputDataList);
                    dialog.dismiss();
                }).setNegativeButton(cancelButtonText, (dialog, which) -> {
                    listener.onCancelButtonClick(dialog);
                    dialog.cancel();
                }).create();

        adaptTheme(context, alertDialog).show();
    }

    /**
     * Color callbacks: onOkButtonClick receives either a preset array entry or typed text with '#'
     * ensured; onCancelButtonClick comes from back or outside taps when the dialog is cancelable.
     */
    public interface OnColorPickerClickListener {
        void onOkButtonClick(DialogInterface dialogInterface, String color);

        void onCancelButtonClick(DialogInterface dialogInterface);
    }

    /**
     * 公用弹框按钮回调
     */
    public interface OnDialogClickListener {
        void onOkButtonClick(DialogInterface dialogInterface);

        void onCancelButtonClick(DialogInterface dialogInterface);
    }

    /**
     * 单个选择回调
     */
    public interface OnSingleChoiceClickListener {
        void onOkButtonClick(DialogInterface dialogInterface, int which);

        void onCancelButtonClick(DialogInterface dialogInterface);
    }

    /**
     * 评分回调
     */
    public interface OnScoreClickListener {
        void onOkButtonClick(DialogInterface dialogInterface, int score, String reason);

        void onCancelButtonClick(DialogInterface dialogInterface);
    }

    /**
     * 输入框对话框回调
     */
    public interface OnTextInputClickListener {
        void onOkButtonClick(DialogInterface dialogInterface, String[] inputText);

        void onCancelButtonClick(DialogInterface dialogInterface);
    }

    /**
     * 对话框按钮选项, 例如取消，确定等
     */
    public static class DialogButtonOption {
        /**
         * Null or empty titles fall back to the default labels in the label helpers.
         */
        public String submitTitle;
        public String cancelTitle;

        public DialogButtonOption(String submitTitle, String cancelTitle) {
            this.submitTitle = submitTitle;
            this.cancelTitle = cancelTitle;
        }
    }

    /**
     * 自定义评分框选项
     */
    public static class ScoreDialogOption {
        /**
         * The score uses the doubled scale, so 7 means 3.5 stars; only values above 0 are restored
         * onto the bar.
         */
        public int myScore;
        public String myScoreReason;
        /**
         * Must be non-null; showScoreDialog unboxes it to build the length filter.
         */
        public Integer maxLength;
        public String scoreTips;
        /**
         * The three reason lists are optional; a null or empty list makes auto-fill and the plus
         * icon set an empty reason for that band.
         */
        public List<String> defaultLowReasons;
        public List<String> defaultMediumReasons;
        public List<String> defaultHighReasons;

        /**
         * @param myScore              已有的分数
         * @param myScoreReason        已有的评分理由
         * @param maxLength            内容的最大长度
         * @param scoreTips            评分提示(可选)
         * @param defaultLowReasons    自动填写评分(低分)(可选)
         * @param defaultMediumReasons 自动填写评分(中间分)(可选)
         * @param defaultHighReasons   自动填写评分(高分)(可选)
         */
        public ScoreDialogOption(int myScore, String myScoreReason, Integer maxLength, String scoreTips, List<String> defaultLowReasons, List<String> defaultMediumReasons, List<String> defaultHighReasons) {
            this.myScore = myScore;
            this.myScoreReason = myScoreReason;
            this.maxLength = maxLength;
            this.scoreTips = scoreTips;
            this.defaultLowReasons = defaultLowReasons;
            this.defaultMediumReasons = defaultMediumReasons;
            this.defaultHighReasons = defaultHighReasons;
        }
    }

    /**
     * 对话框内容输入框选项
     */
    public static class DialogTextOption {
        public String title;
        public String placeholder;
        /**
         * maxLength and inputType are boxed so that null can mean not given; they are passed
         * unchanged to DialogCommonTextInput.setData.
         */
        public Integer maxLength;
        public String content;
        public Integer inputType;

        /**
         * @param title        标题
         * @param placeholder  输入框提示
         */
        public DialogTextOption(@Nullable String title, String placeholder) {
            // Delegates with a null maxLength, which in turn leaves content and inputType null.
            this(title, placeholder, null);
        }

        /**
         * @param title        标题
         * @param placeholder  输入框提示
         * @param maxLength    内容最大长度
         */
        public DialogTextOption(@Nullable String title, String placeholder, Integer maxLength) {
            this(title, placeholder, maxLength, null, null);
        }

        /**
         * @param title        标题
         * @param placeholder  输入框提示
         * @param maxLength    内容最大长度
         * @param content      已有的内容
         * @param inputType    输入类型
         */
        public DialogTextOption(@Nullable String title, String placeholder, Integer maxLength, String content, Integer inputType) {
            this.title = title;
            this.placeholder = placeholder;
            this.maxLength = maxLength;
            this.content = content;
            this.inputType = inputType;
        }
    }
}
