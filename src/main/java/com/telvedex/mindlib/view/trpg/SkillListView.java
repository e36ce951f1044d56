/*
 * The skill list fragment's requests: first load, refresh, keyword search and opening one skill.
 * Each gets a Context, and all but the detail call also get the current skill list.
 */
package com.telvedex.mindlib.view.trpg;

import android.content.Context;

import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.entity.help.trpg.TrpgSkillInfo;

import java.util.List;

/**
 * What the skill list fragment asks of its presenter.
 */
public interface SkillListView extends Destroyable {
    void loadSkills(Context context, List<TrpgSkillInfo> skills);
    void refreshSkills(Context context, List<TrpgSkillInfo> skills);
    void searchSkills(Context context, String key, List<TrpgSkillInfo> skills);
    void openSkillDetail(Context context, TrpgSkillInfo skill);
}
