package com.telvedex.mindlib.view.trpg;

import android.content.Context;

import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.entity.help.trpg.TrpgSkillInfo;

import java.util.List;

/**
 * The list view a SkillPresenter pages into. appendSkills takes a further page, while showSkills
 * takes a full list.
 */
public interface SkillListView extends Destroyable {
    void showSkills(Context context, List<TrpgSkillInfo> skills);
    void appendSkills(Context context, List<TrpgSkillInfo> skills);
    void showSkillGroup(Context context, String groupText, List<TrpgSkillInfo> skills);
    void showSkillItem(Context context, TrpgSkillInfo skill);
}
