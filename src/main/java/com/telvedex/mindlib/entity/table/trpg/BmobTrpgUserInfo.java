/*
 * Links a user to a formal flag, both @Expose columns with plain accessors and no equals override.
 */
package com.telvedex.mindlib.entity.table.trpg;

import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.BmobUser;
import com.google.gson.annotations.Expose;

public class BmobTrpgUserInfo extends BmobObject {

    /**************ColumnName**************/
    @Expose
    private BmobUser user;
    /**
     * Boolean rather than boolean, so null can stand for a flag that was never set.
     */
    @Expose
    private Boolean formal;

    public Boolean getFormal() {
        return formal;
    }

    public BmobUser getUser() {
        return user;
    }

    public void setFormal(Boolean formal) {
        this.formal = formal;
    }

    public void setUser(BmobUser user) {
        this.user = user;
    }
}
