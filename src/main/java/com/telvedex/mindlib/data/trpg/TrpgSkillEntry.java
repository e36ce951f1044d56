/*
 * Pairs a fixed TrpgSkillInfo with an int level; the constructor takes the level first.
 */
package com.telvedex.mindlib.data.trpg;

import com.telvedex.mindlib.entity.help.trpg.TrpgSkillInfo;

public class TrpgSkillEntry {
    public final TrpgSkillInfo skillInfo;
    /**
     * Not final, so callers may change the level after construction while skillInfo stays fixed.
     */
    public int level;

    public TrpgSkillEntry(int level, TrpgSkillInfo skillInfo) {
        this.level = level;
        this.skillInfo = skillInfo;
    }
}
