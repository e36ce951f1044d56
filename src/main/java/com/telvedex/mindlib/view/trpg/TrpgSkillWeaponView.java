package com.telvedex.mindlib.view.trpg;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telvedex.mindlib.data.trpg.TrpgOccupationEntry;
import com.telvedex.mindlib.data.trpg.TrpgSkillEntry;
import com.telvedex.mindlib.data.trpg.TrpgWeaponEntry;
import com.telvedex.mindlib.entity.help.trpg.TrpgSkillInfo;
import com.telvedex.mindlib.entity.help.trpg.TrpgWeaponInfo;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

public interface TrpgSkillWeaponView extends Destroyable {
    void clearSkills();

    void requestSkillPermissions(Fragment fragment, List<String> permissions, boolean checked);

    void requestSkillResult(Fragment fragment, int requestCode);

    void showSkillFile(Context context, Uri uri);

    int getSkillCount();

    void showSkillGroup(TrpgWeaponEntry entry);

    void init(Context context);

    /**
     * isSkillReady, isSkillEnabled and isSkillValid take no arguments, so they report state the
     * view holds itself.
     */
    boolean isSkillReady();

    /**
     * Eleven String parameters in a row, so the compiler cannot catch a swapped pair. Keep call
     * sites in this order.
     */
    boolean saveSkillRecord(Context context, String candidate, String prompt, String mode,
                            String weapon, String format, String player, String combat,
                            String skill, String armor, String source, String status);

    void saveSkillSummary(Context context, String input, String level, int type, String tag,
                          String content, String crit);

    void setSkillLevel(Context context, int level);

    void showWeaponList(Context context, List<TrpgWeaponInfo> weapons, String range, int damage,
                        String ammo, String crit, String fail, String load);

    boolean isSkillEnabled();

    void showSkillLoading(Context context);

    void hideSkillLoading(Context context);

    void showSkillTip(Context context);

    void setSkillTab(int page);

    void showSkillMenu(Context context);

    void showSkillInfo(TrpgSkillInfo skill);

    /**
     * Eighteen parameters, all int except the 15th, level, which is a String. A swap between two
     * ints compiles silently.
     */
    void saveSkillFull(Context context, int type, int name, int page, int entry,
                       int priority, int option, int forceOption, int permission,
                       int history, int card, int dice, int armor, int accessory,
                       int health, String level, int comment,
                       int status, int other);

    /**
     * Four min and max pairs, with min before max in each. All are ints, so reversing a pair
     * compiles.
     */
    void setSkillBounds(int minCount, int maxCount, int minBound, int maxBound,
                        int minLimit, int maxLimit, int minTimes, int maxTimes);

    void showSkillItem(Context context, int refreshing, TrpgSkillInfo skill);

    void showSkillEmpty(Context context);

    void showSkillDialog(Activity activity, ViewGroup parent);

    void dismissSkillDialog();

    /**
     * Same parameter list as showSkillItem.
     */
    void showSkillDetail(Context context, int refreshing, TrpgSkillInfo skill);

    void resetSkillForm();

    void showSkillRecords(TrpgOccupationEntry entry);

    /**
     * Same parameter list as saveSkillRecord, but it returns void instead of boolean.
     */
    void saveSkillStrings(Context context, String value, String prompt, String mode,
                          String weapon, String format, String player, String combat,
                          String skill, String armor, String source, String status);

    void showSkillSaved(Context context);

    void hideSkillDialog();

    /**
     * Same parameter list as saveSkillSummary.
     */
    void saveSkillNote(Context context, String input, String level, int type, String tag,
                       String content, String crit);

    void showSkillStatus(TrpgSkillEntry entry);

    /**
     * Identical parameter list to saveSkillFull.
     */
    void saveSkillScores(Context context, int type, int name, int page, int entry,
                         int priority, int option, int forceOption, int permission,
                         int history, int card, int dice, int armor, int accessory,
                         int health, String level, int comment,
                         int status, int other);

    /**
     * Same signature as showWeaponList.
     */
    void showWeaponSummary(Context context, List<TrpgWeaponInfo> weapons, String range, int damage,
                           String ammo, String crit, String fail, String load);

    void showSkillCompare(Context context, List<TrpgSkillInfo> first,
                          List<TrpgSkillInfo> second);

    /**
     * Same signature as showSkillCompare. first and second share a type, so passing them reversed
     * compiles.
     */
    void showSkillDiff(Context context, List<TrpgSkillInfo> first,
                       List<TrpgSkillInfo> second);

    boolean isSkillValid();

    void clearSkillView(Context context);

    void showSkillNotice(Context context);

    void setSkillMode(int mode);
}
