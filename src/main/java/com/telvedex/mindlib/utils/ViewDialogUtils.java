/*
 * Builds themed dialogs, a popup window and a menu sheet, and binds server-side display configs
 * (image, text, user tags, level badges) onto views. createColorPickerDialog, createMessageDialog,
 * createInputDialog and createListDialog inflate a layout and add a custom title from
 * DialogUtils.getCustomDialogTitleView. They then pass the dialog through adaptDialogTheme before
 * returning it, and the show* methods call show() on the result. The binding methods resolve
 * nullable config fields to defaults through BooleanUtils and ParseUtils. They hide a view when
 * there is nothing to display and otherwise make it visible.
 */
package com.telvedex.mindlib.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.bumptech.glide.Glide;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.adapter.decoration.GridItemDecoration;
import com.telvedex.mindlib.adapter.editor.ColorPickerAdapter;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.BmobUserTag;
import com.telvedex.mindlib.entity.bmob.FileType;
import com.telvedex.mindlib.entity.table.BmobImageConfig;
import com.telvedex.mindlib.entity.table.BmobTextConfig;
import com.telvedex.mindlib.utils.ui.DialogUtils;
import com.telvedex.mindlib.widget.SpanTouchMovement;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.labo.kaji.relativepopupwindow.RelativePopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewDialogUtils {

    /**
     * 适配 Dialog 的主题样式
     *
     * @param context Context
     * @param dialog  需要设置主题的 Dialog
     * @return 适配后的 Dialog
     */
    @SuppressWarnings("UnusedReturnValue")
    public static AlertDialog adaptDialogTheme(Context context, AlertDialog dialog) {
        return DialogUtils.adaptTheme(context, dialog);
    }

    /**
     * Offers five fixed recharge amounts with the first one preselected. The confirmed index is
     * mapped to a number through the parallel amounts array, so index 2 gives 20.
     */
    public static void showAmountChoiceDialog(Context context, @Nullable final ValueCallback<Integer> onConfirm) {
        // Labels must keep the same order and count as amounts, because the selected index is used
        // on both arrays.
        final String[] items = new String[]{"5 灵感点", "10 灵感点", "20 灵感点", "50 灵感点", "100 灵感点"};
        final String title = context.getString(R.string.recharge_amount_title);
        final int[] amounts = new int[]{5, 10, 20, 50, 100};
     
        DialogUtils.showSingleChoiceDialog(context, title, items, 0, new DialogUtils.OnSingleChoiceClickListener() {
            @Override
            public void onOkButtonClick(DialogInterface dialog, int which) {
                // An index outside 0..4 is dropped, and the callback is optional; cancelling does
                // nothing.
                if (which >= 0 && which < amounts.length && onConfirm != null) {
                    onConfirm.onValueSelected(amounts[which]);
                }
            }

            @Override
            public void onCancelButtonClick(DialogInterface dialog) {
            }
        });
    }

    /**
     * Builds a new picker dialog on every call and shows it at once.
     */
    public static void showColorPickerDialog(Context context, @StringRes final int titleRes, final ColorPickerAdapter.OnColorClickListener listener, final boolean useDismiss) {
        final AlertDialog dialog = createColorPickerDialog(context, titleRes, listener, useDismiss);
        dialog.show();
    }

    public static AlertDialog createColorPickerDialog(Context context,
                                                      @StringRes int titleRes,
                                                      final ColorPickerAdapter.OnColorClickListener listener,
                                                      final boolean useDismiss) {
        // Grid margin, item spacing and bottom gap are each 12 dp, converted to pixels.
        final int margin = DisplayUtils.dpToPxInt(context, 4 * 3);
        final int space = DisplayUtils.dpToPxInt(context, 4 * 3);
        final int bottom = DisplayUtils.dpToPxInt(context, 4 * 3);
     
        View layout = View.inflate(context, R.layout.view_color_picker, null);
        RecyclerView recyclerView = layout.findViewById(R.id.rv_color);
     
        // Palette entries come from the colorBox string array, copied into a mutable ArrayList for
        // the adapter.
        final ArrayList<String> list = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.colorBox)));
        final ColorPickerAdapter adapter = new ColorPickerAdapter(list);
        recyclerView.setAdapter(adapter);
        // Six columns, so the palette wraps after every sixth entry.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 6));
        recyclerView.addItemDecoration(new GridItemDecoration(margin, space, bottom));
     
        // 获取标题文本
        String title = context.getString(titleRes);
        
        // The dialog must exist before the item listener is set, because the listener's lambda
        // captures it to dismiss or hide it.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(DialogUtils.getCustomDialogTitleView(context, title))
                .setView(layout)
                .create();
     
        // The listener receives only the adapter position; the color at that position is the
        // matching colorBox entry.
        adapter.setOnItemClickListener(position -> {
            if (listener != null) {
                listener.onColorClick(position);
            }
            
            // dismiss ends the dialog, while hide only makes it invisible, so the same instance
            // can be shown again.
            if (useDismiss) {
                dialog.dismiss();
            } else {
                dialog.hide();
            }
        });
     
        return adaptDialogTheme(context, dialog);
    }

    /**
     * The builder adds only a confirm button that dismisses, so no caller code runs when it is
     * pressed.
     */
    public static void showMessageDialogRes(Context context, int titleRes, int messageRes) {
        adaptDialogTheme(context, createMessageDialogBuilderRes(context, titleRes, messageRes).create()).show();
    }

    /**
     * Same as the resource variant but takes plain strings; its confirm button uses a fixed
     * literal label instead of R.string.confirm.
     */
    public static void showMessageDialogText(Context context, String title, String message) {
        adaptDialogTheme(context, createMessageDialogBuilder(context, title, message).create()).show();
    }
     
    /**
     * Resolves both string resources and then delegates to createMessageDialog.
     */
    public static AlertDialog createMessageDialogRes(Context context, @StringRes int title, @StringRes int text,
                                                     @NonNull DialogInterface.OnClickListener clickListener) {
       return createMessageDialog(context, context.getString(title), context.getString(text), clickListener);
    }
     
    /**
     * Two-button confirmation dialog. The positive button runs clickListener and then dismisses;
     * the negative button cancels without calling it.
     */
    public static AlertDialog createMessageDialog(Context context, String title, String text,
                                                  @NonNull DialogInterface.OnClickListener clickListener) {
        TextView view = (TextView) View.inflate(context, R.layout.dialog_message, null);
        view.setText(text);
        int textId = R.string.confirm;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(DialogUtils.getCustomDialogTitleView(context, title))
                .setView(view)
                .setPositiveButton(textId,
                        (dialog1, which) -> {
                            // The listener runs before dismiss, so the dialog is still showing
                            // while it executes.
                            clickListener.onClick(dialog1, which);
                            dialog1.dismiss();
                        })
                .setNegativeButton(R.string.cancel, (dialog12, which) -> dialog12.cancel())
                .create();
        return adaptDialogTheme(context, dialog);
    }

    /**
     * Single-column list sheet with an empty title, filled from the menu resource resId and
     * returned unshown.
     */
    public static MenuSheetView createMenuSheet(Context context, int resId, MenuSheetView.OnMenuItemClickListener onMenuItemClickListener) {
        MenuSheetView menuSheetView =
                new MenuSheetView(context, MenuSheetView.MenuType.LIST, "", onMenuItemClickListener);
        menuSheetView.inflateMenu(resId);
        return menuSheetView;
    }
     
    /**
     * Returns the builder rather than a dialog, so callers can add buttons or listeners first.
     * Nothing is themed here; showMessageDialogText themes the dialog after create().
     */
    public static AlertDialog.Builder createMessageDialogBuilder(Context context, String title, String text) {
        final TextView view = (TextView) View.inflate(context, R.layout.dialog_message, null);
        view.setText(text);
        return new AlertDialog.Builder(context)
                .setCustomTitle(DialogUtils.getCustomDialogTitleView(context, title))
                .setView(view)
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss());
    }
     
    /**
     * Resource counterpart of createMessageDialogBuilder; the message is set on the TextView
     * directly from the resource id.
     */
    public static AlertDialog.Builder createMessageDialogBuilderRes(Context context, @StringRes int title, @StringRes int text) {
        final TextView view = (TextView) View.inflate(context, R.layout.dialog_message, null);
        view.setText(text);
        String titleStr = context.getString(title);
        int textId = R.string.confirm;
        return new AlertDialog.Builder(context)
                .setCustomTitle(DialogUtils.getCustomDialogTitleView(context, titleStr))
                .setView(view)
                .setPositiveButton(textId, (dialog, which) -> dialog.dismiss());
    }

    public static AlertDialog createInputDialogFromResources(Context context, @StringRes int titleId, @StringRes int hintId,
                                                             @StringRes int textId, final int maxLength, final StringCallback callback) {
        // A textId of -1 means no label. It becomes the empty string, which createInputDialog then
        // hides.
        String text = textId != -1 ? context.getString(textId) : "";
        return createInputDialog(context, context.getString(titleId),
                context.getString(hintId), text, maxLength, callback);
    }

    public static AlertDialog createShortInputDialog(Context context, @StringRes int titleId, @StringRes int hintId,
                                                     @StringRes int textId, final StringCallback callback) {
        // Caps the input at 20 characters.
        return createInputDialogFromResources(context, titleId, hintId, textId, 20, callback);
    }

    /**
     * Input dialog with an optional read-only label above the field. A maxLength of 0 or less
     * leaves the input unlimited.
     */
    public static AlertDialog createInputDialog(Context context, String title, String hint,
                                                String text, int maxLength, final StringCallback callback) {
        View v = View.inflate(context, R.layout.dialog_input_text, null);
        EditText input = v.findViewById(R.id.et_content);
        input.setHintTextColor(ThemeUtils.getColorById(context, R.color.secondary_text_default_material_dark));
        TextView label = v.findViewById(R.id.sparky_title);
        if (maxLength > 0) {
            // setFilters replaces any filters from the layout with this single length cap.
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        input.setHint(hint);
        label.setText(text);
        // An empty label is removed from layout so it takes no space.
        if (HtmlTextUtils.isEmptyString(text)) {
            label.setVisibility(View.GONE);
        }
        
        int textId = R.string.confirm;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(DialogUtils.getCustomDialogTitleView(context, title))
                .setView(v)
                .setPositiveButton(textId, (dialog1, which) -> {
                    // callback is invoked without a null check, so one must always be passed.
                    // toStringSafe converts the field's Editable content to a String.
                    callback.onStringSelected(HtmlTextUtils.toStringSafe(input.getText()));
                    dialog1.dismiss();
                })
                .setNegativeButton(R.string.cancel, (dialog12, which) -> dialog12.cancel())
                .create();
        adaptDialogTheme(context, dialog);
        return dialog;
    }

    /**
     * Turns off change animations so item updates redraw in place. A null animator is skipped, and
     * a non-null one is cast to SimpleItemAnimator, so it must be one.
     */
    public static void disableChangeAnimations(RecyclerView recyclerView) {
        if (recyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the resource array; that is enough because
     * createListDialog only reads from it.
     */
    public static AlertDialog createListDialogFromArray(Context context, @StringRes int titleRes, int arrayRes, final IndexedValueCallback<String> onItemClick) {
        return createListDialog(context, titleRes, Arrays.asList(context.getResources().getStringArray(arrayRes)), onItemClick);
    }

    /**
     * Tapping a row reports its position and label. The adapter and the callback read the same
     * list, so which always indexes the row that was shown.
     */
    public static AlertDialog createListDialog(Context context, @StringRes int titleRes, final List<String> items, final IndexedValueCallback<String> onItemClick) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.item_simple_text, items);
        String title = context.getString(titleRes);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(DialogUtils.getCustomDialogTitleView(context, title))
                .setAdapter(adapter, (dialog1, which) -> {
                    if (onItemClick != null) {
                        onItemClick.onIndexedValueSelected(which, items.get(which));
                    }
                })
                .create();
        adaptDialogTheme(context, dialog);
        return dialog;
    }

    /**
     * Receives the text confirmed in an input dialog.
     */
    public interface StringCallback {
        void onStringSelected(String value);
    }

    /**
     * Receives a chosen list row's position together with its value.
     */
    public interface IndexedValueCallback<T> {
        void onIndexedValueSelected(int index, T value);
    }

    /**
     * Receives a single chosen value, such as a recharge amount.
     */
    public interface ValueCallback<T> {
        void onValueSelected(T value);
    }

    /**
     * Wrap-content, focusable popup that closes on an outside touch; the transparent background
     * lets only the content view show.
     */
    public static RelativePopupWindow createPopupWindow(View view) {
        RelativePopupWindow window = new RelativePopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return window;
    }

    /**
     * Binds an image config. Null hides the view; otherwise size, alpha, scale type, an optional
     * gradient background and the image are applied.
     */
    public static void applyImageConfig(final Context context,
                                        final ImageView imageView,
                                        @Nullable BmobImageConfig imageConfig) {

        if (imageConfig == null) {
            imageView.setVisibility(View.GONE);
            return;
        }

        imageView.setVisibility(View.VISIBLE);

        // Defaults are background on, fully opaque and no image.
        final boolean showBg = BooleanUtils.booleanOrDefault(imageConfig.getShowBg(), true);
        final float alpha = ParseUtils.floatOrDefault(imageConfig.getAlpha(), 1f);
        final String imageUrl = HtmlTextUtils.nullToEmpty(imageConfig.getImage());
        
        // A missing width or height gives -1, which LayoutParams reads as MATCH_PARENT. Only
        // positive values are converted (48 becomes 48 dp in pixels); 0 or other non-positive
        // values are applied unchanged.
        int widthDp = ParseUtils.intOrDefault(imageConfig.getWidth(), -1);
        int heightDp = ParseUtils.intOrDefault(imageConfig.getHeight(), -1);
        // Scale type defaults to 6, which toScaleType maps to CENTER_CROP.
        final int scaleType = ParseUtils.intOrDefault(imageConfig.getScaleType(), 6);

        if (widthDp > 0) widthDp = DisplayUtils.dpToPxInt(context, widthDp);
        if (heightDp > 0) heightDp = DisplayUtils.dpToPxInt(context, heightDp);

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // If the view has no LayoutParams yet, its size is left as it is.
        if (params != null) {
            params.width = widthDp;
            params.height = heightDp;
            imageView.setLayoutParams(params);
        }

        imageView.setAlpha(alpha);
        imageView.setScaleType(toScaleType(scaleType));

        // With showBg off the background is not touched, so a background set on an earlier bind
        // remains.
        if (showBg) {
            // Each end of the gradient falls back to Color.TRANSPARENT when parseColorOrDefault
            // cannot supply a color.
            int startColors = ColorUtils.parseColorOrDefault(imageConfig.getBgStartColor(), Color.TRANSPARENT);
            int endColors = ColorUtils.parseColorOrDefault(imageConfig.getBgEndColor(), Color.TRANSPARENT);

            GradientDrawable gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{startColors, endColors});
            imageView.setBackground(gradientDrawable);
        }

        // Without a URL nothing is loaded, so the view keeps whatever drawable it already had.
        if (!HtmlTextUtils.isEmptyString(imageUrl)) {
            // dontAnimate skips Glide's transition. DATA caches the downloaded source data on disk
            // rather than transformed results.
            Glide.with(context)
                    .load(imageUrl)
                    .dontAnimate()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                    .into(imageView);
        }
    }
     
    /**
     * Maps stored codes 1 (FIT_XY) through 7 (CENTER_INSIDE) to ImageView scale types. Any other
     * code falls back to CENTER_CROP, the same result as code 6.
     */
    private static ImageView.ScaleType toScaleType(int value) {
        switch (value) {
            case 1: return ImageView.ScaleType.FIT_XY;
            case 2: return ImageView.ScaleType.FIT_START;
            case 3: return ImageView.ScaleType.FIT_CENTER;
            case 4: return ImageView.ScaleType.FIT_END;
            case 5: return ImageView.ScaleType.CENTER;
            case 6: return ImageView.ScaleType.CENTER_CROP;
            case 7: return ImageView.ScaleType.CENTER_INSIDE;
            default: return ImageView.ScaleType.CENTER_CROP;
        }
    }

    /**
     * Installs the SpanTouchMovement singleton as the movement method and turns off the view's own
     * click and long-click.
     */
    public static void disableTextInteraction(TextView view) {
        view.setMovementMethod(SpanTouchMovement.getInstance());
        view.setClickable(false);
        view.setLongClickable(false);
    }

    /**
     * A null config or empty text hides the view. Otherwise text, alpha, gravity, size and color
     * are set, with defaults of alpha 1, size 10 and gravity code 3.
     */
    public static void applyTextConfig(TextView valueView, BmobTextConfig bmobTextConfig) {
        if (bmobTextConfig == null || HtmlTextUtils.isEmptyString(bmobTextConfig.getText())) {
            valueView.setVisibility(View.GONE);
            return;
        }
     
        valueView.setVisibility(View.VISIBLE);
        float alpha = ParseUtils.floatOrDefault(bmobTextConfig.getAlpha(), 1f);
        String text = HtmlTextUtils.nullToEmpty(bmobTextConfig.getText());
        int textSize = ParseUtils.intOrDefault(bmobTextConfig.getTextSize(), 10);
        int textColor = ColorUtils.parseColor(bmobTextConfig.getTextColor());
        // toGravity does not special-case the default code 3, so it lands on CENTER.
        int gravity = toGravity(ParseUtils.intOrDefault(bmobTextConfig.getGravity(), 3));

        valueView.setAlpha(alpha);
        valueView.setGravity(gravity);
        // The single-argument setTextSize interprets the value as sp.
        valueView.setTextSize(textSize);
        valueView.setTextColor(textColor);
        valueView.setText(text);
    }

    /**
     * 1 gives START, 2 gives END, and every other value gives CENTER.
     */
    private static int toGravity(int value) {
        switch (value) {
            case 1: return Gravity.START;
            case 2: return Gravity.END;
            default: return Gravity.CENTER;
        }
    }

    /**
     * True only when the tag has an image whose URL is not empty.
     */
    private static boolean hasCustomImage(BmobUserTag tag) {
        return tag.getImage() != null
                && !HtmlTextUtils.isEmptyString(tag.getImage().getUrl());
    }

    /**
     * Shows the view and loads the FileType's URL into it, or hides the view when there is no URL.
     */
    public static void loadTypeImage(Context context,
                                     ImageView imageView,
                                     FileType fileType) {
        if (fileType == null || HtmlTextUtils.isEmptyString(fileType.getUrl())) {
            imageView.setVisibility(View.GONE);
            return;
        }

        imageView.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(fileType.getUrl())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                .into(imageView);
    }
    
    /**
     * Resolves a tag's display fields and hands them to applyTagViewStyle. show defaults to false
     * and useBorder to true. Custom values are read only when useCustom is true, and each one
     * falls back on its own; for example, a custom tag with no radius still gets 6 dp.
     */
    private static void applyTagStyle(Context context, TextView textView, BmobUserTag tag) {
        boolean show = BooleanUtils.booleanOrFalse(tag.getShow());
        boolean useCustom = tag.getUseCustom() != null && tag.getUseCustom();
        boolean useBorder = tag.getUseBorder() == null || tag.getUseBorder();

        String title = tag.getTitle();
        // Shared defaults for both paths: a 0.5 dp border, 6 dp radius and 9 sp text.
        float borderWidth = 0.5f; 
        String borderColor;
        String bgColor;
        int radius = 6;
        int textSize = 9;
        String textColor;

        // 颜色配置获取
        if (useCustom) {
            borderWidth = ParseUtils.floatOrDefault(tag.getBorderWidth(), 0.5f);
            borderColor = !HtmlTextUtils.isEmptyString(tag.getBorderColor())
                    ? tag.getBorderColor() : "#FFB544";
            bgColor = !HtmlTextUtils.isEmptyString(tag.getBgColor())
                    ? tag.getBgColor() : "#00000000";
            radius = ParseUtils.intOrDefault(tag.getRadius(), 6);
            textColor = !HtmlTextUtils.isEmptyString(tag.getTextColor())
                    ? tag.getTextColor() : "#FFB74D";
            textSize = ParseUtils.intOrDefault(tag.getTextSize(), 9);
        } else {
            borderColor = "#FFB544";
            bgColor = "#00000000";
            textColor = "#FFB74D";
        }

        applyTagViewStyle(
                context,
                textView,
                show,
                title,
                textSize,
                textColor,
                bgColor,
                radius,
                useBorder,
                borderWidth,
                borderColor
        );
    }

    /**
     * Shows the level name for message and tints a GradientDrawable background with that level's
     * color; any other kind of background keeps its color.
     */
    public static void applyColorBadge(Context context, TextView textView, int message) {
        String levelName = SessionManager.getLevelName(message);
        Drawable background = textView.getBackground();
        if (background instanceof GradientDrawable) {
            GradientDrawable gd = (GradientDrawable) background.mutate(); // 必须 mutate 防止影响其他共享资源
            gd.setColor(SessionManager.getLevelColor(context, message));
        }
        textView.setText(levelName);
    }

    /**
     * A tag with a custom image is shown as an image, and any other tag as styled text; the view
     * that is not used is hidden.
     */
    public static void bindOfficialTag(Context context,
                                       TextView textView,
                                       ImageView imageView,
                                       BmobUser user) {
     
        // No user, or no official tag, hides both views.
        if (user == null || user.getOfficalTag() == null) {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            return;
        }

        BmobUserTag tag = user.getOfficalTag();

        // A tag without an objectId returns without touching visibility, so both views keep their
        // previous state.
        if (tag == null || HtmlTextUtils.isEmptyString(tag.getObjectId())) {
            return;
        }

        if (hasCustomImage(tag)) {
            loadTypeImage(context, imageView, tag.getImage());
            textView.setVisibility(View.GONE);
        } else {
            applyTagStyle(context, textView, tag);
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Tag mode defaults to 1. Only mode 2 with a custom image shows the image; any other mode, or
     * a tag without an image, falls back to styled text. For example, mode 2 with an empty image
     * URL gives text.
     */
    public static void bindCurrentTag(Context context,
                                      TextView textView,
                                      ImageView imageView,
                                      BmobUser user) {

        if (user == null || user.getCurrentTag() == null) {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            return;
        }

        int mode = ParseUtils.intOrDefault(user.getTagMode(), 1);

        if (mode == 2 && hasCustomImage(user.getCurrentTag())) {
            loadTypeImage(context, imageView, user.getCurrentTag().getImage());
            textView.setVisibility(View.GONE);
        } else {
            applyTagStyle(context, textView, user.getCurrentTag());
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves fields the same way as applyTagStyle but styles the view inline instead of
     * delegating.
     */
    public static void applyTagView(Context context, TextView textView, BmobUserTag tag) {
        boolean show = BooleanUtils.booleanOrFalse(tag.getShow());
        boolean useCustom = BooleanUtils.booleanOrDefault(tag.getUseCustom(), false);
        boolean useBorder = BooleanUtils.booleanOrDefault(tag.getUseBorder(), true);

        String title = tag.getTitle();
        float borderWidth = 0.5f; 
        String borderColor;
        String bgColor;
        int radius = 6;
        int textSize = 9;
        String textColor;

        if (useCustom) {
            borderWidth = ParseUtils.floatOrDefault(tag.getBorderWidth(), 0.5f);
            borderColor = !HtmlTextUtils.isEmptyString(tag.getBorderColor())
                    ? tag.getBorderColor() : "#FFB544";
            bgColor = !HtmlTextUtils.isEmptyString(tag.getBgColor())
                    ? tag.getBgColor() : "#00000000";
            radius = ParseUtils.intOrDefault(tag.getRadius(), 6);
            textColor = !HtmlTextUtils.isEmptyString(tag.getTextColor())
                    ? tag.getTextColor() : "#FFB74D";
            textSize = ParseUtils.intOrDefault(tag.getTextSize(), 9);
        } else {
            borderColor = "#FFB544";
            bgColor = "#00000000";
            textColor = "#FFB74D";
        }

        // The show check runs after resolution; with show false the method returns before the
        // view's text or background is touched.
        if (!show) {
            textView.setVisibility(View.GONE);
            return;
        }

        textView.setText(title);

        // Any failure here hides the tag instead of leaving it half styled. Examples are an
        // unparseable color string or a background that is missing or not a GradientDrawable.
        try {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setTextColor(Color.parseColor(textColor));

            // mutate gives this view its own drawable state, so changing the color, radius and
            // stroke does not affect other views built from the same background resource.
            GradientDrawable gd = (GradientDrawable) textView.getBackground().mutate();
            gd.setColor(Color.parseColor(bgColor));
            gd.setCornerRadius(DisplayUtils.dpToPx(context, radius));
            // With useBorder off the stroke width is 0, so no border shows, but borderColor is
            // still parsed and a bad value still hides the tag.
            int strokeWidth = useBorder ? DisplayUtils.dpToPxInt(context, borderWidth) : 0;
            gd.setStroke(strokeWidth, Color.parseColor(borderColor));

            textView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Applies already-resolved tag fields to textView and hides it when show is false.
     */
    private static void applyTagViewStyle(
            Context context,
            TextView textView,
            boolean show,
            String title,
            int textSize,
            String textColor,
            String bgColor,
            int radius,
            boolean useBorder,
            float borderWidth,
            String borderColor
    ) {
        if (!show) {
            textView.setVisibility(View.GONE);
            return;
        }

        // The title is set before styling, so if styling fails the text is already in place even
        // though the view ends up hidden.
        textView.setText(title);

        try {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setTextColor(Color.parseColor(textColor));

            GradientDrawable bg = (GradientDrawable) textView.getBackground();
            ((GradientDrawable) bg.mutate()).setColor(Color.parseColor(bgColor));
            bg.setCornerRadius(DisplayUtils.dpToPx(context, radius));
            int strokeWidth = useBorder ? DisplayUtils.dpToPxInt(context, borderWidth) : 0;
            bg.setStroke(strokeWidth, Color.parseColor(borderColor));

            textView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            textView.setVisibility(View.GONE);
        }
    }
}
