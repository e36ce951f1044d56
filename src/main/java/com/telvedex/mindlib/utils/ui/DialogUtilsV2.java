/*
 * Builds dialogs of several kinds on a MindReactDialogFragment and routes their button results
 * back to typed Java callbacks. Each public show method packs its arguments into a JSON parameter
 * string through showDialogInternal. That method creates the fragment, registers it under a fresh
 * numeric string id in a static map of weak references, and shows it on the activity's support
 * fragment manager. The returned id is how handleActionEvent passes a ReadableMap result to the
 * fragment's onDialogResult, and how hide removes the entry and dismisses the fragment. The short
 * overloads near the end fill in defaults and discard the id.
 */
package com.telvedex.mindlib.utils.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.telvedex.mindlib.rn.MindReactDialogFragment;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.json.JsonUtils;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.annotations.Expose;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogUtilsV2 {
    private static final String TAG = "DialogUtilsV2";
    /**
     * Counter behind dialog ids; each call to buildDialogId reads it and then adds one.
     */
    private static int dialogAtomId = 0;
    /**
     * Maps a dialog id to its fragment. Weak references keep this map from holding a fragment
     * alive, and a cleared reference is treated the same as an unknown id. Only hide removes
     * entries.
     */
    private static final HashMap<String, WeakReference<MindReactDialogFragment>> dialogMap = new HashMap<>();

    /**
     * Private constructor: the class is used only through its static members.
     */
    private DialogUtilsV2() {
    }

    /**
     * Returns the counter's current value as a string and then advances it, so the first dialog
     * gets "0" and the next "1".
     */
    private static String buildDialogId() {
        String id = String.valueOf(dialogAtomId);
        dialogAtomId += 1;
        return id;
    }

    /**
     * Returns false when the id was never registered, was removed by hide, or its fragment has
     * been collected; otherwise returns whatever onDialogResult returns. The map entry is kept, so
     * the same id can receive further results.
     */
    public static boolean handleActionEvent(String dialogId, int buttonType, ReadableMap result) {
        WeakReference<MindReactDialogFragment> dialogFragmentRef = dialogMap.get(dialogId);
        if (null == dialogFragmentRef) {
            return false;
        }
        MindReactDialogFragment dialogFragment = dialogFragmentRef.get();
        if (null != dialogFragment) {
            return dialogFragment.onDialogResult(buttonType, result);
        }
        return false;
    }

    /**
     * The entry is removed before the reference is checked, so an unknown or collected id still
     * leaves no entry behind and returns false. True means a live fragment was dismissed.
     */
    public static boolean hide(String dialogId) {
        WeakReference<MindReactDialogFragment> dialogFragmentRef = dialogMap.get(dialogId);
        dialogMap.remove(dialogId);
        if (null == dialogFragmentRef) {
            return false;
        }
        MindReactDialogFragment dialogFragment = dialogFragmentRef.get();
        if (null != dialogFragment) {
            // dismissAllowingStateLoss allows the dismissal even after the activity has saved its
            // state, where a plain dismiss would throw.
            dialogFragment.dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    /**
     * Colour picker with no button option and no extra params. OK passes on the result's
     * selectColor, or an empty string when that key is absent. Returns the dialog id, or null when
     * showDialogInternal declines to show.
     */
    public static String showColorPickerDialog(
            Context context,
            String title,
            boolean isModal,
            final OnColorPickerClickListener clickListener
    ) {
        return showDialogInternal(
                context,
                6,
                isModal,
                null,
                title,
                new AttachDataHandler() {
                    // Adds nothing, so the params hold only title and isModal.
                    @Override
                    public void attachData(JSONObject json) {
                    }
                },
                new MindReactDialogFragment.DialogButtonListener() {
                    @Override
                    public void onCancelButtonClick(int reason) {
                        clickListener.onCancelButtonClick(reason);
                    }

                    @Override
                    public void onOkButtonClick(ReadableMap result) {
                        String selectColor = "";
                        if (result.hasKey("selectColor")) {
                            selectColor = result.getString("selectColor");
                        }
                        clickListener.onOkButtonClick(selectColor);
                    }
                }
        );
    }

    /**
     * Returns null without showing anything when context is not an AppCompatActivity or when
     * building the JSON throws; otherwise returns the new id. The fragment gets the id, the
     * dialogType code and the serialized params in its arguments Bundle. Example: showSimpleDialog
     * with title "T", content "C", non-modal and no button option gives dialogType 1 and params
     * with the keys title, isModal and message. The id is taken before the JSON is built, so a
     * failed attempt uses up that number.
     */
    private static String showDialogInternal(
            Context context,
            int dialogType,
            boolean isModal,
            DialogButtonOption buttonOption,
            String title,
            AttachDataHandler dataHandler,
            MindReactDialogFragment.DialogButtonListener buttonListener
    ) {
        // Only an AppCompatActivity is accepted, because the fragment is shown through its support
        // fragment manager.
        if (!(context instanceof AppCompatActivity)) {
            return null;
        } else {
            FragmentActivity activity = (AppCompatActivity) context;
            String dialogId = buildDialogId();
            Bundle args = new Bundle();
            args.putString("dialogId", dialogId);
            args.putInt("dialogType", dialogType);
            JSONObject params = new JSONObject();
            // putOpt leaves out any key whose value is null, so a null title, message or option
            // field produces no key at all.
            try {
                // Basic params
                params.putOpt("title", title);
                params.putOpt("isModal", isModal);

                // Button option
                if (null != buttonOption) {
                    // The button option goes through Gson and back into a JSONObject, so it nests
                    // as an object instead of as a quoted string.
                    String optionJsonStr = GsonUtils.getGson().toJson(buttonOption);
                    JSONObject json = JsonUtils.toJsonObject(optionJsonStr);
                    params.putOpt("buttonOption", json);
                    // The flag goes into the Bundle as well as into the JSON. It is put only when
                    // true, so a false value leaves no key.
                    if (buttonOption.distinguishCancelOutside) {
                        args.putBoolean("distinguishCancelOutside", true);
                    }
                }

                // Extra data
                dataHandler.attachData(params);

                // Serialized only after the data handler has run, so every field the show method
                // attaches ends up in the string.
                args.putString("dialogParams", params.toString());
            } catch (JSONException exception) {
                // A JSONException from the basic params or from a data handler aborts the show. It
                // is logged, null is returned, and no fragment is created.
                AppLog.info(TAG, exception.getMessage());
                return null;
            }
            MindReactDialogFragment fragment = MindReactDialogFragment.newInstance("DialogHostVC", args);
            // A modal dialog is made non-cancelable, so back presses and outside taps do not close
            // it.
            fragment.setCancelable(!isModal);
            // The listener is set directly on the fragment. The callbacks built by each show
            // method turn the fragment's ReadableMap result into typed listener arguments.
            fragment.dialogButtonListener = buttonListener;
            // Registered before showing, so the id already resolves if a result arrives through
            // handleActionEvent.
            dialogMap.put(dialogId, new WeakReference<MindReactDialogFragment>(fragment));
            // The tag includes the id, so several dialogs shown at once get distinct tags.
            fragment.showSafely(activity.getSupportFragmentManager(), "MindReactDialogFragment-" + dialogId);
            return dialogId;
        }
    }

    /**
     * Option list with no button option and no initial selection, unlike showSingleChoiceDialog.
     * OK reports the result's selectIndex, or -1 when that key is absent.
     */
    public static String showListOptionDialog(
            Context context,
            String title,
            final String[] list,
            boolean isModal,
            final OnSingleChoiceClickListener clickListener
    ) {
        return showDialogInternal(
                context,
                4,
                isModal,
                null,
                title,
                new AttachDataHandler() {
                    @Override
                    public void attachData(JSONObject json) throws JSONException {
                        // new JSONArray(list) turns the String array into a JSON array, so
                        // {"a","b"} becomes ["a","b"].
                        json.putOpt("options", new JSONArray(list));
                    }
                },
                new MindReactDialogFragment.DialogButtonListener() {
                    @Override
                    public void onCancelButtonClick(int reason) {
                        clickListener.onCancelButtonClick(reason);
                    }

                    @Override
                    public void onOkButtonClick(ReadableMap result) {
                        // -1 is reported when the result has no selectIndex.
                        int selectIndex = -1;
                        if (result.hasKey("selectIndex")) {
                            selectIndex = result.getInt("selectIndex");
                        }
                        clickListener.onOkButtonClick(selectIndex);
                    }
                }
        );
    }

    /**
     * Loading dialog: content is sent in the title field, and OK reports no data.
     */
    public static String showLoadingDialog(
            Context context,
            String content,
            boolean isModal,
            DialogButtonOption buttonOption,
            final OnDialogClickListener clickListener
    ) {
        return showDialogInternal(
                context,
                9,
                isModal,
                buttonOption,
                content,
                new AttachDataHandler() {
                    @Override
                    public void attachData(JSONObject json) throws JSONException {
                    }
                },
                new MindReactDialogFragment.DialogButtonListener() {
                    @Override
                    public void onCancelButtonClick(int reason) {
                        clickListener.onCancelButtonClick(reason);
                    }

                    @Override
                    public void onOkButtonClick(ReadableMap result) {
                        clickListener.onOkButtonClick();
                    }
                }
        );
    }

    /**
     * Reward dialog sending userCoin, showUserCoin and message, and coinOptions only when it is
     * non-null. OK reports the chosen coin, or 0 when that key is absent. dialogOption is read
     * inside attachData, which runs synchronously during showDialogInternal, so later changes to
     * it do not reach the dialog.
     */
    public static String showRewardDialog(
            Context context,
            String title,
            RewardDialogOption dialogOption,
            DialogButtonOption buttonOption,
            boolean isModal,
            final OnRewardClickListener onClickListener
    ) {
        return showDialogInternal(
                context,
                8,
                isModal,
                buttonOption,
                title,
                new AttachDataHandler() {
                    @Override
                    public void attachData(JSONObject json) throws JSONException {
                        json.putOpt("userCoin", dialogOption.userCoin);
                        json.putOpt("showUserCoin", dialogOption.showUserCoin);
                        json.putOpt("message", dialogOption.message);
                        // A null coinOptions leaves the key out instead of sending an empty array.
                        if (dialogOption.coinOptions != null) {
                            json.putOpt(
                                    "coinOptions",
                                    new JSONArray(dialogOption.coinOptions)
                            );
                        }
                    }
                },
                new MindReactDialogFragment.DialogButtonListener() {
                    @Override
                    public void onCancelButtonClick(int reason) {
                        onClickListener.onCancelButtonClick(reason);
                    }

                    @Override
                    public void onOkButtonClick(ReadableMap result) {
                        // 0 is reported when the result carries no coin.
                        int coin = 0;
                        if (result.hasKey("coin")) {
                            coin = result.getInt("coin");
                        }
                        onClickListener.onOkButtonClick(coin);
                    }
                }
        );
    }

    /**
     * Score dialog. myScore is always sent, while maxLength is an Integer, so a null maxLength
     * drops its key. Each reason array is added only when it is non-null. OK reports score and
     * reason, which default to 0 and an empty string.
     */
    public static String showScoreDialog(
            Context context,
            String title,
            ScoreDialogOption dialogOption,
            DialogButtonOption buttonOption,
            boolean isModal,
            final OnScoreClickListener onScoreClickListener
    ) {
        return showDialogInternal(
                context,
                7,
                isModal,
                buttonOption,
                title,
                new AttachDataHandler() {
                    @Override
                    public void attachData(JSONObject json) throws JSONException {
                        json.putOpt("myScore", dialogOption.myScore);
                        json.putOpt("myScoreReason", dialogOption.myScoreReason);
                        json.putOpt("maxLength", dialogOption.maxLength);
                        json.putOpt("scoreTips", dialogOption.scoreTips);
                        if (dialogOption.defaultLowReasons != null) {
                            json.putOpt(
                                    "defaultLowReasons",
                                    new JSONArray(dialogOption.defaultLowReasons)
                            );
                        }
                        if (dialogOption.defaultMediumReasons != null) {
                            json.putOpt(
                                    "defaultMediumReasons",
                                    new JSONArray(dialogOption.defaultMediumReasons)
                            );
                        }
                        if (dialogOption.defaultHighReasons != null) {
                            json.putOpt(
                                    "defaultHighReasons",
                                    new JSONArray(dialogOption.defaultHighReasons)
                            );
                        }
                    }
                },
                new MindReactDialogFragment.DialogButtonListener() {
                    @Override
                    public void onCancelButtonClick(int reason) {
                        onScoreClickListener.onCancelButtonClick(reason);
                    }

                    @Override
                    public void onOkButtonClick(ReadableMap result) {
                        String reason = "";
                        if (result.hasKey("reason")) {
                            reason = result.getString("reason");
                        }
                        int score = 0;
                        if (result.hasKey("score")) {
                            score = result.getInt("score");
                        }
                        onScoreClickListener.onOkButtonClick(score, reason);
                    }
                }
        );
    }

    /**
     * Same payload as showSimpleDialog (title plus message), but with type code 2, so the two
     * differ only in the dialog type the fragment receives.
     */
    public static String showSimpleConfirmDialog(
            Context context,
            String title,
            String content,
            boolean isModal,
            DialogButtonOption buttonOption,
            final OnDialogClickListener clickListener
    ) {
        return showDialogInternal(
                context,
                2,
                isModal,
                buttonOption,
                title,
                new AttachDataHandler() {
                    @Override
                    public void attachData(JSONObject json) throws JSONException {
                        json.putOpt("message", content);
                    }
                },
                new MindReactDialogFragment.DialogButtonListener() {
                    @Override
                    public void onCancelButtonClick(int reason) {
                        clickListener.onCancelButtonClick(reason);
                    }

                    @Override
                    public void onOkButtonClick(ReadableMap result) {
                        clickListener.onOkButtonClick();
                    }
                }
        );
    }

    /**
     * Title and message dialog with type code 1; OK carries no data.
     */
    public static String showSimpleDialog(
            Context context,
            String title,
            String content,
            boolean isModal,
            DialogButtonOption buttonOption,
            final OnDialogClickListener clickListener
    ) {
        return showDialogInternal(
                context,
                1,
                isModal,
                buttonOption,
                title,
                new AttachDataHandler() {
                    @Override
                    public void attachData(JSONObject json) throws JSONException {
                        json.putOpt("message", content);
                    }
                },
                new MindReactDialogFragment.DialogButtonListener() {
                    @Override
                    public void onCancelButtonClick(int reason) {
                        clickListener.onCancelButtonClick(reason);
                    }

                    @Override
                    public void onOkButtonClick(ReadableMap result) {
                        clickListener.onOkButtonClick();
                    }
                }
        );
    }

    /**
     * Sends both the preselected index and the options. In the OK handler, the local selectIndex
     * shadows this parameter, so the reported index comes from the result (or -1), not from the
     * initial value.
     */
    public static String showSingleChoiceDialog(
            Context context,
            String title,
            final String[] list,
            final int selectIndex,
            boolean isModal,
            DialogButtonOption buttonOption,
            final OnSingleChoiceClickListener clickListener
    ) {
        return showDialogInternal(
                context,
                3,
                isModal,
                buttonOption,
                title,
                new AttachDataHandler() {
                    @Override
                    public void attachData(JSONObject json) throws JSONException {
                        json.putOpt("selectIndex", selectIndex);
                        json.putOpt("options", new JSONArray(list));
                    }
                },
                new MindReactDialogFragment.DialogButtonListener() {
                    @Override
                    public void onCancelButtonClick(int reason) {
                        clickListener.onCancelButtonClick(reason);
                    }

                    @Override
                    public void onOkButtonClick(ReadableMap result) {
                        int selectIndex = -1;
                        if (result.hasKey("selectIndex")) {
                            selectIndex = result.getInt("selectIndex");
                        }
                        clickListener.onOkButtonClick(selectIndex);
                    }
                }
        );
    }

    /**
     * One input field per DialogTextOption. A null optionList returns null before any id is taken.
     * Example: with three options and two textResults, the listener gets {r0, r1, null}; with no
     * textResults key it gets three nulls.
     */
    public static String showTextInputDialog(
            Context context,
            String title,
            final DialogTextOption[] optionList,
            DialogButtonOption buttonOption,
            boolean isModal,
            final OnTextInputClickListener clickListener
    ) {
        if (optionList == null) {
            AppLog.info(TAG, "optionList is null, showTextInputDialog error");
            return null;
        }
        return showDialogInternal(
                context,
                5,
                isModal,
                buttonOption,
                title,
                new AttachDataHandler() {
                    @Override
                    public void attachData(JSONObject json) throws JSONException {
                        // The options go through Gson to a JSON string and back into a JSONArray,
                        // so each option becomes a JSON object in inputOptions.
                        String optionJsonStr = GsonUtils.getGson().toJson(optionList);
                        json.putOpt("inputOptions", JsonUtils.toJsonArray(optionJsonStr));
                    }
                },
                new MindReactDialogFragment.DialogButtonListener() {
                    @Override
                    public void onOkButtonClick(ReadableMap result) {
                        ReadableArray textResults = null;
                        if (result.hasKey("textResults")) {
                            textResults = result.getArray("textResults");
                        }
                        // The output array is sized by optionList, not by the result, so the
                        // listener always gets one slot per field.
                        String[] texts = new String[optionList.length];
                        if (null != textResults) {
                            // Copying stops at the shorter length, so extra results are dropped
                            // and getString is never asked for an index past the end of
                            // textResults.
                            int count = Math.min(optionList.length, textResults.size());
                            for (int i = 0; i < count; i++) {
                                texts[i] = textResults.getString(i);
                            }
                        }
                        clickListener.onOkButtonClick(texts);
                    }

                    @Override
                    public void onCancelButtonClick(int reason) {
                        clickListener.onCancelButtonClick(reason);
                    }
                }
        );
    }

    /**
     * Non-modal with no button option. The id is discarded, so the caller cannot later hide this
     * dialog by id.
     */
    public static void showListOptionDialog(
            Context context,
            String title,
            String[] list,
            OnSingleChoiceClickListener clickListener
    ) {
        showListOptionDialog(context, title, list, false, clickListener);
    }

    /**
     * Modal by default, unlike the other short overloads, with no button option.
     */
    public static void showSimpleConfirmDialog(
            Context context,
            String title,
            String content,
            OnDialogClickListener clickListener
    ) {
        showSimpleConfirmDialog(context, title, content, true, null, clickListener);
    }

    /**
     * Non-modal; the id is discarded.
     */
    public static void showSimpleDialog(
            Context context,
            String title,
            String content
    ) {
        // Passes a listener that does nothing and no button option.
        showSimpleDialog(context, title, content, false, null, new OnDialogClickListener() {
            @Override
            public void onOkButtonClick() {
            }

            @Override
            public void onCancelButtonClick(int reason) {
            }
        });
    }

    /**
     * Non-modal with no button option; the id is discarded.
     */
    public static void showSingleChoiceDialog(
            Context context,
            String title,
            final String[] list,
            final int selectIndex,
            OnSingleChoiceClickListener clickListener
    ) {
        showSingleChoiceDialog(context, title, list, selectIndex, false, null, clickListener);
    }
    
    /**
     * Callback through which each show method adds its own keys to the shared params before
     * serialization. A JSONException thrown here aborts the show.
     */
    private interface AttachDataHandler {
        void attachData(JSONObject json) throws JSONException;
    }

    /**
     * The constructor sets only userCoin. coinOptions and message stay null and showUserCoin stays
     * false until assigned.
     */
    public static class RewardDialogOption {
        @Expose
        public int[] coinOptions;
        @Expose
        public String message;
        @Expose
        public boolean showUserCoin;
        @Expose
        public int userCoin;

        public RewardDialogOption(int userCoin) {
            this.userCoin = userCoin;
        }
    }

    /**
     * Every field is set by the constructor.
     */
    public static class ScoreDialogOption {
        @Expose
        public int myScore;
        @Expose
        public String myScoreReason;
        /**
         * Boxed, so it may be null, and putOpt then omits maxLength from the params.
         */
        @Expose
        public Integer maxLength;
        @Expose
        public String scoreTips;
        @Expose
        public String[] defaultLowReasons;
        @Expose
        public String[] defaultMediumReasons;
        @Expose
        public String[] defaultHighReasons;

        public ScoreDialogOption(
                int myScore,
                String myScoreReason,
                Integer maxLength,
                String scoreTips,
                String[] defaultLowReasons,
                String[] defaultMediumReasons,
                String[] defaultHighReasons
        ) {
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
     * The constructor sets only the two titles. mode stays null and distinguishCancelOutside stays
     * false until assigned.
     */
    public static class DialogButtonOption {
        @Expose
        public boolean distinguishCancelOutside;
        @Expose
        public String mode;
        @Expose
        public String submitTitle;
        @Expose
        public String cancelTitle;

        public DialogButtonOption(String submitTitle, String cancelTitle) {
            this.submitTitle = submitTitle;
            this.cancelTitle = cancelTitle;
        }
    }

    /**
     * Describes one text input field; showTextInputDialog serializes an array of these through
     * Gson.
     */
    public static class DialogTextOption {
        @Expose
        public String title;
        @Expose
        public String placeholder;
        @Expose
        public Integer maxLength;
        @Expose
        public String content;
        @Expose
        public Boolean autoFocus;
        @Expose
        public Boolean multiline;
        @Expose
        public String bottomTips;
        public Integer inputType;
        @Expose
        public String rnKeyboardType;
        @Expose
        public Integer minHeight;
        @Expose
        public Integer maxHeight;
        @Expose
        public Boolean showClear;

        public DialogTextOption(String title, String placeholder, Integer maxLength, String content, Integer inputType) {
            this.title = title;
            this.placeholder = placeholder;
            this.maxLength = maxLength;
            this.content = content;
            this.inputType = inputType;
        }

        /**
         * Delegates with null content and inputType.
         */
        public DialogTextOption(String title, String placeholder, Integer maxLength) {
            this(title, placeholder, maxLength, null, null);
        }

        /**
         * Delegates with a null maxLength as well.
         */
        public DialogTextOption(String title, String placeholder) {
            this(title, placeholder, null);
        }
    }

    /**
     * In every listener here, the cancel reason is passed on from the fragment unchanged.
     */
    public interface OnColorPickerClickListener {
        void onOkButtonClick(String selectColor);

        void onCancelButtonClick(int reason);
    }

    public interface OnDialogClickListener {
        void onOkButtonClick();

        void onCancelButtonClick(int reason);
    }

    public interface OnRewardClickListener {
        void onOkButtonClick(int coin);

        void onCancelButtonClick(int reason);
    }

    public interface OnScoreClickListener {
        void onOkButtonClick(int score, String reason);

        void onCancelButtonClick(int reason);
    }

    public interface OnSingleChoiceClickListener {
        void onOkButtonClick(int selectIndex);

        void onCancelButtonClick(int reason);
    }

    /**
     * textList has one slot per DialogTextOption; a slot with no matching result is null.
     */
    public interface OnTextInputClickListener {
        void onOkButtonClick(String[] textList);

        void onCancelButtonClick(int reason);
    }
}
