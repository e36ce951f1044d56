/*
 * Declares how a presenter drives a multi-step role-card editor. It covers page title and owner
 * mode, load states, navigation between steps and fragments, and filling in each group of card
 * fields. It also covers adding and removing skills and weapons by position, dialogs, and
 * messages. It extends DetailCallback typed to TrpgSkillWeaponView.
 */
package com.telvedex.mindlib.view.trpg;

import com.telvedex.mindlib.view.base.DetailCallback;
import com.telvedex.mindlib.entity.help.trpg.TrpgBaseAttribute;
import com.telvedex.mindlib.entity.help.trpg.TrpgSkillInfo;
import com.telvedex.mindlib.entity.help.trpg.TrpgWeaponInfo;

import java.util.List;

/**
 * What TrpgRoleToolPresenter calls on the role-card builder.
 */
public interface RoleCardView extends DetailCallback<TrpgSkillWeaponView> {
        /**
         * Titles, button text and messages are passed as resource ids, not text.
         */
        void setTitle(int resId);
        void showLoginRequired();
        void setOwnerMode(boolean owner);
        void showLoadError();
        void showLoadFailed();
        void showContent();
        void backToList();
        void finishPage();
        void closePage();
        /**
         * Eight positional string-and-int fields; callers must keep this exact order because
         * several adjacent parameters share a type.
         */
        void setRoleCardInfo(String roleCardId, String playerName, String era, int age, String sex, String address, String birthplace, String occupation);
        void loadHeader(String header);
        void setAttributes(TrpgBaseAttribute attribute);
        /**
         * Three totals, mov and phy come first, then db as a string, then the current hp, mp and
         * san.
         */
        void setBaseValues(int hpTotal, int mpTotal, int mov, int sanTotal, int phy, String db, int hp, int mp, int san);
        void setStatusValues(String bodyStatus, String mentalStatus);
        void setClassSkills(List<TrpgSkillInfo> skills);
        void setInterestSkills(List<TrpgSkillInfo> skills);
        void setWeapons(List<TrpgWeaponInfo> weapons);
        void setAssets(String goods, int credit, String livingStandard, String cash, String consume, String otherAssets);
        void setDetails(String apperance, String faith, String importantPeople, String importantPlace, String preciousThing, String feature, String wound, String fear, String introduce, String partner, String myth);
        void setOccupationRequirement(String requirement);
        void setOccupation(String name);
        /**
         * Two totals followed by two point values, each pair listing class before interest.
         */
        void setSkillPoints(int classTotal, int interestTotal, int classPoint, int interestPoint);
        void setCreditAndLiving(int credit, String living);
        void addClassSkill(TrpgSkillInfo skill);
        void addInterestSkill(TrpgSkillInfo skill);
        void addWeapon(TrpgWeaponInfo weapon);
        /**
         * The removals take a position within the matching list, so callers must use the index
         * that the list currently shows.
         */
        void removeClassSkill(int position);
        void removeInterestSkill(int position);
        void removeWeapon(int position);
        void showAttributeHistory(List<TrpgBaseAttribute> attributeList);
        void showExportDialog(String roleCardText);
        void showStep(int step);
        void setNextButtonText(int resId);
        /**
         * The caller can check this before popFragment.
         */
        boolean hasHistoryFragment();
        void popFragment();
        void confirmClearRoleCard();
        void showToast(int resId);
        void showWarning(int resId);
        void showInfo(int resId);
        void showLoadingDialog();
        void showCaptureLoading();
        void hideLoadingDialog();
        /**
         * The flag tells the view whether the upload succeeded.
         */
        void setUploadFinished(boolean success);
}
