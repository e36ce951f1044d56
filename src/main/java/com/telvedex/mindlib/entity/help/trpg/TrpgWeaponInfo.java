/*
 * Extends the stored weapon record with display text: a skill name, a description and extra. Each
 * is null until set and is written by Gson under @Expose, and equality compares only the inherited
 * objectId.
 */
package com.telvedex.mindlib.entity.help.trpg;

import com.telvedex.mindlib.entity.table.trpg.BmobTrpgWeapon;
import com.google.gson.annotations.Expose;

public class TrpgWeaponInfo extends BmobTrpgWeapon {
    @Expose
    private String skillName = null;
    @Expose
    private String description = null;
    @Expose
    private String extra = null;

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * instanceof rejects null and other types before the cast, so the cast cannot fail.
     */
    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof TrpgWeaponInfo)) return false;
        TrpgWeaponInfo weaponInfo = (TrpgWeaponInfo) obj;
        return weaponInfo.objectId.equals(objectId);
    }
}
