/*
 * Links one user to one room, with the role card they use, a member type from the constants below
 * and a visibility flag. Equality is by objectId alone, so two members for the same user and room
 * with different ids are unequal.
 */
package com.telvedex.mindlib.entity.table.trpg;

import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.help.trpg.TrpgRoleCardInfo;
import com.google.gson.annotations.Expose;

public class BmobTrpgMember extends BmobObject {
    /**
     * Values for type: 1 visitor, 2 player, 3 owner; the class stores any Integer without
     * checking.
     */
    public static final int TYPE_VISITER = 1;
    public static final int TYPE_PLAYER = 2;
    public static final int TYPE_OWNER = 3;

    @Expose private BmobUser user;
    @Expose private BmobTrpgRoom room;
    @Expose private TrpgRoleCardInfo roleCard;
    @Expose private Integer type;
    /**
     * Boxed, so show may be null when unset, which is distinct from false.
     */
    @Expose private Boolean show;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BmobTrpgMember)) return false;
        return ((BmobTrpgMember) o).objectId.equals(objectId);
    }


    public TrpgRoleCardInfo getRoleCard() {
        return roleCard;
    }

    public BmobTrpgRoom getRoom() {
        return room;
    }

    public Boolean getShow() {
        return show;
    }

    public Integer getType() {
        return type;
    }

    public BmobUser getUser() {
        return user;
    }

    public void setRoleCard(TrpgRoleCardInfo roleCard) {
        this.roleCard = roleCard;
    }

    public void setRoom(BmobTrpgRoom room) {
        this.room = room;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUser(BmobUser user) {
        this.user = user;
    }
}
