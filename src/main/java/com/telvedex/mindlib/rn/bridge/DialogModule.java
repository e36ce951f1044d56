/*
 * Exposes native dialogs to React Native JavaScript. Each show method reads the JS options map on
 * the calling thread into plain values. It then posts to the UI thread, where a DialogUtilsV2 call
 * opens the dialog and returns its id. An empty id is reported through errorCallback. Otherwise
 * the successCallback is handed to a listener object and is not invoked here. The dialogId-based
 * methods handleActionEvent and hide act on a dialog that is already open. The id of the most
 * recent loading dialog is kept in currentLoadingDialogId so that hideLoadingDialog can close it
 * without JS passing an id.
 */
package com.telvedex.mindlib.rn.bridge;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ui.DialogUtilsV2;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

public class DialogModule extends BaseRNModule {

    /**
     * Serves both as the log tag and as the module name returned by getName, so renaming it also
     * changes the name JS uses to look the module up.
     */
    private static final String TAG = "DialogModule";

    public DialogModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Written only by showLoadingDialog and read or cleared only by hideLoadingDialog, both inside
     * doOnUiThread lambdas. Only one id is held, so a second showLoadingDialog overwrites the
     * first id and that earlier dialog can then only be closed through hide with its own id.
     */
    String currentLoadingDialogId;

    /**
     * Builds a one-key map {clickButtonType: type}, echoing whatever button type the caller
     * passes.
     */
    final WritableMap getCancelResult(int type) {
        WritableMap resultMap = new WritableNativeMap();
        resultMap.putInt("clickButtonType", type);
        return resultMap;
    }

    /**
     * Same shape as getCancelResult but with clickButtonType fixed to 1, e.g. {clickButtonType:
     * 1}.
     */
    final WritableMap getOkResult() {
        WritableMap resultMap = new WritableNativeMap();
        resultMap.putInt("clickButtonType", 1);
        return resultMap;
    }

    /**
     * Returns null both when "buttonOption" is absent and when it maps to null, so callers pass
     * null through to DialogUtilsV2 in either case.
     */
    private DialogUtilsV2.DialogButtonOption getDialogButtonOption(ReadableMap options) {
        DialogUtilsV2.DialogButtonOption buttonOption = null;
        if (options.hasKey("buttonOption")) {
            ReadableMap buttonOptionsMap = options.getMap("buttonOption");
            if (buttonOptionsMap == null) return null;

            // Missing titles become empty strings rather than null; mode falls back to "" through
            // safeGetString's explicit default.
            String submitTitle = buttonOptionsMap.hasKey("submitTitle") ? buttonOptionsMap.getString("submitTitle") : "";
            String cancelTitle = buttonOptionsMap.hasKey("cancelTitle") ? buttonOptionsMap.getString("cancelTitle") : "";
            String mode = safeGetString(buttonOptionsMap, "mode", "");
            boolean distinguishCancelOutside = safeGetBoolean(buttonOptionsMap, "distinguishCancelOutside");

            buttonOption = new DialogUtilsV2.DialogButtonOption(submitTitle, cancelTitle);
            buttonOption.mode = mode;
            buttonOption.distinguishCancelOutside = distinguishCancelOutside;
        }
        return buttonOption;
    }

    private String getDialogMessage(ReadableMap options) {
        return options.hasKey("message") ? options.getString("message") : "";
    }

    private int getDialogSelectIndex(ReadableMap options) {
        return options.hasKey("selectIndex") ? options.getInt("selectIndex") : 0;
    }

    /**
     * Yields a zero-length array, not null, when "options" is absent or null, so the show methods
     * always receive an array.
     */
    private String[] getDialogSingleChoices(ReadableMap options) {
        if (!options.hasKey("options")) return new String[0];

        ReadableArray readableArray = options.getArray("options");
        if (readableArray == null) return new String[0];

        // Entries are copied in order, so index i here matches index i in the JS array, e.g.
        // ["A","B"] gives {"A","B"}.
        String[] singleChoices = new String[readableArray.size()];
        for (int i = 0; i < readableArray.size(); i++) {
            singleChoices[i] = readableArray.getString(i);
        }
        return singleChoices;
    }

    /**
     * Like getDialogSingleChoices, absent or null "inputOptions" yields an empty array rather than
     * null.
     */
    private DialogUtilsV2.DialogTextOption[] getDialogTextInputOption(ReadableMap options) {
        if (!options.hasKey("inputOptions")) return new DialogUtilsV2.DialogTextOption[0];

        ReadableArray readableArray = options.getArray("inputOptions");
        if (readableArray == null) return new DialogUtilsV2.DialogTextOption[0];

        DialogUtilsV2.DialogTextOption[] inputOptions = new DialogUtilsV2.DialogTextOption[readableArray.size()];
        for (int i = 0; i < readableArray.size(); i++) {
            ReadableMap inOption = readableArray.getMap(i);
            // A null map entry leaves that slot of inputOptions null while the array keeps its
            // full length, so positions still line up with the JS array.
            if (inOption != null) {
                String title = inOption.hasKey("title") ? inOption.getString("title") : "";
                String placeholder = inOption.hasKey("placeholder") ? inOption.getString("placeholder") : "";
                // maxLength is boxed so that an absent key stays null instead of becoming 0.
                Integer maxLength = inOption.hasKey("maxLength") ? inOption.getInt("maxLength") : null;
                String content = inOption.hasKey("content") ? inOption.getString("content") : "";

                // Each optional field stays null when its key is absent rather than taking false,
                // 0 or "", so an absent key and an explicit false or zero reach DialogTextOption
                // as different values.
                Boolean multiline = !inOption.hasKey("multiline") ? null : inOption.getBoolean("multiline");
                String rnKeyboardType = !inOption.hasKey("rnKeyboardType") ? null : inOption.getString("rnKeyboardType");
                Boolean showClear = !inOption.hasKey("showClear") ? null : inOption.getBoolean("showClear");
                Integer minHeight = !inOption.hasKey("minHeight") ? null : inOption.getInt("minHeight");
                Integer maxHeight = !inOption.hasKey("maxHeight") ? null : inOption.getInt("maxHeight");
                Boolean autoFocus = !inOption.hasKey("autoFocus") ? null : inOption.getBoolean("autoFocus");
                String bottomTips = !inOption.hasKey("bottomTips") ? null : inOption.getString("bottomTips");

                // The fifth constructor argument is passed as null here; the remaining optional
                // fields are set on the object afterwards.
                DialogUtilsV2.DialogTextOption textOption = new DialogUtilsV2.DialogTextOption(title, placeholder, maxLength, content, null);
                textOption.multiline = multiline;
                textOption.rnKeyboardType = rnKeyboardType;
                textOption.showClear = showClear;
                textOption.minHeight = minHeight;
                textOption.maxHeight = maxHeight;
                textOption.autoFocus = autoFocus;
                textOption.bottomTips = bottomTips;
                inputOptions[i] = textOption;
            }
        }
        return inputOptions;
    }

    private String getDialogTitle(ReadableMap options) {
        return options.hasKey("title") ? options.getString("title") : "";
    }

    /**
     * Yields false unless "isModal" is present and true; showLoadingDialog does not use this and
     * passes its own fallback instead.
     */
    private boolean isDialogModal(ReadableMap options) {
        return options.hasKey("isModal") && options.getBoolean("isModal");
    }

    /**
     * Routes a button event to an already open dialog by id. An empty dialogId is rejected
     * synchronously on the calling thread before anything is posted. The dispatch result from
     * DialogUtilsV2.handleActionEvent decides which callback fires.
     */
    @ReactMethod
    public void handleActionEvent(ReadableMap options, final Callback errorCallback, final Callback successCallback) {
        final String dialogId = safeGetString(options, "dialogId");
        final int buttonType = safeGetInt(options, "buttonType");
        final ReadableMap dataMap = safeGetMap(options, "dataMap");
        if (HtmlTextUtils.isEmptyString(dialogId)) {
            handleErrorCallback(errorCallback, "handleActionEvent fail, dialogId is invalid");
            return;
        }

        // The lookup and dispatch run on the UI thread; a false return from DialogUtilsV2 sends
        // "handleActionEvent fail" instead of invoking successCallback.
        doOnUiThread(() -> {
            if (!DialogUtilsV2.handleActionEvent(dialogId, buttonType, dataMap)) {
                handleErrorCallback(errorCallback, "handleActionEvent fail");
                return;
            }
            successCallback.invoke();
        });
    }

    /**
     * Closes any dialog by its id. DialogUtilsV2.hide returning false is reported as the dialog
     * not being found.
     */
    @ReactMethod
    public void hide(ReadableMap options, final Callback errorCallback, final Callback successCallback) {
        final String dialogId = safeGetString(options, "dialogId");
        if (HtmlTextUtils.isEmptyString(dialogId)) {
            handleErrorCallback(errorCallback, "hide fail, dialogId is invalid");
            return;
        }

        doOnUiThread(() -> {
            if (!DialogUtilsV2.hide(dialogId)) {
                handleErrorCallback(errorCallback, "hide fail, can't find dialog by dialogId");
                return;
            }
            successCallback.invoke();
        });
    }

    /**
     * Unlike hide, this takes no id from options and closes the dialog tracked in
     * currentLoadingDialogId. It still fails early when there is no current Activity, even though
     * the Activity is not used afterwards.
     */
    @ReactMethod
    public void hideLoadingDialog(ReadableMap options, final Callback errorCallback, final Callback successCallback) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            AppLog.info(TAG, "currentActivity is null, hideLoadingDialog fail");
            handleActivityNullCallback(errorCallback);
            return;
        }

        doOnUiThread(() -> {
            // With no tracked loading dialog this succeeds at once, so calling it twice in a row
            // reports success both times.
            if (HtmlTextUtils.isEmptyString(currentLoadingDialogId)) {
                successCallback.invoke();
                return;
            }

            // On failure the id is not cleared, so a later call retries the same id.
            if (!DialogUtilsV2.hide(currentLoadingDialogId)) {
                handleErrorCallback(errorCallback, "hide fail, can't find dialog by dialogId");
                return;
            }

            // Cleared only after a successful hide, so the next call takes the empty-id branch
            // above.
            currentLoadingDialogId = null;
            successCallback.invoke();
        });
    }

    /**
     *
     * @param options {title: string, isModal: boolean}
     */
    @ReactMethod
    public void showColorPickerDialog(ReadableMap options, final Callback errorCallback, final Callback successCallback) {
        // The Activity is checked before posting and the same instance is captured by the lambda,
        // so the dialog opens on the Activity that was current at call time.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppLog.info(TAG, "currentActivity is null,showColorPickerDialog error");
            handleActivityNullCallback(errorCallback);
            return;
        }

        // Options are read before doOnUiThread so that the lambda captures only plain Java values
        // and never touches the ReadableMap.
        final String title = getDialogTitle(options);
        final boolean isModal = isDialogModal(options);
        doOnUiThread(() -> {
            String dialogId = DialogUtilsV2.showColorPickerDialog(activity, title, isModal,
                    new ColorPickerListener(DialogModule.this, successCallback));
            // Only the empty-id case is reported here; success is left to ColorPickerListener,
            // which holds successCallback.
            if (HtmlTextUtils.isEmptyString(dialogId)) {
                handleErrorCallback(errorCallback, "showColorPickerDialog fail, dialogId is empty");
            }
        });
    }

    /**
     *
     * @param options {title: string, message: string, isModal: boolean, buttonOption: Object }
     */
    @ReactMethod
    public void showConfirmDialog(ReadableMap options, final Callback errorCallback, final Callback successCallback) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppLog.info(TAG, "currentActivity is null,showConfirmDialog error");
            handleActivityNullCallback(errorCallback);
            return;
        }

        final String title = getDialogTitle(options);
        final String message = getDialogMessage(options);
        final boolean isModal = isDialogModal(options);
        // May be null when no "buttonOption" is given, and it is passed to showSimpleConfirmDialog
        // as is.
        final DialogUtilsV2.DialogButtonOption buttonOption = getDialogButtonOption(options);

        doOnUiThread(() -> {
            String dialogId = DialogUtilsV2.showSimpleConfirmDialog(activity, title, message, isModal,
                    buttonOption, new DialogClickListener(DialogModule.this, successCallback));
            if (HtmlTextUtils.isEmptyString(dialogId)) {
                handleErrorCallback(errorCallback, "showConfirmDialog fail, dialogId is empty");
            }
        });
    }

    /**
     *
     * @param options {title: string, options: string[], isModal: boolean }
     */
    @ReactMethod
    public void showListOptionDialog(ReadableMap options, final Callback errorCallback, final Callback successCallback) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppLog.info(TAG, "currentActivity is null,showListOptionDialog error");
            handleActivityNullCallback(errorCallback);
            return;
        }

        final String title = getDialogTitle(options);
        // An absent "options" list still opens the dialog, with a zero-length choice array.
        final String[] singleChoices = getDialogSingleChoices(options);
        final boolean isModal = isDialogModal(options);
        doOnUiThread(() -> {
            String dialogId = DialogUtilsV2.showListOptionDialog(activity, title, singleChoices, isModal,
                    new SingleChoiceListener(DialogModule.this, successCallback));
            if (HtmlTextUtils.isEmptyString(dialogId)) {
                handleErrorCallback(errorCallback, "showListOptionDialog fail, dialogId is empty");
            }
        });
    }

    /**
     *
     * @param options {title: string, isModal: boolean, buttonOption: Object }
     */
    @ReactMethod
    public void showLoadingDialog(ReadableMap options, final Callback errorCallback, final Callback successCallback) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            AppLog.info(TAG, "currentActivity is null, showLoadingDialog fail");
            handleActivityNullCallback(errorCallback);
            return;
        }

        final String title = getDialogTitle(options);
        // Passes true as the fallback for "isModal", whereas the other show methods use
        // isDialogModal, which yields false when the key is absent.
        final boolean isModal = safeGetBoolean(options, "isModal", true);
        final DialogUtilsV2.DialogButtonOption buttonOption = getDialogButtonOption(options);

        doOnUiThread(() -> {
            String dialogId = DialogUtilsV2.showLoadingDialog(activity, title, isModal, buttonOption,
                    new LoadingDialogListener(DialogModule.this, successCallback));
            if (HtmlTextUtils.isEmptyString(dialogId)) {
                handleErrorCallback(errorCallback, "showLoadingDialog fail, dialogId is empty");
                return;
            }
            // Recorded only when the dialog actually opened, so a failed show leaves any
            // previously tracked id in place.
            currentLoadingDialogId = dialogId;
        });
    }

    /**
     *
     * @param options {title: string, message: string, isModal: boolean, buttonOption: Object }
     */
    @ReactMethod
    public void showMessageDialog(ReadableMap options, final Callback errorCallback, final Callback successCallback) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppLog.info(TAG, "currentActivity is null,showMessageDialog error");
            handleActivityNullCallback(errorCallback);
            return;
        }

        final String title = getDialogTitle(options);
        final String message = getDialogMessage(options);
        final boolean isModal = isDialogModal(options);
        final DialogUtilsV2.DialogButtonOption buttonOption = getDialogButtonOption(options);

        doOnUiThread(() -> {
            String dialogId = DialogUtilsV2.showSimpleDialog(activity, title, message, isModal, buttonOption,
                    new DialogCallback(DialogModule.this, successCallback));
            if (HtmlTextUtils.isEmptyString(dialogId)) {
                handleErrorCallback(errorCallback, "showMessageDialog fail, dialogId is empty");
            }
        });
    }

    /**
     *
     * @param options {title: string, userCoin: number, showUserCoin: boolean, message: string, coinOptions: number[], isModal: boolean, buttonOption: Object}
     */
    @ReactMethod
    public void showRewardDialog(ReadableMap options, final Callback errorCallback, final Callback successCallback) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppLog.info(TAG, "currentActivity is null, showRewardDialog fail");
            handleActivityNullCallback(errorCallback);
            return;
        }

        final String title = getDialogTitle(options);
        final boolean isModal = isDialogModal(options);
        final DialogUtilsV2.DialogButtonOption buttonOption = getDialogButtonOption(options);

        // The coin options are converted eagerly into an int array; the empty WritableNativeArray
        // fallback makes an absent "coinOptions" give a zero-length array, while [10, 50] gives
        // {10, 50}.
        final int userCoin = safeGetInt(options, "userCoin");
        final boolean showUserCoin = safeGetBoolean(options, "showUserCoin", false);
        final String message = safeGetString(options, "message", "");
        final ReadableArray rewardDialogInfoArray = safeGetArray(options, "coinOptions", new WritableNativeArray());
        final int[] coinOptions = new int[rewardDialogInfoArray.size()];
        for (int i = 0; i < rewardDialogInfoArray.size(); i++) {
            coinOptions[i] = rewardDialogInfoArray.getInt(i);
        }

        // userCoin goes through the constructor and the other three fields are assigned
        // afterwards, before the option object is captured by the UI-thread lambda.
        final DialogUtilsV2.RewardDialogOption dialogOption = new DialogUtilsV2.RewardDialogOption(userCoin);
        dialogOption.showUserCoin = showUserCoin;
        dialogOption.message = message;
        dialogOption.coinOptions = coinOptions;

        doOnUiThread(() -> {
            String dialogId = DialogUtilsV2.showRewardDialog(activity, title, dialogOption, buttonOption, isModal,
                    new RewardListener(DialogModule.this, successCallback));
            if (HtmlTextUtils.isEmptyString(dialogId)) {
                handleErrorCallback(errorCallback, "showRewardDialog fail, dialogId is empty");
            }
        });
    }

    /**
     *
     * @param options {title: string, myScore: number, myScoreReason: string, maxLength: number, scoreTips: string, defaultLowReasons: string[], defaultMediumReasons: string[], defaultHighReasons: string[], isModal: boolean, buttonOption: Object}
     */
    @ReactMethod
    public void showScoreDialog(ReadableMap options, final Callback errorCallback, final Callback successCallback) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppLog.info(TAG, "currentActivity is null,showScoreDialog error");
            handleActivityNullCallback(errorCallback);
            return;
        }

        final String title = getDialogTitle(options);
        final boolean isModal = isDialogModal(options);
        final DialogUtilsV2.DialogButtonOption buttonOption = getDialogButtonOption(options);

        // Scalar fields use the two-argument safeGet helpers, whose values for absent keys come
        // from BaseRNModule.
        final int myScore = safeGetInt(options, "myScore");
        final String myScoreReason = safeGetString(options, "myScoreReason");
        final int maxLength = safeGetInt(options, "maxLength");
        final String scoreTips = safeGetString(options, "scoreTips");
        // The low, medium and high reason lists are each copied the same way, element by element
        // in order, with an empty array when the key is absent.
        final ReadableArray lowReasonArray = safeGetArray(options, "defaultLowReasons", new WritableNativeArray());
        final String[] defaultLowReasons = new String[lowReasonArray.size()];
        for (int i = 0; i < lowReasonArray.size(); i++) {
            defaultLowReasons[i] = lowReasonArray.getString(i);
        }
        final ReadableArray mediumReasonArray = safeGetArray(options, "defaultMediumReasons", new WritableNativeArray());
        final String[] defaultMediumReasons = new String[mediumReasonArray.size()];
        for (int i = 0; i < mediumReasonArray.size(); i++) {
            defaultMediumReasons[i] = mediumReasonArray.getString(i);
        }
        final ReadableArray highReasonArray = safeGetArray(options, "defaultHighReasons", new WritableNativeArray());
        final String[] defaultHighReasons = new String[highReasonArray.size()];
        for (int i = 0; i < highReasonArray.size(); i++) {
            defaultHighReasons[i] = highReasonArray.getString(i);
        }

        // Argument order matters here: score, reason, maxLength, tips, then the low, medium and
        // high reason arrays, matching the order of the option keys documented above.
        final DialogUtilsV2.ScoreDialogOption dialogOption = new DialogUtilsV2.ScoreDialogOption(
                myScore, myScoreReason, maxLength, scoreTips,
                defaultLowReasons, defaultMediumReasons, defaultHighReasons
        );

        doOnUiThread(() -> {
            String dialogId = DialogUtilsV2.showScoreDialog(activity, title, dialogOption, buttonOption, isModal,
                    new ScoreListener(DialogModule.this, successCallback));
            if (HtmlTextUtils.isEmptyString(dialogId)) {
                handleErrorCallback(errorCallback, "showScoreDialog fail, dialogId is empty");
            }
        });
    }

    /*------------------------ use {selectIndex: index} -------------------------------*/

    /**
     *
     * @param options {title: string, options: string[], selectIndex: number, isModal: boolean, buttonOption: Object }
     */
    @ReactMethod
    public void showSingleChoiceDialog(ReadableMap options, final Callback errorCallback, final Callback successCallback) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppLog.info(TAG, "currentActivity is null,showSingleChoiceDialog error");
            handleActivityNullCallback(errorCallback);
            return;
        }

        final String title = getDialogTitle(options);
        final String[] singleChoices = getDialogSingleChoices(options);
        // Defaults to 0 when "selectIndex" is absent. It is not checked against the length of
        // singleChoices, so that check is left to showSingleChoiceDialog.
        final int selectIndex = getDialogSelectIndex(options);
        final boolean isModal = isDialogModal(options);
        final DialogUtilsV2.DialogButtonOption buttonOption = getDialogButtonOption(options);
        doOnUiThread(() -> {
            String dialogId = DialogUtilsV2.showSingleChoiceDialog(activity, title, singleChoices,
                    selectIndex, isModal, buttonOption,
                    new IndexedChoiceListener(DialogModule.this, successCallback));
            if (HtmlTextUtils.isEmptyString(dialogId)) {
                handleErrorCallback(errorCallback, "showSingleChoiceDialog fail, dialogId is empty");
            }
        });
    }

    /**
     *
     * @param options {title: string, inputOptions:[{title, placeholder, maxLength, content, multiline, rnKeyboardType, showClear, maxHeight, minHeight, autoFocus, bottomTips}], isModal: boolean, buttonOption: Object}
     */
    @ReactMethod
    public void showTextInputDialog(ReadableMap options, final Callback errorCallback, final Callback successCallback) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppLog.info(TAG, "currentActivity is null,showTextInputDialog error");
            handleActivityNullCallback(errorCallback);
            return;
        }

        final String title = getDialogTitle(options);
        // Slots whose JS entry was null arrive here as null elements inside inputOptions.
        final DialogUtilsV2.DialogTextOption[] inputOptions = getDialogTextInputOption(options);
        final boolean isModal = isDialogModal(options);
        // Unlike the other locals this one is not declared final, but it is still captured by the
        // lambda, which Java allows because it is never reassigned.
        DialogUtilsV2.DialogButtonOption buttonOption = getDialogButtonOption(options);

        doOnUiThread(() -> {
            String dialogId = DialogUtilsV2.showTextInputDialog(activity, title, inputOptions, buttonOption,
                    isModal, new TextInputDialogCallback(DialogModule.this, successCallback));
            // As in every show method, only an empty dialogId reaches errorCallback; the entered
            // text comes back through TextInputDialogCallback and successCallback.
            if (HtmlTextUtils.isEmptyString(dialogId)) {
                handleErrorCallback(errorCallback, "showTextInputDialog fail, dialogId is empty");
            }
        });
    }
}
