/*
 * Request body holding one RemoveRelationOperate under the JSON key "follows". The PointerType
 * constructor builds it, and the empty constructor leaves it null.
 */
package com.telvedex.mindlib.entity.bmob.operate.subject;

import com.telvedex.mindlib.entity.bmob.PointerType;
import com.telvedex.mindlib.entity.bmob.operate.RemoveRelationOperate;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoveFollowOperate {

    @Expose
    @SerializedName("follows")
    private RemoveRelationOperate follows;

    public RemoveFollowOperate() {
    }

    /**
     * The praise-named accessor pair reads and writes the follows field.
     */
    public RemoveRelationOperate getPraises() {
        return follows;
    }

    public void setPraises(RemoveRelationOperate follows) {
        this.follows = follows;
    }

    public RemoveFollowOperate(PointerType pointerType) {
        this.follows = new RemoveRelationOperate(pointerType);
    }
}
