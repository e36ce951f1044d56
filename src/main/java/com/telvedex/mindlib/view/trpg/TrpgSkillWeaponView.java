/*
 * The role card builder moves through steps: base info, attributes, skills, goods, and story. Each
 * step has a submit and a save call with the same parameters, and the current step is read back as
 * an int. Beside the steps sit pickers for occupation, skills and weapons that report back through
 * the onSelect* callbacks, a header image flow, and export, share and clear actions with boolean
 * checks.
 */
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

/**
 * What the role-card builder fragment and its activity ask of TrpgRoleToolPresenter.
 */
public interface TrpgSkillWeaponView extends Destroyable {
    void init(Context context);
    void clearSkills();
    int getCurrentStep();
    /**
     * Every value is a separate positional argument, so callers must keep the order name, era,
     * age, gender, address, birthplace.
     */
    void submitBaseInfo(Context context, String name, String era, int age, String gender, String address, String birthplace);
    void saveBaseInfo(Context context, String name, String era, int age, String gender, String address, String birthplace);
    /**
     * Seventeen int arguments and one String, db, between phy and currentHp. Any two ints swapped
     * still compile, so the order str, con, siz, dex, app, inte, pow, edu, luck, hp, mp, mov, san,
     * phy, db, currentHp, currentMp, currentSan must be kept by hand.
     */
    void submitAttributes(Context context, int str, int con, int siz, int dex, int app, int inte, int pow, int edu, int luck, int hp, int mp, int mov, int san, int phy, String db, int currentHp, int currentMp, int currentSan);
    void saveAttributes(Context context, int str, int con, int siz, int dex, int app, int inte, int pow, int edu, int luck, int hp, int mp, int mov, int san, int phy, String db, int currentHp, int currentMp, int currentSan);
    /**
     * Class and interest skills arrive as two separate TrpgSkillInfo lists.
     */
    void submitSkills(Context context, List<TrpgSkillInfo> classSkills, List<TrpgSkillInfo> interestSkills);
    void saveSkills(Context context, List<TrpgSkillInfo> classSkills, List<TrpgSkillInfo> interestSkills);
    /**
     * Weapons come as a list; creditRating is the only int among the goods fields.
     */
    void submitGoods(Context context, List<TrpgWeaponInfo> weapons, String goods, int creditRating, String livingStandard, String cash, String consume, String otherAssets);
    void saveGoods(Context context, List<TrpgWeaponInfo> weapons, String goods, int creditRating, String livingStandard, String cash, String consume, String otherAssets);
    /**
     * The only submit that returns a result, a boolean; saveStory with the same eleven String
     * arguments returns nothing.
     */
    boolean submitStory(Context context, String appearance, String faith, String people, String place, String thing, String feature, String wound, String fear, String introduce, String partner, String myth);
    void saveStory(Context context, String appearance, String faith, String people, String place, String thing, String feature, String wound, String fear, String introduce, String partner, String myth);
    void completeRoleCard(Context context);
    void previousStep();
    void randomAttributes();
    void loadAttributeHistory();
    /**
     * Takes the first eight attribute values of submitAttributes in the same order.
     */
    void onBaseAttributesChanged(int str, int con, int siz, int dex, int app, int inte, int pow, int edu);
    void onSkillValueChanged(TrpgSkillInfo skill);
    void selectOccupation(Context context);
    void selectClassSkill(Context context);
    void selectInterestSkill(Context context);
    void selectWeapon(Context context);
    void removeWeapon(Context context, int position);
    /**
     * The interest and class removals get both the list position and the skill itself, where
     * removeWeapon gets only the position.
     */
    void removeClassSkill(Context context, int position, TrpgSkillInfo skill);
    void removeInterestSkill(Context context, int position, TrpgSkillInfo skill);
    void setBodyStatus(int index);
    void setMentalStatus(int index);
    /**
     * requestCode comes back with the picked result to this Fragment, which uses it to match the
     * result to this request.
     */
    void pickHeaderImage(Fragment fragment, int requestCode);
    /**
     * original is passed on together with the picked paths.
     */
    void onImagesPicked(Fragment fragment, List<String> paths, boolean original);
    void onHeaderCropped(Context context, Uri uri);
    /**
     * The pickers deliver entries of data.trpg types, while the step calls use the entity Info
     * types.
     */
    void onSelectOccupation(TrpgOccupationEntry entry);
    void onSelectSkill(TrpgSkillEntry entry);
    void onSelectWeapon(TrpgWeaponEntry entry);
    void exportRoleCard(Activity activity, ViewGroup cardLayout);
    void shareRoleCard(Context context);
    /**
     * Boolean queries beside the clear, export and share actions; nothing in the interface makes a
     * caller check them first.
     */
    boolean canClear();
    boolean canExport();
    boolean canShare();
    void requestClearRoleCard(Context context);
    void clearRoleCard(Context context);
}
