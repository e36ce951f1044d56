/*
 * Request body holding one RemoveRelationOperate under the JSON key "collects", the removal form
 * of the add body. The PointerType constructor builds it, and the empty constructor leaves it
 * null.
 */
package com.telvedex.mindlib.entity.bmob.operate.article;

import com.telvedex.mindlib.entity.bmob.PointerType;
import com.telvedex.mindlib.entity.bmob.operate.RemoveRelationOperate;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoveCollectOperate {

    @Expose
    @SerializedName("collects")
    private RemoveRelationOperate collects;

    public RemoveCollectOperate() {
    }

    /**
     * The praise-named accessor pair reads and writes the collects field.
     */
    public RemoveRelationOperate getPraises() {
        return collects;
    }

    public void setPraises(RemoveRelationOperate collects) {
        this.collects = collects;
    }

    public RemoveCollectOperate(PointerType pointerType) {
        this.collects = new RemoveRelationOperate(pointerType);
    }
}
