/*
 * Static helpers for the signed-in user's session, profile preferences and level display. Login
 * state is the pair of object id and token in UserPrefs. logout clears that pair along with the
 * profile fields, stops the push connection, deletes article drafts and tells React Native which
 * user left. showLoginDialog ties these together by logging out and opening the login page when
 * the user chooses to sign in again. saveUserSettings writes profile values into UserPrefs.
 */
package com.telvedex.mindlib.utils;

import com.telvedex.mindlib.R;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.telvedex.mindlib.db.ArticleDraftDao;
import com.telvedex.mindlib.rn.page.RnEventEmitter;
import com.telvedex.mindlib.utils.state.MessageNotifier;
import com.telvedex.mindlib.utils.migrationpush.MigrationPushHelper;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.Date;

public class SessionManager {

    /**
     * Result code passed to ResultCallback by notifyChatUnavailable.
     */
    public static int chatUnavailableCode = -1000;

    public static boolean isDebug() {
        // Hard-wired to false, whatever the build.
        return false;
    }

    public static long getExpireTime() {
        Date date = new Date();
        // Expiry is derived from the present moment and an offset of 10 handed to
        // DateUtils.addMonthsMillis.
        return DateUtils.addMonthsMillis(date, 10);
    }

    @ColorInt
    public static int getLevelColor(Context context, int level) {
        // Levels 1 to 8 each map to their own color resource; 0, negatives and anything above 8
        // use color_level_default.
        switch (level) {
            case 1:
                // lv1 颜色
                return ContextCompat.getColor(context, R.color.color_level_1);
            case 2:
                // lv2 颜色
                return ContextCompat.getColor(context, R.color.color_level_2);
            case 3:
                // lv3 颜色
                return ContextCompat.getColor(context, R.color.color_level_3);
            case 4:
                // lv4 颜色
                return ContextCompat.getColor(context, R.color.color_level_4);
            case 5:
                // lv5 颜色
                return ContextCompat.getColor(context, R.color.color_level_5);
            case 6:
                // lv6 颜色
                return ContextCompat.getColor(context, R.color.color_level_6);
            case 7:
                // lv7 颜色
                return ContextCompat.getColor(context, R.color.color_level_7);
            case 8:
                // lv8 颜色
                return ContextCompat.getColor(context, R.color.color_level_8);
            default:
                return ContextCompat.getColor(context, R.color.color_level_default);
        }
    }

    public static boolean isLoggedIn(Context context) {
        String objectId = UserPrefs.getObjectId(context);
        String token = UserPrefs.getToken(context);
        // Both the object id and the token must be non-empty; either one alone counts as logged
        // out.
        return !HtmlTextUtils.isEmptyString(objectId)
                && !HtmlTextUtils.isEmptyString(token);
    }

    public static void logout(Context context) {
        try {
            // Only a RuntimeException is caught here, so a failure to stop the push connection is
            // logged and the rest of the logout still runs.
            MigrationPushHelper.logout(context);
        } catch (RuntimeException ignored) {
            AppLog.warn("AccountUtils", "stop private message connection failed");
        }

        // Read before the id is blanked so the logout event can still name the user who left.
        String lastKeyUid = UserPrefs.getObjectId(context);
        // The drafts database is scoped to the current account, so it is opened before the id goes.
        SQLiteDatabase draftDatabase = ArticleDraftDao.open(context);
        // sp
        UserPrefs.setObjectId(context, "");
        // The token is cleared right after the id, so isLoggedIn reports false from here on even
        // while other fields are still being cleared.
        UserPrefs.setToken(context, "");
        MessageNotifier.clearNewMessages(context);
        UserPrefs.setName(context, "");
        UserPrefs.setWords(context, "");
        UserPrefs.setHeaderUrl(context, "");
        UserPrefs.setNickname(context, "");
        UserPrefs.setPhone(context, "");
        UserPrefs.setEmail(context, "");
        UserPrefs.setGender(context, "");
        UserPrefs.setLoginValidDate(context, 0L);
        UserPrefs.setSilent(context, false);
        UserPrefs.setUserAbandoned(context, false);
        UserPrefs.setType(context, 0);

        UserPrefs.remove2(context, "c927f387a61ced80a6813ab7040aab3e");
        UserPrefs.remove2(context, "c9dddc15d1cb9a87f581e3dceba05238");
        clearArticleDrafts(draftDatabase);
        UserPrefs.remove2(context, "KEY_LAST_ARTICLE_COMMENT");
        UserPrefs.remove2(context, "KEY_LAST_READ_POSITION");
        UserPrefs.remove2(context, "KEY_LAST_READ_ARTICLE_ID");

        // 通知 RN 侧用户已登出
        sendLogoutEvent(lastKeyUid);
    }

    /**
     * Does nothing when no callback is given; otherwise it reports chatUnavailableCode with a
     * fixed user-facing message.
     */
    public static void notifyChatUnavailable(Context context, ResultCallback resultCallback) {
        if (resultCallback != null) {
            resultCallback.onResult(
                    chatUnavailableCode,
                    "聊天服务暂时不可用，请稍后重试"
            );
        }
    }

    private static void sendLogoutEvent(String lastKeyUid) {
        WritableMap map = new WritableNativeMap();
        map.putString("userId", lastKeyUid);
        // JS receives logoutEvent with userId set to the id read at the start of logout.
        RnEventEmitter.emitToJs("logoutEvent", map);
    }

    /**
     * Returns as soon as the thread starts, so logout does not wait for the drafts to be deleted
     * and they can remain briefly afterwards.
     */
    private static void clearArticleDrafts(SQLiteDatabase database) {
            // Only deleteAll runs on the new thread.
            new Thread(() ->
                    ArticleDraftDao.deleteAll(
                            database,
                            "ArticleDraft"
                    )
            ).start();
    }

    public static void openLoginPage(Context context) {
        // 跳转到个人登录/注册页
        String url = String.format("mindlib://reactbox?pagename=%s&hideTitleBar=1&immersiveMode=1", "LoginVC");
        // Opens the React Native login screen, LoginVC, with the title bar hidden and immersive
        // mode on, through RouterUtils.openOnline.
        RouterUtils.openOnline(context, url);
    }

    public static String getLevelName(int level) {
        String levelName;
        // Levels 1 to 9 give "Lv1" to "Lv9"; every other value, including 0 and negatives, gives
        // "Lv9+".
        switch (level) {
            case 1:
                // lv1 昵称
                levelName = "Lv1";
                break;
            case 2:
                // lv2 昵称
                levelName = "Lv2";
                break;
            case 3:
                // lv3 昵称
                levelName = "Lv3";
                break;
            case 4:
                // lv4 昵称
                levelName = "Lv4";
                break;
            case 5:
                // lv5 昵称
                levelName = "Lv5";
                break;
            case 6:
                // lv6 昵称
                levelName = "Lv6";
                break;
            case 7:
                // lv7 昵称
                levelName = "Lv7";
                break;
            case 8:
                // lv8 昵称
                levelName = "Lv8";
                break;
            case 9:
                // lv9 昵称
                levelName = "Lv9";
                break;
            default:
                // lv9+ 昵称
                levelName = "Lv9+";
                break;
        }
        return levelName;
    }

    public static void showLoginDialog(Context context, @StringRes int strId) {
        if (context == null) {
            return;
        }

        // The dialog cannot be cancelled by back or an outside touch. The negative button only
        // closes it. The positive one logs out first and then opens the login page, so the new
        // sign-in starts from cleared preferences.
        ViewDialogUtils.adaptDialogTheme(context, ViewDialogUtils.createMessageDialogBuilderRes(
                context,
                R.string.dialog_common_title,
                strId
        ).setCancelable(
                false
        ).setNegativeButton(R.string.dialog_next_tips, (dialogInterface, i) -> {
            dialogInterface.cancel();
        }).setPositiveButton(R.string.dialog_im_relogin_tips, (dialogInterface, i) -> {
            dialogInterface.dismiss();
            logout(context);
            // 跳转到个人登陆页
            openLoginPage(context);
        }).create()).show();
    }

    public static void saveUserSettings(
            Context context,
            String name,
            String nickname,
            String gender,
            String phone,
            String signature,
            String headerUrl,
            int type,
            boolean silent,
            boolean userAbandoned,
            String email,
            int level,
            int userNum
    ) {
        // Empty strings are skipped so a missing value never blanks what is stored; type, silent,
        // userAbandoned and level below are written every time.
        if (!HtmlTextUtils.isEmptyString(name)) {
            UserPrefs.setName(context, name);
        }
        if (!HtmlTextUtils.isEmptyString(nickname)) {
            UserPrefs.setNickname(context, nickname);
        }
        if (!HtmlTextUtils.isEmptyString(gender)) {
            UserPrefs.setGender(context, gender);
        }
        if (!HtmlTextUtils.isEmptyString(phone)) {
            UserPrefs.setPhone(context, phone);
        }
        if (!HtmlTextUtils.isEmptyString(signature)) {
            UserPrefs.setWords(context, signature);
        }
        if (!HtmlTextUtils.isEmptyString(headerUrl)) {
            UserPrefs.setHeaderUrl(context, headerUrl);
        }

        UserPrefs.setType(context, type);
        UserPrefs.setSilent(context, silent);
        UserPrefs.setUserAbandoned(context, userAbandoned);
        UserPrefs.setLevel(context, level);

        if (!HtmlTextUtils.isEmptyString(email)) {
            UserPrefs.setEmail(context, email);
        }
        // A negative userNum, such as -1, leaves KEY_USER_NUM as it was; 0 and above are stored.
        if (userNum > -1) {
            UserPrefs.putIntExt(context, "KEY_USER_NUM", userNum);
        }
    }

    /**
     * Receives a numeric result code and a message; notifyChatUnavailable sends
     * chatUnavailableCode, which is -1000 unless reassigned.
     */
    public interface ResultCallback {
        void onResult(int resultCode, String resultMessage);
    }
}
