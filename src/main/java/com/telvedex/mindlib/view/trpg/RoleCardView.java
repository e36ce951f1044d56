package com.telvedex.mindlib.view.trpg;

import com.telvedex.mindlib.view.base.DetailCallback;
import com.telvedex.mindlib.entity.help.trpg.TrpgBaseAttribute;
import com.telvedex.mindlib.entity.help.trpg.TrpgSkillInfo;
import com.telvedex.mindlib.entity.help.trpg.TrpgWeaponInfo;

import java.util.List;

/**
 * View for a single role card. Its detail callbacks are typed on TrpgSkillWeaponView.
 */
public interface RoleCardView extends DetailCallback<TrpgSkillWeaponView> {
        void setName(String name);
        void setGender(String gender);
        void setAge(int age);
        void showProfile(String race, int rank, String faction, String origin, String background, String theme);
        void showAvatar(String char1, String char2);
        void setSummary(String summary);

        /**
         * setHp takes the starting value, and showHp takes the maximum.
         */
        void setHp(int initialHp);
        void showHp(int maxHp);
        void setLevel(int level);
        void setAttributes(int str, int con, int dex, int intel);
        void showBonus(int bonus, String type);
        /**
         * critical is the only text field here, so callers format it themselves.
         */
        void showStats(int hp, int san, int mp, int initiative, int attack, String critical, int move, int defense, int damageBonus);
        void showWeapons(List<TrpgWeaponInfo> weapons);
        void showWeapon(TrpgWeaponInfo weapon);
        void clearWeapons();
        void setCurrentTab(int tab);
        void showSkills(List<TrpgSkillInfo> skills);
        void appendSkills(List<TrpgSkillInfo> skills);
        void showSkillDetail(TrpgSkillInfo skill);
        void showSkill(TrpgSkillInfo skill);
        void setPage(int page);
        void showBaseAttribute(TrpgBaseAttribute baseAttribute);
        void showBaseAttributes(List<TrpgBaseAttribute> list);
        /**
         * Every field arrives as ready-made text, including age and hp, unlike setAge and setHp,
         * which take ints.
         */
        void showRoleCard(String name, String gender, String age, String hp, String profile, String summary, String message, String stats, String baseAttribute, String others, String avatar);
        void showRoleInfo(String name, String gender, String occupation, int age, String birthplace, String residence, String era, String avatar);
        void clearRoleInfo();
        void showEmpty();
        void showLoading();
        void hideLoading();
        void setEditable(boolean editable);
        void setSaving(boolean status);
        void showSaveSuccess();
        void showDeleteConfirm();
        void showError(String msg);

        void clearAll();
        boolean isFormValid();
}
